// Stand-in for the com.ap ad SDK (an ad service): no network; loads need credentials.
package com.ap;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

public class ApSdk {
    private static String apiKey, appId;

    public static boolean isInited() {
        return apiKey != null;
    }

    public static void init(Context context, String apiKey, String appId) {
        changeCredentials(apiKey, appId);
    }

    private static void changeCredentials(String apiKey, String appId) {
        ApSdk.apiKey = apiKey;
        ApSdk.appId = appId;
    }

    static void load(ApEventsListener listener, View adView) {
        if (TextUtils.isEmpty(apiKey) || TextUtils.isEmpty(appId)) {
            listener.onFailed("no apiKey or appId");
        } else {
            listener.onLoaded(() -> show(listener, adView));
        }
    }

    private static void show(ApEventsListener listener, View adView) {
        adView.setOnClickListener(v -> {
            listener.onClicked();
            listener.onLeaveApplication();
        });
        if (!(adView instanceof ApBanner)) {
            Dialog dialog = new Dialog(adView.getContext());
            dialog.setContentView(adView);
            dialog.setOnDismissListener(d -> listener.onClosed());
            dialog.show();
        }
        listener.onOpened();
    }
}

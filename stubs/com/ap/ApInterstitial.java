// Stand-in for the com.ap ad SDK's interstitial.
package com.ap;

import android.content.Context;
import android.view.View;

public class ApInterstitial {
    private final View adView;
    private ApEventsListener listener;

    public ApInterstitial(Context context) {
        adView = new View(context);
    }

    public void setEventsListener(ApEventsListener listener) {
        this.listener = listener;
    }

    public void load() {
        ApSdk.load(listener, adView);
    }
}

// Stand-in for the com.ap ad SDK's banner: its own ad.
package com.ap;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class ApBanner extends View {
    private ApEventsListener listener;

    public ApBanner(Context context) {
        super(context);
    }

    public void setEventsListener(ApEventsListener listener) {
        this.listener = listener;
    }

    public void setSize(int width, int height) {
        setLayoutParams(new ViewGroup.LayoutParams(width, height));
    }

    public void load() {
        ApSdk.load(listener, this);
    }
}

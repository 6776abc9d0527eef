/*
 * Plays the mediation host for one adapter instance, which is created by class name and used as
 * both CustomEventBanner and CustomEventInterstitial. Each request hands the adapter one of two
 * Listeners, which record every callback in order. requestBanner and clickAndDismissDialog then
 * idle the main looper, so posted callbacks land before callers read events. run is a manual
 * harness: it reads params from the params system property, clicks and shows only what loaded,
 * then calls the lifecycle methods.
 */
package com.ap.mediation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.customevent.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

// The mediation host's part (see README), shared with the tests.
@RunWith(RobolectricTestRunner.class)
public class MediationHostExample {

    static class Listener implements CustomEventBannerListener, CustomEventInterstitialListener {
        final String name;
        final List<String> events = new ArrayList<>();
        View view;

        Listener(String name) { this.name = name; }

        void event(String event) {
            events.add(event);
            System.out.println(name + ": " + event);
        }

        /**
         * A failed load leaves view unchanged, so after a failure it still holds the last loaded
         * banner.
         */
        @Override public void onAdLoaded(View view) { this.view = view; event("loaded"); }
        @Override public void onAdLoaded() { event("loaded"); }
        @Override public void onAdFailedToLoad(int errorCode) { event("failed " + errorCode); }
        @Override public void onAdClicked() { event("clicked"); }
        @Override public void onAdOpened() { event("opened"); }
        @Override public void onAdClosed() { event("closed"); }
        @Override public void onAdLeftApplication() { event("left application"); }
    }

    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final Listener banner = new Listener("banner"), interstitial = new Listener("interstitial");
    final CustomEventInterstitial adapter;

    /**
     * The class must have a no-argument constructor and implement both interfaces; otherwise this
     * cast or the one in requestBanner throws ClassCastException.
     */
    public MediationHostExample() throws ReflectiveOperationException {
        // A mediation setup holds the adapter's class name.
        adapter = (CustomEventInterstitial) Class.forName("com.ap.mediation.GoogleMediationAdapter")
                .getDeclaredConstructor().newInstance();
    }

    void requestBanner(String params) {
        ((CustomEventBanner) adapter).requestBannerAd(activity, banner, params, new AdSize(320, 50), null, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    void requestInterstitial(String params) {
        adapter.requestInterstitialAd(activity, interstitial, params, null, null);
    }

    /**
     * This throws NullPointerException if no dialog was shown. The idle delivers the dismiss
     * listener, which Dialog sends as a message to the main looper.
     */
    static void clickAndDismissDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void run() {
        ShadowLog.stream = System.out;
        // Without a params property the params are empty, and the guards below skip clicking and
        // showing when nothing loaded.
        String params = System.getProperty("params", "");
        requestBanner(params);
        if (banner.view != null) banner.view.performClick();
        requestInterstitial(params);
        if (interstitial.events.contains("loaded")) {
            adapter.showInterstitial();
            clickAndDismissDialog();
        }
        adapter.onPause();
        adapter.onResume();
        adapter.onDestroy();
    }
}

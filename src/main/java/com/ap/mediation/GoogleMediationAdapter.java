/*
 * Adapts the ApSdk banner and interstitial ads to the Google Mobile Ads custom-event interfaces.
 * Each request reads apiKey and appId from a JSON params string and initialises ApSdk if needed.
 * It then creates an ApBanner or ApInterstitial, forwards that object's ApEventsListener callbacks
 * to the Google listener, and starts loading. A banner is shown as soon as it loads. A loaded
 * interstitial is kept in a field until Google calls showInterstitial.
 */
package com.ap.mediation;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ap.ApBanner;
import com.ap.ApEventsListener;
import com.ap.ApInterstitial;
import com.ap.ApPreparedAd;
import com.ap.ApSdk;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Google Mediation custom event adapter that serves banner and interstitial ads.
 */
public class GoogleMediationAdapter implements CustomEventBanner, CustomEventInterstitial{

    /**
     * Set by the interstitial onLoaded callback and read by showInterstitial; each later load
     * overwrites the earlier prepared ad on this adapter instance.
     */
    private ApPreparedAd apPreparedInterstitial;


    public void requestBannerAd(Context ctx, final CustomEventBannerListener customEventBannerListener,
            String params,
            AdSize adSize, MediationAdRequest mediationAdRequest, Bundle bundle) {

        String apiKey = null;
        String appId = null;

        try {
            // params must be a JSON object with string keys apiKey and appId, e.g.
            // {"apiKey":"k","appId":"a"}; a missing key makes getString throw JSONException, which
            // is handled the same way as malformed JSON.
            JSONObject paramObj = new JSONObject(params);
            apiKey = getApiKeyFromJson(paramObj);
            appId = getAppIdFromJson(paramObj);
        } catch (JSONException e) {
            // Malformed or incomplete params end the request here as a failure with error code 0.
            Log.v("AirPush SDK", "Wrong Airpush request params: " + params);
            customEventBannerListener.onAdFailedToLoad(0);
            return;
        }

        // The SDK is initialised once per process, using the credentials of the first request.
        if (ApSdk.isInited() == false) {
            ApSdk.init(ctx, apiKey, appId);
        } else {
            try{//change credentials
                // When the SDK is already initialised, its non-public static changeCredentials
                // method is looked up and invoked with a null receiver so that this request's
                // credentials apply; any reflection failure is ignored and the load goes ahead
                // with the earlier credentials.
                Method m = ApSdk.class.getDeclaredMethod("changeCredentials", String.class, String.class);
                m.setAccessible(true);
                m.invoke(null, apiKey, appId);
            }catch (Exception e){
                //do nothing
            }
        }

        final ApBanner apBanner = new ApBanner(ctx);
        apBanner.setEventsListener(new ApEventsListener() {
            @Override
            public void onLoaded(final ApPreparedAd ad) {
                // Google is told the banner view has loaded first, and then show is posted to the
                // main looper so it runs on the UI thread whichever thread delivered onLoaded.
                customEventBannerListener.onAdLoaded(apBanner);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ad.show();
                    }
                });
            }

            @Override
            public void onFailed(String reason) {
                customEventBannerListener.onAdFailedToLoad(0);
            }

            @Override
            public void onClicked() {
                // A click is reported to Google as both a click and leaving the app;
                // onLeaveApplication below stays empty, so leaving is reported only through
                // clicks.
                customEventBannerListener.onAdClicked();
                customEventBannerListener.onAdLeftApplication();
            }

            @Override
            public void onOpened() {
                customEventBannerListener.onAdOpened();
            }

            @Override
            public void onClosed() {
                customEventBannerListener.onAdClosed();
            }

            @Override
            public void onLeaveApplication() {
            }
        });

        // The banner takes the width and height Google requested before loading starts.
        apBanner.setSize(adSize.getWidth(), adSize.getHeight());
        apBanner.load();

    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onPause() {
        /*
        Google Mediation: Fired when the Activity is paused. The adapter should pause any functionality that is tied to the Activity's lifecycle
         */
    }

    @Override
    public void onResume() {
        /*
        Google Mediation: Fired when the Activity resumes. The adapter should resume any functionality that was paused when its parent Activity was paused.
         */
    }

    @Override
    public void requestInterstitialAd(Context ctx, final CustomEventInterstitialListener customEventInterstitialListener,
            String params,
            MediationAdRequest mediationAdRequest, Bundle bundle) {
        // Unlike the banner path, an already initialised SDK skips parsing params entirely, so
        // credentials are not updated and malformed params do not fail the request.
        if (ApSdk.isInited() == false) {
            try {
                JSONObject paramObj = new JSONObject(params);
                ApSdk.init(ctx, getApiKeyFromJson(paramObj), getAppIdFromJson(paramObj));
            } catch (JSONException e) {
                customEventInterstitialListener.onAdFailedToLoad(0);
                return;
            }
        }
        ApInterstitial apInterstitial = new ApInterstitial(ctx);
        apInterstitial.setEventsListener(new ApEventsListener() {
            @Override
            public void onLoaded(ApPreparedAd ad) {
                // The prepared ad is stored before onAdLoaded is reported, so it is already in
                // place if Google calls showInterstitial straight from that callback.
                apPreparedInterstitial = ad;
                customEventInterstitialListener.onAdLoaded();
            }

            @Override
            public void onFailed(String reason) {
                customEventInterstitialListener.onAdFailedToLoad(0);
            }

            @Override
            public void onClicked() {
                customEventInterstitialListener.onAdClicked();
            }

            @Override
            public void onOpened() {
                customEventInterstitialListener.onAdOpened();
            }

            @Override
            public void onClosed() {
                customEventInterstitialListener.onAdClosed();
            }

            @Override
            public void onLeaveApplication() {
                customEventInterstitialListener.onAdLeftApplication();
            }
        });


        apInterstitial.load();

    }

    @Override
    public void showInterstitial() {
        // Relies on a prior successful load and shows the most recently prepared interstitial.
        apPreparedInterstitial.show();
    }


    //get parameters of JSON json obj
    private String getApiKeyFromJson(JSONObject jsonObject) throws JSONException {
        // getString throws JSONException when the key is absent, and both request methods turn
        // that into onAdFailedToLoad(0) wherever they parse.
        return jsonObject.getString("apiKey");
    }

    private String getAppIdFromJson(JSONObject jsonObject) throws JSONException {
        return jsonObject.getString("appId");
    }
}

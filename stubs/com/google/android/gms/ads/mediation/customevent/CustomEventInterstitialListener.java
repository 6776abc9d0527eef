// Stand-in for a mediation host type.
package com.google.android.gms.ads.mediation.customevent;

public interface CustomEventInterstitialListener {
    void onAdLoaded();
    void onAdFailedToLoad(int errorCode);
    void onAdClicked();
    void onAdOpened();
    void onAdClosed();
    void onAdLeftApplication();
}

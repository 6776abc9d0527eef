// Stand-in for a mediation host type.
package com.google.android.gms.ads.mediation.customevent;

import android.content.Context;
import android.os.Bundle;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdRequest;

public interface CustomEventBanner {
    void requestBannerAd(Context context, CustomEventBannerListener listener, String params,
            AdSize size, MediationAdRequest request, Bundle extras);
    void onDestroy();
    void onPause();
    void onResume();
}

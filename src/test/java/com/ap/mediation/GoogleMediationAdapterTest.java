package com.ap.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

// ApSdk's credentials outlive a test: each test sets its own first.
@RunWith(RobolectricTestRunner.class)
public class GoogleMediationAdapterTest {
    static final String GOOD = "{\"apiKey\":\"key\",\"appId\":\"app\"}", NO_KEY = "{\"apiKey\":\"\",\"appId\":\"app\"}";
    final MediationHostExample host;

    public GoogleMediationAdapterTest() throws ReflectiveOperationException {
        host = new MediationHostExample();
    }

    @Test
    public void bannerLoadsAtAdSizeOpensAndReportsClicks() {
        host.requestBanner(GOOD);
        assertEquals(List.of("loaded", "opened"), host.banner.events);
        assertEquals(320, host.banner.view.getLayoutParams().width);
        assertEquals(50, host.banner.view.getLayoutParams().height);
        host.banner.view.performClick();
        assertEquals(List.of("loaded", "opened", "clicked", "left application"), host.banner.events);
    }

    @Test
    public void laterBannerRequestsChangeCredentialsAndRejectedParamsCallNoListener() {
        host.requestBanner(GOOD);
        host.requestBanner("not json");
        host.requestBanner("{\"apiKey\":\"key\"}");
        host.requestBanner(NO_KEY);
        host.requestBanner(GOOD);
        assertEquals(List.of("loaded", "opened", "failed 0", "loaded", "opened"), host.banner.events);
    }

    @Test
    public void interstitialFailsWithoutCredentialsElseShowsInDialog() {
        host.requestBanner(NO_KEY);
        host.requestInterstitial(GOOD);
        host.requestBanner(GOOD);
        host.requestInterstitial(GOOD);
        host.adapter.showInterstitial();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        MediationHostExample.clickAndDismissDialog();
        assertEquals(List.of("failed 0", "loaded", "opened", "clicked", "left application", "closed"),
                host.interstitial.events);
    }
}

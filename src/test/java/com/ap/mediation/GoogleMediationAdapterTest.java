/*
 * Each test drives one adapter through MediationHostExample and compares the ordered callback
 * names a listener recorded. The banner tests cover sizing, click events and per-request params,
 * and the interstitial test covers a first init from cleared credentials, then show, click and
 * dismiss.
 */
package com.ap.mediation;

import static org.junit.Assert.assertEquals;

import com.ap.ApSdk;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// ApSdk's credentials outlive a test: each test sets its own first.
@RunWith(RobolectricTestRunner.class)
public class GoogleMediationAdapterTest {
    /**
     * NO_KEY differs from GOOD only by its empty apiKey, and the tests expect it to fail with code
     * 0.
     */
    static final String GOOD = "{\"apiKey\":\"key\",\"appId\":\"app\"}", NO_KEY = "{\"apiKey\":\"\",\"appId\":\"app\"}";
    final MediationHostExample host;

    public GoogleMediationAdapterTest() throws ReflectiveOperationException {
        host = new MediationHostExample();
    }

    @Test
    public void bannerLoadsAtAdSizeOpensAndReportsClicks() {
        host.requestBanner(GOOD);
        assertEquals(320, host.banner.view.getLayoutParams().width);
        assertEquals(50, host.banner.view.getLayoutParams().height);
        host.banner.view.performClick();
        // opened arrives right after loaded with no show call, and one click adds clicked and then
        // left application.
        assertEquals(List.of("loaded", "opened", "clicked", "left application"), host.banner.events);
    }

    @Test
    public void laterBannerRequestsChangeCredentialsAndRejectedParamsFail() {
        host.requestBanner(GOOD);
        host.requestBanner("not json");
        host.requestBanner(NO_KEY);
        host.requestBanner(GOOD);
        // Both bad params give failed 0, and the last GOOD request loads again, so each banner
        // request applies its own params.
        assertEquals(List.of("loaded", "opened", "failed 0", "failed 0", "loaded", "opened"),
                host.banner.events);
    }

    @Test
    public void interstitialFirstInitsSdkFailsWithoutCredentialsElseShowsInDialog() throws ReflectiveOperationException {
        Field apiKey = ApSdk.class.getDeclaredField("apiKey"); // as in a new process
        apiKey.setAccessible(true);
        apiKey.set(null, null);
        host.requestInterstitial(GOOD);
        host.requestBanner(NO_KEY);
        // This request is expected to fail despite GOOD params: once inited, an interstitial
        // request keeps the credentials the NO_KEY banner set, until the GOOD banner request
        // restores them.
        host.requestInterstitial(GOOD);
        host.requestBanner(GOOD);
        host.requestInterstitial(GOOD);
        host.adapter.showInterstitial();
        MediationHostExample.clickAndDismissDialog();
        assertEquals(List.of("loaded", "failed 0", "loaded", "opened", "clicked", "left application", "closed"),
                host.interstitial.events);
    }
}

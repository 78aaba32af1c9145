/*
 * Robolectric tests of the ad code: banner sizing across screen sizes, how showInterstitial
 * answers with and without a loaded ad, and where the native ad lands. The listener records each
 * callback's name in told, so a test compares the whole sequence. Failed loads are counted from
 * the log rather than observed directly.
 */
package com.zenberix.manager.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import ads.manager.AdListener;
import ads.manager.AdManager;
import c.c.b.a.a.j;
import c.c.b.a.a.x.a_2;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private final List<String> told = new ArrayList<>();
    private final AdListener listener = new AdListener() {
        public void onAdDismissed() {
            told.add("dismissed");
        }

        public void onAdFailed() {
            told.add("failed");
        }

        public void onAdShown() {
            told.add("shown");
        }
    };
    private Activity activity;
    private AdManager ads;

    @Before
    public void setUp() {
        TestDevice.reset();
        activity = Robolectric.setupActivity(Activity.class);
        ads = AdManager.getInstance(activity);
    }

    @Test
    public void bannerHeightFollowsTheWidthBandWithinItsClamp() {
        // width dp, height dp, banner height: each width band, then the 15% cap and the floor of 50.
        int[][] cases = {{360, 640, 56}, {480, 800, 68}, {600, 960, 77}, {640, 1000, 81}, {800, 1280, 90}, {700, 500, 75}, {360, 300, 50}};
        for (int[] c : cases) {
            // Qualifiers must change before the activity is made so that it takes this size, and
            // mdpi keeps one pixel per dp. For example, 700x500 is capped at 15% of 500, which is
            // 75, and 360x300 would be capped at 45, but the floor lifts it to 50.
            RuntimeEnvironment.setQualifiers("w" + c[0] + "dp-h" + c[1] + "dp-mdpi");
            Activity screen = Robolectric.setupActivity(Activity.class);
            FrameLayout layout = new FrameLayout(screen);
            ads.loadBanner(screen, layout);
            assertEquals(1, layout.getChildCount());
            j banner = (j) layout.getChildAt(0);
            assertEquals(screen.getString(R.string.banner_ad_unit_id), banner.adUnitId);
            assertEquals(c[0] + "x" + c[1], c[0], banner.adSize.width);
            assertEquals(c[0] + "x" + c[1], c[2], banner.adSize.height);
        }
    }

    @Test
    public void withNoAdTheListenerIsToldAtOnceAndANewLoadStarts() {
        ads.loadInterstitial();
        // With no ad source in the test run, the load yields nothing and the held ad stays null.
        assertNull(ads.interstitialAd);
        int loads = failedLoads();
        ads.showInterstitial(listener);
        assertEquals(List.of("failed"), told);
        assertEquals(loads + 1, failedLoads());
    }

    @Test
    public void counterDecidesWhenALoadedAdShowsAndDismissalResetsIt() {
        // A hand-made ad, so whether it was shown can be read from whether its callback field was
        // set.
        a_2 ad = new a_2();
        ads.interstitialAd = ad;
        // Before any dismissal, the first call leaves the ad unshown and reports failed; the
        // second call shows it.
        ads.showInterstitial(listener);
        assertNull(ad.callback);
        ads.showInterstitial(listener);
        assertNotNull(ad.callback);
        // Driving the callback's two methods in turn drops the held ad and gives the listener
        // shown then dismissed, with one more failed load in the log.
        ad.callback.c();
        assertNull(ads.interstitialAd);
        int loads = failedLoads();
        ad.callback.a();
        assertEquals(List.of("failed", "shown", "dismissed"), told);
        assertEquals(loads + 1, failedLoads());

        // After a dismissal the fourth call shows the next ad.
        a_2 next = new a_2();
        ads.interstitialAd = next;
        for (int call = 1; call <= 3; call++) {
            ads.showInterstitial(listener);
            assertNull(next.callback);
        }
        ads.showInterstitial(listener);
        assertNotNull(next.callback);
        assertEquals(List.of("failed", "shown", "dismissed", "failed", "failed", "failed"), told);
    }

    @Test
    public void nativeAdIsRequestedIntoItsContainer() {
        FrameLayout container = new FrameLayout(activity);
        new NativeAdManager(activity).loadNativeAd(activity, container);
        assertEquals(activity.getString(R.string.native_ad_unit_id), ((j) container.getChildAt(0)).adUnitId);
    }

    /**
     * Each log line under the loader's tag that starts with No ad network is taken as one failed
     * load, so tests compare counts before and after.
     */
    private static int failedLoads() {
        return (int) ShadowLog.getLogsForTag("LoadAdmobAds").stream().filter(log -> log.msg.startsWith("No ad network")).count();
    }
}

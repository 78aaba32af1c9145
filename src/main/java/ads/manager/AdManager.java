/*
 * Shows banner and interstitial ads through one process-wide instance. getInstance builds that
 * instance on its first call, keeps the Context given then, and starts the ads SDK settings
 * manager under its lock with a no-op completion callback. loadBanner adds a banner to a layout
 * and sizes it from the screen in dp. loadInterstitial stores a loaded ad in a field.
 * showInterstitial counts calls and shows that ad only when the count passes 3; its callbacks
 * clear the ad, reset the count and load the next one.
 */
package ads.manager;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.widget.FrameLayout;

import c.c.b.a.a.h;
import c.c.b.a.a.j;
import c.c.b.a.a.k;
import c.c.b.a.a.l;
import c.c.b.a.e.a.dr;
import c.c.b.a.e.a.ff0;
import c.c.b.a.e.a.fv;
import c.c.b.a.e.a.m50;
import c.c.b.a.e.a.q50;
import c.c.b.a.e.a.qt;
import c.c.b.a.e.a.rt;
import c.c.b.a.e.a.st;
import c.c.b.a.e.a.tt;

import com.zenberix.manager.android.R;

import java.util.Objects;

public class AdManager {

    /**
     * Set only by the first getInstance call; contexts passed on later calls are ignored.
     */
    public static AdManager instance;
    public final Context context;
    /**
     * Null means no ad is ready. It is set by the load callback and cleared on load failure, once
     * shown, and on a failed show.
     */
    public c.c.b.a.a.x.a_2 interstitialAd;
    /**
     * Starts at 2, so the first showInterstitial call makes it 3, which does not pass 3. The
     * second call (4) is the first that can show. After a dismissal it is 0, so four more calls
     * are needed.
     */
    public int adShowCount = 2;

    public void loadBanner(Activity activity, FrameLayout layout) {
        j banner = new h(activity);
        banner.setAdUnitId(context.getResources().getString(R.string.banner_ad_unit_id));
        layout.addView(banner);

        c.c.b.a.a.e.a_2 builder = new c.c.b.a.a.e.a_2();
        c.c.b.a.a.e adRequest = new c.c.b.a.a.e(builder);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        Display display = activity.getWindowManager().getDefaultDisplay();
        display.getMetrics(displayMetrics);
        float density = displayMetrics.density;
        float widthPixels = displayMetrics.widthPixels;

        // Screen width in dp, truncated: 1080 px at density 2.75 gives 392.
        int adWidth = (int) (widthPixels / density);
        c.c.b.a.a.f adSize = c.c.b.a.a.f.i;

        Handler handler = ff0.b;
        Resources resources = (activity.getApplicationContext() != null ? activity.getApplicationContext() : activity)
                .getResources();
        // Stays -1 when resources, metrics or configuration are missing, which selects the fixed
        // fallback size below.
        int scaleFactor = -1;
        Configuration configuration;
        if (resources != null && (displayMetrics = resources.getDisplayMetrics()) != null && (configuration = resources.getConfiguration()) != null) {
            // The heightPixels branch is the one taken, giving the display height in dp, rounded:
            // 2340 px at 2.75 gives 851.
            scaleFactor = Math.round(((configuration.orientation == configuration.orientation ? displayMetrics.heightPixels : displayMetrics.widthPixels) / displayMetrics.density));
        }
        if (scaleFactor == -1) {
            adSize = c.c.b.a.a.f.q;
        } else {
            // The height cap is 15% of that height, at most 90: 851 dp gives 128, capped to 90.
            int maxHeight = Math.min(90, Math.round(scaleFactor * 0.15f));
            int adHeight;
            // Each width band scales the 728x90, 468x60 or 320x50 ratio, with fixed heights of 81
            // and 68 between them. 392 dp falls into the last band: 392/320*50 rounds to 61.
            if (adWidth > 655) {
                adHeight = Math.round((adWidth / 728.0f) * 90.0f);
            } else if (adWidth > 632) {
                adHeight = 81;
            } else if (adWidth > 526) {
                adHeight = Math.round((adWidth / 468.0f) * 60.0f);
            } else if (adWidth > 432) {
                adHeight = 68;
            } else {
                adHeight = Math.round((adWidth / 320.0f) * 50.0f);
            }
            // Clamped to at least 50 even when the cap is lower; 61 stays 61, so the banner is
            // 392x61.
            adHeight = Math.max(Math.min(adHeight, maxHeight), 50);
            adSize = new c.c.b.a.a.f(adWidth, adHeight);
        }
        adSize.d = true;
        banner.setAdSize(adSize);
        banner.a(adRequest);
    }

    public void loadInterstitial() {
        c.c.b.a.a.e.a_2 builder2 = new c.c.b.a.a.e.a_2();
        c.c.b.a.a.e adRequest = new c.c.b.a.a.e(builder2);

        c.c.b.a.a.x.a_2.a(context, context.getResources().getString(R.string.interstitial_ad_unit_id), adRequest, new c.c.b.a.a.x.b_2() {
            @Override
            public void a(l loadAdError) {
                // On load failure, logs the error's message field and drops any stored ad, so show
                // calls report failure.
                Log.i("LoadAdmobAds", loadAdError.b);
                interstitialAd = null;
            }

            @Override
            public void b(Object o) {
                interstitialAd = (c.c.b.a.a.x.a_2) o;
                Log.i("LoadAdmobAds", "onAdLoaded");
            }
        });
    }

    public AdManager(Context context) {
        this.context = context;
    }

    public static AdManager getInstance(Context context) {
        // Only the first call creates the instance and runs initialization; later calls return it
        // directly.
        if (instance == null) {
            instance = new AdManager(context);
            NoOpCallback initializationCompleteCallback = NoOpCallback.INSTANCE;
            tt settingManager = tt.a();
            // If d is set, the callback is only queued. If e is set, c() runs. Otherwise d is set
            // here and setup runs, so setup starts at most once.
            synchronized (settingManager.b_4) {
                if (settingManager.d) {
                    tt.a().a.add(initializationCompleteCallback);
                } else if (settingManager.e) {
                    settingManager.c();
                } else {
                    settingManager.d = true;
                    tt.a().a.add(initializationCompleteCallback);
                    if (context == null) {
                        throw new IllegalArgumentException("Context cannot be null.");
                    }
                    try {
                        // keeps the RemoteException handler below valid
                        if (false) {
                            throw (RemoteException) null;
                        }
                        if (m50.b == null) {
                            m50.b = new m50();
                        }
                        m50.b.a(context, null);
                        settingManager.d(context);
                        settingManager.c_4.g3(new st(settingManager));
                        settingManager.c_4.H3(new q50());
                        settingManager.c_4.b();
                        settingManager.c_4.d2(null, new c.c.b.a.c.b_2<>(null));
                        Objects.requireNonNull(settingManager.f);
                        Objects.requireNonNull(settingManager.f);
                        fv.a(context);
                        // When the fv.i3 flag reads false and b() does not end in "0", a message
                        // is logged, g is replaced and the completion callback is posted to the
                        // ff0.b handler.
                        if (!dr.d.c.a(fv.i3).booleanValue() && !settingManager.b().endsWith("0")) {
                            b.u.a_2.e2("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                            settingManager.g = new rt(settingManager);
                            ff0.b.post(new qt(settingManager, initializationCompleteCallback));
                        }
                    } catch (RemoteException exception) {
                        b.u.a_2.n2("MobileAdsSettingManager initialization failed", exception);
                    }
                }
            }
        }
        return instance;
    }

    public void showInterstitial(AdListener listener) {
        // The count rises on every call, even when no ad is loaded.
        adShowCount++;

        Log.d("LoadAdmobAds", "loadInterstitial: " + adShowCount);
        // With no ad ready, failure is reported at once and a load starts, so a later call can
        // show.
        if (interstitialAd == null) {
            listener.onAdFailed();
            loadInterstitial();
        } else {
            if (adShowCount > 3) {
                // Requires the Context held by this instance to be an Activity; any other type
                // throws ClassCastException.
                interstitialAd.d((Activity) context);

                interstitialAd.b(new k() {
                    @Override
                    public void c() {
                        listener.onAdShown();
                        // Cleared once shown so the same ad is not shown twice; the next one loads
                        // on dismissal.
                        interstitialAd = null;
                        Log.d("LoadAdmobAds", "The ad was shown.");
                    }

                    @Override
                    public void a() {
                        Log.d("LoadAdmobAds", "The ad was dismissed.");
                        // Reset to 0, so the next ad needs four more calls to reach 4.
                        adShowCount = 0;
                        listener.onAdDismissed();
                        loadInterstitial();
                    }

                    // A failed show keeps the counter, drops the ad and loads another.
                    @Override
                    public void b(c.c.b.a.a.a_2 adError) {
                        Log.d("LoadAdmobAds", "The ad failed to show.");
                        interstitialAd = null;
                        listener.onAdFailed();
                        loadInterstitial();
                    }
                });
            } else {
                // An ad is loaded but the count is 3 or less: failure is reported and the ad is
                // kept for a later call.
                listener.onAdFailed();
            }
        }
    }
}

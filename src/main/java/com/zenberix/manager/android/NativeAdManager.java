package com.zenberix.manager.android;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import c.c.b.a.a.h;
import c.c.b.a.a.j;

/**
 * Requests the native ad that fills the splash and home slots; the slot stays empty without fill.
 */
public class NativeAdManager {
    /**
     * Created by the first screen that needs it and shared by the later ones.
     */
    public static NativeAdManager instance;
    public final Context context;

    public NativeAdManager(Context context) {
        this.context = context;
    }

    public void loadNativeAd(Activity activity, FrameLayout container) {
        j adView = new h(activity);
        adView.setAdUnitId(context.getResources().getString(R.string.native_ad_unit_id));
        container.addView(adView);
        adView.a(new c.c.b.a.a.e(new c.c.b.a.a.e.a_2()));
    }
}

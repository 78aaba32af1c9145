// Stand-in for the mobile ads SDK's InterstitialAd. There is no ad network here, so every load
// reports a failure; a test may still make an ad, keep its callback and call it.
package c.c.b.a.a.x;

import android.app.Activity;
import android.content.Context;

import c.c.b.a.a.e;
import c.c.b.a.a.k;
import c.c.b.a.a.l;

public class a_2 {
    public k callback;

    public static void a(Context context, String adUnitId, e request, b_2 loadCallback) {
        loadCallback.a(new l(3, "No ad network: no interstitial for " + adUnitId));
    }

    public void b(k callback) {
        this.callback = callback;
    }

    /** Shows the ad: nothing is drawn here. */
    public void d(Activity activity) {
    }
}

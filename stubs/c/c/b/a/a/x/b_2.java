// Stand-in for the mobile ads SDK's InterstitialAdLoadCallback: a on a failed load, b with the ad.
package c.c.b.a.a.x;

import c.c.b.a.a.l;

public abstract class b_2 {
    public void a(l loadAdError) {
    }

    public void b(Object ad) {
    }
}

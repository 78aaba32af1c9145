// Stand-in for the mobile ads SDK's FullScreenContentCallback: c shown, a dismissed, b failed to show.
package c.c.b.a.a;

public abstract class k {
    public void a() {
    }

    public void b(a_2 adError) {
    }

    public void c() {
    }
}

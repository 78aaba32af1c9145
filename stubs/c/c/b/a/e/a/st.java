// Stand-in for the mobile ads SDK's listener that the service client reports initialisation to.
package c.c.b.a.e.a;

public class st {
    public final tt a;

    public st(tt manager) {
        this.a = manager;
    }
}

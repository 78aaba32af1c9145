// Stand-in for the mobile ads SDK's task that hands the initialisation status to a listener.
package c.c.b.a.e.a;

import c.c.b.a.a.v.c_2;

public class qt implements Runnable {
    public final tt a;
    public final c_2 b;

    public qt(tt manager, c_2 listener) {
        this.a = manager;
        this.b = listener;
    }

    @Override
    public void run() {
        b.a(a.g);
    }
}

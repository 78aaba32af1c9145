// Stand-in for the mobile ads SDK's initialisation status: no adapter is ready here.
package c.c.b.a.e.a;

import c.c.b.a.a.v.b_2;

public class rt implements b_2 {
    public final tt a;

    public rt(tt manager) {
        this.a = manager;
    }
}

// Stand-in for the mobile ads SDK's flags: i3 turns the initialisation off, and is off here.
package c.c.b.a.e.a;

import android.content.Context;

public class fv {
    public static final fv i3 = new fv(false);
    public final Boolean b;

    public fv(Boolean defaultValue) {
        this.b = defaultValue;
    }

    /** Loads the flags for the context: the defaults stand here. */
    public static void a(Context context) {
    }
}

// Stand-in for the mobile ads SDK's mediation initialiser: there is no adapter to start here.
package c.c.b.a.e.a;

import android.content.Context;

public class m50 {
    public static m50 b;

    public void a(Context context, String adUnitId) {
    }
}

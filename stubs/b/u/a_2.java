// Stand-in for the mobile ads SDK's logging helper.
package b.u;

import android.util.Log;

public class a_2 {
    public static void e2(String message) {
        Log.i("Ads", message);
    }

    public static void n2(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }
}

/*
 * Holds one Activity in a static field that any code can read.
 */
package app;

import android.app.Activity;

public class ActivityHolder {
    public static Activity activity;
}

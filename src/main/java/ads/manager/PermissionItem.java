/*
 * Holds one row of a permission list: app title, permission label, package, icon, and flags for
 * system app, dangerous level and granted state.
 */
package ads.manager;

import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;

public class PermissionItem {

    public String title = "";
    public String label = "";
    public String packageName = "";
    public boolean system = false;
    public boolean dangerous = false;
    public boolean granted = false;
    public Drawable icon = null;
    public PackageInfo packageInfo = null;
}

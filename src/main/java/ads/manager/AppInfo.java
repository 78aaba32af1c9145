/*
 * Holds display details for one installed app as text, with its icon and package info; string
 * fields default to empty rather than null.
 */
package ads.manager;

import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;

public class AppInfo {
    public String name = "";
    public String packageName = "";
    public String versionName = "";
    public String installDate = "";
    public String updateDate = "";
    public Drawable icon;
    public PackageInfo packageInfo;

    public AppInfo() {
        name = "";
        packageName = "";
        versionName = "";
        installDate = "";
        updateDate = "";
        icon = null;
        packageInfo = null;
    }
}

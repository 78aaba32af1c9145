package ads.manager;

import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;

public class AppInfo {
    public String name = "";
    public String label = "";
    public String packageName = "";
    public String versionName = "";
    public String summary = "";
    public Drawable icon;
    public PackageInfo packageInfo;

    /**
     * Strings start empty rather than null; icon and packageInfo stay null until assigned.
     */
    public AppInfo() {
        name = "";
        label = "";
        packageName = "";
        versionName = "";
        summary = "";
        icon = null;
        packageInfo = null;
    }
}

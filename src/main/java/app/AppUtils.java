package app;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import ads.manager.AppInfo;
import ads.manager.PermissionItem;

/**
 * State shared between the screens: SplashActivity's scan fills it, the other screens read it.
 */
public class AppUtils {
    public static PackageManager packageManager;
    public static List<PackageInfo> installedPackages;
    public static ArrayList<PermissionItem> permissionItems = new ArrayList<>();
    public static ArrayList<AppInfo> appInfos = new ArrayList<>();
    public static ArrayList<PackageInfo> packageInfos = new ArrayList<>();
    public static AppInfo currentApp;
    public static int userAppCount;
    public static int systemAppCount;
    public static int highRiskCount;
    public static int lowRiskCount;
    /** The package whose details AppApkInfoActivity shows. */
    public static PackageInfo selectedPackageInfo;
    /** The permission group whose apps Perticular_permission_App_Activity lists. */
    public static String permissionName;

    /** The date of a timestamp in milliseconds, as the install and update columns show it. */
    public static String formatDate(long time) {
        return new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(new Date(time));
    }
}

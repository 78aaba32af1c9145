package ads.manager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.graphics.drawable.Drawable;

import app.AppUtils;
import app.common.permission.group.PermissionGroups;

import java.util.ArrayList;

public class PermissionScanner {

    public static Context context;

    /**
     * Static context must be set before calling. An exception on the package, such as an unknown
     * package or one with no requested permissions (null requestedPermissions), is printed and
     * ends the scan; one on a single permission, such as a permission the device does not define,
     * is printed and skips that permission only.
     */
    public static void scanPermissions(String appName, String packageName, boolean system, Drawable drawable) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
            for (String permission : packageInfo.requestedPermissions) {
                try {
                    ArrayList<String> permissionTranslations = PermissionGroups.getGroupNames(context, permission);
                    // Permissions with no translation are skipped, and only the first
                    // translation is used as the label.
                    if (permissionTranslations.size() != 0) {
                        if (AppUtils.packageManager.checkPermission(permission, packageInfo.packageName) == PackageManager.PERMISSION_GRANTED) {
                            // The base protection level is compared, so a dangerous level carrying
                            // extra flag bits still counts as dangerous.
                            if ((AppUtils.packageManager.getPermissionInfo(permission, PackageManager.GET_META_DATA).protectionLevel & PermissionInfo.PROTECTION_MASK_BASE) == PermissionInfo.PROTECTION_DANGEROUS) {
                                addPermission(packageInfo, appName, permissionTranslations.get(0), packageName, true, true, system, drawable);
                            } else {
                                addPermission(packageInfo, appName, permissionTranslations.get(0), packageName, false, true, system, drawable);
                            }
                        } else {
                            if ((AppUtils.packageManager.getPermissionInfo(permission, PackageManager.GET_META_DATA).protectionLevel & PermissionInfo.PROTECTION_MASK_BASE) == PermissionInfo.PROTECTION_DANGEROUS) {
                                addPermission(packageInfo, appName, permissionTranslations.get(0), packageName, true, false, system, drawable);
                            } else {
                                addPermission(packageInfo, appName, permissionTranslations.get(0), packageName, false, false, system, drawable);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Items are appended without a duplicate check, so scanning a package twice lists its
     * permissions twice.
     */
    public static void addPermission(PackageInfo packageInfo, String appName, String permissionLabel, String packageName, boolean dangerous, boolean granted, boolean system, Drawable drawable) {
        PermissionItem permissionItem = new PermissionItem();
        permissionItem.title = appName;
        permissionItem.label = permissionLabel;
        permissionItem.packageName = packageName;
        permissionItem.dangerous = dangerous;
        permissionItem.granted = granted;
        permissionItem.system = system;
        permissionItem.packageInfo = packageInfo;
        permissionItem.icon = drawable;
        AppUtils.permissionItems.add(permissionItem);
    }
}

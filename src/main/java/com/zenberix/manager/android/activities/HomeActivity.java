/*
 * Shows the home dashboard of app counts and opens the app-list screens, some of them behind an
 * interstitial ad. onCreate fills the count labels from the AppUtils counters, wires the tiles,
 * starts LoadHomeAppsTask and loads a native ad. The task walks the package list taken in onCreate
 * and builds an AppInfo for each non-system app. It also scans each app's requested permissions
 * through scanPackagePermissions and addAppInfo into sAppInfos, then recomputes the risk counters
 * from AppUtils.permissionItems and riskyAppNames. It reports back through handler message 0,
 * which rewrites the two risk labels on the main thread.
 */
package com.zenberix.manager.android.activities;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.common.permission.group.PermissionGroups;
import app.AppUtils;
import com.zenberix.manager.android.NativeAdManager;
import com.zenberix.manager.android.R;
import ads.manager.AdListener;
import ads.manager.AdManager;
import ads.manager.AppInfo;
import ads.manager.PermissionItem;
import app.ui.listeners.HomeAllPermissionsClickListener;
import app.ui.listeners.HomeFlagResetRunnable;
import app.ui.listeners.HomeInstallAppsClickListener;
import app.ui.listeners.HomeSettingsClickListener;
import app.ui.listeners.HomeSystemAppsClickListener;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends AppCompatActivity {
    /**
     * Static, so every instance shares it; scanPackagePermissions clears it on each call, so after
     * a scan it holds only the entries of the last package scanned.
     */
    public  static ArrayList<PermissionItem> sAppInfos = new ArrayList<>();
    public PackageManager packageManager;
    public List<PackageInfo> installedPackages;
    /**
     * This list and appItems receive the same AppInfo objects in the same order; appItems is the
     * one the risk count walks.
     */
    public ArrayList<Object> allAppItems = new ArrayList();
    public ArrayList<Object> appItems = new ArrayList();
    /**
     * The PermissionItem.title values (app names) that the risk count compares against trimmed
     * app labels.
     */
    public static ArrayList<String> riskyAppNames = new ArrayList();
    /**
     * Holds the PackageInfo of each app added to the item lists, in the same order as those lists.
     */
    public List<PackageInfo> installedPackageList = new ArrayList();
    /**
     * Scratch reference reassigned for each app in the task; after a run it points at the last app
     * built.
     */
    public AppInfo currentAppItem;
    public RelativeLayout highRiskLayout;
    public RelativeLayout lowRiskLayout;
    public RelativeLayout allPermissionsLayout;
    public ImageView settingsImage;
    public RelativeLayout systemLayout;
    public RelativeLayout installLayout;
    public RelativeLayout uninstallLayout;
    public TextView highRiskCountText;
    public TextView installedCountText;
    public TextView lowRiskCountText;
    public TextView permissionCountText;
    public TextView systemCountText;
    public TextView uninstalledCountText;
    public LoadHomeAppsTask loaderTask;
    /**
     * Set by the first back press; while it is true the next back press exits.
     */
    public boolean backPressedOnce = false;
    /**
     * Cleared at the start of each task run.
     */
    public ArrayList<PermissionItem> appInfoList = new ArrayList();


    /**
     * Created while the activity is being built on the main thread, so handleMessage runs there
     * and may touch the views; the background task posts what 0 here once the counters are final.
     */
    public Handler handler = new Handler() {
        @Override// android.os.Handler
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                // A failure while setting the text is printed and dropped, so the labels keep
                // their earlier values.
                try {
                    HomeActivity.this.highRiskCountText.setText(String.valueOf(AppUtils.highRiskCount));
                    HomeActivity.this.lowRiskCountText.setText(String.valueOf(AppUtils.lowRiskCount));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Second press within the window: exit at once, without showing the toast again.
        if (backPressedOnce) {
            AppExitHelper.exit();
            return;
        }
        backPressedOnce = true;
        Toast.makeText(this, "Tab again to exit", Toast.LENGTH_SHORT).show();

        // After 2000 ms a HomeFlagResetRunnable built with this activity runs on the main thread;
        // a second press before then reaches the exit branch.
        new Handler().postDelayed(new HomeFlagResetRunnable(this), 2000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        packageManager = getPackageManager();
        // This list is taken once here and is what
        // LoadHomeAppsTask walks.
        installedPackages = packageManager.getInstalledPackages(PackageManager.GET_PERMISSIONS);

        AlphaAnimation buttonClick = new AlphaAnimation(1.0f, 0.8f);
        this.installedCountText = (TextView) findViewById(R.id.installed_app_count_txt);
        this.uninstalledCountText = (TextView) findViewById(R.id.uninstalled_app_count_txt);
        this.systemCountText = (TextView) findViewById(R.id.system_app_count_txt);
        this.permissionCountText = (TextView) findViewById(R.id.permission_app_count_txt);
        this.highRiskCountText = (TextView) findViewById(R.id.highrisk_app_count_txt);
        this.lowRiskCountText = (TextView) findViewById(R.id.lowrisk_app_count_txt);
        // These values are whatever the AppUtils counters hold at this moment; only the two risk
        // labels are refreshed later, by handler message 0.
        this.installedCountText.setText(String.valueOf(AppUtils.userAppCount));
        this.uninstalledCountText.setText(String.valueOf(AppUtils.userAppCount));
        this.systemCountText.setText(String.valueOf(AppUtils.systemAppCount));
        this.permissionCountText.setText(String.valueOf(10));
        this.highRiskCountText.setText(String.valueOf(AppUtils.highRiskCount));
        this.lowRiskCountText.setText(String.valueOf(AppUtils.lowRiskCount));

        AVLoadingIndicatorView loadingAnim = (AVLoadingIndicatorView) findViewById(R.id.avi_loading);

        this.settingsImage = (ImageView) findViewById(R.id.setting_img);
        this.installLayout = (RelativeLayout) findViewById(R.id.rel_install);
        this.uninstallLayout = (RelativeLayout) findViewById(R.id.rel_uninstall);
        this.systemLayout = (RelativeLayout) findViewById(R.id.rel_system);
        this.allPermissionsLayout = (RelativeLayout) findViewById(R.id.rel_all_per);
        this.highRiskLayout = (RelativeLayout) findViewById(R.id.high_risk_apps);
        this.lowRiskLayout = (RelativeLayout) findViewById(R.id.low_risk_apps);
        AVLoadingIndicatorView loadingIcon = (AVLoadingIndicatorView) findViewById(R.id.apps_av_loading);
        // The install, system, all-permissions and settings tiles use listener classes that
        // receive this activity; the uninstall and risk tiles are wired inline below.
        this.installLayout.setOnClickListener(new HomeInstallAppsClickListener(this));


        this.uninstallLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AdManager adManager = AdManager.getInstance(HomeActivity.this);
                // Navigation is tied to the ad callbacks: nothing happens when the ad is shown,
                // and the uninstall screen opens only once the ad is dismissed or fails, so either
                // outcome leads to it.
                adManager.showInterstitial(new AdListener() {
                    @Override
                    public void onAdShown() {
                    }

                    @Override
                    public void onAdDismissed() {
                        startActivity(new Intent(HomeActivity.this, UnInstallApps_Acticvity.class));
                    }

                    @Override
                    public void onAdFailed() {
                        startActivity(new Intent(HomeActivity.this, UnInstallApps_Acticvity.class));
                    }
                });
            }
        });

        this.systemLayout.setOnClickListener(new HomeSystemAppsClickListener(this));
        this.allPermissionsLayout.setOnClickListener(new HomeAllPermissionsClickListener(this));


        this.highRiskLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AdManager adManager = AdManager.getInstance(HomeActivity.this);

                // Same pattern as the uninstall tile: dismissal or failure of the ad opens the
                // high-risk list.
                adManager.showInterstitial(new AdListener() {
                    @Override
                    public void onAdShown() {
                    }

                    @Override
                    public void onAdDismissed() {
                        startActivity(new Intent(HomeActivity.this, HighRiskyAppActivity.class));
                    }

                    @Override
                    public void onAdFailed() {
                        startActivity(new Intent(HomeActivity.this, HighRiskyAppActivity.class));
                    }
                });
            }
        });

        this.lowRiskLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AdManager adManager = AdManager.getInstance(HomeActivity.this);

                // Same pattern again, leading to the low-risk list.
                adManager.showInterstitial(new AdListener() {
                    @Override
                    public void onAdShown() {
                    }

                    @Override
                    public void onAdDismissed() {
                        startActivity(new Intent(HomeActivity.this, LowRiskyAppActivity.class));
                    }

                    @Override
                    public void onAdFailed() {
                        startActivity(new Intent(HomeActivity.this, LowRiskyAppActivity.class));
                    }
                });
            }
        });

        this.settingsImage.setOnClickListener(new HomeSettingsClickListener(this));

        this.loaderTask = new LoadHomeAppsTask();
        // Started after every listener is set; this task's onPreExecute and onPostExecute do
        // nothing, so no loading view is toggled here.
        this.loaderTask.execute(new String[0]);
        try {
            FrameLayout nativeAdContainer = (FrameLayout) findViewById(R.id.native_ad_layout);
            // One NativeAdManager is created lazily and kept in a static field, so later home
            // screens reuse it; the try block keeps an ad error from ending onCreate.
            if (NativeAdManager.instance == null) {
                NativeAdManager.instance = new NativeAdManager(this);
            }
            NativeAdManager.instance.loadNativeAd(this, nativeAdContainer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Rebuilds the app lists and restricted names from installedPackages and counts the apps
     * again into the AppUtils risk counters.
     */
    public class LoadHomeAppsTask extends AsyncTask<String, Void, Object> {
        @Override
        public void onPreExecute() {
        }

        /**
         * Runs off the main thread, so it touches no views and hands results back through the
         * handler; any exception is printed and the run ends without sending message 0, leaving
         * the labels as they were.
         */
        @Override
        public Object doInBackground(String... params) {
            try {
                // The lists are cleared first so a repeated run does not duplicate entries;
                // riskyAppNames is static and shared.
                HomeActivity.this.installedPackageList.clear();
                HomeActivity.this.allAppItems.clear();
                HomeActivity.this.appItems.clear();
                HomeActivity.riskyAppNames.clear();
                HomeActivity.this.appInfoList.clear();
                for (PackageInfo packageInfo : HomeActivity.this.installedPackages) {
                    // Only apps without the system flag
                    if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                        String appName = HomeActivity.this.packageManager.getApplicationLabel(packageInfo.applicationInfo).toString();
                        String packageName = packageInfo.packageName;
                        String versionName = "";
                        // If the package cannot be found by name, versionName stays the empty
                        // string.
                        try {
                            versionName = HomeActivity.this.getPackageManager().getPackageInfo(packageName, 0).versionName;
                        } catch (PackageManager.NameNotFoundException ignored) {
                        }
                        String dateInstalled = AppUtils.formatDate(packageInfo.firstInstallTime);
                        String dateModified = AppUtils.formatDate(packageInfo.lastUpdateTime);
                        Drawable icon = HomeActivity.this.packageManager.getApplicationIcon(packageInfo.applicationInfo);
                        HomeActivity.this.currentAppItem = new AppInfo();
                        // Name, package name and dates are stored trimmed, while
                        // scanPackagePermissions receives the untrimmed appName.
                        HomeActivity.this.currentAppItem.name = appName.trim();
                        HomeActivity.this.currentAppItem.packageName = packageName.trim();
                        HomeActivity.this.currentAppItem.versionName = versionName;
                        HomeActivity.this.currentAppItem.installDate = dateInstalled.trim();
                        HomeActivity.this.currentAppItem.updateDate = dateModified.trim();
                        HomeActivity.this.currentAppItem.icon = icon;
                        HomeActivity.this.currentAppItem.packageInfo = packageInfo;
                        HomeActivity.this.allAppItems.add(HomeActivity.this.currentAppItem);
                        HomeActivity.this.appItems.add(HomeActivity.this.currentAppItem);
                        HomeActivity.this.installedPackageList.add(packageInfo);
                        HomeActivity.this.scanPackagePermissions(appName, packageName, true, icon);
                    }
                }
                // Collects the titles of items whose label is Contacts, SMS, Telephone or Storage,
                // compared ignoring case, and that are not marked system; the contains check keeps
                // each title once. For example, two items titled Maps with labels SMS and Storage
                // add Maps a single time.
                for (int i = 0; i < AppUtils.permissionItems.size(); i++) {
                    if ((AppUtils.permissionItems.get(i).label.equalsIgnoreCase("Contacts") || AppUtils.permissionItems.get(i).label.equalsIgnoreCase("SMS") || AppUtils.permissionItems.get(i).label.equalsIgnoreCase("Telephone") || AppUtils.permissionItems.get(i).label.equalsIgnoreCase("Storage")) && !AppUtils.permissionItems.get(i).system && !HomeActivity.riskyAppNames.contains(AppUtils.permissionItems.get(i).title)) {
                        HomeActivity.riskyAppNames.add(AppUtils.permissionItems.get(i).title);
                    }
                }
                // Every app lands in exactly one bucket. The counters start again from 0, so a
                // repeated run counts each app once.
                AppUtils.highRiskCount = AppUtils.lowRiskCount = 0;
                // Example: five apps, two of whose trimmed names are in riskyAppNames, give
                // highRiskCount 2 and lowRiskCount 3.
                for (int i = 0; i < HomeActivity.this.appItems.size(); i++) {
                    if (HomeActivity.riskyAppNames.contains(((AppInfo) HomeActivity.this.appItems.get(i)).name.trim())) {
                        AppUtils.highRiskCount++;
                    } else {
                        AppUtils.lowRiskCount++;
                    }
                }
                // Message 0 is queued to the main thread, where handleMessage writes both counters
                // into their labels.
                HomeActivity.this.handler.sendMessage(HomeActivity.this.handler.obtainMessage(0));
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onPostExecute(Object result) {
        }
    }

    /**
     * Reads the package again with GET_PERMISSIONS and adds one PermissionItem for each requested
     * permission that maps to at least one group name, using only the first group name as the
     * label.
     */
    public void scanPackagePermissions(String appName, String packageName, boolean system, Drawable icon) {
        sAppInfos.clear();
        try {
            // A package that requests no permissions has a null requestedPermissions array; the
            // resulting exception lands in the outer catch, so that app adds no items.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
            for (int permissionIndex = 0; permissionIndex < packageInfo.requestedPermissions.length; permissionIndex++) {
                String permission = packageInfo.requestedPermissions[permissionIndex];
                try {
                    ArrayList<String> labels = PermissionGroups.getGroupNames(this, permission);
                    // Permissions with no group name are skipped.
                    if (labels.size() != 0) {
                        // The four branches pass each combination of dangerous and granted; for
                        // example, a granted permission whose base level is dangerous gives
                        // dangerous true and granted true.
                        if (AppUtils.packageManager.checkPermission(permission, packageInfo.packageName) != PackageManager.PERMISSION_GRANTED) {
                            // dangerous is passed true exactly when the base protection level is
                            // PROTECTION_DANGEROUS, whatever flag bits come with it.
                            if ((AppUtils.packageManager.getPermissionInfo(permission, PackageManager.GET_META_DATA).protectionLevel & PermissionInfo.PROTECTION_MASK_BASE) == PermissionInfo.PROTECTION_DANGEROUS) {
                                addAppInfo(packageInfo, appName, labels.get(0), packageName, true, false, system, icon);
                            } else {
                                addAppInfo(packageInfo, appName, labels.get(0), packageName, false, false, system, icon);
                            }
                        } else if ((AppUtils.packageManager.getPermissionInfo(permission, PackageManager.GET_META_DATA).protectionLevel & PermissionInfo.PROTECTION_MASK_BASE) == PermissionInfo.PROTECTION_DANGEROUS) {
                            addAppInfo(packageInfo, appName, labels.get(0), packageName, true, true, system, icon);
                        } else {
                            addAppInfo(packageInfo, appName, labels.get(0), packageName, false, true, system, icon);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failure on one permission skips that permission only.
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Appends to the static sAppInfos. The system argument carries the caller's value, which the
     * scan always passes as true.
     */
    public static void addAppInfo(PackageInfo info, String appName, String permissionLabel, String packageName, boolean dangerous, boolean granted, boolean system, Drawable drawable) {
        // Fields are copied straight from the arguments with no duplicate check, so a permission
        // requested twice yields two items.
        PermissionItem permissionItem = new PermissionItem();
        permissionItem.title = appName;
        permissionItem.label = permissionLabel;
        permissionItem.packageName = packageName;
        permissionItem.dangerous = dangerous;
        permissionItem.granted = granted;
        permissionItem.system = system;
        permissionItem.packageInfo = info;
        permissionItem.icon = drawable;
        sAppInfos.add(permissionItem);
    }
}

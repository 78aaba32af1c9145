/*
 * Shows a full-screen splash that starts ad loading, scans every installed package in the
 * background, and then opens HomeActivity. LoadAppsTask fills the static AppUtils lists and
 * counters, and passes each app to PermissionScanner.scanPermissions, so later screens read shared
 * static state that this scan builds. A separate thread moves the progress bar on a fixed timer
 * that is not tied to the scan. The home screen opens as soon as the scan's onPostExecute runs,
 * and pressing back ends the whole process.
 */
package com.zenberix.manager.android.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.AppUtils;
import com.zenberix.manager.android.NativeAdManager;
import ads.manager.AdManager;
import ads.manager.AppInfo;
import ads.manager.PermissionScanner;

import com.zenberix.manager.android.R;

public class SplashActivity extends Activity {
    public ProgressBar progressBar;

    /**
     * Ends the whole process rather than only this screen, so the static scan results in AppUtils
     * are dropped and the next launch starts from the splash and scans again.
     */
    @Override // android.app.Activity
    public void onBackPressed() {
        super.onBackPressed();
        moveTaskToBack(true);
        finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    @Override // android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, which otherwise throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        TextView progress = (TextView) findViewById(R.id.progress);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // A max of 100 matches the 1 to 100 steps of the timer thread below, so its last step
        // fills the bar.
        progressBar.setMax(100);

        AdManager.getInstance(SplashActivity.this).loadInterstitial();

        try {
            FrameLayout unifiedAddLayout = (FrameLayout) findViewById(R.id.unfiedAdd);
            // The NativeAdManager is made once per process and then reused, so it keeps this
            // splash as the context it was built with. Any exception here is caught, so the scan
            // below still starts.
            if (NativeAdManager.instance == null) {
                NativeAdManager.instance = new NativeAdManager(SplashActivity.this);
            }
            NativeAdManager.instance.loadNativeAd(SplashActivity.this,
                    unifiedAddLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The scan runs off the main thread, and its onPostExecute is what leaves this screen.
        new LoadAppsTask().execute("");

        Thread thread = new Thread() {

            public void run() {
                // 100 steps of 150 ms take about 15 seconds. If the scan ends sooner, the home
                // screen opens with the bar only part filled.
                for (int i = 1; i <= 100; i++) {
                    try {

                        progressBar.setProgress(i);

                        Thread.sleep(150);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        thread.start();

    }



    public class LoadAppsTask extends AsyncTask<String, Integer, String> {

        public String doInBackground(String... strings) {
            // The context must be set first, since the package manager below is taken from it.
            PermissionScanner.context = SplashActivity.this;
            PermissionScanner.context.getResources().getStringArray(R.array.All_Permission);

            AppUtils.packageManager = PermissionScanner.context.getPackageManager();
            // GET_PERMISSIONS makes each PackageInfo carry its requested permissions, and p itself
            // is stored in the lists below.
            AppUtils.installedPackages = AppUtils.packageManager.getInstalledPackages(PackageManager.GET_PERMISSIONS);
            // Results go to static AppUtils lists and counters, which start empty on each scan so
            // that a second scan in the same process counts every app once.
            AppUtils.appInfos.clear();
            AppUtils.packageInfos.clear();
            AppUtils.permissionItems.clear();
            AppUtils.userAppCount = AppUtils.systemAppCount = 0;
            for (PackageInfo p : AppUtils.installedPackages) {
                // FLAG_SYSTEM is one bit of flags. A value like 0x1 or 0x81 has it set and goes to
                // the system branch, while 0x0 or 0x80 comes here.
                if ((p.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    AppUtils.userAppCount++;
                    String appName = AppUtils.packageManager.getApplicationLabel((ApplicationInfo) p.applicationInfo).toString();
                    String packageName = p.packageName;
                    String version = "";
                    try {
                        // A second lookup with no flags gives versionName. If the package is gone
                        // by then, NameNotFoundException leaves version as an empty string.
                        version = PermissionScanner.context.getPackageManager().getPackageInfo(p.packageName, 0).versionName;
                    } catch (PackageManager.NameNotFoundException e) {
                    }

                    String installDate = AppUtils.formatDate(p.firstInstallTime);
                    String updateDate = AppUtils.formatDate(p.lastUpdateTime);
                    Drawable appIcon = AppUtils.packageManager.getApplicationIcon(p.applicationInfo);
                    // currentApp is replaced for each package, so after the loop it holds the last
                    // one scanned.
                    AppUtils.currentApp = new AppInfo();
                    AppUtils.currentApp.name = appName.trim();
                    AppUtils.currentApp.packageName = packageName.trim();
                    AppUtils.currentApp.versionName = version;
                    AppUtils.currentApp.installDate = installDate.trim();
                    AppUtils.currentApp.updateDate = updateDate.trim();
                    AppUtils.currentApp.icon = appIcon;
                    AppUtils.currentApp.packageInfo = p;
                    AppUtils.appInfos.add(AppUtils.currentApp);
                    AppUtils.packageInfos.add(p);
                    PermissionScanner.scanPermissions(appName, packageName, false, appIcon);

                } else {
                    // System apps get the same record without a version lookup, so their
                    // versionName is whatever a new AppInfo holds, and the last argument to
                    // scanPermissions is true.
                    AppUtils.systemAppCount++;
                    String appName = AppUtils.packageManager.getApplicationLabel((ApplicationInfo) p.applicationInfo).toString();
                    String packageName = p.packageName;
                    String installDate = AppUtils.formatDate(p.firstInstallTime);
                    String updateDate = AppUtils.formatDate(p.lastUpdateTime);
                    Drawable appIcon = AppUtils.packageManager.getApplicationIcon(p.applicationInfo);
                    AppUtils.currentApp = new AppInfo();
                    AppUtils.currentApp.name = appName.trim();
                    AppUtils.currentApp.packageName = packageName.trim();
                    AppUtils.currentApp.installDate = installDate.trim();
                    AppUtils.currentApp.updateDate = updateDate.trim();
                    AppUtils.currentApp.icon = appIcon;
                    AppUtils.currentApp.packageInfo = p;
                    AppUtils.appInfos.add(AppUtils.currentApp);
                    AppUtils.packageInfos.add(p);
                    PermissionScanner.scanPermissions(appName, packageName, true, appIcon);

                }
            }
            return null;
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        public void onPostExecute(String result) {
            // Runs on the main thread once the whole scan is done. finish removes the splash, so
            // back from the home screen does not return here.
            Intent theIntent = new Intent(SplashActivity.this, HomeActivity.class);
            startActivity(theIntent);
            finish();
        }
    }


}

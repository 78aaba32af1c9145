/*
 * Lists the device's non-system apps in a RecyclerView. onCreate takes a single snapshot of the
 * installed packages, wires the back button, starts LoadInstalledAppsTask and loads a banner ad.
 * The task builds one AppInfo per non-system package off the main thread, then sends handler
 * message 0. That message either attaches an AppListAdapter over appItems or shows the no-apps
 * text. The loading indicator is shown in onPreExecute and hidden in onPostExecute.
 */
package com.zenberix.manager.android.activities;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.AppUtils;
import com.zenberix.manager.android.R;
import app.permission.list.AppListAdapter;
import ads.manager.AdManager;
import ads.manager.AppInfo;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class InstallApps_Acticvity extends Activity {
        public RecyclerView.Adapter adapter;
        /**
         * This list and appItems receive the same AppInfo objects; the adapter is built over
         * appItems.
         */
        public ArrayList<Object> allAppItems = new ArrayList();
        public ArrayList<Object> appItems = new ArrayList();
        public PackageManager packageManager;
        public List<PackageInfo> installedPackages;
        public RelativeLayout backButtonLayout;
        /**
         * Scratch reference reassigned for each app in the task.
         */
        public AppInfo currentItem;
        public AVLoadingIndicatorView loadingIndicator;
        public TextView noAppsText;
        public List<PackageInfo> installedPackageList = new ArrayList();
        public RecyclerView recyclerView;
        public LoadInstalledAppsTask loaderTask;



        /**
         * Created while the activity is built on the main thread, so view work requested by the
         * background task goes through it.
         */
        public Handler handler = new Handler() {
            @Override // android.os.Handler
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    try {
                        // The RecyclerView is looked up and set up only when there is at least one
                        // app; with none, only the no-apps text is shown.
                        if (InstallApps_Acticvity.this.appItems.size() > 0) {
                            InstallApps_Acticvity.this.recyclerView = (RecyclerView) InstallApps_Acticvity.this.findViewById(R.id.apps_recyclerview);
                            InstallApps_Acticvity.this.recyclerView.setHasFixedSize(true);
                            // false keeps the normal item order.
                            InstallApps_Acticvity.this.recyclerView.setLayoutManager(new LinearLayoutManager(InstallApps_Acticvity.this, LinearLayoutManager.VERTICAL, false));
                            InstallApps_Acticvity.this.adapter = new AppListAdapter(InstallApps_Acticvity.this, InstallApps_Acticvity.this.appItems, false);
                            InstallApps_Acticvity.this.recyclerView.setAdapter(InstallApps_Acticvity.this.adapter);
                        } else {
                            InstallApps_Acticvity.this.noAppsText.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (msg.what == 99) {
                    InstallApps_Acticvity.this.loadingIndicator.setVisibility(View.GONE);
                }
            }
        };



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_install_apps);


        this.loadingIndicator = (AVLoadingIndicatorView) findViewById(R.id.apps_av_loading);
        // Hidden here and shown again by onPreExecute, which runs on the main thread inside the
        // execute call below.
        this.loadingIndicator.setVisibility(View.GONE);
        this.packageManager = getPackageManager();
        // This is a one-time snapshot, so apps installed
        // later appear only in a new screen.
        this.installedPackages = this.packageManager.getInstalledPackages(PackageManager.GET_PERMISSIONS);

        this.noAppsText = (TextView) findViewById(R.id.notext);
        this.noAppsText.setVisibility(View.GONE);

        this.backButtonLayout = (RelativeLayout) findViewById(R.id.rel_back);
        this.backButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // Delegates to the standard back handling, so the button behaves like the system
                // back key.
                InstallApps_Acticvity.this.onBackPressed();
            }
        });
        this.loaderTask = new LoadInstalledAppsTask();
        // The task is started before the banner is requested.
        this.loaderTask.execute(new String[0]);

        FrameLayout adContainer = findViewById(R.id.ad_layout);

        AdManager adManager = AdManager.getInstance(this);
        // The shared AdManager, obtained with this activity, is asked to fill adContainer with a
        // banner.
        adManager.loadBanner(this, adContainer);



    }


    public class LoadInstalledAppsTask extends AsyncTask<String, Void, Object> {

        @Override // android.os.AsyncTask
        public void onPreExecute() {
            InstallApps_Acticvity.this.loadingIndicator.setVisibility(View.VISIBLE);
        }

        /**
         * Runs off the main thread; on any exception it prints the trace and returns without
         * sending message 0, so no list is attached and the no-apps text stays hidden.
         */
        @Override // android.os.AsyncTask
        public Object doInBackground(String... params) {
            try {
                // Cleared first so a repeated run does not duplicate entries.
                InstallApps_Acticvity.this.installedPackageList.clear();
                InstallApps_Acticvity.this.allAppItems.clear();
                InstallApps_Acticvity.this.appItems.clear();
                for (PackageInfo packageInfo : InstallApps_Acticvity.this.installedPackages) {
                    // Only apps without the system flag
                    if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                        String appName = InstallApps_Acticvity.this.packageManager.getApplicationLabel(packageInfo.applicationInfo).toString();
                        String packageName = packageInfo.packageName;
                        String versionName = "";
                        // If the package cannot be found by name, versionName stays the empty
                        // string.
                        try {
                            versionName = InstallApps_Acticvity.this.getPackageManager().getPackageInfo(packageName, 0).versionName;
                        } catch (PackageManager.NameNotFoundException ignored) {
                        }
                        String dateInstalled = AppUtils.formatDate(packageInfo.firstInstallTime);
                        String dateModified = AppUtils.formatDate(packageInfo.lastUpdateTime);
                        Drawable icon = InstallApps_Acticvity.this.packageManager.getApplicationIcon(packageInfo.applicationInfo);
                        InstallApps_Acticvity.this.currentItem = new AppInfo();
                        InstallApps_Acticvity.this.currentItem.name = appName.trim();
                        InstallApps_Acticvity.this.currentItem.packageName = packageName.trim();
                        InstallApps_Acticvity.this.currentItem.versionName = versionName;
                        InstallApps_Acticvity.this.currentItem.installDate = dateInstalled.trim();
                        InstallApps_Acticvity.this.currentItem.updateDate = dateModified.trim();
                        InstallApps_Acticvity.this.currentItem.icon = icon;
                        InstallApps_Acticvity.this.currentItem.packageInfo = packageInfo;
                        InstallApps_Acticvity.this.allAppItems.add(InstallApps_Acticvity.this.currentItem);
                        InstallApps_Acticvity.this.appItems.add(InstallApps_Acticvity.this.currentItem);
                        InstallApps_Acticvity.this.installedPackageList.add(packageInfo);
                    }
                }
                // Message 0 is queued before onPostExecute runs; both reach the main thread, where
                // the list is built and the indicator hidden.
                InstallApps_Acticvity.this.handler.sendMessage(InstallApps_Acticvity.this.handler.obtainMessage(0));
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override // android.os.AsyncTask
        public void onPostExecute(Object result) {
            // Also runs when doInBackground caught an exception, because that method still returns
            // null normally.
            InstallApps_Acticvity.this.loadingIndicator.setVisibility(View.GONE);
        }
    }
}

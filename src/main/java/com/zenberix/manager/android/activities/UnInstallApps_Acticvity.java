/*
 * Lists the user-installed apps so each can be uninstalled from its row. onCreate reads the
 * installed packages once and starts LoadUserAppsTask. On a background thread, the task builds an
 * AppInfo for each package without the FLAG_SYSTEM bit, then posts message 0 to mHandler. The
 * handler, on the main thread, binds displayItems to an AppListAdapter or shows the empty text.
 * When an uninstall returns, onActivityResult drops the matching row from displayItems, using the
 * request code as its index.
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
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.AppUtils;
import app.permission.list.AppListAdapter;
import ads.manager.AdManager;
import ads.manager.AppInfo;

import com.zenberix.manager.android.R;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class UnInstallApps_Acticvity extends Activity {

    public AppInfo info;
    public LoadUserAppsTask loadTask;
    /**
     * userAppItems and displayItems get the same AppInfo objects in the same order, but only
     * displayItems backs the adapter and shrinks after an uninstall.
     */
    public ArrayList<Object> userAppItems = new ArrayList<>();
    public ArrayList<Object> displayItems = new ArrayList<>();
    public List<PackageInfo> userPackages = new ArrayList<>();
    public PackageManager packageManager;
    public List<PackageInfo> installedPackages;
    public RecyclerView recyclerView;
    public TextView emptyText;

    public AVLoadingIndicatorView loadingIndicator;
    public RecyclerView.Adapter adapter;
    public RelativeLayout backLayout;



    /**
     * Built during construction on the main thread, so messages from the background task are
     * handled there, where views may be changed.
     */
    public Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {


            switch (msg.what) {

                case 0:
                    try {
                        // Message 0 comes only after the whole loop, so displayItems is complete.
                        // With no user apps, the empty text is shown and adapter stays null.
                        if (displayItems.size() > 0) {


                            recyclerView = (RecyclerView) findViewById(R.id.apps_recyclerview);
                            recyclerView.setHasFixedSize(true);
                            recyclerView.setLayoutManager(new LinearLayoutManager(UnInstallApps_Acticvity.this, LinearLayoutManager.VERTICAL, false));
                            adapter = new AppListAdapter(UnInstallApps_Acticvity.this, displayItems, true);
                            recyclerView.setAdapter(adapter);



                        } else {
                            emptyText.setVisibility(View.VISIBLE);

                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                // This message does nothing but hide the loading indicator.
                case 99:
                    loadingIndicator.setVisibility(View.GONE);

                    break;


            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_un_install_apps);

        loadingIndicator = (AVLoadingIndicatorView) findViewById(R.id.apps_av_loading);
        loadingIndicator.setVisibility(View.GONE);



        packageManager = this.getPackageManager();
        // Read once on the main thread. The task filters this fixed list, so later installs appear
        // only in a new instance of the activity.
        installedPackages = packageManager.getInstalledPackages(PackageManager.GET_PERMISSIONS);
        emptyText = (TextView) findViewById(R.id.notext);
        emptyText.setVisibility(View.GONE);



        backLayout = (RelativeLayout) findViewById(R.id.rel_back);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();

            }
        });



        loadTask = new LoadUserAppsTask();
        loadTask.execute();




        FrameLayout Adlayout = (FrameLayout) findViewById(R.id.ad_layout);
        AdManager.getInstance(UnInstallApps_Acticvity.this).loadBanner(UnInstallApps_Acticvity.this, Adlayout);

    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is the position of the row whose uninstall was asked for. Only a finished
        // uninstall drops it; the rows below are bound again, so each delete button holds its
        // row's new position.
        if (resultCode == RESULT_OK) {
            // Worked case: with 5 rows and requestCode 2, row 2 is removed, then rows 2 and 3 (4 -
            // 2 = 2 rows) are rebound. This needs adapter set and requestCode below the list size,
            // or the calls throw. userAppItems and userPackages still hold the removed app.
            displayItems.remove(requestCode);
            adapter.notifyItemRangeRemoved(requestCode, 1);
            adapter.notifyItemRangeChanged(requestCode, displayItems.size() - requestCode);
        }
    }

    public class LoadUserAppsTask extends AsyncTask<String, Integer, String> {

        @Override
        public String doInBackground(String... strings) {
            try {
                // Cleared before the loop so that running the task again does not duplicate rows.
                userPackages.clear();
                userAppItems.clear();
                displayItems.clear();
                for (PackageInfo p : installedPackages) {
                    boolean isSystem;
                    if ((p.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                        isSystem = true;
                    } else {
                        isSystem = false;
                    }
                    // Keeps packages whose flags lack the 0x1 FLAG_SYSTEM bit, for example flags
                    // 0x80 but not 0x81.
                    if (!isSystem) {
                        String appName = packageManager.getApplicationLabel((ApplicationInfo) p.applicationInfo).toString();
                        String packageName = p.packageName;
                        String version = "";
                        try {
                            // A no-flags lookup supplies versionName. If the app was removed since
                            // the list was read, the empty string stays.
                            version = UnInstallApps_Acticvity.this.getPackageManager().getPackageInfo(p.packageName, 0).versionName;
                        } catch (PackageManager.NameNotFoundException e) {
                        }
                        String installDate = AppUtils.formatDate(p.firstInstallTime);
                        String updateDate = AppUtils.formatDate(p.lastUpdateTime);
                        Drawable appIcon = packageManager.getApplicationIcon(p.applicationInfo);
                        info = new AppInfo();
                        info.name = appName.trim();
                        info.packageName = packageName.trim();
                        info.versionName = version;
                        info.installDate = installDate.trim();
                        info.updateDate = updateDate.trim();
                        info.icon = appIcon;
                        info.packageInfo = p;
                        userAppItems.add(info);
                        displayItems.add(info);
                        userPackages.add(p);
                    }
                }
                // An exception anywhere in the loop jumps past this send, leaving no list and no
                // empty text, while onPostExecute still hides the indicator.
                mHandler.sendMessage(mHandler.obtainMessage(0));

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPreExecute() {
            loadingIndicator.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPostExecute(String result) {
            loadingIndicator.setVisibility(View.GONE);
        }
    }


}

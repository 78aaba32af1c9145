/*
 * Lists the device's system apps. onCreate reads the installed packages once. LoadSystemAppsTask
 * then, on a background thread, builds an AppInfo for every package whose FLAG_SYSTEM bit is set
 * and adds it to apps, displayItems and packages. When the loop ends it posts message 0, and
 * mHandler, on the main thread, either binds displayItems to an AdItemAdapter or shows the empty
 * text. The task's onPreExecute and onPostExecute show and hide the loading indicator around the
 * scan.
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
import app.permission.list.AdItemAdapter;
import ads.manager.AdManager;
import ads.manager.AppInfo;

import com.zenberix.manager.android.R;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class SystemApps_Acticvity extends Activity {


    public AppInfo info;
    public LoadSystemAppsTask loadTask;
    /**
     * apps and displayItems receive the same AppInfo objects in the same order; only displayItems
     * is handed to the adapter.
     */
    public ArrayList<Object> apps = new ArrayList<>();
    public ArrayList<Object> displayItems = new ArrayList<>();
    public List<PackageInfo> packages = new ArrayList<>();
    public PackageManager packageManager;
    public List<PackageInfo> mInstalledAppList;
    public RecyclerView recyclerView;
    public TextView emptyText;

    public AVLoadingIndicatorView av_loading;
    public RecyclerView.Adapter adapter;
    public RelativeLayout rel_back;



    /**
     * Created while the activity is built on the main thread, so this Handler runs handleMessage
     * there and can change views for the background task.
     */
    public Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {


            switch (msg.what) {

                case 0:
                    try {
                        // The message is sent only after the loop ends, so the list is complete
                        // here. Zero system apps shows the empty text instead.
                        if (displayItems.size() > 0) {


                            recyclerView = (RecyclerView) findViewById(R.id.apps_recyclerview);
                            recyclerView.setHasFixedSize(true);
                            recyclerView.setLayoutManager(new LinearLayoutManager(SystemApps_Acticvity.this, LinearLayoutManager.VERTICAL, false));
                            adapter = new AdItemAdapter(SystemApps_Acticvity.this, displayItems);
                            recyclerView.setAdapter(adapter);



                        } else {
                            emptyText.setVisibility(View.VISIBLE);

                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                // Message 99 only hides the loading indicator.
                case 99:
                    av_loading.setVisibility(View.GONE);

                    break;


            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_system_apps);

        emptyText = (TextView) findViewById(R.id.notext);
        av_loading = (AVLoadingIndicatorView) findViewById(R.id.apps_av_loading);

        emptyText.setVisibility(View.GONE);
        av_loading.setVisibility(View.GONE);



        rel_back = (RelativeLayout) findViewById(R.id.rel_back);
        rel_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();

            }
        });

        packageManager = this.getPackageManager();
        // The package list is read once here on the main thread, so apps installed or removed
        // later show only when the activity is created again.
        mInstalledAppList = packageManager.getInstalledPackages(PackageManager.GET_PERMISSIONS);

        loadTask = new LoadSystemAppsTask();
        loadTask.execute();


        FrameLayout Adlayout = (FrameLayout) findViewById(R.id.ad_layout);
        AdManager.getInstance(SystemApps_Acticvity.this).loadBanner(SystemApps_Acticvity.this, Adlayout);



    }


    public class LoadSystemAppsTask extends AsyncTask<String, Integer, String> {

        @Override
        public String doInBackground(String... strings) {
            try {
                // Clearing first keeps a rerun of the task from adding every app twice.
                packages.clear();
                apps.clear();
                displayItems.clear();
                for (PackageInfo p : mInstalledAppList) {
                    boolean isSystem;
                    // FLAG_SYSTEM is bit 0x1 of flags, so flags of 0x81 count as system and 0x80
                    // do not.
                    if ((p.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                        isSystem = true;
                    } else {
                        isSystem = false;
                    }
                    if (isSystem) {

                        String appName = packageManager.getApplicationLabel((ApplicationInfo) p.applicationInfo).toString();
                        String packageName = p.packageName;
                        String version = "";
                        try {
                            // versionName needs a second lookup. NameNotFoundException, raised if
                            // the package was removed after the list was read, leaves it empty.
                            version = SystemApps_Acticvity.this.getPackageManager().getPackageInfo(p.packageName, 0).versionName;
                        } catch (PackageManager.NameNotFoundException e) {
                        }
                        String installDate = AppUtils.formatDate(p.firstInstallTime);
                        String updateDate = AppUtils.formatDate(p.lastUpdateTime);
                        Drawable appIcon =  packageManager.getApplicationIcon(p.applicationInfo);
                        info = new AppInfo();
                        info.name = appName.trim();
                        info.packageName = packageName.trim();
                        info.versionName = version;
                        info.installDate = installDate.trim();
                        info.updateDate = updateDate.trim();
                        info.icon = appIcon;
                        info.packageInfo = p;
                        apps.add(info);
                        displayItems.add(info);
                        packages.add(p);
                    }
                }
                // If any step above throws, the catch below skips this message, so neither the
                // list nor the empty text appears, though onPostExecute still hides the indicator.
                mHandler.sendMessage(mHandler.obtainMessage(0));

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPreExecute() {
            av_loading.setVisibility(View.VISIBLE);

        }

        @Override
        public void onPostExecute(String result) {
            av_loading.setVisibility(View.GONE);
        }
    }



}

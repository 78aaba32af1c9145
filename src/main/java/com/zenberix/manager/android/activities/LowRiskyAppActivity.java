/*
 * Lists the user-installed apps whose names are not linked to risky permission groups. onCreate
 * snapshots installed packages with their permissions, binds the views and starts LoadAppsTask. On
 * a worker thread the task builds one AppInfo per non-system package and calls collectPermissions
 * for it, which refills the static permissionEntries through addPermissionEntry. It then gathers
 * riskyNames from AppUtils.permissionItems and keeps in filteredItems only the apps whose name is
 * absent from it. Message 0 to handler then shows either emptyText or an AppListAdapter over
 * filteredItems on the main thread.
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
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.common.permission.group.PermissionGroups;
import app.AppUtils;
import app.permission.list.AppListAdapter;
import ads.manager.AdManager;
import ads.manager.AppInfo;
import ads.manager.PermissionItem;

import com.zenberix.manager.android.R;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class LowRiskyAppActivity extends AppCompatActivity {
    /**
     * Static, so every instance shares it. collectPermissions clears it and addPermissionEntry
     * appends to it, so it holds one app's entries at a time.
     */
    public static ArrayList<PermissionItem> permissionEntries = new ArrayList();
    public PackageManager packageManager;
    /**
     * Set in onCreate before the task starts. doInBackground iterates it, so it must be filled
     * before execute is called.
     */
    public List<PackageInfo> installedPackages;
    public ArrayList<PermissionItem> entries = new ArrayList();
    public RecyclerView recyclerView;
    public RecyclerView.Adapter adapter;
    public AVLoadingIndicatorView loadingIndicator;
    public TextView emptyText;
    /**
     * appItems and allAppItems receive the same AppInfo objects in the same order, and the risky
     * filter reads allAppItems.
     */
    public ArrayList<Object> appItems = new ArrayList();
    public ArrayList<Object> allAppItems = new ArrayList();
    /**
     * This is the list handed to AppListAdapter. Only apps that pass the risky-name check reach
     * it.
     */
    public ArrayList<Object> filteredItems = new ArrayList();
    public LoadAppsTask loadTask;
    public AppInfo currentItem;
    /**
     * Holds the app titles found under the four risky groups. It is static and cleared at the
     * start of each load, and it is matched against trimmed app labels.
     */
    public static ArrayList<String> riskyNames = new ArrayList();

    public List<PackageInfo> packageInfos = new ArrayList();
    public ImageView backButton;

    /**
     * Runs the scan off the main thread. onPreExecute shows the indicator, doInBackground fills
     * the lists and posts to handler, and onPostExecute hides the indicator.
     */
    public class LoadAppsTask extends AsyncTask<String, String, String> {

        public LoadAppsTask() {
        }

        public void onPreExecute() {
            loadingIndicator.setVisibility(View.VISIBLE);
        }

        public String doInBackground(String... params) {
            try {
                // Empties these lists so they hold only this run's results. riskyNames is static
                // and would otherwise keep names from an earlier instance.
                LowRiskyAppActivity.this.packageInfos.clear();
                LowRiskyAppActivity.this.appItems.clear();
                LowRiskyAppActivity.this.allAppItems.clear();
                riskyNames.clear();
                entries.clear();
                for (PackageInfo packageInfo : installedPackages) {
                    // skip system apps
                    if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                        String label = LowRiskyAppActivity.this.packageManager.getApplicationLabel(packageInfo.applicationInfo).toString();
                        String packageName = packageInfo.packageName;
                        // The version stays empty when this lookup throws NameNotFoundException,
                        // for example if the package is gone since the snapshot, because the
                        // exception is swallowed.
                        String versionName = "";
                        try {
                            versionName = LowRiskyAppActivity.this.getPackageManager().getPackageInfo(packageName, 0).versionName;
                        } catch (PackageManager.NameNotFoundException ignored) {
                        }
                        // firstInstallTime and lastUpdateTime are epoch milliseconds.
                        // AppUtils.formatDate turns them into text, which is trimmed below.
                        String installDate = AppUtils.formatDate(packageInfo.firstInstallTime);
                        String updateDate = AppUtils.formatDate(packageInfo.lastUpdateTime);
                        Drawable applicationIcon = LowRiskyAppActivity.this.packageManager.getApplicationIcon(packageInfo.applicationInfo);
                        // currentItem is overwritten for each app. The same object goes into
                        // appItems and allAppItems, so a change made through one list shows in the
                        // other.
                        currentItem = new AppInfo();
                        currentItem.name = label.trim();
                        currentItem.packageName = packageName.trim();
                        currentItem.versionName = versionName;
                        currentItem.installDate = installDate.trim();
                        currentItem.updateDate = updateDate.trim();
                        currentItem.icon = applicationIcon;
                        currentItem.packageInfo = packageInfo;
                        appItems.add(currentItem);
                        allAppItems.add(currentItem);
                        packageInfos.add(packageInfo);
                        // Refills permissionEntries for this app, with every entry marked system.
                        collectPermissions(label, packageName, true, applicationIcon);
                    }
                }
                // Risky names come from AppUtils.permissionItems, not from the entries collected
                // above. Group names are compared ignoring case, system entries are skipped, and
                // each name is added once.
                for (int i = 0; i < AppUtils.permissionItems.size(); i++) {
                    // For example, an entry titled Foo with label sms and system false adds Foo
                    // once, and a later Foo entry under Storage is not added again.
                    if (AppUtils.permissionItems.get(i).label.equalsIgnoreCase("Contacts") || AppUtils.permissionItems.get(i).label.equalsIgnoreCase("SMS") || AppUtils.permissionItems.get(i).label.equalsIgnoreCase("Telephone") || AppUtils.permissionItems.get(i).label.equalsIgnoreCase("Storage")) {
                        if (!AppUtils.permissionItems.get(i).system && !riskyNames.contains(AppUtils.permissionItems.get(i).title)) {
                            riskyNames.add(AppUtils.permissionItems.get(i).title);
                        }
                    }
                }
                // Compares each trimmed label with riskyNames, so an app named Foo is dropped when
                // Foo was gathered above. Matching is by name only, so two apps sharing a label
                // are kept or dropped together.
                for (int i2 = 0; i2 < allAppItems.size(); i2++) {
                    AppInfo item = (AppInfo) allAppItems.get(i2);
                    if (!riskyNames.contains(item.name.trim())) {
                        filteredItems.add(item);
                    }
                }
                // The views are changed only inside handler, which runs on the main thread where
                // the activity created it.
                LowRiskyAppActivity.this.handler.sendMessage(LowRiskyAppActivity.this.handler.obtainMessage(0));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Runs on the main thread after doInBackground returns, including when doInBackground
         * caught an exception.
         */
        public void onPostExecute(String str) {
            loadingIndicator.setVisibility(View.GONE);
        }
    }

    public Handler handler = new Handler() {
        // Message 99 only hides the indicator and message 0 installs the adapter. An empty list
        // leaves the recycler without an adapter and shows emptyText.
        public void handleMessage(Message message) {
            int i = message.what;
            if (i != 99) {
                if (i == 0) {
                    try {
                        if (LowRiskyAppActivity.this.filteredItems.isEmpty()) {
                            LowRiskyAppActivity.this.emptyText.setVisibility(View.VISIBLE);
                        } else if (LowRiskyAppActivity.this.filteredItems.size() > 0) {
                            loadingIndicator.setVisibility(View.GONE);
                            LowRiskyAppActivity lowRiskyAppActivity = LowRiskyAppActivity.this;
                            lowRiskyAppActivity.adapter = new AppListAdapter(lowRiskyAppActivity, lowRiskyAppActivity.filteredItems, false);
                            LowRiskyAppActivity.this.recyclerView.setAdapter(LowRiskyAppActivity.this.adapter);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                loadingIndicator.setVisibility(View.GONE);
            }
        }
    };

    /**
     * The layout and views must be bound before the task starts, because handler touches
     * emptyText, loadingIndicator and recyclerView when message 0 arrives.
     */
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_low_risky_applist);
        this.packageManager = getPackageManager();
        // GET_PERMISSIONS makes the package manager include each package's requestedPermissions in
        // the snapshot.
        this.installedPackages = this.packageManager.getInstalledPackages(PackageManager.GET_PERMISSIONS);
        emptyText = findViewById(R.id.notext);
        loadingIndicator = findViewById(R.id.apps_av_loading);
        // Shows loading and hides the empty message until handler decides which one stays.
        loadingIndicator.setVisibility(View.VISIBLE);
        emptyText.setVisibility(View.GONE);
        backButton = findViewById(R.id.img_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                LowRiskyAppActivity.this.onBackPressed();
            }
        });
        recyclerView = findViewById(R.id.allapp_recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        loadTask = new LoadAppsTask();
        // Starts the background scan. An AsyncTask instance can execute only once, so onCreate
        // makes a new one each time.
        loadTask.execute(new String[0]);
        FrameLayout frameLayout = findViewById(R.id.ad_layout);
        // The banner loads alongside the scan and does not wait for it.
        AdManager.getInstance(this).loadBanner(this, frameLayout);
    }

    /**
     * For each requested permission with at least one group, this adds one entry under the first
     * group. dangerous is base protection level 1, and granted is checkPermission returning 0
     * (PERMISSION_GRANTED). An exception on one permission, such as one unknown to
     * getPermissionInfo, skips that permission only. One on the package, such as an app with no
     * requested permissions (the array is null), ends the scan and keeps the entries added so far.
     */
    public String collectPermissions(String appName, String packageName, boolean system, Drawable icon) {
        // Clearing first means each call leaves only the entries for packageName.
        permissionEntries.clear();
        StringBuilder sb = new StringBuilder();
        int i = 0;
        try {
            // Looks the package up again by name with GET_PERMISSIONS. If the package is gone,
            // NameNotFoundException ends the scan at the outer catch.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
            while (true) {
                String[] requestedPermissions = packageInfo.requestedPermissions;
                if (i >= requestedPermissions.length) {
                    break;
                }
                String permission = requestedPermissions[i];
                try {
                    // Only the first group name is used below, so a permission listed in several
                    // groups is counted under just that first group.
                    ArrayList<String> groupNames = PermissionGroups.getGroupNames(this, permission);
                    if (groupNames.size() != 0) {
                        // Uses AppUtils.packageManager rather than this activity's, so it must be
                        // set before the scan. If it is null, each permission throws and is
                        // skipped.
                        if (AppUtils.packageManager.checkPermission(permission, packageInfo.packageName) == PackageManager.PERMISSION_GRANTED) {
                            boolean dangerous = true;
                            // Masking keeps only the base level. A level of 0x11, which is
                            // dangerous plus the privileged flag 0x10, gives 0x1 and still counts
                            // as dangerous.
                            if ((AppUtils.packageManager.getPermissionInfo(permission, PackageManager.GET_META_DATA).protectionLevel & PermissionInfo.PROTECTION_MASK_BASE) != PermissionInfo.PROTECTION_DANGEROUS) {
                                dangerous = false;
                            }
                            if (dangerous) {
                                addPermissionEntry(packageInfo, appName, groupNames.get(0), packageName, true, true, system, icon);
                            } else {
                                addPermissionEntry(packageInfo, appName, groupNames.get(0), packageName, false, true, system, icon);
                            }
                        } else {
                            // Ungranted permissions get the same dangerous test, so each entry
                            // records the granted and dangerous flags independently.
                            boolean dangerous = false;
                            if ((AppUtils.packageManager.getPermissionInfo(permission, PackageManager.GET_META_DATA).protectionLevel & PermissionInfo.PROTECTION_MASK_BASE) == PermissionInfo.PROTECTION_DANGEROUS) {
                                dangerous = true;
                            }
                            if (dangerous) {
                                addPermissionEntry(packageInfo, appName, groupNames.get(0), packageName, true, false, system, icon);
                            } else {
                                addPermissionEntry(packageInfo, appName, groupNames.get(0), packageName, false, false, system, icon);
                            }
                        }
                    }
                } catch (Exception e) {
                    // A failing permission, such as one the device does not define, is skipped.
                    e.printStackTrace();
                }
                i++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Static, and writes only to the static permissionEntries. title holds the app name and label
     * holds the group name, the same fields the risky filter in doInBackground compares.
     */
    public static void addPermissionEntry(PackageInfo packageInfo, String appName, String groupName, String packageName, boolean dangerous, boolean granted, boolean system, Drawable icon) {
        PermissionItem entry = new PermissionItem();
        entry.title = appName;
        entry.label = groupName;
        entry.packageName = packageName;
        entry.dangerous = dangerous;
        entry.granted = granted;
        entry.system = system;
        entry.packageInfo = packageInfo;
        entry.icon = icon;
        permissionEntries.add(entry);
    }

    /**
     * Home opens AppApkInfoActivity, and the call still falls through to the default handling.
     */
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            startActivity(new Intent(this, AppApkInfoActivity.class));
        }
        return super.onOptionsItemSelected(menuItem);
    }
}

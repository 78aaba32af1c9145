/*
 * Finds user-installed apps and shows the ones tied to sensitive permission groups. onCreate
 * snapshots installed packages with their permissions and starts LoadAppsTask. On a worker thread,
 * the task builds an AppInfo for each non-system package in allItems and appInfoItems, and calls
 * collectRiskyPermissions, which refills the static riskyItems. The task then gathers titles from
 * AppUtils.permissionItems into riskyAppNames and copies matching AppInfo entries into
 * riskyAppItems. It sends message 0 to the main-thread handler, which binds an AdAppListAdapter or
 * shows the no-text view. onPostExecute then hides the loading indicator.
 */
package com.zenberix.manager.android.activities;

import android.app.Dialog;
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
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.permission.list.AdAppListAdapter;
import app.ui.listeners.HighRiskyDialogCloseClickListener;
import app.ui.listeners.HighRiskyDismissClickListener;

import ads.manager.AdManager;
import ads.manager.AppInfo;
import ads.manager.PermissionItem;

import app.AppUtils;
import app.common.permission.group.PermissionGroups;

import com.zenberix.manager.android.R;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists user-installed apps whose trimmed name matches a title in riskyAppNames.
 */
public class HighRiskyAppActivity extends AppCompatActivity {
    public RecyclerView recyclerView;
    public RecyclerView.Adapter adapter;
    public ImageView backButton,helpButton;
    public TextView noText;
    /**
     * Static, so it is shared by all instances. Each collectRiskyPermissions call clears it first,
     * so after a scan it holds only the last scanned app's items.
     */
    public static ArrayList<PermissionItem> riskyItems = new ArrayList<>();
    /**
     * Overwritten for each app in doInBackground. After the scan it refers to the last non-system
     * app.
     */
    public AppInfo currentItem;
    /**
     * Taken in onCreate on the main thread and only iterated by the task.
     */
    public List<PackageInfo> installedPackages;
    public ArrayList<PermissionItem> appItems = new ArrayList<>();
    public PackageManager packageManager;
    /**
     * Appended to by the background task and read by the handler when message 0 arrives.
     */
    public ArrayList<Object> riskyAppItems = new ArrayList<>();
    public ArrayList<Object> allItems = new ArrayList<>();
    public ArrayList<Object> appInfoItems = new ArrayList<>();
    public List<PackageInfo> installedPackageList = new ArrayList<>();
    public AVLoadingIndicatorView loadingIndicator;
    public LoadAppsTask loadTask;
    /**
     * Static and shared. It is cleared at the start of each task run, then filled with titles
     * before matching.
     */
    public static ArrayList<String> riskyAppNames = new ArrayList<>();

    /**
     * The activity is constructed on the main thread, so this no-argument Handler uses the main
     * Looper. handleMessage therefore runs on the UI thread even though doInBackground sends the
     * message.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Sent once the scan finishes. When there are no matches only the no-text view is
                // shown, and the loader is hidden later by onPostExecute.
                case 0:
                    try {
                        if (riskyAppItems.isEmpty()) {
                            noText.setVisibility(View.VISIBLE);
                        } else if (riskyAppItems.size() > 0) {
                            loadingIndicator.setVisibility(View.GONE);
                            adapter = new AdAppListAdapter(HighRiskyAppActivity.this, riskyAppItems);
                            recyclerView.setAdapter(adapter);
                        }
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                // This message only hides the loading indicator.
                case 99:
                    loadingIndicator.setVisibility(View.GONE);
                    return;
                default:
                    return;
            }
        }
    };

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_high_risky_applist);
        packageManager = getPackageManager();
        // This list is read on the main thread before the task starts,
        // and LoadAppsTask iterates it.
        installedPackages = packageManager.getInstalledPackages(PackageManager.GET_PERMISSIONS);
        noText = (TextView) findViewById(R.id.notext);
        loadingIndicator = (AVLoadingIndicatorView) findViewById(R.id.apps_av_loading);
        // Shown at once; onPreExecute sets it visible again when the task starts.
        loadingIndicator.setVisibility(View.VISIBLE);
        noText.setVisibility(View.GONE);
        backButton = (ImageView) findViewById(R.id.img_back);
        helpButton = (ImageView) findViewById(R.id.img_help);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HighRiskyAppActivity.this.onBackPressed();
            }
        });

        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog dialog;
                // A new dialog is built on each tap of help, styled by TransparentBackground.
                dialog = new Dialog(HighRiskyAppActivity.this, R.style.TransparentBackground);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.highrisk_permission_dialog);
                Button button = (Button) dialog.findViewById(R.id.dialog_conform_btn_yes);
                Button button2 = (Button) dialog.findViewById(R.id.dialog_conform_btn_no);
                TextView textView = (TextView) dialog.findViewById(R.id.dialog_conform_txt_header);
                TextView textView2 = (TextView) dialog.findViewById(R.id.dialog_conform_txt_message);
                button.setText("OK");
                button2.setText("CANCEL");
                // Only OK is shown, although the cancel listener is still attached.
                button2.setVisibility(View.GONE);
                // The OK listener is given the activity and this dialog instance.
                button.setOnClickListener(new HighRiskyDismissClickListener(HighRiskyAppActivity.this,dialog));

                button2.setOnClickListener(new HighRiskyDialogCloseClickListener(HighRiskyAppActivity.this,dialog));

                dialog.show();
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.allapp_recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // An AsyncTask can be executed only once, so each onCreate makes a fresh task.
        loadTask = new LoadAppsTask();
        // The empty argument array is ignored by doInBackground.
        loadTask.execute(new String[0]);
        FrameLayout adLayout = (FrameLayout) findViewById(R.id.ad_layout);
        // The banner is requested right after the task starts, without waiting for the scan.
        AdManager.getInstance(HighRiskyAppActivity.this).loadBanner(this,adLayout);
    }

    /**
     * Refills riskyItems with one item per requested permission that has a label. An exception on
     * one permission skips that permission only; one on the package ends the scan and keeps the
     * items added so far. AppUtils.packageManager must already be set.
     */
    public String collectRiskyPermissions(String appName, String packageName, boolean system, Drawable drawable) {
        riskyItems.clear();
        PackageInfo packageInfo;
        // Nothing is ever appended, so every return path yields an empty string.
        StringBuilder sb = new StringBuilder();
        try {
            // The package lookup uses this activity's PackageManager, while the checks below use
            // AppUtils.packageManager.
            packageInfo = getPackageManager().getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
            int i = 0;
            while (true) {
                // The loop ends when i reaches the array length. A null requestedPermissions
                // throws here, and the outer catch ends the scan.
                if (i < packageInfo.requestedPermissions.length) {
                    String permission = packageInfo.requestedPermissions[i];
                    try {
                        ArrayList<String> labels = PermissionGroups.getGroupNames(this, permission);
                        if (labels.size() != 0) {
                            // The four branches map granted and dangerous to flags. For example, a
                            // denied permission whose base level is dangerous gives dangerous=true
                            // and granted=false.
                            if (AppUtils.packageManager.checkPermission(permission, packageInfo.packageName) == PackageManager.PERMISSION_GRANTED) {
                                // Masking with PROTECTION_MASK_BASE keeps a dangerous level
                                // dangerous even when flag bits are set alongside it.
                                if ((AppUtils.packageManager.getPermissionInfo(permission, PackageManager.GET_META_DATA).protectionLevel & PermissionInfo.PROTECTION_MASK_BASE) == PermissionInfo.PROTECTION_DANGEROUS) {
                                    addRiskyItem(packageInfo, appName, labels.get(0), packageName, true, true, system, drawable);
                                } else {
                                    addRiskyItem(packageInfo, appName, labels.get(0), packageName, false, true, system, drawable);
                                }
                            } else if ((AppUtils.packageManager.getPermissionInfo(permission, PackageManager.GET_META_DATA).protectionLevel & PermissionInfo.PROTECTION_MASK_BASE) == PermissionInfo.PROTECTION_DANGEROUS) {
                                addRiskyItem(packageInfo, appName, labels.get(0), packageName, true, false, system, drawable);
                            } else {
                                addRiskyItem(packageInfo, appName, labels.get(0), packageName, false, false, system, drawable);
                            }
                        }
                        i++;
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A failing permission is skipped, and the loop goes on with the next.
                        i++;
                    }
                } else {
                    return sb.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return sb.toString();
        }
    }

    /**
     * Static, because it writes to the static riskyItems. Unlike addPermissionItem in the APK info
     * screen, it does not check for duplicate labels.
     */
    public static void addRiskyItem(PackageInfo packageInfo, String title, String label, String packageName, boolean dangerous, boolean granted, boolean system, Drawable icon) {
        PermissionItem item = new PermissionItem();
        item.title = title;
        item.label = label;
        item.packageName = packageName;
        item.dangerous = dangerous;
        item.granted = granted;
        item.system = system;
        item.packageInfo = packageInfo;
        item.icon = icon;
        riskyItems.add(item);
    }

    /**
     * Runs the scan off the main thread but reads and writes the outer activity's lists, which the
     * handler also reads.
     */
    public class LoadAppsTask extends AsyncTask<String, Void, String> {

        @Override
        public void onPreExecute() {
            // Runs on the UI thread before doInBackground starts.
            loadingIndicator.setVisibility(View.VISIBLE);
        }

        @Override
        public String doInBackground(String... strArr) {
            try {
                // All per-run lists are emptied first so a rerun does not pile up old entries.
                installedPackageList.clear();
                allItems.clear();
                appInfoItems.clear();
                riskyAppNames.clear();
                appItems.clear();
                for (PackageInfo packageInfo : installedPackages) {
                    // skip system apps
                    if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                        String appName = packageManager.getApplicationLabel(packageInfo.applicationInfo).toString();
                        String pkgName = packageInfo.packageName;
                        String version = "";
                        try {
                            // A second lookup without flags. If the package has gone in the
                            // meantime, version stays empty.
                            version = getPackageManager().getPackageInfo(pkgName, 0).versionName;
                        } catch (PackageManager.NameNotFoundException er) {
                        }
                        String installDate = AppUtils.formatDate(packageInfo.firstInstallTime);
                        String updateDate = AppUtils.formatDate(packageInfo.lastUpdateTime);
                        Drawable applicationIcon = packageManager.getApplicationIcon(packageInfo.applicationInfo);
                        currentItem = new AppInfo();
                        // The trimmed name is what the matching step later compares against
                        // riskyAppNames.
                        currentItem.name = appName.trim();
                        currentItem.packageName = pkgName.trim();
                        currentItem.versionName = version;
                        currentItem.installDate = installDate.trim();
                        currentItem.updateDate = updateDate.trim();
                        currentItem.icon = applicationIcon;
                        currentItem.packageInfo = packageInfo;
                        allItems.add(currentItem);
                        appInfoItems.add(currentItem);
                        installedPackageList.add(packageInfo);
                        // Called for each kept app. Because it clears riskyItems first, only the
                        // last app's items survive the loop.
                        collectRiskyPermissions(appName, pkgName, true, applicationIcon);
                    }
                }
                // Collects, once each, the titles of AppUtils.permissionItems whose label is
                // Contacts, SMS, Telephone or Storage (case-insensitive) and whose system is
                // false.
                for (int i = 0; i < AppUtils.permissionItems.size(); i++) {
                    if ((AppUtils.permissionItems.get(i).label.equalsIgnoreCase("Contacts")
                            || AppUtils.permissionItems.get(i).label.equalsIgnoreCase("SMS")
                            || AppUtils.permissionItems.get(i).label.equalsIgnoreCase("Telephone")
                            || AppUtils.permissionItems.get(i).label.equalsIgnoreCase("Storage"))
                            && !AppUtils.permissionItems.get(i).system
                            && !riskyAppNames.contains(AppUtils.permissionItems.get(i).title)) {
                        riskyAppNames.add(AppUtils.permissionItems.get(i).title);
                    }
                }
                // Matching is exact and case-sensitive on the trimmed app name. Titles are
                // compared as stored.
                for (int i = 0; i < appInfoItems.size(); i++) {
                    AppInfo appInfo2 = (AppInfo) appInfoItems.get(i);
                    if (riskyAppNames.contains(appInfo2.name.trim())) {
                        riskyAppItems.add(appInfo2);
                    }
                }
                // Reached only if nothing above threw. On an exception no message is sent, and
                // only onPostExecute hides the loader.
                handler.sendMessage(handler.obtainMessage(0));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The result is ignored by onPostExecute.
            return null;
        }

        @Override
        public void onPostExecute(String str) {
            // Runs on the UI thread after doInBackground, whatever the outcome, hiding the loader
            // in every case.
            loadingIndicator.setVisibility(View.GONE);
        }
    }
}

/*
 * Shows the label, icon, version and requested permission groups of the package held in
 * AppUtils.selectedPackageInfo. For each requested permission that PermissionGroups.getGroupNames
 * maps to at least one name, addPermissionItem builds a PermissionItem. It records the first name,
 * whether the base protection level is dangerous and whether the permission is granted to that
 * package. Only the first item per group name is kept, with addedPermissions as the set of names
 * already seen. The rows go to a PermissionListAdapter, or the no-text view appears when there are
 * none. The static activity field holds the most recently created instance.
 */
package com.zenberix.manager.android.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.AppUtils;
import app.common.permission.group.PermissionGroups;

import ads.manager.AdManager;
import ads.manager.PermissionItem;

import app.permission.list.PermissionListAdapter;

import com.zenberix.manager.android.R;

import java.util.ArrayList;

@SuppressLint({"NewApi"})
public class AppApkInfoActivity extends Activity {
    // Set to the newest instance in onCreate and never cleared in this class.
    public static Activity activity = null;
    public ImageView appIcon;
    public TextView appNameText;
    public PermissionListAdapter adapter;
    public String packageName;
    public PackageInfo packageInfo;
    public PackageManager packageManager;
    public RecyclerView recyclerView;
    public ImageView backButton;
    public TextView noText;
    public TextView versionText;
    // Group names already turned into rows. addPermissionItem checks this before adding.
    public ArrayList<String> addedPermissions = new ArrayList<>();
    // Adapter rows, at most one per distinct group name, in the order of requestedPermissions.
    public ArrayList<PermissionItem> items = new ArrayList<>();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Fullscreen hides the status bar, on top of removing the title bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_apkinfo);
        activity = this;
        noText = (TextView) findViewById(R.id.notext);
        // Stays hidden until the permission list turns out to be empty.
        noText.setVisibility(View.GONE);
        backButton = (ImageView) findViewById(R.id.img_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppApkInfoActivity.this.onBackPressed();
            }
        });
        appIcon = (ImageView) findViewById(R.id.icon_iv);
        appNameText = (TextView) findViewById(R.id.appname_tv);
        versionText = (TextView) findViewById(R.id.version_tv);
        recyclerView = (RecyclerView) findViewById(R.id.permision_recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // With no selected package, none of the views below are filled, and only the banner is
        // loaded.
        if (AppUtils.selectedPackageInfo != null) {
            packageInfo = AppUtils.selectedPackageInfo;
            packageName = packageInfo.packageName;
            packageManager = getPackageManager();
            // Stays empty if the label lookup throws, so every row then gets an empty title.
            String appName = "";
            if (packageInfo != null) {
                try {
                    appName = getPackageManager().getApplicationLabel(packageInfo.applicationInfo).toString();
                    appNameText.setText(appName);
                    appIcon.setImageDrawable(getPackageManager().getApplicationIcon(packageInfo.applicationInfo));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A null versionName is appended by StringBuilder as the text null, giving
                // "Version:null".
                versionText.setText(new StringBuilder("Version:").append(packageInfo.versionName).toString());
                items.clear();
                try {
                    // GET_PERMISSIONS fills requestedPermissions. If that array is
                    // null the loop throws, the catch logs it, items stays empty and the no-text
                    // view is shown.
                    PackageInfo packageInfo = getPackageManager().getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
                    for (String permission : packageInfo.requestedPermissions) {
                        try {
                            // Only the first name in this list becomes the row label.
                            ArrayList<String> labels = PermissionGroups.getGroupNames(this, permission);
                            // Permissions with no group name produce no row.
                            if (labels.size() != 0) {
                                // dangerous is true when the base protection level is
                                // PROTECTION_DANGEROUS, whatever flag bits come with it.
                                if (packageManager.checkPermission(permission, packageInfo.packageName) == PackageManager.PERMISSION_GRANTED) {
                                    // Granted branch. The dangerous test is the same in both
                                    // branches; only the granted flag differs.
                                    addPermissionItem(appName, labels.get(0), packageName, (packageManager.getPermissionInfo(permission, PackageManager.GET_META_DATA).protectionLevel & PermissionInfo.PROTECTION_MASK_BASE) == PermissionInfo.PROTECTION_DANGEROUS, true);
                                } else {
                                    // Not granted, including when checkPermission reports denial
                                    // for a permission the package requested but was never given.
                                    addPermissionItem(appName, labels.get(0), packageName, (packageManager.getPermissionInfo(permission, PackageManager.GET_META_DATA).protectionLevel & PermissionInfo.PROTECTION_MASK_BASE) == PermissionInfo.PROTECTION_DANGEROUS, false);
                                }
                            }
                        } catch (Exception e) {
                            // A permission the device does not define is skipped.
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The adapter is built only when at least one row exists.
                if (items != null) {
                    if (items.size() > 0) {
                        adapter = new PermissionListAdapter(this, items);
                        recyclerView.setAdapter(adapter);
                        // The adapter is brand new, so this only repeats the initial bind that
                        // setAdapter already causes.
                        adapter.notifyDataSetChanged();
                    } else {
                        noText.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        // The banner loads whether or not a package was selected.
        AdManager.getInstance(AppApkInfoActivity.this).loadBanner(this,(FrameLayout)findViewById(R.id.adView));
    }

    // The item is built before the duplicate check, and then dropped if its label was seen. For
    // example, suppose a first permission labelled Camera is denied and a later one also labelled
    // Camera is granted. Only the first is added, so the row shows not granted.
    public final void addPermissionItem(String title, String label, String packageName, boolean dangerous, boolean granted) {
        PermissionItem item = new PermissionItem();
        item.title = title;
        item.label = label;
        item.packageName = packageName;
        item.dangerous = dangerous;
        item.granted = granted;
        if (!addedPermissions.contains(label)) {
            addedPermissions.add(label);
            items.add(item);
        }
    }
}

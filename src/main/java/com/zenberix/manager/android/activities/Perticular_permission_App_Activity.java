/*
 * Lists the non-system apps that have entries in one permission group, the one named by
 * AppUtils.permissionName. onCreate shows that name, picks a header icon by comparing it with
 * string resources, sets up the recycler and starts LoadPermissionAppsTask. The task scans
 * AppUtils.permissionItems on a worker thread, adds the first entry per app title to entries, and
 * posts message 0. handler then shows emptyText or a SingleAppListAdapter over entries.
 * AppUtils.permissionName and AppUtils.permissionItems must both be filled before this activity
 * starts.
 */
package com.zenberix.manager.android.activities;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.AppUtils;
import app.permission.list.SingleAppListAdapter;
import ads.manager.AdManager;
import ads.manager.PermissionItem;
import app.util.ResourceUtils;

import com.zenberix.manager.android.R;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

public class Perticular_permission_App_Activity extends AppCompatActivity {
    public RecyclerView recyclerView;
    public TextView permissionNameText;
    public TextView emptyText;
    public ImageView permissionIcon;
    public SingleAppListAdapter adapter;
    public AVLoadingIndicatorView loadingIndicator;
    /**
     * Holds the titles already taken in the current scan. It is static and cleared at the start of
     * each scan, so titles from an earlier instance do not block this one.
     */
    public static ArrayList<String> addedNames = new ArrayList();
    public RelativeLayout backLayout;
    /**
     * Receives the same PermissionItem objects found in AppUtils.permissionItems. Each new
     * activity instance starts with an empty list.
     */
    public ArrayList<PermissionItem> entries = new ArrayList();
    public LoadPermissionAppsTask loadTask;

    /**
     * onPreExecute shows the indicator, doInBackground filters on a worker thread, and
     * onPostExecute hides the indicator even when the scan failed.
     */
    public class LoadPermissionAppsTask extends AsyncTask<String, String, String> {
        public LoadPermissionAppsTask() {
        }

        public void onPreExecute() {
            loadingIndicator.setVisibility(View.VISIBLE);
        }

        /**
         * Group names are compared ignoring case and system entries are skipped. For an app label
         * with several matching entries, only the first one in permissionItems is kept.
         */
        public String doInBackground(String... params) {
            try {
                addedNames.clear();
                for (int i = 0; i < AppUtils.permissionItems.size(); i++) {
                    // If permissionName is null, equalsIgnoreCase returns false for every entry
                    // and the list stays empty. A null label throws and is caught below, so no
                    // message is posted.
                    if (AppUtils.permissionItems.get(i).label.equalsIgnoreCase(AppUtils.permissionName)) {
                        if (!AppUtils.permissionItems.get(i).system && !addedNames.contains(AppUtils.permissionItems.get(i).title)) {
                            addedNames.add(AppUtils.permissionItems.get(i).title);
                            // For example, with permissionName camera, the entries Foo/Camera,
                            // Foo/Camera and Bar/Camera leave two entries, Foo first and then Bar.
                            entries.add(AppUtils.permissionItems.get(i));
                        }
                    }
                }
                // Posting to handler moves the adapter work onto the main thread, where the
                // handler was created.
                handler.sendMessage(handler.obtainMessage(0));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        public void onPostExecute(String str) {
            loadingIndicator.setVisibility(View.GONE);
        }
    }

    public Handler handler = new Handler() {
        public void handleMessage(Message message) {
            int i = message.what;
            // Message 99 only hides the indicator. For message 0, an empty list leaves the
            // recycler without an adapter and shows emptyText.
            if (i != 99) {
                if (i == 0) {
                    try {
                        if (Perticular_permission_App_Activity.this.entries.isEmpty()) {
                            Perticular_permission_App_Activity.this.emptyText.setVisibility(View.VISIBLE);
                        } else if (Perticular_permission_App_Activity.this.entries.size() > 0) {
                            loadingIndicator.setVisibility(View.GONE);
                            Perticular_permission_App_Activity.this.adapter = new SingleAppListAdapter(Perticular_permission_App_Activity.this, Perticular_permission_App_Activity.this.entries);
                            Perticular_permission_App_Activity.this.recyclerView.setAdapter(Perticular_permission_App_Activity.this.adapter);
                            Perticular_permission_App_Activity.this.adapter.notifyDataSetChanged();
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
     * Finishes directly, so both the back control and the Home item close this screen.
     */
    public void onBackPressed() {
        finish();
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_single_permissions_list);
        emptyText = findViewById(R.id.notext);
        loadingIndicator = findViewById(R.id.apps_av_loading);
        loadingIndicator.setVisibility(View.VISIBLE);
        emptyText.setVisibility(View.GONE);
        backLayout = findViewById(R.id.rel_back);
        backLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Perticular_permission_App_Activity.this.onBackPressed();
            }
        });
        permissionIcon = findViewById(R.id.per_img);
        permissionNameText = findViewById(R.id.per_name_txt);
        permissionNameText.setText(AppUtils.permissionName);
        // Each check runs on its own with no else. If several names match, the last match wins. If
        // none match, the icon keeps its layout background. Accounts shares the contacts drawable.
        if (ResourceUtils.matchesString(this, R.string.permission_name_calendar, AppUtils.permissionName)) {
            permissionIcon.setBackgroundResource(R.drawable.calender);
        }
        if (ResourceUtils.matchesString(this, R.string.permission_name_camera, AppUtils.permissionName)) {
            permissionIcon.setBackgroundResource(R.drawable.camera);
        }
        if (ResourceUtils.matchesString(this, R.string.permission_name_contacts, AppUtils.permissionName)) {
            permissionIcon.setBackgroundResource(R.drawable.contact);
        }
        if (ResourceUtils.matchesString(this, R.string.permission_name_accounts, AppUtils.permissionName)) {
            permissionIcon.setBackgroundResource(R.drawable.contact);
        }
        if (ResourceUtils.matchesString(this, R.string.permission_name_location, AppUtils.permissionName)) {
            permissionIcon.setBackgroundResource(R.drawable.location);
        }
        if (ResourceUtils.matchesString(this, R.string.permission_name_microphone, AppUtils.permissionName)) {
            permissionIcon.setBackgroundResource(R.drawable.microphone);
        }
        if (ResourceUtils.matchesString(this, R.string.permission_name_phone, AppUtils.permissionName)) {
            permissionIcon.setBackgroundResource(R.drawable.telephone);
        }
        if (ResourceUtils.matchesString(this, R.string.permission_name_sensors, AppUtils.permissionName)) {
            permissionIcon.setBackgroundResource(R.drawable.body_sensor);
        }
        if (ResourceUtils.matchesString(this, R.string.permission_name_sms, AppUtils.permissionName)) {
            permissionIcon.setBackgroundResource(R.drawable.sms);
        }
        if (ResourceUtils.matchesString(this, R.string.permission_name_storage, AppUtils.permissionName)) {
            permissionIcon.setBackgroundResource(R.drawable.storage);
        }
        recyclerView = findViewById(R.id.allapp_recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        loadTask = new LoadPermissionAppsTask();
        loadTask.execute(new String[0]);
        // The banner goes into adView and loads alongside the scan.
        AdManager.getInstance(this).loadBanner(this, findViewById(R.id.adView));
    }

    /**
     * Home goes through onBackPressed, which finishes the activity, and the call then falls
     * through to the default handling.
     */
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}

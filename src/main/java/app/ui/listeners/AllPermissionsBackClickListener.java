/*
 * Sends a tap on the permission list screen's back control to the activity's own back handling, so
 * it acts the same as the system back key.
 */
package app.ui.listeners;

import android.view.View;

import com.zenberix.manager.android.activities.AllPermissionListActivity;

public class AllPermissionsBackClickListener implements View.OnClickListener {

    public final AllPermissionListActivity activity;

    public AllPermissionsBackClickListener(AllPermissionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}

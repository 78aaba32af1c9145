/*
 * Handles a tap on the storage entry: stores the storage permission's display name in
 * AppUtils.permissionName, a static field, then calls the list activity's loading step.
 */
package app.ui.listeners;

import android.view.View;

import com.zenberix.manager.android.R;
import com.zenberix.manager.android.activities.AllPermissionListActivity;
import app.AppUtils;

public class StoragePermissionClickListener implements View.OnClickListener {

    public final AllPermissionListActivity activity;

    public StoragePermissionClickListener(AllPermissionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.permissionName = activity.getResources().getString(R.string.permission_name_storage);
        // Order matters: the name is set first, so code reached from here sees the storage value.
        activity.showLoadingBeforeOpen();
    }
}

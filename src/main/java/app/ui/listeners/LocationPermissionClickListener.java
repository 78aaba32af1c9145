/*
 * Handles a tap on the location entry: stores the location permission's display name in the static
 * AppUtils.permissionName, then starts the list activity's loading step.
 */
package app.ui.listeners;

import android.view.View;

import com.zenberix.manager.android.R;
import com.zenberix.manager.android.activities.AllPermissionListActivity;
import app.AppUtils;

public class LocationPermissionClickListener implements View.OnClickListener {

    public final AllPermissionListActivity activity;

    public LocationPermissionClickListener(AllPermissionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.permissionName = activity.getResources().getString(R.string.permission_name_location);
        // Comes after the assignment, so whatever this call triggers reads the location name.
        activity.showLoadingBeforeOpen();
    }
}

/*
 * Handles a tap on the sensors entry: records the sensors permission's display name in the static
 * AppUtils.permissionName, then triggers the list activity's loading step.
 */
package app.ui.listeners;

import android.view.View;

import com.zenberix.manager.android.R;
import com.zenberix.manager.android.activities.AllPermissionListActivity;
import app.AppUtils;

public class SensorsPermissionClickListener implements View.OnClickListener {

    public final AllPermissionListActivity activity;

    public SensorsPermissionClickListener(AllPermissionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.permissionName = activity.getResources().getString(R.string.permission_name_sensors);
        // Runs only after the name is set, so code it starts sees the sensors value.
        activity.showLoadingBeforeOpen();
    }
}

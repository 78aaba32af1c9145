/*
 * Handles a tap on the camera entry: records the camera permission's display name in
 * AppUtils.permissionName, a static field, and then calls the list activity's loading step.
 */
package app.ui.listeners;

import android.view.View;

import com.zenberix.manager.android.R;
import com.zenberix.manager.android.activities.AllPermissionListActivity;
import app.AppUtils;

public class CameraPermissionClickListener implements View.OnClickListener {

    public final AllPermissionListActivity activity;

    public CameraPermissionClickListener(AllPermissionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.permissionName = activity.getResources().getString(R.string.permission_name_camera);
        // Called only after the name is set, so code reached from here sees the camera name.
        activity.showLoadingBeforeOpen();
    }
}

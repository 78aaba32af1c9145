/*
 * Handles a tap on the microphone entry: puts the microphone permission's display name into the
 * shared static AppUtils.permissionName, then calls the list activity's loading step.
 */
package app.ui.listeners;

import android.view.View;

import com.zenberix.manager.android.R;
import com.zenberix.manager.android.activities.AllPermissionListActivity;
import app.AppUtils;

public class MicrophonePermissionClickListener implements View.OnClickListener {

    public final AllPermissionListActivity activity;

    public MicrophonePermissionClickListener(AllPermissionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Read from resources on each tap, so it follows the current device language.
        AppUtils.permissionName = activity.getResources().getString(R.string.permission_name_microphone);
        activity.showLoadingBeforeOpen();
    }
}

/*
 * Handles a tap on the SMS entry: writes the SMS permission's display name into the shared static
 * AppUtils.permissionName, then starts the list activity's loading step.
 */
package app.ui.listeners;

import android.view.View;

import com.zenberix.manager.android.R;
import com.zenberix.manager.android.activities.AllPermissionListActivity;
import app.AppUtils;

public class SmsPermissionClickListener implements View.OnClickListener {

    public final AllPermissionListActivity activity;

    public SmsPermissionClickListener(AllPermissionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.permissionName = activity.getResources().getString(R.string.permission_name_sms);
        // Called after the write, so anything it starts reads the SMS name.
        activity.showLoadingBeforeOpen();
    }
}

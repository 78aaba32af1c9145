/*
 * Handles a tap on the phone entry: saves the phone permission's display name in
 * AppUtils.permissionName, a static field, then asks the list activity to show its loading step.
 */
package app.ui.listeners;

import android.view.View;

import com.zenberix.manager.android.R;
import com.zenberix.manager.android.activities.AllPermissionListActivity;
import app.AppUtils;

public class PhonePermissionClickListener implements View.OnClickListener {

    public final AllPermissionListActivity activity;

    public PhonePermissionClickListener(AllPermissionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.permissionName = activity.getResources().getString(R.string.permission_name_phone);
        // Follows the assignment, so anything reached from here reads the phone name.
        activity.showLoadingBeforeOpen();
    }
}

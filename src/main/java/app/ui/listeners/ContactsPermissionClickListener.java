/*
 * Handles a tap on the contacts entry: writes the contacts permission's display name into the
 * static AppUtils.permissionName, then asks the list activity to show its loading step.
 */
package app.ui.listeners;

import android.view.View;

import com.zenberix.manager.android.R;
import com.zenberix.manager.android.activities.AllPermissionListActivity;
import app.AppUtils;

public class ContactsPermissionClickListener implements View.OnClickListener {

    public final AllPermissionListActivity activity;

    public ContactsPermissionClickListener(AllPermissionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.permissionName = activity.getResources().getString(R.string.permission_name_contacts);
        // Order matters: the name is written first, so anything started here reads the contacts
        // value.
        activity.showLoadingBeforeOpen();
    }
}

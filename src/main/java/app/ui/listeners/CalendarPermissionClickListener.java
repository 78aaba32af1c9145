/*
 * Handles a tap on the calendar entry: saves the calendar permission's display name in the shared
 * static AppUtils.permissionName, then triggers the list activity's loading step.
 */
package app.ui.listeners;

import android.view.View;

import com.zenberix.manager.android.R;
import com.zenberix.manager.android.activities.AllPermissionListActivity;
import app.AppUtils;

public class CalendarPermissionClickListener implements View.OnClickListener {

    public final AllPermissionListActivity activity;

    public CalendarPermissionClickListener(AllPermissionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The stored value is the localized resource text, so it depends on the device language.
        AppUtils.permissionName = activity.getResources().getString(R.string.permission_name_calendar);
        activity.showLoadingBeforeOpen();
    }
}

/*
 * Ad callback used from the home screen. Once an interstitial is dismissed or fails, it starts the
 * full permission list activity, so the user reaches that screen in both cases.
 */
package app.ui.listeners;

import android.content.Intent;

import ads.manager.AdListener;
import com.zenberix.manager.android.activities.AllPermissionListActivity;
import com.zenberix.manager.android.activities.HomeActivity;

public class AllPermissionsNavigator implements AdListener {

    public final HomeActivity activity;

    public AllPermissionsNavigator(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdShown() {
    }

    @Override
    public void onAdDismissed() {
        activity.startActivity(new Intent(activity, AllPermissionListActivity.class));
    }

    @Override
    public void onAdFailed() {
        activity.startActivity(new Intent(activity, AllPermissionListActivity.class));
    }
}

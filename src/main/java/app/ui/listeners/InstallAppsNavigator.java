/*
 * Ad callback from the home screen that starts InstallApps_Acticvity once an interstitial is
 * dismissed or fails. Both outcomes lead to the same screen.
 */
package app.ui.listeners;

import android.content.Intent;

import ads.manager.AdListener;
import com.zenberix.manager.android.activities.HomeActivity;
import com.zenberix.manager.android.activities.InstallApps_Acticvity;

public class InstallAppsNavigator implements AdListener {

    public final HomeActivity activity;

    public InstallAppsNavigator(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdShown() {
    }

    @Override
    public void onAdDismissed() {
        activity.startActivity(new Intent(activity, InstallApps_Acticvity.class));
    }

    @Override
    public void onAdFailed() {
        activity.startActivity(new Intent(activity, InstallApps_Acticvity.class));
    }
}

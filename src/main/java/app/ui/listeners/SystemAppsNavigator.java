/*
 * Ad callback from the home screen that starts SystemApps_Acticvity once an interstitial is
 * dismissed or fails. Both outcomes open the same screen.
 */
package app.ui.listeners;

import android.content.Intent;

import ads.manager.AdListener;
import com.zenberix.manager.android.activities.HomeActivity;
import com.zenberix.manager.android.activities.SystemApps_Acticvity;

public class SystemAppsNavigator implements AdListener {

    public final HomeActivity activity;

    public SystemAppsNavigator(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdShown() {
    }

    @Override
    public void onAdDismissed() {
        activity.startActivity(new Intent(activity, SystemApps_Acticvity.class));
    }

    @Override
    public void onAdFailed() {
        activity.startActivity(new Intent(activity, SystemApps_Acticvity.class));
    }
}

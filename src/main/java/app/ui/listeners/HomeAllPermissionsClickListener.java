/*
 * On a tap on the home screen, asks the shared ad manager to show an interstitial. It passes a
 * navigator that opens the full permission list when the ad ends or fails.
 */
package app.ui.listeners;

import android.view.View;

import ads.manager.AdManager;
import com.zenberix.manager.android.activities.HomeActivity;

public final class HomeAllPermissionsClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public HomeAllPermissionsClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        HomeActivity activity = this.activity;
        AdManager.getInstance(activity).showInterstitial(new AllPermissionsNavigator(activity));
    }
}

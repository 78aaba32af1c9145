/*
 * On a tap on the home screen, requests an interstitial from the shared ad manager. The navigator
 * it passes opens InstallApps_Acticvity after the ad is dismissed or fails.
 */
package app.ui.listeners;

import android.view.View;

import ads.manager.AdManager;
import com.zenberix.manager.android.activities.HomeActivity;

public final class HomeInstallAppsClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public HomeInstallAppsClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        HomeActivity activity = this.activity;
        AdManager.getInstance(activity).showInterstitial(new InstallAppsNavigator(activity));
    }
}

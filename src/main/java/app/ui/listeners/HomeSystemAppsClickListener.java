/*
 * On a tap on the home screen, shows an interstitial through the shared ad manager. The navigator
 * it passes opens SystemApps_Acticvity when the ad is dismissed or fails.
 */
package app.ui.listeners;

import android.view.View;

import ads.manager.AdManager;
import com.zenberix.manager.android.activities.HomeActivity;

public final class HomeSystemAppsClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public HomeSystemAppsClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        HomeActivity activity = this.activity;
        AdManager.getInstance(activity).showInterstitial(new SystemAppsNavigator(activity));
    }
}

/*
 * On a tap on the home screen, has the shared ad manager show an interstitial. The navigator it
 * passes opens the settings activity once the ad closes or fails.
 */
package app.ui.listeners;

import android.view.View;

import ads.manager.AdManager;
import com.zenberix.manager.android.activities.HomeActivity;

public final class HomeSettingsClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public HomeSettingsClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        HomeActivity activity = this.activity;
        AdManager.getInstance(activity).showInterstitial(new SettingsNavigator(activity));
    }
}

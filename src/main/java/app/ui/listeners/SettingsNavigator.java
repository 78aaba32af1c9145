/*
 * Ad callback from the home screen that opens the settings activity after an interstitial is
 * dismissed or fails. The user reaches settings either way.
 */
package app.ui.listeners;

import android.content.Intent;

import ads.manager.AdListener;
import com.zenberix.manager.android.activities.HomeActivity;
import com.zenberix.manager.android.activities.SettingsActivity;

public class SettingsNavigator implements AdListener {

    public final HomeActivity activity;

    public SettingsNavigator(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdShown() {
    }

    @Override
    public void onAdDismissed() {
        activity.startActivity(new Intent(activity, SettingsActivity.class));
    }

    @Override
    public void onAdFailed() {
        activity.startActivity(new Intent(activity, SettingsActivity.class));
    }
}

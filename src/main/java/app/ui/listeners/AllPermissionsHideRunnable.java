/*
 * When run, hides the permission list's loading indicator and then asks the shared ad manager for
 * an interstitial. Its listener opens the per-permission apps screen once the ad closes or fails.
 */
package app.ui.listeners;

import android.view.View;

import ads.manager.AdManager;
import com.zenberix.manager.android.activities.AllPermissionListActivity;

public final class AllPermissionsHideRunnable implements Runnable {
    public final AllPermissionListActivity activity;

    public AllPermissionsHideRunnable(AllPermissionListActivity allPermissionListActivity) {
        this.activity = allPermissionListActivity;
    }

    @Override
    public final void run() {
        AllPermissionListActivity activity = this.activity;
        // GONE, unlike INVISIBLE, also frees the space the indicator took in the layout.
        activity.loadingIndicator.setVisibility(View.GONE);
        AdManager.getInstance(activity).showInterstitial(new PermissionAppsNavigator(activity));
    }
}

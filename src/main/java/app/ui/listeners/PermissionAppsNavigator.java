/*
 * Ad callback for the permission list screen. After the interstitial is dismissed or fails, it
 * opens Perticular_permission_App_Activity with no transition animation.
 */
package app.ui.listeners;

import android.content.Intent;

import ads.manager.AdListener;
import com.zenberix.manager.android.activities.AllPermissionListActivity;
import com.zenberix.manager.android.activities.Perticular_permission_App_Activity;

public class PermissionAppsNavigator implements AdListener {

    public final AllPermissionListActivity activity;

    public PermissionAppsNavigator(AllPermissionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdShown() {
    }

    @Override
    public void onAdDismissed() {
        activity.startActivity(new Intent(activity, Perticular_permission_App_Activity.class));
        // Zero for both the enter and exit animation makes the switch instant. It has to follow
        // startActivity to apply to that transition.
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public void onAdFailed() {
        activity.startActivity(new Intent(activity, Perticular_permission_App_Activity.class));
        // Same suppression as the dismissed path, so both outcomes look the same.
        activity.overridePendingTransition(0, 0);
    }
}

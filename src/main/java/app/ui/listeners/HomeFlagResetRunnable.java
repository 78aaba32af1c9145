/*
 * When run, clears the home activity's backPressedOnce flag, so any code that reads it afterwards
 * sees false.
 */
package app.ui.listeners;

import com.zenberix.manager.android.activities.HomeActivity;

public final class HomeFlagResetRunnable implements Runnable {
    public final HomeActivity activity;

    public HomeFlagResetRunnable(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void run() {
        this.activity.backPressedOnce = false;
    }
}

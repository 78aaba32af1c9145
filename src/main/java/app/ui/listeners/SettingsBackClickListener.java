/*
 * Forwards a tap on the settings screen's back control to the activity's back handling, so it
 * behaves like the system back key.
 */
package app.ui.listeners;

import android.view.View;

import com.zenberix.manager.android.activities.SettingsActivity;

public final class SettingsBackClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public SettingsBackClickListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}

/*
 * Builds and shows a new dialog on the held settings screen each time its view is clicked.
 */
package app.manager.core.main.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.zenberix.manager.android.R;
import com.zenberix.manager.android.activities.SettingsActivity;

/**
 * Shows the open-source notices of what the app ships; OK closes them.
 */
public final class LicenseClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public LicenseClickListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        // A null OK listener means the button does nothing but close the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.license_title)
                .setMessage(R.string.license_text)
                .setPositiveButton(R.string.ok, null)
                .show();
    }
}

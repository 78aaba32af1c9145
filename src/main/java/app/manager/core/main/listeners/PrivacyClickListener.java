/*
 * Starts a VIEW intent for the URL in the privacy_policy_url string, from the settings screen it
 * was built with, whenever its view is clicked.
 */
package app.manager.core.main.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zenberix.manager.android.R;
import com.zenberix.manager.android.activities.SettingsActivity;

/**
 * Opens the privacy policy in a browser.
 */
public final class PrivacyClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public PrivacyClickListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        try {
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(activity.getString(R.string.privacy_policy_url))));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Shares a plain-text message holding the app's name and its store web address. It uses the system
 * chooser, titled "Share via".
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.zenberix.manager.android.R;
import com.zenberix.manager.android.activities.SettingsActivity;
import app.ActivityHolder;

public final class ShareAppClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public ShareAppClickListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity activity = this.activity;
        try {
            // The activity is placed in the static ActivityHolder.activity and then read back from
            // there for resources and the launch. That shared field is overwritten on every tap.
            ActivityHolder.activity = activity;
            String appName = ActivityHolder.activity.getResources().getString(R.string.app_name);
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            // The message is the app name, a colon, a line break, then the store address with this
            // package name as the id.
            intent.putExtra("android.intent.extra.TEXT", appName + " :\nhttps://play.google.com/store/apps/details?id=" + ActivityHolder.activity.getPackageName());
            ActivityHolder.activity.startActivity(Intent.createChooser(intent, "Share via"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

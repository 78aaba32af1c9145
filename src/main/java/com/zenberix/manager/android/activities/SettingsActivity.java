/*
 * Sets up the settings screen. It loads the Roboto-Regular font from assets, applies it to the
 * labels and the version text, shows this app's version name, and attaches click listeners for
 * share, rate, privacy, license and back. All setup runs in one try block. Any failure, such as an
 * unreadable font asset or a view that is not found, stops setup at that step, leaves the
 * remaining listeners unattached and shows the exception text in a toast.
 */
package com.zenberix.manager.android.activities;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.listeners.SettingsBackClickListener;
import app.ui.listeners.RateAppClickListener;
import app.ui.listeners.ShareAppClickListener;
import app.manager.core.main.listeners.LicenseClickListener;
import app.manager.core.main.listeners.PrivacyClickListener;

import com.zenberix.manager.android.R;

public class SettingsActivity extends AppCompatActivity {
    /**
     * Loaded once in onCreate and shared by all the labels.
     */
    public Typeface typeface;

    public TextView admobConsentLabel;
    public TextView licenseLabel;
    public TextView privacyLabel;
    public TextView rateLabel;
    public TextView shareLabel;
    public ImageView backButton;
    public TextView versionValueText;

    public RelativeLayout licenseLayout;
    public RelativeLayout privacyLayout;
    public RelativeLayout rateLayout;
    public RelativeLayout shareLayout;

    public View separatorView;
    public TextView adFreeLabel;
    public TextView versionLabel;

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_settings);
        try {
            AssetManager assets = getAssets();
            // createFromAsset throws when the asset cannot be read, which jumps straight to the
            // catch before any view is looked up.
            this.typeface = Typeface.createFromAsset(assets, "Roboto-Regular.ttf");
            versionLabel = findViewById(R.id.setting_lbl_version);
            adFreeLabel = findViewById(R.id.setting_lbl_adfree);
            admobConsentLabel = findViewById(R.id.setting_lbl_admobconsent);
            shareLabel = findViewById(R.id.setting_lbl_shareapp);
            rateLabel = findViewById(R.id.setting_lbl_rateus);
            privacyLabel = findViewById(R.id.setting_lbl_privacy);
            licenseLabel = findViewById(R.id.setting_lbl_license);
            versionValueText = findViewById(R.id.setting_txt_version);
            RelativeLayout admobConsentLayout = findViewById(R.id.setting_rel_admobconsent);
            shareLayout = findViewById(R.id.setting_rel_shareapp);
            rateLayout = findViewById(R.id.setting_rel_rateus);
            privacyLayout = findViewById(R.id.setting_rel_privacy);
            licenseLayout = findViewById(R.id.setting_rel_license);
            backButton = findViewById(R.id.img_back);
            separatorView = findViewById(R.id.setting_view_3);
            versionLabel.setTypeface(this.typeface);
            adFreeLabel.setTypeface(this.typeface);
            admobConsentLabel.setTypeface(this.typeface);
            shareLabel.setTypeface(this.typeface);
            rateLabel.setTypeface(this.typeface);
            privacyLabel.setTypeface(this.typeface);
            licenseLabel.setTypeface(this.typeface);
            versionValueText.setTypeface(this.typeface);
            // Reads the versionName of this app's own package. Flags 0 asks for no extra data.
            versionValueText.setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
            // Each listener receives this activity as its constructor argument. Back is handled by
            // SettingsBackClickListener rather than by onBackPressed.
            shareLayout.setOnClickListener(new ShareAppClickListener(this));
            rateLayout.setOnClickListener(new RateAppClickListener(this));
            privacyLayout.setOnClickListener(new PrivacyClickListener(this));
            licenseLayout.setOnClickListener(new LicenseClickListener(this));
            backButton.setOnClickListener(new SettingsBackClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
            // Concatenating with an empty string shows the exception's toString, which is its
            // class name and message.
            Toast.makeText(this, "" + e, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles the Home item as a back press, then defers to the default handling.
     */
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}

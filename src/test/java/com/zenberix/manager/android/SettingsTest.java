/*
 * Checks the settings screen opened from Home: the version label and its font, the back button,
 * and the intents and dialog its rows start. setUp resets the shared static state, launches the
 * app and clicks the settings icon, so every test starts on a fresh SettingsActivity. Started
 * activities are not run; tests read them from the Robolectric shadow's queue of started intents.
 * The rate test registers fake handlers so that the package manager can resolve the store URIs.
 */
package com.zenberix.manager.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zenberix.manager.android.activities.SettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private static final String STORE_PAGE = "play.google.com/store/apps/details?id=com.zenberix.manager.android";
    private SettingsActivity settings;

    @Before
    public void setUp() {
        TestDevice.reset();
        settings = (SettingsActivity) TestDevice.open(TestDevice.launch(), R.id.setting_img);
    }

    @Test
    public void showsTheVersionInTheBundledFont() {
        assertEquals("1.0", ((TextView) settings.findViewById(R.id.setting_txt_version)).getText().toString());
        // typeface is the activity's field holding the bundled font; assertSame below requires
        // every label to use that very instance, not just an equal font.
        assertNotNull(settings.typeface);
        int[] labels = {R.id.setting_lbl_version, R.id.setting_lbl_adfree, R.id.setting_lbl_admobconsent, R.id.setting_lbl_shareapp,
                R.id.setting_lbl_rateus, R.id.setting_lbl_privacy, R.id.setting_lbl_license, R.id.setting_txt_version};
        for (int label : labels) {
            assertSame(settings.typeface, ((TextView) settings.findViewById(label)).getTypeface());
        }
        // Opening settings must not raise a toast.
        assertNull(ShadowToast.getLatestToast());
        settings.findViewById(R.id.img_back).performClick();
        // The back image finishes the screen.
        assertTrue(settings.isFinishing());
    }

    @Test
    public void shareOffersTheStoreLink() {
        settings.findViewById(R.id.setting_rel_shareapp).performClick();
        // Share goes through a chooser that wraps the ACTION_SEND intent, so the inner intent is
        // read from EXTRA_INTENT.
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(settings.getString(R.string.app_name) + " :\nhttps://" + STORE_PAGE, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateOpensTheStoreAppOrElseTheStorePage() {
        // With checkActivities on, Robolectric throws when no activity resolves an intent, so only
        // URIs registered through handles can be started.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // At first only the web page resolves, so the click must fall back to it; once the market
        // URI is also registered, the next click must start the market URI instead.
        handles("http://" + STORE_PAGE);
        settings.findViewById(R.id.setting_rel_rateus).performClick();
        assertEquals("http://" + STORE_PAGE, shadowOf(settings).getNextStartedActivity().getDataString());

        handles("market://details?id=com.zenberix.manager.android");
        settings.findViewById(R.id.setting_rel_rateus).performClick();
        assertEquals("market://details?id=com.zenberix.manager.android", shadowOf(settings).getNextStartedActivity().getDataString());
    }

    @Test
    public void privacyOpensThePolicy() {
        settings.findViewById(R.id.setting_rel_privacy).performClick();
        Intent view = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The expected URL comes from string resources, so the test follows any change to it
        // there.
        assertEquals(settings.getString(R.string.privacy_policy_url), view.getDataString());
    }

    @Test
    public void licenceShowsTheNoticesUntilOk() {
        settings.findViewById(R.id.setting_rel_license).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(android.R.id.message);
        // The licence dialog's message must contain the Apache 2.0 notice text.
        assertTrue(message.getText().toString().contains("Apache License, Version 2.0"));
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // waitUntil runs the main looper, so a dismissal posted to it takes effect before the
        // check.
        TestDevice.waitUntil(() -> !dialog.isShowing());
        assertFalse(dialog.isShowing());
    }

    /**
     * Registers a fake store activity as the handler for ACTION_VIEW on the given URI, which lets
     * that intent resolve while checkActivities is on.
     */
    private void handles(String uri) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.test.store";
        info.activityInfo.name = "Store";
        shadowOf(settings.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), info);
    }
}

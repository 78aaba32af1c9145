/*
 * Runs the whole app once as a demonstration rather than as a check: there are no assertions, so
 * it fails only if a step throws or the wait times out. The device it builds mixes granted and
 * ungranted, dangerous and normal permissions across four user apps and two system apps.
 */
package com.zenberix.manager.android;

import static com.zenberix.manager.android.TestDevice.DANGEROUS;
import static com.zenberix.manager.android.TestDevice.NORMAL;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app from its launcher on a simulated device with a few packages, lets the splash scan
 * open Home, and prints Home's counts. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        // Permissions must be declared with a protection level before apps request them; in
        // install, a leading "+" marks a request as granted, so Chat holds READ_CONTACTS and
        // READ_SMS but not CAMERA.
        TestDevice.declare(DANGEROUS, "READ_CONTACTS", "READ_SMS", "CAMERA", "ACCESS_FINE_LOCATION", "READ_EXTERNAL_STORAGE", "READ_PHONE_STATE");
        TestDevice.declare(NORMAL, "GET_ACCOUNTS");
        TestDevice.install("com.example.chat", "Chat", false, "+READ_CONTACTS", "+READ_SMS", "CAMERA");
        TestDevice.install("com.example.maps", "Maps", false, "+ACCESS_FINE_LOCATION");
        TestDevice.install("com.example.gallery", "Gallery", false, "READ_EXTERNAL_STORAGE", "+CAMERA");
        TestDevice.install("com.example.notes", "Notes", false, "GET_ACCOUNTS");
        TestDevice.install("com.example.dialer", "Dialer", true, "+READ_PHONE_STATE", "+READ_CONTACTS");
        TestDevice.install("com.example.settings", "System Settings", true, "+ACCESS_FINE_LOCATION");

        Activity home = TestDevice.launch();
        // Home shows 0 until the background scan fills its counts, so the test waits until the
        // low-risk count leaves 0 before reading any of them.
        TestDevice.waitUntil(() -> !count(home, R.id.lowrisk_app_count_txt).equals("0"));
        System.out.println("Home (" + home.getClass().getSimpleName() + ")"
                + "\n  installed apps:    " + count(home, R.id.installed_app_count_txt)
                + "\n  uninstall apps:    " + count(home, R.id.uninstalled_app_count_txt)
                + "\n  system apps:       " + count(home, R.id.system_app_count_txt)
                + "\n  permission groups: " + count(home, R.id.permission_app_count_txt)
                + "\n  high-risk apps:    " + count(home, R.id.highrisk_app_count_txt)
                + "\n  low-risk apps:     " + count(home, R.id.lowrisk_app_count_txt));
    }

    /**
     * Returns the count as the text shown on screen, which is why the wait above compares it with
     * the string "0".
     */
    private static String count(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

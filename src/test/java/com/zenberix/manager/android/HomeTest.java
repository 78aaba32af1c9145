/*
 * Tests of Home's navigation rows and its double back press exit. Each row click is checked
 * through the next started activity, and the exit through Robolectric's record of killed processes
 * together with the toasts shown.
 */
package com.zenberix.manager.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.Process;

import com.zenberix.manager.android.activities.AllPermissionListActivity;
import com.zenberix.manager.android.activities.HighRiskyAppActivity;
import com.zenberix.manager.android.activities.InstallApps_Acticvity;
import com.zenberix.manager.android.activities.LowRiskyAppActivity;
import com.zenberix.manager.android.activities.SettingsActivity;
import com.zenberix.manager.android.activities.SystemApps_Acticvity;
import com.zenberix.manager.android.activities.UnInstallApps_Acticvity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private Activity home;

    @Before
    public void setUp() {
        TestDevice.reset();
        TestDevice.standardDevice();
        home = TestDevice.launch();
    }

    @Test
    public void eachRowOpensItsScreen() {
        int[] rows = {R.id.rel_install, R.id.rel_uninstall, R.id.rel_system, R.id.rel_all_per, R.id.high_risk_apps, R.id.low_risk_apps, R.id.setting_img};
        Class<?>[] screens = {InstallApps_Acticvity.class, UnInstallApps_Acticvity.class, SystemApps_Acticvity.class, AllPermissionListActivity.class, HighRiskyAppActivity.class, LowRiskyAppActivity.class, SettingsActivity.class};
        // rows and screens are paired by index, so both arrays must stay in the same order.
        for (int i = 0; i < rows.length; i++) {
            home.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void secondBackPressWithinTwoSecondsEndsTheApp() {
        home.onBackPressed();
        // The first press only warns with a toast and leaves the process alive.
        assertEquals("Tab again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        home.onBackPressed();
        // A second press soon after ends the app by killing its own process.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void firstBackPressIsForgottenAfterTwoSeconds() {
        home.onBackPressed();
        // Advancing the main looper by exactly 2000 ms expires the first press, so the window
        // counts as ended at the two-second mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        home.onBackPressed();
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        // Both presses counted as first presses, and each one showed the toast.
        assertEquals(2, ShadowToast.shownToastCount());
    }
}

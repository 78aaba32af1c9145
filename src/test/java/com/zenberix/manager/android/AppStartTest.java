/*
 * Tests that a launch scans the packages and opens Home with the counts, and that a second launch
 * in the same process counts no app twice.
 */
package com.zenberix.manager.android;

import static com.zenberix.manager.android.TestDevice.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;

import com.zenberix.manager.android.activities.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Before
    public void setUp() {
        TestDevice.reset();
        TestDevice.standardDevice();
    }

    @Test
    public void launcherScanOpensHomeWithTheCounts() {
        Activity home = TestDevice.launch();
        assertEquals(HomeActivity.class, home.getClass());
        // Counts appear after the scan finishes, so the test waits until one of them leaves zero.
        TestDevice.waitUntil(() -> !text(home.getWindow().getDecorView(), R.id.lowrisk_app_count_txt).equals("0"));
        View view = home.getWindow().getDecorView();
        // Chat, Mail, Maps, Notes and this app are user apps; Dialer is a system app.
        assertEquals("5", text(view, R.id.installed_app_count_txt));
        assertEquals("5", text(view, R.id.uninstalled_app_count_txt));
        assertEquals("1", text(view, R.id.system_app_count_txt));
        // 10 equals the number of groups PermissionGroups defines; the high and low risk counts, 2
        // and 3, add up to the 5 user apps.
        assertEquals("10", text(view, R.id.permission_app_count_txt));
        assertEquals("2", text(view, R.id.highrisk_app_count_txt));
        assertEquals("3", text(view, R.id.lowrisk_app_count_txt));
    }

    @Test
    public void launchingAgainInTheSameProcessCountsEachAppOnce() {
        TestDevice.launch();
        HomeActivity home = (HomeActivity) TestDevice.launch();
        // The test waits on the loader task itself, because doubled counts would also be nonzero
        // and a wait on the text could read them before the scan ends.
        TestDevice.waitUntil(() -> home.loaderTask.getStatus() == AsyncTask.Status.FINISHED);
        View view = home.getWindow().getDecorView();
        assertEquals(Arrays.asList("5", "1", "2", "3"), Arrays.asList(text(view, R.id.installed_app_count_txt),
                text(view, R.id.system_app_count_txt), text(view, R.id.highrisk_app_count_txt), text(view, R.id.lowrisk_app_count_txt)));
    }
}

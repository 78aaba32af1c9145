/*
 * Tests of the app detail screen reached from the installed list: the group rows it shows for an
 * app's requested permissions, their grant switch and colour, and where the switch and back button
 * lead. setUp builds the standard device, opens the installed list and waits for its adapter;
 * openDetailOf clicks a package's row and follows the started activity.
 */
package com.zenberix.manager.android;

import static com.zenberix.manager.android.TestDevice.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PermissionInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppDetailTest {
    private Activity installed;
    private RecyclerView apps;

    @Before
    public void setUp() {
        TestDevice.reset();
        TestDevice.standardDevice();
        installed = TestDevice.open(TestDevice.launch(), R.id.rel_install);
        apps = installed.findViewById(R.id.apps_recyclerview);
        // The list's adapter arrives only after loading ends, so rows read earlier would be
        // missing.
        TestDevice.waitUntil(() -> apps.getAdapter() != null);
    }

    @Test
    public void detailShowsOneRowPerRequestedGroup() {
        Activity detail = openDetailOf("com.test.chat");
        View view = detail.getWindow().getDecorView();
        assertEquals("Chat", text(view, R.id.appname_tv));
        assertEquals("Version:1.4", text(view, R.id.version_tv));
        assertTrue(((ImageView) detail.findViewById(R.id.icon_iv)).getDrawable() != null);
        RecyclerView groups = detail.findViewById(R.id.permision_recycler_view);
        // READ_CONTACTS and WRITE_CONTACTS share the Contacts row, which the first one decides.
        assertEquals(Arrays.asList("Contacts", "SMS"), TestDevice.texts(groups, R.id.per_name_txt));
        // Every Chat row has its switch on and red text, and each icon background is checked
        // against the drawable it was created from.
        List<View> rows = TestDevice.rows(groups);
        for (View row : rows) {
            assertTrue(((Switch) row.findViewById(R.id.permission_toggle)).isChecked());
            assertEquals(detail.getColor(R.color.material_red), ((TextView) row.findViewById(R.id.per_name_txt)).getCurrentTextColor());
        }
        assertEquals(R.drawable.contact, shadowOf(rows.get(0).findViewById(R.id.icon_iv).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.sms, shadowOf(rows.get(1).findViewById(R.id.icon_iv).getBackground()).getCreatedFromResId());

        // Tapping the switch starts the platform's app details settings for the package, given as
        // a package: URI.
        rows.get(0).findViewById(R.id.permission_toggle).performClick();
        Intent settings = shadowOf(detail).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:com.test.chat", settings.getDataString());
        detail.findViewById(R.id.img_back).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void grantAndDangerAreShownPerGroup() {
        Activity detail = openDetailOf("com.test.mail");
        List<View> rows = TestDevice.rows(detail.findViewById(R.id.permision_recycler_view));
        assertEquals(Arrays.asList("Contacts", "Accounts"), TestDevice.texts(detail.findViewById(R.id.permision_recycler_view), R.id.per_name_txt));
        // Mail's Contacts switch is off and its Accounts switch is on; the ungranted Contacts row
        // takes action_color where Chat's granted one was red.
        assertFalse(((Switch) rows.get(0).findViewById(R.id.permission_toggle)).isChecked());
        assertTrue(((Switch) rows.get(1).findViewById(R.id.permission_toggle)).isChecked());
        assertEquals(detail.getColor(R.color.action_color), ((TextView) rows.get(0).findViewById(R.id.per_name_txt)).getCurrentTextColor());
    }

    @Test
    public void appWithNoGroupedPermissionShowsTheNoText() {
        // Notes asks for no permission from any group, so the empty text shows instead of rows.
        Activity detail = openDetailOf("com.test.notes");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.notext).getVisibility());
    }

    @Test
    public void anUndefinedPermissionSkipsOnlyItselfAndAFlaggedDangerousOneShowsRed() {
        // CAMERA is dangerous with the instant-app flag, as on the platform; BODY_SENSORS is not defined here.
        TestDevice.declare(TestDevice.DANGEROUS | PermissionInfo.PROTECTION_FLAG_INSTANT, "CAMERA");
        // Planner asks for one undefined and one defined permission, so the screen must skip the
        // first without losing the second.
        TestDevice.install("com.test.planner", "Planner", false, "BODY_SENSORS", "+CAMERA");
        // setUp runs again so that a fresh launch scans the newly installed app.
        setUp();
        RecyclerView groups = openDetailOf("com.test.planner").findViewById(R.id.permision_recycler_view);
        assertEquals(Arrays.asList("Camera"), TestDevice.texts(groups, R.id.per_name_txt));
        // The red text shows that the danger check still sees CAMERA as dangerous with the extra
        // flag bit set in its protection value.
        assertEquals(installed.getColor(R.color.material_red), ((TextView) TestDevice.rows(groups).get(0).findViewById(R.id.per_name_txt)).getCurrentTextColor());
    }

    /**
     * Matching on the package text rather than the position keeps the test free of list order; an
     * unknown package fails with its name.
     */
    private Activity openDetailOf(String packageName) {
        for (View row : TestDevice.rows(apps)) {
            if (text(row, R.id.package_tv).equals(packageName)) {
                row.findViewById(R.id.app_row_main_layout).performClick();
                return TestDevice.follow(installed);
            }
        }
        throw new AssertionError(packageName + " not listed");
    }
}

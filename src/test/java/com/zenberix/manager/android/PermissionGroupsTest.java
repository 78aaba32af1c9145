/*
 * Tests of the permission group lookup, the all-permissions screen's cards and the per-group app
 * list they open. setUp opens the all-permissions screen from a fresh launch; openGroup clicks a
 * card, lets the two-second delay run and follows the started screen. The group screen takes its
 * group from AppUtils.permissionName, which the card click sets, and lists the user apps that
 * request a permission of that group.
 */
package com.zenberix.manager.android;

import static com.zenberix.manager.android.TestDevice.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PermissionInfo;
import android.content.res.ColorStateList;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenberix.manager.android.activities.AllPermissionListActivity;
import com.zenberix.manager.android.activities.AppApkInfoActivity;
import com.zenberix.manager.android.activities.Perticular_permission_App_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.AppUtils;
import app.common.permission.group.PermissionGroups;

@RunWith(RobolectricTestRunner.class)
public class PermissionGroupsTest {
    private Activity allPermissions;

    @Before
    public void setUp() {
        TestDevice.reset();
        TestDevice.standardDevice();
        allPermissions = TestDevice.open(TestDevice.launch(), R.id.rel_all_per);
    }

    @Test
    public void groupLookupNamesTheGroupOfAPermissionAndNothingElse() {
        // READ_CALL_LOG sits only in the phone group, whose name reads Telephone; INTERNET is in
        // no group, so the list is empty rather than null.
        assertEquals(Collections.singletonList("Telephone"), PermissionGroups.getGroupNames(RuntimeEnvironment.getApplication(), "android.permission.READ_CALL_LOG"));
        assertEquals(Collections.emptyList(), PermissionGroups.getGroupNames(RuntimeEnvironment.getApplication(), "android.permission.INTERNET"));
    }

    @Test
    public void eachCardOpensItsGroupAfterTheLoadingIndicator() {
        int[] cards = {R.id.menu_calender_card_view, R.id.menu_camera_card_view, R.id.menu_contact_card_view, R.id.menu_account_card_view, R.id.menu_location_card_view,
                R.id.menu_microphone_card_view, R.id.menu_phone_card_view, R.id.menu_sms_card_view, R.id.menu_sensors_card_view, R.id.menu_storage_card_view};
        // Each card's group name must be one of the names in the All_Permission array.
        List<String> names = Arrays.asList(allPermissions.getResources().getStringArray(R.array.All_Permission));
        View loading = allPermissions.findViewById(R.id.apps_av_loading);
        for (int card : cards) {
            allPermissions.findViewById(card).performClick();
            assertTrue(names.contains(AppUtils.permissionName));
            // Right after the click, the loading indicator shows and nothing has started; the
            // group screen opens only once 2000 ms have passed on the main looper.
            assertEquals(View.VISIBLE, loading.getVisibility());
            assertNull(shadowOf(allPermissions).peekNextStartedActivity());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
            assertEquals(View.GONE, loading.getVisibility());
            assertEquals(Perticular_permission_App_Activity.class.getName(), shadowOf(allPermissions).getNextStartedActivity().getComponent().getClassName());
        }
        allPermissions.findViewById(R.id.rel_back).performClick();
        assertTrue(allPermissions.isFinishing());
    }

    @Test
    public void groupScreenListsEachUserAppOnceWithItsGrantAndDanger() {
        Activity group = openGroup(R.id.menu_contact_card_view);
        assertEquals("Contacts", text(group.getWindow().getDecorView(), R.id.per_name_txt));
        assertEquals(R.drawable.contact, shadowOf(group.findViewById(R.id.per_img).getBackground()).getCreatedFromResId());
        RecyclerView list = group.findViewById(R.id.allapp_recycler_view);
        // The app list fills in after loading, so rows are read only once its adapter is set.
        TestDevice.waitUntil(() -> list.getAdapter() != null);
        // Chat asks for two Contacts permissions, Dialer is a system app.
        assertEquals(Arrays.asList("Chat", "Mail"), TestDevice.texts(list, R.id.per_name_txt));
        View chat = TestDevice.rows(list).get(0);
        View mail = TestDevice.rows(list).get(1);
        // Chat has the group granted and red text; Mail has it ungranted and action_color.
        assertTrue(((Switch) chat.findViewById(R.id.permission_toggle)).isChecked());
        assertFalse(((Switch) mail.findViewById(R.id.permission_toggle)).isChecked());
        assertEquals(group.getColor(R.color.material_red), ((TextView) chat.findViewById(R.id.per_name_txt)).getCurrentTextColor());
        assertEquals(group.getColor(R.color.action_color), ((TextView) mail.findViewById(R.id.per_name_txt)).getCurrentTextColor());

        // Unlike on the detail screen, the switch here opens this app's detail screen, with
        // AppUtils.selectedPackageInfo set to that package.
        mail.findViewById(R.id.permission_toggle).performClick();
        assertEquals(AppApkInfoActivity.class.getName(), shadowOf(group).getNextStartedActivity().getComponent().getClassName());
        assertEquals("com.test.mail", AppUtils.selectedPackageInfo.packageName);
        group.findViewById(R.id.rel_back).performClick();
        assertTrue(group.isFinishing());
    }

    @Test
    public void groupWithNoAppShowsTheNoText() {
        Activity group = openGroup(R.id.menu_camera_card_view);
        // With no app in the group, no adapter is ever set, so the test waits on the loading
        // indicator.
        TestDevice.waitUntil(() -> group.findViewById(R.id.apps_av_loading).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, group.findViewById(R.id.notext).getVisibility());
        assertNull(((RecyclerView) group.findViewById(R.id.allapp_recycler_view)).getAdapter());
    }

    @Test
    public void anUndefinedPermissionSkipsOnlyItselfAndAFlaggedDangerousOneShowsRed() {
        // CAMERA is dangerous with the instant-app flag, as on the platform; BODY_SENSORS is not defined here.
        TestDevice.declare(TestDevice.DANGEROUS | PermissionInfo.PROTECTION_FLAG_INSTANT, "CAMERA");
        // With CAMERA defined only here, Planner is its one requester, and its undefined
        // BODY_SENSORS must not drop it from the list.
        TestDevice.install("com.test.planner", "Planner", false, "BODY_SENSORS", "+CAMERA");
        // setUp runs again so that the new launch scans Planner.
        setUp();
        Activity group = openGroup(R.id.menu_camera_card_view);
        RecyclerView list = group.findViewById(R.id.allapp_recycler_view);
        TestDevice.waitUntil(() -> list.getAdapter() != null);
        assertEquals(Arrays.asList("Planner"), TestDevice.texts(list, R.id.per_name_txt));
        // The red text shows that a protection value with a flag bit added still counts as
        // dangerous.
        assertEquals(group.getColor(R.color.material_red), ((TextView) TestDevice.rows(list).get(0).findViewById(R.id.per_name_txt)).getCurrentTextColor());
    }

    /**
     * The 2000 ms idle covers the delay between the card click and the start of the group screen.
     */
    private Activity openGroup(int card) {
        allPermissions.findViewById(card).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        return TestDevice.follow(allPermissions);
    }
}

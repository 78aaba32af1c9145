/*
 * Tests of the installed, uninstall and system app lists opened from home, and of AppInfoAdapter
 * used on its own. Each test launches the standard device. listOf waits for a list's adapter and
 * rowOf finds a row by its package text, so row order matters only where a test says so. Detail
 * opening is checked through the started activity and through AppUtils.selectedPackageInfo, which
 * the row click sets.
 */
package com.zenberix.manager.android;

import static com.zenberix.manager.android.TestDevice.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenberix.manager.android.activities.AppApkInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ads.manager.AppInfo;
import app.AppUtils;
import app.permission.list.AppInfoAdapter;

@RunWith(RobolectricTestRunner.class)
public class AppListsTest {
    private Activity home;

    @Before
    public void setUp() {
        TestDevice.reset();
        TestDevice.standardDevice();
        home = TestDevice.launch();
    }

    @Test
    public void installedListShowsEachUserAppAndOpensItsDetail() {
        Activity installed = TestDevice.open(home, R.id.rel_install);
        RecyclerView list = listOf(installed);
        // A set is used because the order of the five user apps is not asserted; this app itself
        // counts as one of them.
        assertEquals(Set.of("Chat", "Mail", "Maps", "Notes", home.getString(R.string.app_name)), new HashSet<>(TestDevice.texts(list, R.id.appname)));
        View maps = rowOf(list, "com.test.maps");
        assertEquals("Maps", text(maps, R.id.appname));
        assertEquals("1.4", text(maps, R.id.version_tv));
        // 86_400_000 ms is one day, so Maps reads as installed one day and updated two days after
        // the epoch, in the default locale's format.
        assertEquals(AppUtils.formatDate(86_400_000L), text(maps, R.id.install_tv));
        assertEquals(AppUtils.formatDate(2 * 86_400_000L), text(maps, R.id.lastmodify));
        // The installed list hides the delete button that the uninstall list shows.
        assertEquals(View.GONE, maps.findViewById(R.id.delBtn).getVisibility());
        maps.findViewById(R.id.app_row_main_layout).performClick();
        assertEquals(AppApkInfoActivity.class.getName(), shadowOf(installed).getNextStartedActivity().getComponent().getClassName());
        assertEquals("com.test.maps", AppUtils.selectedPackageInfo.packageName);
    }

    @Test
    public void installedListWithNoUserAppShowsTheNoText() {
        for (String user : new String[] {"com.test.chat", "com.test.mail", "com.test.maps", "com.test.notes"}) {
            shadowOf(home.getPackageManager()).deletePackage(user);
        }
        // This app itself stays installed, as a system app.
        home.getApplicationInfo().flags |= ApplicationInfo.FLAG_SYSTEM;
        Activity installed = TestDevice.open(home, R.id.rel_install);
        // With nothing to list, the adapter may never be set, so the test waits on the loading
        // indicator instead.
        TestDevice.waitUntil(() -> installed.findViewById(R.id.apps_av_loading).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, installed.findViewById(R.id.notext).getVisibility());
    }

    @Test
    public void deleteAsksToUninstallAndDropsTheRow() {
        Activity uninstall = TestDevice.open(home, R.id.rel_uninstall);
        RecyclerView list = listOf(uninstall);
        View maps = rowOf(list, "com.test.maps");
        assertEquals(View.VISIBLE, maps.findViewById(R.id.delBtn).getVisibility());
        maps.findViewById(R.id.delBtn).performClick();
        Intent request = shadowOf(uninstall).getNextStartedActivity();
        assertEquals("android.intent.action.UNINSTALL_PACKAGE", request.getAction());
        assertEquals("package:com.test.maps", request.getDataString());
        // RETURN_RESULT asks the uninstaller to report back, which is what lets the screen learn
        // the outcome below.
        assertTrue(request.getBooleanExtra("android.intent.extra.RETURN_RESULT", false));
        // A cancelled uninstall keeps the row; one that went through drops it.
        shadowOf(uninstall).receiveResult(request, Activity.RESULT_CANCELED, null);
        // Five rows: the four test apps plus this app.
        assertEquals(5, TestDevice.rows(list).size());
        maps.findViewById(R.id.delBtn).performClick();
        shadowOf(uninstall).receiveResult(shadowOf(uninstall).getNextStartedActivity(), Activity.RESULT_OK, null);
        assertEquals(4, TestDevice.rows(list).size());
        assertFalse(TestDevice.texts(list, R.id.package_tv).contains("com.test.maps"));
    }

    @Test
    public void twoDeletesInARowRemoveTheTwoTappedApps() {
        Activity uninstall = TestDevice.open(home, R.id.rel_uninstall);
        RecyclerView list = listOf(uninstall);
        List<String> before = TestDevice.texts(list, R.id.package_tv);
        List<String> tapped = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            // The test always takes the row at position 1. After the first delete a different app
            // moves into that slot, so the second pass checks that removal keeps rows and
            // positions in step.
            View second = TestDevice.rows(list).get(1);
            tapped.add(text(second, R.id.package_tv));
            second.findViewById(R.id.delBtn).performClick();
            shadowOf(uninstall).receiveResult(shadowOf(uninstall).getNextStartedActivity(), Activity.RESULT_OK, null);
        }
        List<String> expected = new ArrayList<>(before);
        // removeAll on the snapshot keeps the remaining order, so the list must keep its order
        // too.
        expected.removeAll(tapped);
        assertEquals(expected, TestDevice.texts(list, R.id.package_tv));
    }

    @Test
    public void systemListShowsOnlySystemAppsAndOpensTheirDetail() {
        Activity system = TestDevice.open(home, R.id.rel_system);
        RecyclerView list = listOf(system);
        // Only Dialer appears; the user apps, this one included, are left out.
        assertEquals(Arrays.asList("Dialer"), TestDevice.texts(list, R.id.appname));
        TestDevice.rows(list).get(0).findViewById(R.id.app_row_main_layout).performClick();
        assertEquals(AppApkInfoActivity.class.getName(), shadowOf(system).getNextStartedActivity().getComponent().getClassName());
        assertEquals("com.test.dialer", AppUtils.selectedPackageInfo.packageName);
    }

    @Test
    public void appInfoAdapterShowsTheScannedAppsAndOpensTheirDetail() {
        RecyclerView list = new RecyclerView(home);
        list.setLayoutManager(new LinearLayoutManager(home));
        // The adapter is built straight over the list the launch scan filled, copied into a list
        // of Object as its constructor takes.
        list.setAdapter(new AppInfoAdapter(home, new ArrayList<Object>(AppUtils.appInfos)));
        View chat = rowOf(list, "com.test.chat");
        AppInfo scanned = AppUtils.appInfos.stream().filter(app -> app.packageName.equals("com.test.chat")).findFirst().get();
        // Dates are compared with what the scan stored rather than recomputed, so only the binding
        // is tested.
        assertEquals(Arrays.asList("Chat", "1.4", scanned.installDate, scanned.updateDate),
                Arrays.asList(text(chat, R.id.appname), text(chat, R.id.version_tv), text(chat, R.id.install_tv), text(chat, R.id.lastmodify)));
        chat.findViewById(R.id.app_row_main_layout).performClick();
        assertEquals(AppApkInfoActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals("com.test.chat", AppUtils.selectedPackageInfo.packageName);
    }

    private static RecyclerView listOf(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.apps_recyclerview);
        // Rows exist only once the adapter is set, which happens after loading.
        TestDevice.waitUntil(() -> list.getAdapter() != null);
        return list;
    }

    private static View rowOf(RecyclerView list, String packageName) {
        for (View row : TestDevice.rows(list)) {
            if (text(row, R.id.package_tv).equals(packageName)) {
                return row;
            }
        }
        // Fails with the package name when no row shows it.
        throw new AssertionError(packageName + " not listed");
    }
}

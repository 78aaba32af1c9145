/*
 * Checks, on a simulated device, how the app splits installed user apps into a high-risk list and
 * a low-risk list, and what each list screen does. Each test starts from the state
 * TestDevice.reset clears and builds its own packages and permissions. It then launches the app
 * through its splash scan and clicks from Home into a risk screen. The lists fill in the
 * background, so tests wait for the adapter or the loading view before reading rows. A shared
 * helper then clicks the first row and checks the detail screen and the package the app stored for
 * it.
 */
package com.zenberix.manager.android;

import static com.zenberix.manager.android.TestDevice.DANGEROUS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.zenberix.manager.android.activities.AppApkInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class RiskTest {
    @Before
    public void setUp() {
        // Scan results and counts live in static fields of AppUtils, and an earlier test's
        // background scan may still be queued; reset waits for it, then clears those fields so
        // each test sees only its own packages.
        TestDevice.reset();
    }

    @Test
    public void highRiskListsUserAppsWithContactsSmsTelephoneOrStoragePermissions() {
        TestDevice.standardDevice();
        Activity high = TestDevice.open(TestDevice.launch(), R.id.high_risk_apps);
        RecyclerView list = high.findViewById(R.id.allapp_recycler_view);
        TestDevice.waitUntil(() -> list.getAdapter() != null);
        // On standardDevice, Chat asks for Contacts and SMS and Mail for WRITE_CONTACTS and
        // GET_ACCOUNTS, so both are listed; Dialer also asks for Contacts but is a system app and
        // stays out. The names are compared as sets because row order is not checked.
        assertEquals(Set.of("Chat", "Mail"), new HashSet<>(TestDevice.texts(list, R.id.appname)));

        high.findViewById(R.id.img_help).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Button ok = dialog.findViewById(R.id.dialog_conform_btn_yes);
        assertEquals("OK", ok.getText().toString());
        // The help dialog keeps a single OK button: the second button is hidden rather than
        // relabelled.
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_conform_btn_no).getVisibility());
        ok.performClick();
        assertFalse(dialog.isShowing());

        opensDetailOfFirstRow(high, list);
    }

    @Test
    public void lowRiskListsTheOtherUserApps() {
        TestDevice.standardDevice();
        Activity low = TestDevice.open(TestDevice.launch(), R.id.low_risk_apps);
        RecyclerView list = low.findViewById(R.id.allapp_recycler_view);
        TestDevice.waitUntil(() -> list.getAdapter() != null);
        List<String> names = TestDevice.texts(list, R.id.appname);
        // The app's own package counts as a low-risk user app, so its label from R.string.app_name
        // is expected alongside Maps and Notes.
        assertEquals(Set.of("Maps", "Notes", low.getString(R.string.app_name)), new HashSet<>(names));
        opensDetailOfFirstRow(low, list);
    }

    @Test
    public void highRiskWithNoMatchingAppShowsTheNoText() {
        // Only two packages exist: Camera, a user app whose only permission is CAMERA, and Dialer,
        // whose Contacts permission does not count because it is a system app, so the high-risk
        // list ends up empty.
        TestDevice.declare(DANGEROUS, "READ_CONTACTS", "CAMERA");
        TestDevice.install("com.test.camera", "Camera", false, "+CAMERA");
        TestDevice.install("com.test.dialer", "Dialer", true, "+READ_CONTACTS");
        Activity high = TestDevice.open(TestDevice.launch(), R.id.high_risk_apps);
        // With nothing to list no adapter is ever set, so the test waits for the loading indicator
        // to hide instead.
        TestDevice.waitUntil(() -> high.findViewById(R.id.apps_av_loading).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, high.findViewById(R.id.notext).getVisibility());
        assertNull(((RecyclerView) high.findViewById(R.id.allapp_recycler_view)).getAdapter());
    }

    /**
     * Forces a layout to get the rows, then clicks the first row's main layout; this must start
     * AppApkInfoActivity and leave that row's package, as shown in its package_tv, in
     * AppUtils.selectedPackageInfo for the detail screen to read.
     */
    private static void opensDetailOfFirstRow(Activity screen, RecyclerView list) {
        View row = TestDevice.rows(list).get(0);
        row.findViewById(R.id.app_row_main_layout).performClick();
        assertEquals(AppApkInfoActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(TestDevice.text(row, R.id.package_tv), AppUtils.selectedPackageInfo.packageName);
    }
}

package com.zenberix.manager.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;

import ads.manager.AdManager;
import app.AppUtils;

/** The simulated device the tests and StartApp run the app on: packages, permissions, waiting. */
public final class TestDevice {
    public static final int DANGEROUS = PermissionInfo.PROTECTION_DANGEROUS;
    public static final int NORMAL = PermissionInfo.PROTECTION_NORMAL;

    /** Lets the background tasks of an earlier run end, then clears the state it left in static fields. */
    public static void reset() {
        FutureTask<Void> earlierTasksDone = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(earlierTasksDone);
        try {
            earlierTasksDone.get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        AppUtils.packageManager = null;
        AppUtils.installedPackages = null;
        AppUtils.permissionItems.clear();
        AppUtils.appInfos.clear();
        AppUtils.packageInfos.clear();
        AppUtils.currentApp = null;
        AppUtils.userAppCount = AppUtils.systemAppCount = 0;
        AppUtils.highRiskCount = AppUtils.lowRiskCount = 0;
        AppUtils.selectedPackageInfo = null;
        AppUtils.permissionName = null;
        AdManager.instance = null;
        NativeAdManager.instance = null;
    }

    public static PackageManager packageManager() {
        return RuntimeEnvironment.getApplication().getPackageManager();
    }

    /** Declares permissions, as the platform does, with one protection level. */
    public static void declare(int protectionLevel, String... permissions) {
        for (String name : permissions) {
            PermissionInfo info = new PermissionInfo();
            info.name = "android.permission." + name;
            info.protectionLevel = protectionLevel;
            shadowOf(packageManager()).addPermissionInfo(info);
        }
    }

    /** Installs a package requesting the permissions (android.permission.*); a leading "+" grants one. */
    public static PackageInfo install(String packageName, String label, boolean system, String... permissions) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "1." + label.length();
        info.firstInstallTime = 86_400_000L;
        info.lastUpdateTime = 2 * 86_400_000L;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        if (permissions.length > 0) {
            info.requestedPermissions = new String[permissions.length];
            info.requestedPermissionsFlags = new int[permissions.length];
            for (int i = 0; i < permissions.length; i++) {
                boolean granted = permissions[i].startsWith("+");
                info.requestedPermissions[i] = "android.permission." + permissions[i].replace("+", "");
                info.requestedPermissionsFlags[i] = granted ? PackageInfo.REQUESTED_PERMISSION_GRANTED : 0;
            }
        }
        shadowOf(packageManager()).installPackage(info);
        return info;
    }

    /** Runs the main looper, and lets background tasks go on, until the condition holds. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the activity that the given one asked for, as the system would. */
    public static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("no activity started from " + from);
        }
        return start(next);
    }

    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The device most tests use: Chat and Mail ask for Contacts permissions (high risk), Maps for
     * Location and Notes for none (low risk, with this app itself); Dialer is a system app.
     */
    public static void standardDevice() {
        declare(DANGEROUS, "READ_CONTACTS", "READ_SMS", "ACCESS_FINE_LOCATION", "ACCESS_COARSE_LOCATION", "READ_PHONE_STATE");
        declare(NORMAL, "WRITE_CONTACTS", "GET_ACCOUNTS");
        install("com.test.chat", "Chat", false, "+READ_CONTACTS", "WRITE_CONTACTS", "+READ_SMS");
        install("com.test.mail", "Mail", false, "WRITE_CONTACTS", "+GET_ACCOUNTS");
        install("com.test.maps", "Maps", false, "+ACCESS_FINE_LOCATION", "ACCESS_COARSE_LOCATION");
        install("com.test.notes", "Notes", false);
        install("com.test.dialer", "Dialer", true, "+READ_PHONE_STATE", "+READ_CONTACTS");
    }

    /** Lays the list out and returns its rows. */
    public static List<View> rows(RecyclerView list) {
        list.requestLayout();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        if (list.getItemAnimator() != null) {
            list.getItemAnimator().endAnimations();
        }
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The text of one view in each row. */
    public static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(list)) {
            texts.add(text(row, id));
        }
        return texts;
    }

    /** Clicks a view of the activity and starts the screen the click asked for. */
    public static Activity open(Activity from, int id) {
        from.findViewById(id).performClick();
        return follow(from);
    }

    /** Starts the launcher activity and waits until its scan opens the next screen. */
    public static Activity launch() {
        Intent launcher = packageManager().getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = start(launcher);
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return follow(splash);
    }
}

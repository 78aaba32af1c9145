package com.zenberix.manager.android.activities;

/**
 * Ends the app from Home's second back press.
 */
public class AppExitHelper {
    public static void exit() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}

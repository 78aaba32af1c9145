/*
 * Maps a full platform permission name to the display names of the groups that contain it.
 * GROUP_NAMES and GROUP_PERMISSIONS are read together by index, and getGroupNames walks both,
 * resolving each matching group's name through the given Context.
 */
package app.common.permission.group;

import android.content.Context;

import com.zenberix.manager.android.R;

import java.util.ArrayList;

/**
 * The permission groups that the screens list, each named by its R.string.permission_name_* value.
 */
public class PermissionGroups {
    /**
     * Parallel to GROUP_PERMISSIONS: entry i names the group whose short permission names sit at
     * index i there, so both arrays must grow and reorder together.
     */
    private static final int[] GROUP_NAMES = {
            R.string.permission_name_calendar, R.string.permission_name_camera,
            R.string.permission_name_contacts, R.string.permission_name_accounts,
            R.string.permission_name_location, R.string.permission_name_microphone,
            R.string.permission_name_phone, R.string.permission_name_sensors,
            R.string.permission_name_sms, R.string.permission_name_storage};
    private static final String[][] GROUP_PERMISSIONS = {
            {"READ_CALENDAR", "WRITE_CALENDAR"},
            {"CAMERA"},
            {"READ_CONTACTS", "WRITE_CONTACTS"},
            {"GET_ACCOUNTS"},
            {"ACCESS_FINE_LOCATION", "ACCESS_COARSE_LOCATION"},
            {"RECORD_AUDIO"},
            {"READ_PHONE_STATE", "CALL_PHONE", "READ_CALL_LOG", "WRITE_CALL_LOG", "ADD_VOICEMAIL", "USE_SIP", "PROCESS_OUTGOING_CALLS"},
            {"BODY_SENSORS"},
            {"SEND_SMS", "RECEIVE_SMS", "READ_SMS", "RECEIVE_WAP_PUSH", "RECEIVE_MMS"},
            {"READ_EXTERNAL_STORAGE", "WRITE_EXTERNAL_STORAGE"}};

    /**
     * The names of the groups the permission belongs to; empty when it is in none.
     */
    public static ArrayList<String> getGroupNames(Context context, String permission) {
        ArrayList<String> names = new ArrayList<>();
        for (int group = 0; group < GROUP_NAMES.length; group++) {
            for (String member : GROUP_PERMISSIONS[group]) {
                // Members are stored without the platform prefix, so only a full name matches;
                // android.permission.READ_CALL_LOG hits index 6 and yields the phone group's name,
                // while a null permission matches nothing.
                if (("android.permission." + member).equals(permission)) {
                    names.add(context.getString(GROUP_NAMES[group]));
                }
            }
        }
        return names;
    }
}

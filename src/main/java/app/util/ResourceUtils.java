package app.util;

import android.content.Context;

public class ResourceUtils {
    /**
     * True when the string resource equals the text, ignoring case, as group names are compared.
     */
    public static boolean matchesString(Context context, int resId, String text) {
        return context.getString(resId).equalsIgnoreCase(text);
    }
}

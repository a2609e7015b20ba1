package bbc.mobile.news.util;

import android.os.Build;

public class CompatUtil {
    /**
     * Checks if ActionMode are supported (API >= 11)
     *
     * @return true if ActionMode are supported
     */
    public static boolean isActionModeSupported() {
        // This is a runtime check, so the same build can also run below API 11.
        return (Build.VERSION.SDK_INT >= 11);
    }
}

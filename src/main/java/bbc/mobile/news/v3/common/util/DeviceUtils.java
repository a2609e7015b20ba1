package bbc.mobile.news.v3.common.util;

import bbc.mobile.news.v3.common.ContextManager;
import bbc.mobile.news.v3.common.R;

public class DeviceUtils {

    /**
     * The resource boolean is read once, on first call. It stays fixed for the rest of the process
     * even if the configuration changes.
     */
    private static Boolean largeTabletCache;

    private static Boolean tabletCache;

    @Deprecated
    public static Boolean isLargeTablet() {
        if (DeviceUtils.largeTabletCache == null) {
            // This needs ContextManager to hold a context by the time of the first call.
            DeviceUtils.largeTabletCache = ContextManager.getContext().getResources().getBoolean(R.bool.is_large_tablet);
        }
        return DeviceUtils.largeTabletCache;
    }

    @Deprecated
    public static Boolean isTablet() {
        if (DeviceUtils.tabletCache == null) {
            DeviceUtils.tabletCache = ContextManager.getContext().getResources().getBoolean(R.bool.is_tablet);
        }
        return DeviceUtils.tabletCache;
    }

    /**
     * Whether index screens animate their items in. Read from resources on every call, so the value
     * follows the current configuration.
     */
    public static boolean canAnimateIndexes() {
        return ContextManager.getContext().getResources().getBoolean(R.bool.animate);
    }
}

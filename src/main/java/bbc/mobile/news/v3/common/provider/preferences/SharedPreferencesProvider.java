/*
 * Answers user-facing preference questions (news layout, autoplay, background sync and
 * accessibility) by reading keys through the injected accessor. Two Optimizely developer flags
 * instead read integer codes from SharedPreferencesManager's static methods and map them onto
 * enums. Autoplay combines a stored mode with the network utility's current connection type.
 */
package bbc.mobile.news.v3.common.provider.preferences;

import androidx.annotation.NonNull;

import bbc.mobile.news.v3.common.R;
import bbc.mobile.news.v3.common.provider.OptimizelyEnvironmentDevFlag;
import bbc.mobile.news.v3.common.provider.OptimizelyIsTabletDevFlag;
import bbc.mobile.news.v3.common.provider.PreferencesProvider;
import bbc.mobile.news.v3.common.util.AsyncInitialiser;
import bbc.mobile.news.v3.common.util.SharedPreferencesAccessor;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;

import uk.co.quarator.rubik.common.CommonNetworkUtil;

public class SharedPreferencesProvider implements PreferencesProvider {
    private final AsyncInitialiser<SharedPreferencesAccessor> accessor;
    private final CommonNetworkUtil networkUtil;

    SharedPreferencesProvider(AsyncInitialiser<SharedPreferencesAccessor> accessor, CommonNetworkUtil networkUtil) {
        this.accessor = accessor;
        this.networkUtil = networkUtil;
    }

    @Override
    public String getMyNewsInterface() {
        // Carousel mode is checked first, so when both the carousel and compact preferences are
        // true the result is "carousels". With both false, or unset, the method falls through to
        // "standard".
        if (accessor.sync().getSharedPreferencesBoolean(R.string.pref_key_my_news_by_topic_carousel, false)) {
            return "carousels";
        }

        if (accessor.sync().getSharedPreferencesBoolean(R.string.pref_key_compact_mode, false)) {
            return "compact";
        }

        return "standard";
    }

    @NonNull
    @Override
    public OptimizelyEnvironmentDevFlag getOptimizelyEnvironmentDevFlag() {
        // Code 1 maps to PRODUCTION and 2 to DEVELOPMENT. 0 and any other value fall back to
        // DEFAULT, so the @NonNull return always holds.
        switch (SharedPreferencesManager.getOptimizelyEnvironmentValue()) {
            case 1:
                return OptimizelyEnvironmentDevFlag.PRODUCTION;
            case 2:
                return OptimizelyEnvironmentDevFlag.DEVELOPMENT;
            case 0:
            default:
                return OptimizelyEnvironmentDevFlag.DEFAULT;
        }
    }

    @NonNull
    @Override
    public OptimizelyIsTabletDevFlag getOptimizelyIsTabletDevFlag() {
        // For the tablet flag, 1 means TRUE and 2 means FALSE. Anything else, 0 included, yields
        // DEFAULT.
        switch (SharedPreferencesManager.getOptimizelyIsTabletValue()) {
            case 1:
                return OptimizelyIsTabletDevFlag.TRUE;
            case 2:
                return OptimizelyIsTabletDevFlag.FALSE;
            case 0:
            default:
                return OptimizelyIsTabletDevFlag.DEFAULT;
        }
    }

    @Override
    public boolean isAutoPlayEnabled() {
        // The mode is stored as a string and parsed here. An absent value reads as "0", and a
        // stored value that is not a decimal integer makes Integer.valueOf throw
        // NumberFormatException.
        int autoplayStatus = Integer.valueOf(accessor.sync().getSharedPreferencesString(R.string.pref_key_autoplay, "0"));
        // Mode 1 enables autoplay only on Wi-Fi. For example, mode 1 on a mobile connection skips
        // this branch, then fails the check for 2 below, and returns false.
        if ((autoplayStatus == 1) && (networkUtil.getConnectionType() == CommonNetworkUtil.ConnectionType.CONNECTION_WIFI)) {
            return true;
        }
        // Mode 2 enables autoplay on any connection; 0 or any other number returns false.
        return (autoplayStatus == 2);
    }

    @Override
    public boolean getSyncOnMobile() {
        return accessor.sync().getSharedPreferencesBoolean(R.string.pref_key_sync_on_mobile, false);
    }

    @Override
    public String getSyncPeriod() {
        // The fallback here is given as a string resource id rather than as a literal value.
        return accessor.sync().getSharedPreferencesString(R.string.pref_key_sync_period, R.string.new_default_bg_download_period);
    }

    @Override
    public boolean isAccessibilityEnabled() {
        return accessor.sync().getSharedPreferencesBoolean(R.string.pref_key_accessibility, false);
    }

}

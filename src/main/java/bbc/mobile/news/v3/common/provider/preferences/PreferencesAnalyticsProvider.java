/*
 * Reads analytics settings from preferences through the accessor given at construction: whether
 * analytics may run, and a site override with its own on/off switch.
 */
package bbc.mobile.news.v3.common.provider.preferences;

import bbc.mobile.news.v3.common.R;
import bbc.mobile.news.v3.common.provider.AnalyticsConfigurationProvider;
import bbc.mobile.news.v3.common.util.AsyncInitialiser;
import bbc.mobile.news.v3.common.util.SharedPreferencesAccessor;

public class PreferencesAnalyticsProvider implements AnalyticsConfigurationProvider {

    private final AsyncInitialiser<SharedPreferencesAccessor> accessor;

    /**
     * Package-private, so instances come from the module's provider method, which passes in the
     * singleton-scoped accessor.
     */
    PreferencesAnalyticsProvider(final AsyncInitialiser<SharedPreferencesAccessor> accessor) {
        this.accessor = accessor;
    }

    @Override
    public boolean getAnalyticsEnabled() {
        // Defaults to true, so analytics stays on until the preference is stored as false.
        return accessor.sync().getSharedPreferencesBoolean(R.string.pref_key_allow_analytics, true);
    }

    @Override
    public String getAnalyticsSiteOverride() {
        // Read regardless of the override switch below; "test" is returned when the key has no
        // stored value.
        return accessor.sync().getSharedPreferencesString(R.string.pref_key_internal_analytics_site, "test");
    }

    @Override
    public boolean isAnalyticsSiteOverridden() {
        // Defaults to false, so the site above counts as overridden only once this switch is
        // stored as true.
        return accessor.sync().getSharedPreferencesBoolean(R.string.pref_key_internal_override_analytics_site, false);
    }
}

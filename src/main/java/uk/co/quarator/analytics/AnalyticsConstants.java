/*
 * Holds fixed strings used to build analytics events: an action type, action names, page types,
 * payload keys and labels for the referring page type and app version.
 */
package uk.co.quarator.analytics;

import org.jetbrains.annotations.NotNull;

public final class AnalyticsConstants {
    @NotNull
    public static final String ACTION_TYPE_TAP = "tap";
    @NotNull
    public static final String ACTION_NAME_SIGN_IN = "sign-in";
    @NotNull
    public static final String ACTION_NAME_SEARCH = "search";
    @NotNull
    public static final String ACTION_NAME_REGISTER = "register";
    @NotNull
    public static final String PAGE_TYPE_SETTINGS = "settings";
    @NotNull
    public static final String PAGE_TYPE_MENU = "menu";
    @NotNull
    public static final String KEY_PARAMS = "params";
    @NotNull
    public static final String KEY_EVENT = "event";
    @NotNull
    public static final String LABEL_ANALYTICS_REFERRING_PAGE_TYPE = "referring_page_type";
    @NotNull
    public static final String APP_VERSION = "app_version";
    /**
     * The one shared instance, created when the class loads; the private constructor stops any
     * other instance being built.
     */
    @NotNull
    public static final AnalyticsConstants INSTANCE = new AnalyticsConstants();

    private AnalyticsConstants() {
    }
}

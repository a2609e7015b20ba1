/*
 * Gathers shared analytics string constants: action names and an action type, a referring-page
 * label with its page types, an app-version key, and event/params keys.
 */
package uk.co.quarator.analytics.core

object AnalyticsConstants {
    const val ACTION_NAME_SEARCH = "search"
    const val ACTION_NAME_SIGN_IN = "sign-in"
    const val ACTION_NAME_REGISTER = "register"
    const val ACTION_TYPE_TAP = "tap"
    const val LABEL_ANALYTICS_REFERRING_PAGE_TYPE = "referring_page_type"
    const val PAGE_TYPE_MENU = "menu"
    const val PAGE_TYPE_SETTINGS = "settings"
    const val APP_VERSION = "app_version"

    const val KEY_EVENT = "event"
    const val KEY_PARAMS = "params"
}

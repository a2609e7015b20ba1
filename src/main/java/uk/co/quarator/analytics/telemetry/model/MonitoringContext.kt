/*
 * Pairs each monitoring context with a lower-case, hyphen-separated serialisedName that differs
 * from the constant's name; for example, NATIVE_TOPIC carries native-topic, so code that needs the
 * hyphenated form must read serialisedName rather than name.
 */
package uk.co.quarator.analytics.telemetry.model

enum class MonitoringContext(val serialisedName: String) {
    ALL_NEWS(serialisedName = "all-news"),
    BOOTSTRAP(serialisedName = "bootstrap"),
    EDIT_MY_SPORT(serialisedName = "edit-my-sport"),
    ARTICLE(serialisedName = "article"),
    NATIVE_HOMEPAGE(serialisedName = "native-homepage"),
    NATIVE_TOPIC(serialisedName = "native-topic"),
    PERSONALISED_HOMEPAGE(serialisedName = "personalised-homepage"),
    PORTRAIT_VIDEO(serialisedName = "portrait-video"),
    WEBVIEW(serialisedName = "webview"),
    SEARCH(serialisedName = "search")
}

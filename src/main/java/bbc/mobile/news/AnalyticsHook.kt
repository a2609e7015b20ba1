/*
 * Declares the analytics callbacks for screen views, labelled events, errors and session clearing.
 */
package bbc.mobile.news

interface AnalyticsHook {

    fun trackScreenView()

    fun trackEvent(label: String)

    fun clearSession()

    fun trackError(error: String)
}

package uk.co.quarator.analytics.core

/**
 * Sink for analytics events, with a switch to turn tracking on or off.
 */
interface TrackingService {
    fun startSession()
    fun track(event: Event)
    fun setEnabled(enabled: Boolean)
}

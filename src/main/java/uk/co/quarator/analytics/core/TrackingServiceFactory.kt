package uk.co.quarator.analytics.core

/**
 * Makes the [TrackingService] that an aggregate service fans events out to.
 */
fun interface TrackingServiceFactory {
    fun newInstance(): TrackingService
}

package uk.co.quarator.analytics

/**
 * Makes the [TrackingService] that an aggregate service fans events out to.
 */
fun interface TrackingServiceFactory {
    fun newInstance(): TrackingService
}

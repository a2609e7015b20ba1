/*
 * Fans each TrackingService call out, in order, to services built once at construction from the
 * given factories; with no factories every call does nothing.
 */
package uk.co.quarator.analytics.core

class AggregateTrackingService(vararg factories: TrackingServiceFactory) : TrackingService {

    private val services: MutableList<TrackingService> = factories.map { it.newInstance() }.toMutableList()

    override fun setEnabled(enabled: Boolean) {
        services.forEach { it.setEnabled(enabled) }
    }

    override fun startSession() {
        services.forEach { it.startSession() }
    }

    override fun track(event: Event) {
        services.forEach { it.track(event) }
    }
}

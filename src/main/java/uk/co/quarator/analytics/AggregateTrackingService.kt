package uk.co.quarator.analytics

/**
 * Accepts an array of [TrackingServiceFactory]s to enable collecting analytics data across multiple
 * [TrackingService]s for a given [Event]
 */
class AggregateTrackingService(vararg factories: TrackingServiceFactory) : TrackingService {
    
    private val trackers: MutableList<TrackingService> = mutableListOf()
    
    /**
     * Each factory creates one instance, once. Calls are forwarded in factory order, and with no
     * factories every call does nothing.
     */
    init {
        factories.forEach {
            trackers.add(it.newInstance())
        }
    }
    
    override fun setEnabled(state: Boolean) {
        trackers.forEach {
            it.setEnabled(state)
        }
    }
    
    override fun startSession() {
        trackers.forEach {
            it.startSession()
        }
    }
    
    /**
     * An exception from one tracker stops the trackers after it from receiving the event.
     */
    override fun track(event: Event) {
        trackers.forEach {
            it.track(event)
        }
    }
    
}

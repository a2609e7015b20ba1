package uk.co.quarator.chrysalis.core.track

import uk.co.quarator.analytics.Event
import uk.co.quarator.analytics.TrackingService

/**
 * Sends the user action of switching the app from the classic screens to the Chrysalis mode.
 */
class ModeSwitchTracker(private val trackingService: TrackingService) {

    fun trackSwitchOnEvent() {
        trackingService.track(
            Event.Action(listOf(Event.Payload(
                "ati_v2", mapOf(
                    "event_action" to "chrysalis-mode-on",
                    "event_category" to "settings",
                    "is_background" to "false"
                )
            )))
        )
    }
}

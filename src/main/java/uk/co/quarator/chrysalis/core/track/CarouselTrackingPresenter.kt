/*
 * Forwards carousel tracking events of type ati_v2 to the tracking service as a one-payload
 * action, with is_background added to the payloads; other tracker types are dropped.
 */
package uk.co.quarator.chrysalis.core.track

import uk.co.quarator.analytics.Event
import uk.co.quarator.analytics.TrackingService
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent

class CarouselTrackingPresenter(private val trackingService: TrackingService) {

    fun trackUserEvent(trackEvent: PluginItemEvent.TrackEvent) {
        val accessibilityEntry = "is_background" to "false"

        if (trackEvent.tracker.type == "ati_v2") {
            // Map plus lets the added entry win, so any existing is_background value becomes
            // false.
            val payloads = trackEvent.tracker.payloads + mapOf(accessibilityEntry)
            val payload = Event.Payload(trackEvent.tracker.type, payloads)
            val newAction = Event.Action(listOf(payload))
            trackingService.track(newAction)
        }
    }
}

package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.shared.tracking

import io.reactivex.Observer
import uk.co.quarator.chrysalis.tracking.postTrackEvents
import uk.co.quarator.rubik.content.TrackedEvent
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent

/** Posts a track event for each of this event's trackers; an event without trackers posts none. */
fun TrackedEvent.postTrackedEvent(itemEvents: Observer<PluginItemEvent>) {
    trackers?.postTrackEvents(itemEvents)
}

@JvmName("postTrackedEventOf")
fun postTrackedEvent(trackedEvent: TrackedEvent, itemEvents: Observer<PluginItemEvent>) =
    trackedEvent.postTrackedEvent(itemEvents)

/*
 * Connects trackers to analytics. Tracker lists are pushed onto a plugin item event stream, and
 * ati_v2 payloads are sent to a TrackingService as single-payload actions. Every payload sent to
 * the service gets an is_background entry set to "false".
 */
package uk.co.quarator.chrysalis.tracking

import io.reactivex.Observer
import uk.co.quarator.analytics.core.Event.Action
import uk.co.quarator.analytics.core.Event.Payload
import uk.co.quarator.analytics.core.TrackingService
import uk.co.quarator.rubik.content.link.Tracker
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent.TrackEvent

/**
 * Trackers with empty payloads are skipped. Each of the others is emitted as its own TrackEvent,
 * in list order.
 */
fun List<Tracker>.postTrackEvents(itemEvents: Observer<PluginItemEvent>) =
    forEach { if (it.payloads.isNotEmpty()) itemEvents.onNext(TrackEvent(it)) }

@JvmName("postTrackEventsOf")
fun postTrackEvents(trackers: List<Tracker>, itemEvents: Observer<PluginItemEvent>) = trackers.postTrackEvents(itemEvents)

fun TrackingService.trackUserActionAtiV2(params: Map<String, String>) {
    Payload(ATI_V2_TRACKER, addIsBackgroundPayload(params))
        .let { Action(listOf(it)) }
        .apply { track(this) }
}

fun TrackingService.trackUserEvent(tracker: Tracker) {
    val type = tracker.type

    // Trackers of any other type are dropped without being tracked.
    if (type == ATI_V2_TRACKER) {
        Payload(type, tracker.payloads + addIsBackgroundPayload())
            .let { Action(listOf(it)) }
            .apply { track(this) }
    }
}

const val ATI_V2_TRACKER = "ati_v2"
const val ACTION_IMPRESSION_LABEL_KEY = "is_background"
/**
 * Map plus lets the right side win, so a caller's existing is_background value is always replaced
 * with "false".
 */
private fun addIsBackgroundPayload(payloads: Map<String, String> = emptyMap()) =
    payloads + mapOf(ACTION_IMPRESSION_LABEL_KEY to "false")

/*
 * Turns app events into analytics events. A list of trackers becomes one Event.Content with one
 * payload per tracker, and a user action becomes one Event.Action holding a single ati_v2 payload;
 * the local helpers build those ati_v2 maps.
 */
package uk.co.quarator.chrysalis.core.track

import uk.co.quarator.analytics.core.Event
import uk.co.quarator.analytics.core.TrackingService
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Tracker

internal fun Map<String, String>.toNonNullValuesMap(): Map<String, String> = filterValues { it != null }

internal fun TrackingService.trackUserActionAtiV2(params: Map<String, String>) {
    val payload = Event.Payload("ati_v2", withBackgroundFlag(params))
    track(Event.Action(listOf(payload)))
}

/**
 * The flag is added last, so it overrides any is_background value the caller passed and is always
 * "false".
 */
private fun withBackgroundFlag(map: Map<String, String>): Map<String, String> = map + mapOf("is_background" to "false")

internal fun TrackingService.trackPageView(trackers: List<Tracker>) {
    val payloads = trackers.map {
        Event.Payload(it.type, it.payload.toNonNullValuesMap())
    }

    track(Event.Content(payloads))
}

/**
 * For page "home" this sends page_title and bbc_content_type "home", bbc_producer "news" and name
 * "news.home.page".
 */
internal fun TrackingService.trackLocalPageViewAtiV2(page: String) {
    trackPageView(listOf(
        Tracker("ati_v2", mapOf(
            "page_title" to page,
            "bbc_content_type" to page,
            "bbc_producer" to "news",
            "name" to "news.$page.page"
        ))
    ))
}

internal fun TrackingService.trackLocalUserActionAtiV2(actionNameValue: String, actionTypeValue: String) {
    val actionData = mapOf(
        "action_type" to actionTypeValue,
        "action_name" to actionNameValue
    )

    trackUserActionAtiV2(actionData)
}

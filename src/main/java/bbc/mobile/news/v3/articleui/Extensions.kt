/*
 * Turns a link tracker's payload map into an analytics event payload. For "ati_v1" trackers it
 * builds six fixed params, taking the "counterName" key with camelCase field keys first and
 * otherwise "countername" with snake_case field keys. Any missing field becomes an empty string.
 * Other types, or ati_v1 with both names empty, pass the payloads through unchanged.
 */
package bbc.mobile.news.v3.articleui

import uk.co.quarator.analytics.Event
import uk.co.quarator.rubik.content.link.Tracker

internal fun Tracker.mapEventPayload(): Event.Payload {
    val name = payloads["counterName"] ?: ""
    val counterName = payloads["countername"] ?: ""
    val producer = payloads["producer"] ?: ""
    return if (type == "ati_v1" && name.isNotEmpty()) {
        Event.Payload(
            type, mapOf(
                "name" to name,
                "section" to (payloads["section"] ?: ""),
                "bbc_content_id" to (payloads["contentId"] ?: ""),
                "bbc_content_type" to (payloads["contentType"] ?: ""),
                "page_title" to (payloads["pageTitle"] ?: ""),
                "bbc_producer" to producer
            )
        )
    } else if (type == "ati_v1" && counterName.isNotEmpty()) {
        // Same six params as above, but read from the snake_case keys content_id, content_type and
        // page_title.
        Event.Payload(
            type = type,
            params = mapOf(
                "name" to counterName,
                "section" to (payloads["section"] ?: ""),
                "bbc_content_id" to (payloads["content_id"] ?: ""),
                "bbc_content_type" to (payloads["content_type"] ?: ""),
                "page_title" to (payloads["page_title"] ?: ""),
                "bbc_producer" to producer

            )
        )
    } else {
        Event.Payload(type, payloads)
    }
}

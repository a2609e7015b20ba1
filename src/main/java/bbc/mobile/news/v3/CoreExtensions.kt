/*
 * Converts between screen metadata and analytics content events that carry one "ati_v1" payload,
 * and maps UI actions to article source labels. The two metadata conversions mirror each other for
 * the mapped fields. Because toAtiEvent writes missing fields as empty strings, reading them back
 * gives empty strings, not nulls.
 */
package bbc.mobile.news.v3

import androidx.annotation.VisibleForTesting
import uk.co.quarator.analytics.Event
import uk.co.quarator.rubik.uiaction.Action
import uk.co.quarator.rubik.uiaction.Action.CARD
import uk.co.quarator.rubik.uiaction.Action.CARD_TOPIC
import uk.co.quarator.rubik.uiaction.Action.DEEP_LINK
import uk.co.quarator.rubik.uiaction.Action.HEADLINE_TOPIC
import uk.co.quarator.rubik.uiaction.Action.INLINE_LINK
import uk.co.quarator.rubik.uiaction.Action.MENU
import uk.co.quarator.rubik.uiaction.Action.TOPIC
import uk.co.quarator.rubik.uiaction.ScreenMetadata

@VisibleForTesting
fun mapPayloads(counterName: String, metadata: ScreenMetadata): List<Event.Payload> {
    return listOf(
        Event.Payload("ati_v1", mapOf(
            "name" to counterName,
            "section" to (metadata.section ?: ""),
            "bbc_content_id" to (metadata.contentId ?: ""),
            "bbc_content_type" to (metadata.contentType ?: ""),
            "page_title" to (metadata.pageTitle ?: ""),
            "bbc_producer" to (metadata.producer ?: "")
        ))
    )
}


/**
 * Without a counter name, no event is built and the caller gets null.
 */
fun ScreenMetadata.toAtiEvent(): Event? {
    return counterName?.let { Event.Content(mapPayloads(counterName = it, metadata = this)) }
}

fun Event.Content.toScreenMetadata(): ScreenMetadata {
    val payload = payloads.find { it.type == "ati_v1" }
    val params = payload?.params
    val name = params?.get("name")

    // Only the first "ati_v1" payload is read; if there is none, or it has no "name" param, the
    // result is empty metadata rather than partly filled metadata.
    return if (payload == null || params == null || name == null) {
        ScreenMetadata.empty()
    } else {
        ScreenMetadata(
            section = params["section"],
            contentId = params["bbc_content_id"],
            contentType = params["bbc_content_type"],
            counterName = name,
            pageTitle = params["page_title"],
            producer = params["bbc_producer"]
        )
    }
}

fun Action.hasValidSourceType(): Boolean = toArticleActionSource() != null

/**
 * Any unlisted action gives null, which hasValidSourceType reports as false; CARD and CARD_TOPIC
 * share one label.
 */
fun Action.toArticleActionSource(): String? {
    return when (this) {
        DEEP_LINK -> "from-ex-app"
        MENU -> "from-menu"
        TOPIC -> "from-related-topic-link"
        HEADLINE_TOPIC -> "from-homed-topic-link"
        INLINE_LINK -> "from-inline-link"
        CARD,
        CARD_TOPIC -> "from-related-story-link"
        else -> null
    }
}

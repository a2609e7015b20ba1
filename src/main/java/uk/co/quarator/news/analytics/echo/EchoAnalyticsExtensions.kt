/*
 * Converts generic analytics events into Echo page views, user actions and label maps. Content and
 * action events use their first payload whose type is one of the ATI tracker constants, and that
 * payload's params are read as labels. A user action's type and name come from either of two key
 * pairs, and those keys are then removed from the labels sent with it. Navigation screen types
 * become fixed ATI strings.
 */
package uk.co.quarator.news.analytics.echo

import uk.co.quarator.analytics.Event

const val ORIGINAL_ACTION_NAME_LABEL_KEY = "action_name"
const val ORIGINAL_ACTION_TYPE_LABEL_KEY = "action_type"

/**
 * If both "event_action" and "action_name" are present, whichever comes first in the map's
 * iteration order wins.
 */
private fun Map<String, String>.findActionName(): String? = entries.firstOrNull {
    it.key == "event_action" || it.key == ORIGINAL_ACTION_NAME_LABEL_KEY
}?.value

private fun Map<String, String>.findActionType(): String? = entries.firstOrNull {
    it.key == "event_category" || it.key == ORIGINAL_ACTION_TYPE_LABEL_KEY
}?.value

/**
 * Both naming schemes are removed so type and name are not sent again as labels; the payload's own
 * map is left as it was.
 */
private fun Map<String, String>.stripActionKeys(): Map<String, String> =
    toMutableMap().apply {
        remove("event_category")
        remove("event_action")
        remove(ORIGINAL_ACTION_TYPE_LABEL_KEY)
        remove(ORIGINAL_ACTION_NAME_LABEL_KEY)
    }.toMap()

fun Event.Content.findAtiV2Event(): Event.Payload? =
        payloads.firstOrNull { it.type == EchoTrackingService.ATI_V2_EVENT_TRACKER }

fun Event.Content.toEchoPageView(): EchoPageView? =
        payloads.firstOrNull { it.type == EchoTrackingService.ATI_V1_TRACKER || it.type == EchoTrackingService.ATI_V2_TRACKER }
                ?.params?.let { labels ->
                    labels["name"]?.let { EchoPageView(
                            it,
                            labels["section"],
                            labels["bbc_content_id"],
                            labels["bbc_content_type"],
                            labels["page_title"],
                            labels["bbc_producer"],
                            labels["personalisation"])
                    }
                }

fun Event.Action.toEchoUserAction(): EchoUserAction? =
        payloads.firstOrNull { it.type == EchoTrackingService.ATI_V1_TRACKER || it.type == EchoTrackingService.ATI_V2_TRACKER }
                ?.toUserAction()

/**
 * Null fields are dropped, so a view holding only counterName "home" yields just {"name"="home"}.
 */
fun EchoPageView.toLabels(): Map<String, String> = hashMapOf<String,String?>(
        "name" to counterName,
        "section" to section,
        "bbc_content_id" to contentId,
        "bbc_content_type" to contentType,
        "page_title" to pageTitle,
        "bbc_producer" to producer,
        "personalisation" to personalisation)
        .filterValues { it != null }.mapValues { it.value!! }

fun Event.Payload.toUserAction(): EchoUserAction? =
        params.let {
            // Null is returned if either the type or the name is missing.
            val actionType = it.findActionType() ?: return null
            val actionName = it.findActionName() ?: return null
            return EchoUserAction(actionType, actionName, it.stripActionKeys())
        }

fun Event.Navigate.toLabels() = mapOf("bbc_content_type" to type.toAtiValue())

/**
 * The match is case-sensitive: any unlisted value, including "discovery" in lower case, becomes
 * "unknown".
 */
fun String.toAtiValue() = when(this) {
    "Discovery" -> "discovery"
    "Search" -> "search"
    "My-news" -> "list-personalised-active"
    "Player-live" -> "player-live"
    "Settings" -> "settings"
    else -> "unknown"
}

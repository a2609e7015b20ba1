/*
 * Converts core Events into Echo page views, user actions and label maps. Content and Action
 * events use the first payload typed "ati_v1" or "ati_v2"; its params are read by fixed keys, and
 * a user action accepts either the event_* or the action_* keys before both sets are stripped from
 * its labels.
 */
package uk.co.quarator.analytics.echo

import uk.co.quarator.analytics.core.Event
import uk.co.quarator.analytics.core.ScreenType

const val ORIGINAL_ACTION_TYPE_LABEL_KEY = "action_type"
const val ORIGINAL_ACTION_NAME_LABEL_KEY = "action_name"

/**
 * Returns the first entry matching either alias, so if both keys are present the map's iteration
 * order decides which value wins.
 */
private fun Map<String, String>.findActionName() = entries.firstOrNull {
    (it.key == "event_action") || (it.key == ORIGINAL_ACTION_NAME_LABEL_KEY)
}?.value

private fun Map<String, String>.findActionType() = entries.firstOrNull {
    (it.key == "event_category") || (it.key == ORIGINAL_ACTION_TYPE_LABEL_KEY)
}?.value

private fun Map<String, String>.stripAtiKeys() = toMutableMap().also {
    it.remove("event_category")
    it.remove("event_action")
    it.remove(ORIGINAL_ACTION_TYPE_LABEL_KEY)
    it.remove(ORIGINAL_ACTION_NAME_LABEL_KEY)
}.toMap()

/**
 * Returns the first payload typed "ati_v2_event", or null when there is none.
 */
fun Event.Content.findAtiV2Event(): Event.Payload? = when {
    payloads.any { it.type == "ati_v2_event" } -> {
        payloads.first { it.type == "ati_v2_event" }
    }
    else -> null
}

/**
 * Null when no ati payload exists or it lacks "name"; any other missing key just leaves that field
 * null.
 */
fun Event.Content.toEchoPageView(): EchoPageView? =
    payloads.find { it.type == "ati_v1" || it.type == "ati_v2" }?.let { payload ->
        payload.params["name"]?.let { name ->
            EchoPageView(
                counterName = name,
                section = payload.params["section"],
                contentId = payload.params["bbc_content_id"],
                contentType = payload.params["bbc_content_type"],
                pageTitle = payload.params["page_title"],
                producer = payload.params["bbc_producer"],
                personalisation = payload.params["personalisation"],
                nationsProducer = payload.params["nations_producer"]
            )
        }
    }

fun Event.Action.toEchoUserAction(): EchoUserAction? =
    payloads.find { it.type == "ati_v1" || it.type == "ati_v2" }?.toUserAction()

fun String.toAtiValue() = when (this) {
    ScreenType.PLAYER_LIVE -> ATIContentType.PLAYER_LIVE
    ScreenType.SEARCH -> ATIContentType.SEARCH
    ScreenType.MY_NEWS -> ATIContentType.LIST_PERSONALISED_ACTIVE
    ScreenType.SETTINGS -> ATIContentType.SETTINGS
    ScreenType.DISCOVERY -> ATIContentType.DISCOVERY
    else -> ATIContentType.UNKNOWN
}

fun Event.Navigate.toLabels() = mapOf("bbc_content_type" to type.toAtiValue())

/**
 * Null fields are dropped, so a view with only counterName gives a one-entry map.
 */
fun EchoPageView.toLabels() = hashMapOf(
    "name" to counterName,
    "section" to section,
    "bbc_content_id" to contentId,
    "bbc_content_type" to contentType,
    "page_title" to pageTitle,
    "bbc_producer" to producer,
    "personalisation" to personalisation,
    "nations_producer" to nationsProducer
).filterValues { it != null }.mapValues { it.value!!.toString() }

fun Event.Payload.toUserAction(): EchoUserAction? {
    // Type and name are both required, and either missing returns null. For example, params
    // {event_category=tap, event_action=search, x=1} give type tap, name search and labels {x=1}.
    val actionType = params.findActionType() ?: return null
    val actionName = params.findActionName() ?: return null
    return EchoUserAction(
        actionType = actionType,
        actionName = actionName,
        labels = params.stripAtiKeys()
    )
}

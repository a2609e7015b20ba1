/*
 * Models analytics events as a sealed hierarchy, so a when over Event can be exhaustive; Payload
 * is a nested holder, not an Event.
 */
package uk.co.quarator.analytics.core

sealed class Event {
    data class Payload(val type: String, val params: Map<String, String>)

    data class Action(val payloads: List<Payload>) : Event()

    data class Content(val payloads: List<Payload>) : Event()

    data class Navigate(val name: String, val type: String) : Event()

    data class UserBagEvent(val actionType: String, val actionName: String, val labels: String) : Event()
}

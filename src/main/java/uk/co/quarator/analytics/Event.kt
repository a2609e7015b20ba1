package uk.co.quarator.analytics

/**
 * Analytics events
 *
 * Sealed to ensure only the defined events are used.
 * Nested data objects are used for placing additional data in a structured format using [Payload].
 */
sealed class Event {
    /**
     * Payload is not itself an Event. It only groups typed params inside Content and Action.
     */
    data class Payload(val type: String, val params: Map<String, String>)
    data class Navigate(val name: String, val type: String) : Event()
    data class Content(val payloads: List<Payload>) : Event()
    data class Action(val payloads: List<Payload>) : Event()
}

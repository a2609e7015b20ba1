/*
 * Turns a Tracker into an analytics Event.Payload: an "ati_v1" tracker with a name is reduced to a
 * fixed set of snake_case keys, and any other tracker passes its type and payloads through
 * unchanged.
 */
package uk.co.quarator.rubik.articleui

import uk.co.quarator.analytics.Event
import uk.co.quarator.rubik.content.link.Tracker

// ATI payloads come with either camelCase or snake_case keys
fun Tracker.mapEventPayload() : Event.Payload {
  // Missing keys become empty strings, so the branches below test for emptiness rather than null.
  val trackerName = this.payloads["counterName"]?.toString() ?: ""
  val trackerCountername = this.payloads["countername"]?.toString() ?: ""
  return when {
    // When both name keys are present, the camelCase branch wins; an "ati_v1" tracker with neither
    // name key falls through to else with its raw payloads.
    this.type == "ati_v1" && trackerName.isNotEmpty() -> Event.Payload(this.type,
        mapOf(
            "name" to (trackerName),
            "section" to (this.payloads["section"]?.toString() ?: ""),
            "bbc_content_id" to (this.payloads["contentId"]?.toString() ?: ""),
            "bbc_content_type" to (this.payloads["contentType"]?.toString() ?: ""),
            "page_title" to (this.payloads["pageTitle"]?.toString() ?: ""),
            "bbc_producer" to (this.payloads["producer"]?.toString() ?: "")
        )
    )
    // Reads the snake_case content keys. "section" and "producer" use the same key in both
    // branches.
    this.type == "ati_v1" && trackerCountername.isNotEmpty() -> Event.Payload(this.type,
        mapOf(
            "name" to (trackerCountername),
            "section" to (this.payloads["section"]?.toString() ?: ""),
            "bbc_content_id" to (this.payloads["content_id"]?.toString() ?: ""),
            "bbc_content_type" to (this.payloads["content_type"]?.toString() ?: ""),
            "page_title" to (this.payloads["page_title"]?.toString() ?: ""),
            "bbc_producer" to (this.payloads["producer"]?.toString() ?: "")
        )
    )
    else -> Event.Payload(this.type, this.payloads)
  }
}

/*
 * A link holding payload entries and trackers; trackers default to an empty list.
 */
package uk.co.quarator.appcore.renderer.shared.datatypes

data class Link(val payload: List<Payload>, val trackers: List<Tracker> = emptyList()) : AppCoreLink

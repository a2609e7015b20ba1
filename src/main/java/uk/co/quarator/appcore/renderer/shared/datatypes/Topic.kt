/*
 * Holds a topic's title and an optional link, which may be null.
 */
package uk.co.quarator.appcore.renderer.shared.datatypes

data class Topic(
        val title: String,
        val link: Link?
)

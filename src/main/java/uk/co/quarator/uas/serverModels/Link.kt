package uk.co.quarator.uas.serverModels

import kotlinx.serialization.Serializable

/**
 * A link of a UAS response page; rel "next-page" points at the following page.
 */
@Serializable
data class Link(
    val rel: String,
    val href: String
)

package uk.co.quarator.rubik.content

import kotlinx.parcelize.Parcelize

/**
 * Invites the reader to follow topics: a heading, an optional body and the button that opens the
 * topic editor.
 */
@Parcelize
data class TopicUpsell(
    val heading: String,
    val body: String?,
    val button: LinkButton
) : Content

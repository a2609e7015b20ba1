package uk.co.quarator.rubik.content

import kotlinx.parcelize.Parcelize

/**
 * The heading of a post on a live page; contextualTime, when given, is shown in place of
 * firstPublished (epoch millis).
 */
@Parcelize
data class PostHeading(
    val firstPublished: Long,
    val title: String? = null,
    val subtitle: String? = null,
    val contextualTime: String? = null,
    val byline: Byline? = null
) : Content

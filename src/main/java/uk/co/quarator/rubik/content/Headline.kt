package uk.co.quarator.rubik.content

import kotlinx.parcelize.Parcelize

/**
 * The headline of an article, with the time it was last updated (epoch millis).
 */
@Parcelize
data class Headline(
    val text: String,
    val lastUpdated: Long,
    val topic: Topic? = null,
    val byline: Byline? = null,
    val languageCode: String? = null,
    val readTimeMinutes: Int? = null
) : Content

package uk.co.quarator.rubik.content

import kotlinx.parcelize.Parcelize

/**
 * A post of a social network (platform, e.g. "TWITTER") embedded in an article.
 */
@Parcelize
data class SocialEmbed(
    val platform: String,
    val url: String,
    val id: String
) : Content

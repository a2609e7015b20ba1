/*
 * Holds a social embed's Platform and url as a ContentItem; id may be null.
 */
package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems

data class SocialEmbed constructor(
    val platform: Platform,
    val url: String,
    val id: String? = null
) : ContentItem {
    enum class Platform {
        TWITTER, INSTAGRAM, FACEBOOK, UNKNOWN
    }
}

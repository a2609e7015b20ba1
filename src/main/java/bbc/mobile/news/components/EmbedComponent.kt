package bbc.mobile.news.components

import bbc.mobile.news.ArticleComponent
import bbc.mobile.news.feedcomponents.SocialEmbed

/**
 * Each property is read from the embed once, when this component is built.
 */
class EmbedComponent(image: SocialEmbed) : ArticleComponent() {

    val description: String? = image.embedCopyrightHolder
    val imageUrl: String? = image.embedUrl
    val width: Int = image.embedWidth
    val height: Int = image.embedHeight
    private val id: String = image.embedId
    val title: String? = image.embedCaption
    val link: String = image.embedLink
    val caption: String? = image.embedAltText
}

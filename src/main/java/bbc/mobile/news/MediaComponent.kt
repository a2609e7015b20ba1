/*
 * A media entry holding the values that MediaPlayerProvider.playMedia takes. It matches only
 * another media entry with equal caption, id, poster image id, external id and guidance message.
 */
package bbc.mobile.news

class MediaComponent (private val id: String, val posterImageId: String?, val externalId: String, val caption: String,
                      val isLive: Boolean, val isVideo: Boolean, val guidanceMessage: String?) : ArticleComponent() {

    override fun hasSameContent(component: ArticleComponent): Boolean {
        return (component is MediaComponent
                && component.caption == caption
                && component.id == id
                && component.posterImageId == posterImageId
                && component.externalId == externalId
                && component.guidanceMessage == guidanceMessage)
    }

}

/*
 * Holds a link's id and its destination kind, with an optional share URL, article id and metadata
 * that default to null.
 */
package uk.co.quarator.rubik.articleinteractor.model

data class Link(
        val id: String,
        val destination: Destination,
        val shareUrl: String? = null,
        val articleId: String? = null,
        val metadata: Metadata? = null) {

    enum class Destination {
        INDEX,
        ARTICLE,
        WEB,
        GALLERY,
        EXTERNAL,
        MEDIA_ARTICLE,
        MEDIA_TEXTUAL_ARTICLE,
        PORTRAIT_VIDEO
    }
}

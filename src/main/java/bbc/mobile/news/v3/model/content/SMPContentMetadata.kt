/*
 * Holds the display details a media player needs for one clip, built by a factory from an item's
 * media and content.
 */
package bbc.mobile.news.v3.model.content

data class SMPContentMetadata(
        override val id: String?,
        override val imageId: String?,
        override val title: String?,
        override val caption: String?,
        override val isLive: Boolean,
        override val isVideo: Boolean,
        override val guidanceMessage: String?
) : MediaContentMetadata {

    companion object Factory {
        /**
         * The title comes from the content's short name, not the media; anything that is not
         * ItemAudio counts as video, and a missing poster image gives a null imageId.
         */
        fun create(itemMedia: ItemMedia, itemContent: ItemContent) = SMPContentMetadata(
                itemMedia.externalId,
                itemMedia.posterImage?.id,
                itemContent.shortName,
                itemMedia.caption,
                itemMedia.isLive,
                itemMedia !is ItemAudio,
                itemMedia.guidance
        )
    }
}

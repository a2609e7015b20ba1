/*
 * Holds the metadata of one embedded media item, built by the Factory from a policy MediaContent
 * entry.
 */
package bbc.mobile.news.v3.model.content

import bbc.mobile.news.v3.model.app.PolicyModel

data class EmbedMediaContent(
        override val id: String?,
        override val imageId: String?,
        override val title: String?,
        override val caption: String?,
        override val isLive: Boolean,
        override val isVideo: Boolean,
        override val guidanceMessage: String?) : MediaContentMetadata {

    companion object Factory {
        fun create(mediaContent: PolicyModel.DefaultContent.MediaContent): EmbedMediaContent {
            // Fields are renamed on the way: vpid becomes id, header becomes title and summary
            // becomes caption; the rest copy across by name.
            return EmbedMediaContent(mediaContent.vpid,
                    mediaContent.imageId,
                    mediaContent.header,
                    mediaContent.summary,
                    mediaContent.isLive,
                    mediaContent.isVideo,
                    mediaContent.guidanceMessage)
        }
    }
}

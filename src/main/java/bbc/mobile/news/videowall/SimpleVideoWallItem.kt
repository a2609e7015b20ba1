/*
 * Immutable VideoWallItem value; as a data class, its equals and hashCode cover all eleven
 * properties. The companion factories video and audio set the media type for their callers, and
 * audio also fixes the aspect ratio. The primary constructor is only needed when both values must
 * be chosen freely.
 */
package bbc.mobile.news.videowall

import java.util.Date
import bbc.mobile.news.videowall.VideoWallItem.MediaType

data class SimpleVideoWallItem(
        override val id: String,
        override val episodePid: String,
        override val headline: String,
        override val summary: String,
        override val timestamp: Date,
        override val topic: String,
        override val posterImageId: String,
        override val guidanceMessage: String,
        override val shareUrl: String,
        override val mediaType: MediaType,
        override val viewAspectRatio: Float)
    : VideoWallItem {

    companion object {
        /**
         * Builds a TYPE_VIDEO item and passes the caller's aspect ratio through unchanged.
         */
        fun video(
                id: String,
                episodePid: String,
                headline: String,
                summary: String,
                timestamp: Date,
                topic: String,
                posterImageId: String,
                guidanceMessage: String,
                shareUrl: String,
                viewAspectRatio: Float
        ) = SimpleVideoWallItem(
                id = id,
                episodePid = episodePid,
                headline = headline,
                summary = summary,
                timestamp = timestamp,
                topic = topic,
                posterImageId = posterImageId,
                guidanceMessage = guidanceMessage,
                shareUrl = shareUrl,
                mediaType = MediaType.TYPE_VIDEO,
                viewAspectRatio = viewAspectRatio)

        /**
         * Builds a TYPE_AUDIO item. It takes no aspect ratio and always uses 16.0f/9.0f, about
         * 1.778, so every audio entry gets the same video view ratio when bound.
         */
        fun audio(
                id: String,
                episodePid: String,
                headline: String,
                summary: String,
                timestamp: Date,
                topic: String,
                posterImageId: String,
                guidanceMessage: String,
                shareUrl: String
        ) = SimpleVideoWallItem(
                id = id,
                episodePid = episodePid,
                headline = headline,
                summary = summary,
                timestamp = timestamp,
                topic = topic,
                posterImageId = posterImageId,
                guidanceMessage = guidanceMessage,
                shareUrl = shareUrl,
                mediaType = MediaType.TYPE_AUDIO,
                viewAspectRatio = 16.0f/9.0f)
    }
}

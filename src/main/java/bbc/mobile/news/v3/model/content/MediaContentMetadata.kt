package bbc.mobile.news.v3.model.content

/**
 * What a media player shows about the media it plays: its id, poster image, title, caption,
 * whether it is live or video, and any guidance message.
 */
interface MediaContentMetadata {
    val id: String?
    val imageId: String?
    val title: String?
    val caption: String?
    val isLive: Boolean
    val isVideo: Boolean
    val guidanceMessage: String?
}

/*
 * Describes a playable item as the player reads it: identity, display text, optional duration and
 * artwork, live and advertising flags, and whether it is video or audio.
 */
package uk.co.quarator.rubik.mediaplayer

interface MediaItem {
    val id: String

    val title: String?

    val guidanceMessage: String?

    val duration: Long?

    val caption: String?

    val posterImageId: String?

    val episodePid: String?

    val isLive: Boolean

    val associatedContentUrl: String?

    val allowAdvertising: Boolean?

    val viewAspectRatio: Float?

    val mediaType: MediaType

    fun getImageUri(uri: String, width: Int): String

    enum class MediaType {
        TYPE_VIDEO,
        TYPE_AUDIO
    }
}

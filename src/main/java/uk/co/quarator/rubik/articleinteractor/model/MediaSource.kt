/*
 * Describes a playable media source by id and type; duration defaults to 0 rather than null, and
 * auto-play defaults to true.
 */
package uk.co.quarator.rubik.articleinteractor.model

data class MediaSource(
        val id: String,
        val type: Type,
        val duration: Long? = 0,
        val aspectRatio: Float? = null,
        val isLive: Boolean = false,
        val canAutoPlay: Boolean = true,
        val episodePid: String? = null) {
    enum class Type { VIDEO, VIDEO_TEXTUAL, AUDIO }
}

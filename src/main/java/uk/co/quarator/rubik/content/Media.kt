package uk.co.quarator.rubik.content

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A playable video or audio item with its holding image.
 */
@Parcelize
data class Media(
    val source: Source,
    val image: Image? = null,
    val metadata: Metadata? = null
) : Content {

    /**
     * id is the media's version id; duration is in seconds.
     */
    @Parcelize
    data class Source(
        val id: String,
        val type: Type,
        val isLive: Boolean = false,
        val canAutoPlay: Boolean = false,
        val duration: Long? = null,
        val aspectRatio: Float? = null,
        val episodePid: String? = null
    ) : Parcelable {
        enum class Type { Video, Audio }
    }

    @Parcelize
    data class Metadata(
        val title: String? = null,
        val summary: String? = null,
        val caption: String? = null,
        val timestamp: Long? = null,
        val guidanceMessage: String? = null,
        val associatedContentUrl: String? = null,
        val allowAdvertising: Boolean = false
    ) : Parcelable
}

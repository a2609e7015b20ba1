/*
 * Serializable record of one playable media item; duration, aspectRatio and episodePid default to
 * null, so decoded input may omit them.
 */
package uk.co.quarator.nswapps.ablmodel.dataobjects.schema

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("MediaSource")
@Keep
data class MediaSource(
    val id: String,
    val type: Type,
    val isLive: Boolean,
    val canAutoPlay: Boolean,
    val duration: Long? = null,
    val aspectRatio: Float? = null,
    val episodePid: String? = null
) {

    @Serializable
    enum class Type(val value: String) {
        /**
         * Each constant's value repeats its own name.
         */
        VIDEO("VIDEO"),
        AUDIO("AUDIO"),
    }
}

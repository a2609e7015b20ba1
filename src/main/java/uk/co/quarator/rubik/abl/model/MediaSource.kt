/*
 * A source identified by id and a VIDEO or AUDIO type; the live and autoplay flags default to
 * false, and the other fields default to null.
 */
package uk.co.quarator.rubik.abl.model

import androidx.annotation.Keep

@Keep
data class MediaSource(
    val id: String,
    val type: Type,
    val isLive: Boolean = false,
    val canAutoPlay: Boolean = false,
    val duration: Long? = null,
    val aspectRatio: Float? = null,
    val episodePid: String? = null
) {
    enum class Type(val value: String) {
        VIDEO("VIDEO"),
        AUDIO("AUDIO");
    }
}

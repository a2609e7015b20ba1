/*
 * Identifies playable media by id and Type, with required live and autoplay flags.
 */
package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems

import kotlin.time.Duration

data class MediaSource(
    val id: String,
    val type: Type,
    val isLive: Boolean,
    val canAutoPlay: Boolean,
    val duration: Duration? = null,
    val aspectRatio: Float? = null,
    val episodePid: String? = null
) {
    /**
     * The only media kinds are VIDEO and AUDIO.
     */
    enum class Type {
        VIDEO, AUDIO
    }
}

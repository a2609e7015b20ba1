package uk.co.quarator.smpan

import uk.co.quarator.smpan.annotation.SMPUnpublished

/**
 * The decoder's current volume and playback speed.
 */
@SMPUnpublished
interface PlayerAttributes {
    val volume: Float
    val playbackSpeed: Float
}

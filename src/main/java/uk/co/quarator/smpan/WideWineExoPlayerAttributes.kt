/*
 * Holds a fixed volume and playback speed as PlayerAttributes.
 */
package uk.co.quarator.smpan

import uk.co.quarator.smpan.annotation.SMPUnpublished

@SMPUnpublished
class WideWineExoPlayerAttributes(override val volume: Float, override val playbackSpeed: Float): PlayerAttributes

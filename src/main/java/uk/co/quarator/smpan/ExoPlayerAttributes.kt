package uk.co.quarator.smpan

import uk.co.quarator.smpan.annotation.SMPUnpublished

/**
 * Volume and playback speed as the ExoPlayer reports them.
 */
@SMPUnpublished
class ExoPlayerAttributes(override val volume: Float, override val playbackSpeed: Float) : PlayerAttributes

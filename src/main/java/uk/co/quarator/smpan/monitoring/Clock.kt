package uk.co.quarator.smpan.monitoring

import uk.co.quarator.smpan.playercontroller.media.TimeStamp

/**
 * The time now, as the player's monitoring and live-window arithmetic read it.
 */
interface Clock {
    fun time(): TimeStamp
}

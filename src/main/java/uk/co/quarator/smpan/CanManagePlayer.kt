package uk.co.quarator.smpan

import uk.co.quarator.smpan.annotation.SMPUnpublished

/**
 * Hands the player's current decoder to whatever shows it (surfaces, subtitles), and takes it
 * away again.
 */
@SMPUnpublished
interface CanManagePlayer {
    fun attachPlayer(surfaceAttachable: Decoder)

    fun detachPlayer()
}

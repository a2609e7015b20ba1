package uk.co.quarator.smpan.media.resolution

import uk.co.quarator.smpan.media.PlayRequest
import uk.co.quarator.smpan.playercontroller.media.MediaPosition

/**
 * Announced when the player is told to load a play request; carries what the statistics of the
 * coming session are about.
 */
class LoadInvokedEvent(playRequest: PlayRequest) {
    val mediaContentIdentifier = playRequest.mediaContentIdentifier
    val mediaContentEpisodePid = playRequest.mediaContentEpisodePid
    val mediaAvType = playRequest.mediaAvType
    val mediaType = playRequest.mediaType
    val appGeneratedAVStatsLabels = playRequest.avStatsLabels
    val isAutoplay = playRequest.isAutoplay
    private val playbackPosition = playRequest.playbackPosition

    fun playbackMediaPosition(): MediaPosition = playbackPosition
}

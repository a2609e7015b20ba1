package uk.co.quarator.rubik.mediaplayer

import uk.co.quarator.smpan.media.model.MediaMetadata
import uk.co.quarator.smpan.stats.av.AVStatisticsProvider

/**
 * Makes the audio/video statistics provider for one play request.
 */
interface AVStatisticsProviderFactory {
    fun newInstance(
        vpid: String,
        episodeId: String?,
        mediaName: String?,
        mediaType: MediaMetadata.MediaType,
        mediaAvType: MediaMetadata.MediaAvType
    ): AVStatisticsProvider
}

/*
 * Provides a statistics provider object that declares no members of its own, and a factory whose
 * newInstance ignores all its arguments and always returns that one shared object.
 */
package uk.co.quarator.chrysalis.core.stats

import uk.co.quarator.rubik.mediaplayer.AVStatisticsProviderFactory
import uk.co.quarator.smpan.media.model.MediaMetadata
import uk.co.quarator.smpan.stats.av.AVStatisticsProvider

object DummyAVStatisticsProvider : AVStatisticsProvider {
    class Factory : AVStatisticsProviderFactory {
        override fun newInstance(vpid: String, episodeId: String?, mediaName: String?, mediaType: MediaMetadata.MediaType, mediaAvType: MediaMetadata.MediaAvType): AVStatisticsProvider =
                DummyAVStatisticsProvider
    }
}

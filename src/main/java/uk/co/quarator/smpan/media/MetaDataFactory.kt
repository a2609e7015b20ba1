/*
 * Builds the player's two metadata objects from one PlayRequest by copying its fields across
 * unchanged: a ComponentMetadata for the decoder and a MediaMetadata for the content item.
 */
package uk.co.quarator.smpan.media

import uk.co.quarator.smpan.media.model.ComponentMetadata
import uk.co.quarator.smpan.media.model.MediaMetadata

internal object MetaDataFactory {
    @JvmStatic
    fun createComponentMetadataFromPlayRequest(playRequest: PlayRequest) =
            ComponentMetadata(playRequest.decoderName, playRequest.decoderVersion, playRequest.playRequestMetadata)

    fun createFromPlayRequest(playRequest: PlayRequest) : MediaMetadata{
        with(playRequest) {
            return MediaMetadata(
                    episodeTitle,
                    mediaContentEpisodeSubTitle,
                    mediaContentDescription,
                    mediaContentIdentifier,
                    mediaContentEpisodePid,
                    mediaContentHoldingImageURI,
                    mediaType,
                    smpTheme,
                    playbackMode,
                    mediaAvType,
                    avStatsLabels,
                    statsMetadata)
        }
    }

}

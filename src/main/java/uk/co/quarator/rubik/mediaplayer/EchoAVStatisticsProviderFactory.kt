/*
 * Turns SMP media metadata into an Echo Media record and wraps it in an EchoAVStatisticsProvider.
 * Audio maps to Echo audio and every other type to video. Simulcast maps to live and everything
 * else to on-demand.
 */
package uk.co.quarator.rubik.mediaplayer

import uk.co.quarator.echo.Media
import uk.co.quarator.echo.enumerations.MediaAvType
import uk.co.quarator.echo.enumerations.MediaConsumptionMode
import uk.co.quarator.echo.interfaces.Echo
import uk.co.quarator.smpan.echostats.EchoAVStatisticsProvider
import uk.co.quarator.smpan.media.model.MediaMetadata
import uk.co.quarator.smpan.stats.av.AVStatisticsProvider

/**
 * Creates Echo-backed [AVStatisticsProvider]s for SMP media analytics.
 */
internal class EchoAVStatisticsProviderFactory(private val echo: Echo) :
    AVStatisticsProviderFactory {

    override fun newInstance(
        vpid: String,
        episodeId: String?,
        mediaName: String?,
        mediaType: MediaMetadata.MediaType,
        mediaAvType: MediaMetadata.MediaAvType
    ): AVStatisticsProvider = EchoAVStatisticsProvider(
        echo,
        Media(
            toAvType(mediaAvType),
            toConsumptionMode(mediaType)
        ).apply {
            // Simulcast items are identified by service id; other items use episodeId as the clip
            // id, which is skipped when it is null.
            if (mediaType == MediaMetadata.MediaType.SIMULCAST) {
                setServiceId(vpid)
            } else {
                if (episodeId != null) {
                    setClipId(episodeId)
                }
            }
            if (mediaName != null) {
                setName(mediaName)
            }
            // Always set, so a simulcast carries vpid as both its service id and its version id.
            setVersionId(vpid)
        }
    )

    private fun toAvType(mediaAvType: MediaMetadata.MediaAvType): MediaAvType {
        return when (mediaAvType) {
            MediaMetadata.MediaAvType.AUDIO -> MediaAvType.AUDIO
            else -> MediaAvType.VIDEO
        }
    }

    private fun toConsumptionMode(mediaType: MediaMetadata.MediaType): MediaConsumptionMode {
        return when (mediaType) {
            MediaMetadata.MediaType.SIMULCAST -> MediaConsumptionMode.LIVE
            else -> MediaConsumptionMode.ON_DEMAND
        }
    }
}

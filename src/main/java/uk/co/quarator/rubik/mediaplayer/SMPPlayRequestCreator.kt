/*
 * Turns a MediaItem into a ready play request builder. createPlayRequest fetches the media
 * selector configuration on an IO thread, switches to the main thread, builds a
 * MediaSelectorClient from that configuration, and passes the item's fields to
 * createPlayRequestBuilder. That method picks one of four builders from the video and live flags.
 * Each builder is tagged with a statistics provider made from the same vpid, episode pid and
 * title. It then adds the holding image, centre-fit mode and, for on-demand items, the duration.
 */
package uk.co.quarator.rubik.mediaplayer

import android.content.Context
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import uk.co.quarator.mediaselector.MediaSelectorClient
import uk.co.quarator.rubik.plugin.util.ImageTransformer
import uk.co.quarator.smpan.AODDASHPlayRequestBuilder
import uk.co.quarator.smpan.AODProductName
import uk.co.quarator.smpan.AODProductVersion
import uk.co.quarator.smpan.VODPlayRequestBuilder
import uk.co.quarator.smpan.audiosimulcast.mediation.AudioSimulcastPlayRequestBuilder
import uk.co.quarator.smpan.audiosimulcast.mediation.AudioSimulcastProductName
import uk.co.quarator.smpan.audiosimulcast.mediation.AudioSimulcastProductVersion
import uk.co.quarator.smpan.media.PlayRequestBuilder
import uk.co.quarator.smpan.media.model.MediaContentHoldingImage
import uk.co.quarator.smpan.media.model.MediaDuration
import uk.co.quarator.smpan.media.model.MediaMetadata
import uk.co.quarator.smpan.ui.playoutwindow.PlaybackMode
import uk.co.quarator.smpan.videosimulcast.mediation.ProductName
import uk.co.quarator.smpan.videosimulcast.mediation.ProductVersion
import uk.co.quarator.smpan.videosimulcast.mediation.VideoSimulcastPlayRequestBuilder

internal class SMPPlayRequestCreator @Inject constructor(
    private val smpAgentConfig: SmpAgentConfig,
    private val avStatisticsProviderFactory: AVStatisticsProviderFactory,
    private val mediaPlayerOption: MediaPlayerOption,
    private val context: Context,
    private val configurationProvider: RubikMediaSelectorConfigurationProvider,
    private val imageTransformer: ImageTransformer
) {

    private fun createPlayRequestBuilder(
        vpid: String,
        posterImage: String,
        mediaSelectorClient: MediaSelectorClient,
        isLive: Boolean,
        isVideo: Boolean,
        duration: Long,
        episodePid: String?,
        episodeName: String?
    ): PlayRequestBuilder {
        // The holding image is the poster URI passed through imageTransformer at the shared
        // POSTER_IMAGE_WIDTH, with null as the third argument.
        val image = imageTransformer.transform(posterImage, SMPMediaPlayer.POSTER_IMAGE_WIDTH, null)
        // For example, a live video goes to createVideoSimulcastRequest and a non-live audio item
        // goes to createAudioOnDemandRequest; any type other than TYPE_VIDEO counts as audio.
        val playRequestBuilder = if (isVideo) {
            if (isLive) createVideoSimulcastRequest(vpid, mediaSelectorClient, episodePid, episodeName)
            else createVideoOnDemandRequest(vpid, mediaSelectorClient, episodePid, episodeName)
        } else {
            if (isLive) createAudioSimulcastRequest(vpid, mediaSelectorClient, episodePid, episodeName)
            else createAudioOnDemandRequest(vpid, mediaSelectorClient, episodePid, episodeName)
        }

        // All four builder kinds get the same holding image and centre-fit playback mode.
        playRequestBuilder
            .with(MediaContentHoldingImage(image))
            .with(PlaybackMode.PLAYBACK_MODE_CENTER_FIT)

        // Duration is added only when it is positive, the item is not live, and mediaPlayerOption
        // allows it. For example, a missing duration arrives as 0 and is skipped, and a live item
        // with 3600000 ms is skipped too.
        if (duration > 0 && !isLive && mediaPlayerOption.hasDuration) {
            playRequestBuilder.with(MediaDuration.fromMilliseconds(duration))
        }

        return playRequestBuilder
    }

    /**
     * Audio on demand uses the DASH builder with the agent name and version, takes the selector
     * client through with, and gets an ONDEMAND AUDIO stats provider.
     */
    private fun createAudioOnDemandRequest(
        vpid: String,
        mediaSelectorClient: MediaSelectorClient,
        episodePid: String?,
        episodeName: String?
    ): PlayRequestBuilder {
        return AODDASHPlayRequestBuilder(
            context,
            AODProductName(smpAgentConfig.agentName),
            AODProductVersion(smpAgentConfig.versionNumber)
        )
            .with(mediaSelectorClient)
            .forVpid(
                vpid,
                avStatisticsProviderFactory.newInstance(
                    vpid,
                    episodePid,
                    episodeName,
                    MediaMetadata.MediaType.ONDEMAND,
                    MediaMetadata.MediaAvType.AUDIO
                )
            )
    }

    /**
     * Same shape as the on-demand audio builder, but with simulcast product types and SIMULCAST
     * AUDIO stats.
     */
    private fun createAudioSimulcastRequest(
        vpid: String,
        mediaSelectorClient: MediaSelectorClient,
        episodePid: String?,
        episodeName: String?
    ): PlayRequestBuilder {
        return AudioSimulcastPlayRequestBuilder(
            context,
            AudioSimulcastProductName(smpAgentConfig.agentName),
            AudioSimulcastProductVersion(smpAgentConfig.versionNumber)
        )
            .with(mediaSelectorClient)
            .forVpid(
                vpid,
                avStatisticsProviderFactory.newInstance(
                    vpid,
                    episodePid,
                    episodeName,
                    MediaMetadata.MediaType.SIMULCAST,
                    MediaMetadata.MediaAvType.AUDIO
                )
            )
    }

    private fun createVideoSimulcastRequest(
        vpid: String,
        mediaSelectorClient: MediaSelectorClient,
        episodePid: String?,
        episodeName: String?
    ): PlayRequestBuilder {
        // Unlike the other three builders, this one takes the selector client in its constructor
        // instead of through with.
        return VideoSimulcastPlayRequestBuilder(
            context,
            ProductName(smpAgentConfig.agentName),
            ProductVersion(smpAgentConfig.versionNumber),
            mediaSelectorClient
        )
            .forVpid(
                vpid,
                avStatisticsProviderFactory.newInstance(
                    vpid,
                    episodePid,
                    episodeName,
                    MediaMetadata.MediaType.SIMULCAST,
                    MediaMetadata.MediaAvType.VIDEO
                )
            )
    }

    private fun createVideoOnDemandRequest(
        vpid: String,
        mediaSelectorClient: MediaSelectorClient,
        episodePid: String?,
        episodeName: String?
    ): PlayRequestBuilder {
        // ProductName and ProductVersion are fully qualified here because the imported names refer
        // to the video simulcast types.
        return VODPlayRequestBuilder(
            context,
            uk.co.quarator.smpan.ProductName(smpAgentConfig.agentName),
            uk.co.quarator.smpan.ProductVersion(smpAgentConfig.versionNumber)
        )
            .with(mediaSelectorClient)
            .forVpid(
                vpid,
                avStatisticsProviderFactory.newInstance(
                    vpid,
                    episodePid,
                    episodeName,
                    MediaMetadata.MediaType.ONDEMAND,
                    MediaMetadata.MediaAvType.VIDEO
                )
            )
    }

    /**
     * Nothing runs until subscribe; each configuration the provider emits yields a builder with a
     * new MediaSelectorClient, and a fetch error reaches the subscriber as an error. A null poster
     * id becomes an empty string.
     */
    fun createPlayRequest(mediaItem: MediaItem): Observable<PlayRequestBuilder> {
        val posterImage = mediaItem.posterImageId ?: ""
        return configurationProvider.fetch()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { configuration ->
                buildPlayRequest(mediaItem, posterImage, configuration)
            }
    }

    private fun buildPlayRequest(
        mediaItem: MediaItem,
        posterImage: String,
        rubikSelectorConfig: RubikMediaSelectorConfiguration
    ): PlayRequestBuilder {
        // The item id is used as the vpid and the title as the episode name; a missing duration
        // becomes 0, which skips the duration step.
        return createPlayRequestBuilder(
            mediaItem.id,
            mediaItem.getImageUri(posterImage, SMPMediaPlayer.POSTER_IMAGE_WIDTH),
            buildMediaSelectorClient(rubikSelectorConfig),
            mediaItem.isLive,
            mediaItem.mediaType == MediaItem.MediaType.TYPE_VIDEO,
            mediaItem.duration ?: 0L,
            mediaItem.episodePid,
            mediaItem.title
        )
    }
}

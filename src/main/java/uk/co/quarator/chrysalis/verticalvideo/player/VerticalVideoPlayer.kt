/*
 * Wraps one embedded SMP player instance for showing portrait videos inside a given view. Each
 * bind reads the media-selector URLs from shared preferences and builds a client. It then creates
 * an autoplaying on-demand play request for a video id and swaps in the new playing listener.
 * Finally it attaches the playout window to the container and loads the request. The player is
 * created once per instance and is reused across binds; stopSmp stops it.
 */
package uk.co.quarator.chrysalis.verticalvideo.player

import android.content.Context
import android.preference.PreferenceManager
import android.view.ViewGroup
import uk.co.quarator.chrysalis.verticalvideo.R
import uk.co.quarator.mediaselector.MediaSelectorClient
import uk.co.quarator.mediaselector.MediaSelectorClientConfiguration
import uk.co.quarator.rubik.mediaplayer.AVStatisticsProviderFactory
import uk.co.quarator.rubik.mediaplayer.MediaPlayerOption
import uk.co.quarator.rubik.mediaplayer.R as MediaPlayerR
import uk.co.quarator.rubik.mediaplayer.RubikMediaSelectorConfiguration
import uk.co.quarator.rubik.mediaplayer.SmpAgentConfig
import uk.co.quarator.smpan.ProductName
import uk.co.quarator.smpan.ProductVersion
import uk.co.quarator.smpan.SMP
import uk.co.quarator.smpan.SMPBuilder
import uk.co.quarator.smpan.SMPObservable
import uk.co.quarator.smpan.VODPlayRequestBuilder
import uk.co.quarator.smpan.media.PlayRequest
import uk.co.quarator.smpan.media.model.MediaContentHoldingImage
import uk.co.quarator.smpan.media.model.MediaDuration
import uk.co.quarator.smpan.media.model.MediaMetadata
import uk.co.quarator.smpan.stats.ui.UserInteractionStatisticsProvider
import uk.co.quarator.smpan.ui.SMPTheme
import uk.co.quarator.smpan.ui.config.CommonUiConfigOptions
import uk.co.quarator.smpan.ui.playoutwindow.PlaybackMode

class VerticalVideoPlayer(
        private val fragmentContext: Context,
        private val smpAgentConfig: SmpAgentConfig,
        private val avStatisticsProviderFactory: AVStatisticsProviderFactory,
        userInteractionStatisticsProvider: UserInteractionStatisticsProvider
) {

    /**
     * Built once when the object is constructed, with subtitles on by default and the volume icon
     * hidden by EmbeddedUiConfigOptions.
     */
    private val smp: SMP =
            SMPBuilder.create(fragmentContext,
                    smpAgentConfig.agentName,
                    smpAgentConfig.versionNumber,
                    userInteractionStatisticsProvider)
                .withEmbeddedUiConfigOptions(EmbeddedUiConfigOptions())
                .withSubtitlesDefaultedOn()
                .build()

    /**
     * Only hasDuration is read in this class, to decide whether a known duration is added to play
     * requests.
     */
    private val mediaPlayerOption = MediaPlayerOption(
        true,
        true
    )

    /**
     * Remembers the listener added by the last bind, so the next bind can remove it.
     */
    private var playingListener: SMPObservable.PlayerState.Playing? = null

    private fun buildMediaSelectorClient(configuration: MediaSelectorClientConfiguration): MediaSelectorClient =
            MediaSelectorClient.MediaSelectorClientBuilder()
                    .withConfig(configuration)
                    .build()

    /**
     * Preferences are read on every call, so a changed media-selector URL takes effect on the next
     * bind. If a key is missing, the literal default is used, and the !! asserts that getString
     * returned non-null.
     */
    private fun createMediaSelectorConfiguration() = PreferenceManager.getDefaultSharedPreferences(fragmentContext).let { preferences ->
            RubikMediaSelectorConfiguration(
                    preferences.getString(fragmentContext.getString(MediaPlayerR.string.pref_key_media_selector_url), "https://secure-gate.example/saml/mediaselector/6/select")!!,
                    preferences.getString(fragmentContext.getString(MediaPlayerR.string.pref_key_secure_media_selector_url), "https://open-gate.example/mediaselector/6/select")!!,
                    smpAgentConfig.toUserAgentString()
            )
    }

    private fun createPlayRequest(
            videoId: String,
            mediaSelectorClient: MediaSelectorClient,
            smpPlaceHolderImageUrl: String?,
            durationMillis: Long,
            episodePid: String?,
            mediaName: String?
    ): PlayRequest {
        // The statistics provider is keyed on the video id plus optional episode pid and media
        // name, and tagged as on-demand video.
        val builder = VODPlayRequestBuilder(
                fragmentContext,
                ProductName(smpAgentConfig.agentName),
                ProductVersion(smpAgentConfig.versionNumber)
        ).with(mediaSelectorClient)
                .forVpid(
                        videoId, avStatisticsProviderFactory.newInstance(videoId,
                        episodePid, mediaName,
                        MediaMetadata.MediaType.ONDEMAND,
                        MediaMetadata.MediaAvType.VIDEO)
                )
                .with(MediaContentHoldingImage(smpPlaceHolderImageUrl))
                .with(PlaybackMode.PLAYBACK_MODE_CENTER_FIT)
                .with(SMPTheme(R.style.vertical_video_smp_branding))

        // A duration is added only when it is positive. For example, 0 or -1 ms leaves the
        // duration unset.
        if (shouldAddDuration(durationMillis)) {
            builder.with(MediaDuration.fromMilliseconds(durationMillis))
        }

        return builder
                .withAutoplay(true)
                .build()
    }

    /**
     * Can be called again to switch videos on the same player. The previous listener is detached
     * first.
     */
    fun bindPlayer(
            videoId: String,
            smpPlaceHolderImageUrl: String?,
            durationMillis: Long,
            mediaContainer: ViewGroup,
            playingCallback: SMPObservable.PlayerState.Playing,
            episodePid: String?,
            mediaName: String?
    ) {

        val mediaSelectorClient = buildMediaSelectorClient(createMediaSelectorConfiguration())

        val playRequest = createPlayRequest(
                videoId,
                mediaSelectorClient,
                smpPlaceHolderImageUrl,
                durationMillis,
                episodePid,
                mediaName
        )

        // Removing the old callback before adding the new one means only the latest bind's
        // callback receives playing events.
        playingListener?.let { smp.removePlayingListener(it) }
        smp.addPlayingListener(playingCallback)
        playingListener = playingCallback
        // The playout window is attached to the container before load, so playback renders into
        // that view.
        smp.embeddedPlayoutWindow(playRequest).attachToViewGroup(mediaContainer)
        smp.load(playRequest)
    }

    /**
     * Stops playback but keeps the listener and the player, so a later bindPlayer can load again.
     */
    internal fun stopSmp() {
        smp.stop()
    }

    /**
     * Requires both a positive duration and the hasDuration option.
     */
    private fun shouldAddDuration(duration: Long) =
            duration > 0 && mediaPlayerOption.hasDuration

    private class EmbeddedUiConfigOptions : CommonUiConfigOptions() {
        /**
         * Hides the volume icon in the embedded player UI.
         */
        override fun displayVolumeIcon() = false
    }
}

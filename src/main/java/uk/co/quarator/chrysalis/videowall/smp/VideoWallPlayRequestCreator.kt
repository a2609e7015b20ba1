/*
 * Builds an SMP play request for one video wall media item. Each create call rereads both media
 * selector endpoints from the default shared preferences, falls back to fixed defaults, and wraps
 * them with the agent's user agent string into a new selector client. The request builder then
 * adds that client, a statistics provider, a poster image, center-fit playback and an optional
 * guidance message. Because nothing is cached, changed settings take effect on the next request.
 */
package uk.co.quarator.chrysalis.videowall.smp

import android.content.Context
import android.preference.PreferenceManager
import javax.inject.Inject
import uk.co.quarator.mediaselector.MediaSelectorClient
import uk.co.quarator.mediaselector.MediaSelectorClientConfiguration
import uk.co.quarator.rubik.mediaplayer.AVStatisticsProviderFactory
import uk.co.quarator.rubik.mediaplayer.MediaItem
import uk.co.quarator.rubik.mediaplayer.R
import uk.co.quarator.rubik.mediaplayer.RubikMediaSelectorConfiguration
import uk.co.quarator.rubik.mediaplayer.SmpAgentConfig
import uk.co.quarator.smpan.ProductName
import uk.co.quarator.smpan.ProductVersion
import uk.co.quarator.smpan.VODPlayRequestBuilder
import uk.co.quarator.smpan.media.PlayRequest
import uk.co.quarator.smpan.media.PlayRequestBuilder
import uk.co.quarator.smpan.media.model.MediaContentHoldingImage
import uk.co.quarator.smpan.media.model.MediaGuidanceMessage
import uk.co.quarator.smpan.media.model.MediaMetadata
import uk.co.quarator.smpan.ui.playoutwindow.PlaybackMode

class VideoWallPlayRequestCreator @Inject constructor(private val statsProvider: AVStatisticsProviderFactory,
                                                      private val smpAgentConfig: SmpAgentConfig,
                                                      private val context: Context) {
    companion object {
        /**
         * Width passed to getImageUri when the poster image URI is built.
         */
        const val POSTER_IMAGE_WIDTH = 720
    }

    /**
     * Takes the two media selector endpoints from the settings plus the user agent built from the SMP agent config.
     */
    private fun createSelectorConfiguration(): MediaSelectorClientConfiguration = PreferenceManager.getDefaultSharedPreferences(context).let { preferences ->
            RubikMediaSelectorConfiguration(preferences.getString(context.getString(R.string.pref_key_media_selector_url), "https://media-gate.example/saml/mediaselector/6/select")!!,
                    preferences.getString(context.getString(R.string.pref_key_secure_media_selector_url), "https://media-open.example/mediaselector/6/select")!!, smpAgentConfig.toUserAgentString())
    }

    /**
     * Live items are tagged SIMULCAST and all others ONDEMAND; VideoWallMediaPlayer saves resume
     * positions only for ONDEMAND metadata.
     */
    private fun buildRequestBuilder(mediaName: String, mediaItem: MediaItem, config: MediaSelectorClientConfiguration): PlayRequestBuilder {
        return VODPlayRequestBuilder(context, ProductName(smpAgentConfig.agentName), ProductVersion(smpAgentConfig.versionNumber)).with(createSelectorClient(config))
                .forVpid(mediaItem.id, statsProvider.newInstance(mediaItem.id, mediaItem.episodePid, mediaName, if (mediaItem.isLive) MediaMetadata.MediaType.SIMULCAST else MediaMetadata.MediaType.ONDEMAND, MediaMetadata.MediaAvType.VIDEO))
                .with(MediaContentHoldingImage(mediaItem.getImageUri(mediaItem.posterImageId ?: "", POSTER_IMAGE_WIDTH)))
                .with(PlaybackMode.PLAYBACK_MODE_CENTER_FIT)
                .apply {
                    mediaItem?.let {
                        // A guidance message is added only when it is non-null and non-empty;
                        // otherwise the builder has no guidance message.
                        if (it.guidanceMessage?.isNotEmpty() == true) {
                            with(MediaGuidanceMessage(it.guidanceMessage))
                        }
                    }
                }
    }

    private fun createSelectorClient(configuration: MediaSelectorClientConfiguration): MediaSelectorClient {
        return MediaSelectorClient.MediaSelectorClientBuilder().withConfig(configuration).build()
    }

    /**
     * Always builds from a fresh selector configuration, so two calls may hit different endpoints
     * if the settings change in between.
     */
    fun create(mediaName: String, mediaItem: MediaItem): PlayRequest {
        return buildRequestBuilder(mediaName, mediaItem, createSelectorConfiguration())
                .build()
    }
}

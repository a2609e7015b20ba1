/*
 * Turns a video's poster, vpid and episode ids into a player request builder once the
 * media-selector configuration has loaded. create fetches the configuration on an io thread and
 * delivers it on the main thread. It then builds a media-selector client from it, wraps that
 * client in a vpid identifier and hands it to buildPlayRequest. That method adds the poster image,
 * the media and AV types, statistics, centre-fit playback and an optional theme.
 */
package bbc.mobile.news.videowall.smp.media

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import uk.co.quarator.mediaselector.MediaSelectorClient
import uk.co.quarator.mediaselector.MediaSelectorClientConfiguration
import uk.co.quarator.rubik.mediaplayer.AVStatisticsProviderFactory
import uk.co.quarator.rubik.mediaplayer.RubikMediaSelectorConfigurationProvider
import uk.co.quarator.rubik.plugin.util.ImageTransformer
import uk.co.quarator.smpan.media.PlayRequest
import uk.co.quarator.smpan.media.PlayRequestBuilder
import uk.co.quarator.smpan.media.model.MediaContentHoldingImage
import uk.co.quarator.smpan.media.model.MediaContentIdentifier
import uk.co.quarator.smpan.media.model.MediaContentVpid
import uk.co.quarator.smpan.media.model.MediaMetadata
import uk.co.quarator.smpan.ui.SMPTheme
import uk.co.quarator.smpan.ui.playoutwindow.PlaybackMode

class SMPPlayRequestCreator @Inject constructor(
        private val imageTransformer: ImageTransformer,
        private val configurationProvider: RubikMediaSelectorConfigurationProvider,
        private val statsProvider: AVStatisticsProviderFactory
) {

    private fun buildPlayRequest(posterId: String,
                                 vpid: String,
                                 episodePid: String,
                                 width: Int,
                                 identifier: MediaContentIdentifier,
                                 isSimulcast: Boolean,
                                 isVideo: Boolean,
                                 theme: SMPTheme?,
                                 origin: String?
    ): PlayRequestBuilder {
        // The caller's width selects the poster size, and the resulting URL becomes the request's
        // holding image.
        val url = imageTransformer.transform(posterId, width, null)

        val image = MediaContentHoldingImage(url)
        // The same mediaType and avType go to both the statistics instance and the request, so the
        // two always agree.
        val mediaType = if (isSimulcast) MediaMetadata.MediaType.SIMULCAST else MediaMetadata.MediaType.ONDEMAND
        val avType = if (isVideo) MediaMetadata.MediaAvType.VIDEO else MediaMetadata.MediaAvType.AUDIO
        val stats = statsProvider.newInstance(vpid, episodePid, origin, mediaType, avType)

        return PlayRequest.create(
                identifier,
                mediaType,
                avType,
                stats
        )
                .with(image)
                .with(PlaybackMode.PLAYBACK_MODE_CENTER_FIT)
                .apply {
                    // A theme is applied only when it is non-null; apply returns the builder
                    // either way.
                    theme?.let {
                        with(it)
                    }
                }
    }

    fun create(
            posterId: String,
            width: Int,
            vpid: String,
            episodePid: String,
            isSimulcast: Boolean,
            isVideo: Boolean,
            theme: SMPTheme?,
            origin: String?
    ): Observable<PlayRequestBuilder> {
        // Each configuration emission yields one builder with a new client, and an error from
        // fetch reaches the subscriber unchanged. Because map follows observeOn, the client and
        // the request are built on the main thread.
        return configurationProvider.fetch()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    // Arguments are positional and their order differs from create's: width moves
                    // after vpid and episodePid, so reorder with care.
                    buildPlayRequest(posterId, vpid, episodePid, width, MediaContentVpid(vpid, createClient(it)), isSimulcast, isVideo, theme, origin)
                }
    }

    private fun createClient(configuration: MediaSelectorClientConfiguration): MediaSelectorClient =
            MediaSelectorClient.MediaSelectorClientBuilder().withConfig(configuration).build()
}

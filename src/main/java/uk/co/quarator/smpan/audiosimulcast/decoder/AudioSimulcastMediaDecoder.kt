/*
 * Serves as a Decoder for audio-only simulcast streams. It forwards playback commands to a
 * NarrowedExoPlayer and routes the player's events through one ExoplayerListenerDecoderAdapter.
 * Surface and subtitle calls do nothing, and subtitles are always reported unavailable. Positions
 * are given in presentation time: player positions are shifted by the gap between window start and
 * presentation start. Progress and seeking both wait for the adapter's ready flag.
 */
package uk.co.quarator.smpan.audiosimulcast.decoder

import android.view.Surface
import android.view.ViewGroup
import uk.co.quarator.smpan.Decoder
import uk.co.quarator.smpan.DecoderListener
import uk.co.quarator.smpan.DecoderMediaEndTime
import uk.co.quarator.smpan.DecoderMediaPlayhead
import uk.co.quarator.smpan.DecoderMediaProgress
import uk.co.quarator.smpan.DecoderMediaStartTime
import uk.co.quarator.smpan.DecoderResolvedContentUrl
import uk.co.quarator.smpan.ExoPlayerAttributes
import uk.co.quarator.smpan.LoadingErrorListener
import uk.co.quarator.smpan.MediaEncodingMetadataListener
import uk.co.quarator.smpan.PlayerAttributes
import uk.co.quarator.smpan.SubtitlesAvailability
import uk.co.quarator.smpan.playeradapter.NarrowedExoPlayer
import uk.co.quarator.smpan.useragent.ProductUserAgentToken
import uk.co.quarator.smpan.useragent.UserAgentStringBuilder

class AudioSimulcastMediaDecoder(private val exoplayer: NarrowedExoPlayer,
                                 userAgentStringBuilder: UserAgentStringBuilder) : Decoder {

    companion object {
        /**
         * One shared instance, returned by every getSubtitlesAvailability call.
         */
        private val SUBTITLES_UNAVAILABLE: SubtitlesAvailability = SubtitlesAvailability().apply {
            areSubtitlesAvailable = false
        }
    }

    private var listenerAdapter: ExoplayerListenerDecoderAdapter = ExoplayerListenerDecoderAdapter()

    /**
     * Adds this decoder's product token to the user agent builder before handing the builder to
     * the player. It also subscribes the adapter, so events reach whichever listeners are set
     * later.
     */
    init {
        userAgentStringBuilder.addUserAgentProvider(ProductUserAgentToken("DashAudioSimulcastPlayRequestBuilder", "5.2.0"))
        exoplayer.setUserAgentStringBuilder(userAgentStringBuilder)
        exoplayer.addListener(listenerAdapter)
    }

    /**
     * Each add method fills a single slot on the adapter, so a second call replaces the earlier
     * listener instead of adding another.
     */
    override fun addDecoderListener(decoderListener: DecoderListener) {
        listenerAdapter.decoderListener = decoderListener
    }

    override fun addLoadingErrorListener(loadingErrorListener: LoadingErrorListener) {
        listenerAdapter.loadingErrorListener = loadingErrorListener
    }

    override fun addMediaEncodingMetadataListener(mediaEncodingMetadataListener: MediaEncodingMetadataListener) {
        listenerAdapter.mediaEncodingMetadataListener = mediaEncodingMetadataListener
    }

    override fun attachSubtitlesToHolder(subtitlesHolder: ViewGroup?) {
        // No subtitles for audio
    }

    override fun attachSurface(surface: Surface?) {
        // Not needed for audio only
    }

    override fun cancelLoad() {
        exoplayer.stop()
        exoplayer.release()
    }

    override fun detachSubtitlesFromHolder() {
        // No subtitles for audio
    }

    override fun detachSurface() {
        // Not needed for audio only
    }

    override fun getMediaProgress(): DecoderMediaProgress {
        // Before ready the window timings are not read, and zero progress is returned.
        if (!listenerAdapter.ready) {
            return DecoderMediaProgress.zero()
        }
        // Offset of the window from the presentation start. For example, window start 10000 ms and
        // presentation start 4000 ms give 6000. A player position of 2000 then reports playhead
        // 8000, and a default position of 30000 reports end 36000.
        val startPosition = exoplayer.getWindowStartTimeInMs() - exoplayer.getPresentationStartTimeInMs()
        return DecoderMediaProgress(
                DecoderMediaStartTime.fromMilliseconds(startPosition),
                DecoderMediaPlayhead.fromMilliseconds(exoplayer.getCurrentPositionInMs() + startPosition),
                DecoderMediaEndTime.fromMilliseconds(exoplayer.getWindowDefaultPositionInMs() + startPosition),
                true)
    }

    override fun getPlayerAttributes(): PlayerAttributes {
        return ExoPlayerAttributes(exoplayer.getVolume(), exoplayer.getPlaybackRate())
    }

    override fun getSubtitlesAvailability() = SUBTITLES_UNAVAILABLE

    override fun loadFromUri(mediaContentUri: DecoderResolvedContentUrl) {
        exoplayer.prepare(mediaContentUri.contentUrl())
    }

    override fun pause() {
        exoplayer.pause()
    }

    override fun play() {
        exoplayer.play()
    }

    override fun release() {
        exoplayer.release()
    }

    override fun seekTo(position: Long) {
        // Inverse of the shift in getMediaProgress: with the same 6000 ms offset, seeking to 8000
        // moves the player to 2000. Calls made before ready are dropped.
        if (listenerAdapter.ready) {
            val startPosition = exoplayer.getWindowStartTimeInMs() - exoplayer.getPresentationStartTimeInMs()
            exoplayer.seekTo(position - startPosition)
        }
    }

    override fun setVolume(volume: Float) {
        exoplayer.setVolume(volume)
    }

    override fun stop() {
        exoplayer.stop()
    }


}

/*
 * Plays on-demand audio by forwarding each Decoder call to a NarrowedExoPlayer, which the given
 * factory creates at construction. Listeners are only stored until loadFromUri, which wraps them
 * in a message translator on the player, sets the user agent and prepares the URL. Surface and
 * subtitle calls do nothing, and progress is read live from the player.
 */
package uk.co.quarator.smpan

import android.content.Context
import android.view.Surface
import android.view.ViewGroup
import uk.co.quarator.smpan.annotation.SMPUnpublished
import uk.co.quarator.smpan.playeradapter.ExoPlayerV2PlayerFactory
import uk.co.quarator.smpan.playeradapter.NarrowedExoPlayer
import uk.co.quarator.smpan.useragent.ProductUserAgentToken
import uk.co.quarator.smpan.useragent.UserAgentStringBuilder

@SMPUnpublished
class AODMediaDecoder(context: Context,
                      exoplayerFactory: ExoPlayerV2PlayerFactory,
                      val userAgentStringBuilder: UserAgentStringBuilder): Decoder {

    private var narrowedExoPlayer: NarrowedExoPlayer = exoplayerFactory.createNarrowedExoPlayer(context)
    private var decoderListener: DecoderListener? = null
    private var mediaEncodingMetadataListener: MediaEncodingMetadataListener? = null

    /**
     * Adds this decoder's own token to the builder passed in, so a builder shared between decoders
     * receives one addition for each decoder constructed.
     */
    init {
        userAgentStringBuilder.addUserAgentProvider(ProductUserAgentToken("DashAudioOnDemandMediaDecoder", "2.2.0"))
    }

    override fun loadFromUri(mediaContentUri: DecoderResolvedContentUrl) {
        // The translator captures the listeners stored at this moment, so addDecoderListener and
        // addMediaEncodingMetadataListener must be called before loading. Listeners added later do
        // not reach it.
        narrowedExoPlayer.addListener(AODPlayerAdapterMessageTranslator(mediaEncodingMetadataListener, decoderListener))
        narrowedExoPlayer.setUserAgentStringBuilder(userAgentStringBuilder)

        // A null content URL leaves the player unprepared, and no error is reported.
        mediaContentUri.contentUrl()?.let { narrowedExoPlayer.prepare(it) }
    }

    override fun setVolume(volume: Float) {
        narrowedExoPlayer.setVolume(volume)
    }

    override fun play() {
        narrowedExoPlayer.play()
    }

    override fun stop() {
        narrowedExoPlayer.stop()
    }

    override fun pause() {
        narrowedExoPlayer.pause()
    }

    override fun seekTo(position: Long) {
        narrowedExoPlayer.seekTo(position)
    }

    override fun getPlayerAttributes(): PlayerAttributes {
        return ExoPlayerAttributes(narrowedExoPlayer.getVolume(), narrowedExoPlayer.getPlaybackRate())
    }

    override fun attachSurface(surface: Surface?) {

    }

    override fun detachSurface() {

    }

    override fun attachSubtitlesToHolder(subtitlesHolder: ViewGroup?) {

    }

    override fun getMediaProgress(): DecoderMediaProgress {
        val duration = narrowedExoPlayer.getDurationInMs()
        val playhead = narrowedExoPlayer.getCurrentPositionInMs()

        // The start is always zero. For example, a 90,000 ms duration with the playhead at 30,000
        // ms reports a range of 0 to 90,000 with the playhead at 30,000.
        return DecoderMediaProgress(DecoderMediaStartTime.fromMilliseconds(0),
                DecoderMediaPlayhead.fromMilliseconds(playhead),
                DecoderMediaEndTime.fromMilliseconds(duration),
                false)
    }

    override fun getSubtitlesAvailability(): SubtitlesAvailability {
        return SubtitlesAvailability()
    }

    override fun detachSubtitlesFromHolder() {
    }

    /**
     * Stops the player before releasing it, unlike release(), which releases without stopping.
     */
    override fun cancelLoad() {
        narrowedExoPlayer.stop()
        narrowedExoPlayer.release()
    }

    override fun release() {
        narrowedExoPlayer.release()
    }

    override fun addDecoderListener(decoderListener: DecoderListener?) {
        this.decoderListener = decoderListener
    }

    override fun addMediaEncodingMetadataListener(mediaEncodingMetadataListener: MediaEncodingMetadataListener?) {
        this.mediaEncodingMetadataListener = mediaEncodingMetadataListener
    }

    override fun setPlaybackrate(rate: Float) {
        narrowedExoPlayer.setPlaybackRate(rate)
    }
}

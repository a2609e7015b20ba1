/*
 * Wraps one NarrowedExoPlayer, made when the decoder is constructed, and forwards each control
 * call to it. A load connects the stored listeners to the player through a
 * PlayerAdapterMessageTranslator, sets the User-Agent, works out subtitle availability and
 * prepares the player with or without a subtitle URL. Progress is read live from the player each
 * time it is asked for.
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

/**
 * Video on demand decoder: plays the content (with its subtitles, where there are any) onto the
 * surface and subtitles holder it is given.
 */
@SMPUnpublished
class VODMediaDecoder(context: Context,
                      exoplayerFactory: ExoPlayerV2PlayerFactory,
                      private val userAgentStringBuilder: UserAgentStringBuilder) : Decoder {

    private val player: NarrowedExoPlayer = exoplayerFactory.createNarrowedExoPlayer(context)
    private var decoderListener: DecoderListener? = null
    private var mediaEncodingMetadataListener: MediaEncodingMetadataListener? = null
    /**
     * Reports no subtitles until the first load replaces it.
     */
    private var subtitlesAvailability = SubtitlesAvailability()

    init {
        // Each new decoder adds this product token to the builder it was given.
        userAgentStringBuilder.addUserAgentProvider(ProductUserAgentToken("DashVideoOnDemandMediaDecoder", "3.1.1"))
    }

    /**
     * The listeners registered by now hear this load's events.
     */
    override fun loadFromUri(mediaContentUri: DecoderResolvedContentUrl) {
        // The translator is built from the listener fields as they stand at this call, and each
        // load adds a new one to the player.
        player.addListener(PlayerAdapterMessageTranslator(mediaEncodingMetadataListener, decoderListener))
        player.setUserAgentStringBuilder(userAgentStringBuilder)
        subtitlesAvailability = VODSubtitleAvailabilityBuilder(mediaContentUri).build()
        val subtitleUrl = mediaContentUri.subTitleUrl()
        // A null or empty subtitle URL means the content is prepared on its own. Any other value
        // is passed to prepare alongside the content URL.
        if (subtitleUrl.isNullOrEmpty()) {
            player.prepare(mediaContentUri.contentUrl())
        } else {
            player.prepare(mediaContentUri.contentUrl(), subtitleUrl)
        }
    }

    override fun play() = player.play()

    override fun pause() = player.pause()

    override fun stop() = player.stop()

    override fun seekTo(position: Long) = player.seekTo(position)

    override fun setVolume(volume: Float) = player.setVolume(volume)

    override fun setPlaybackrate(rate: Float) = player.setPlaybackRate(rate)

    /**
     * Start is always 0 and the end is the player's duration. At 90 s into a 30-minute programme,
     * this gives a playhead of 90000 ms and an end of 1800000 ms.
     */
    override fun getMediaProgress(): DecoderMediaProgress =
        DecoderMediaProgress(DecoderMediaStartTime.fromMilliseconds(0),
            DecoderMediaPlayhead.fromMilliseconds(player.getCurrentPositionInMs()),
            DecoderMediaEndTime.fromMilliseconds(player.getDurationInMs()),
            false)

    override fun getSubtitlesAvailability(): SubtitlesAvailability = subtitlesAvailability

    override fun getPlayerAttributes(): PlayerAttributes = ExoPlayerAttributes(player.getVolume(), player.getPlaybackRate())

    override fun attachSurface(surface: Surface?) {
        // A null surface is ignored, and any surface set before stays in place.
        surface?.let { player.setVideoSurface(it) }
    }

    override fun detachSurface() = player.clearVideoSurface()

    override fun attachSubtitlesToHolder(subtitlesHolder: ViewGroup?) {
        subtitlesHolder?.let { player.attachSubtitlesViewGroup(it) }
    }

    /**
     * Does nothing, so subtitles attached to a holder stay attached.
     */
    override fun detachSubtitlesFromHolder() {}

    override fun cancelLoad() {
        player.stop()
        player.release()
    }

    override fun release() = player.release()

    override fun addDecoderListener(decoderListener: DecoderListener) {
        // Holds one listener: a later call replaces this one rather than adding another.
        this.decoderListener = decoderListener
    }

    override fun addMediaEncodingMetadataListener(mediaEncodingMetadataListener: MediaEncodingMetadataListener) {
        this.mediaEncodingMetadataListener = mediaEncodingMetadataListener
    }
}

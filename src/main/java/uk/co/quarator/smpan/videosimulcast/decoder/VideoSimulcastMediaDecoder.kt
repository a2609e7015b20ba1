/*
 * Adapts a NarrowedExoPlayer to the Decoder interface. The player is created in the constructor,
 * shared by all methods, and receives the load, play, seek and stop commands. The decoder
 * registers itself as the player's listener and turns the player's callbacks into DecoderListener
 * and MediaEncodingMetadataListener events. Positions are exposed in absolute milliseconds by
 * adding the player's window start time, and seeks subtract it again. Media progress stays zero
 * until the player first reports ready.
 */
package uk.co.quarator.smpan.videosimulcast.decoder

import android.content.Context
import android.view.Surface
import android.view.ViewGroup
import uk.co.quarator.smpan.AudioTrack
import uk.co.quarator.smpan.AudioTracks
import uk.co.quarator.smpan.Decoder
import uk.co.quarator.smpan.DecoderAudioMediaEncodingMetadata
import uk.co.quarator.smpan.DecoderListener
import uk.co.quarator.smpan.DecoderMediaBitrate
import uk.co.quarator.smpan.DecoderMediaEndTime
import uk.co.quarator.smpan.DecoderMediaPlayhead
import uk.co.quarator.smpan.DecoderMediaProgress
import uk.co.quarator.smpan.DecoderMediaStartTime
import uk.co.quarator.smpan.DecoderPlaybackError
import uk.co.quarator.smpan.DecoderResolvedContentUrl
import uk.co.quarator.smpan.DecoderVideoMediaEncodingMetadata
import uk.co.quarator.smpan.ExoPlayerAttributes
import uk.co.quarator.smpan.MediaEncodingMetadataListener
import uk.co.quarator.smpan.PlayerAttributes
import uk.co.quarator.smpan.SubtitlesAvailability
import uk.co.quarator.smpan.toAudioTracks
import uk.co.quarator.smpan.playeradapter.ExoAudioTrack
import uk.co.quarator.smpan.playeradapter.ExoPlayerV2PlayerFactory
import uk.co.quarator.smpan.playeradapter.NarrowedExoPlayer
import uk.co.quarator.smpan.playeradapter.TrackRoleFlag
import uk.co.quarator.smpan.useragent.ProductUserAgentToken
import uk.co.quarator.smpan.useragent.UserAgentStringBuilder

class VideoSimulcastMediaDecoder(
    context: Context,
    exoplayerFactory: ExoPlayerV2PlayerFactory,
    private val userAgentStringBuilder: UserAgentStringBuilder
) : Decoder, NarrowedExoPlayer.Listener {
    override fun detachSubtitlesFromHolder() {
    }

    private val player: NarrowedExoPlayer = exoplayerFactory.createNarrowedExoPlayer(context)
    private var decoderListener: DecoderListener? = null
    private var metadataListener: MediaEncodingMetadataListener? = null
    private var subtitlesHolder: ViewGroup? = null
    /**
     * Set by ready() and read by getMediaProgress(); nothing in this class sets it back to false.
     */
    private var playerReady: Boolean = false
    /**
     * Aspect ratio and bitrate are cached so that each video metadata update can carry both; they
     * stay 0 until the player first reports a size or a bitrate.
     */
    private var videoAspectRatio: Float = 0.0f
    private var videoBitrate: Int = 0
    private var resolvedContentUrl: DecoderResolvedContentUrl? = null

    /**
     * The product token is added before any load, because loadFromUri hands this same builder to
     * the player. Adding the listener here routes every player callback to this instance from
     * construction onward.
     */
    init {
        userAgentStringBuilder.addUserAgentProvider(ProductUserAgentToken("smp-android-videosimulcast", "2.2.0"))
        player.addListener(this)
    }

    override fun attachSurface(surface: Surface?) {
        surface?.let { player.setVideoSurface(it) }
    }

    override fun detachSurface() {
        player.clearVideoSurface()
    }

    override fun attachSubtitlesToHolder(subtitlesHolder: ViewGroup?) {
        this.subtitlesHolder = subtitlesHolder
        subtitlesHolder ?: return
        player.attachSubtitlesViewGroup(subtitlesHolder)
    }

    override fun loadFromUri(mediaContentUri: DecoderResolvedContentUrl) {
        // getSubtitlesAvailability reads this stored URL, so it reports no subtitles until a load
        // has happened.
        this.resolvedContentUrl = mediaContentUri
        player.setUserAgentStringBuilder(userAgentStringBuilder)
        val contentUri = mediaContentUri.contentUrl()
        val subtitleUrl = mediaContentUri.subTitleUrl()
        // A null or empty subtitle URL selects the single-argument prepare, so no subtitle track
        // is requested.
        if (subtitleUrl.isNullOrEmpty()) {
            player.prepare(contentUri)
        } else {
            player.prepare(contentUri, subtitleUrl)
        }
    }

    override fun setVolume(volume: Float) {
        player.volume = volume
    }

    override fun play() {
        player.play()
    }

    override fun pause() {
        player.pause()
    }

    /**
     * Callers pass an absolute position, but the player expects one relative to its window. For
     * example, with a window start of 1,000,000 ms, seekTo(1,030,000) seeks the player to 30,000
     * ms. This is the inverse of how buildMediaProgress builds the playhead.
     */
    override fun seekTo(position: Long) {
        player.seekTo(position - player.windowStartTimeInMs)
    }

    override fun cancelLoad() {
        // Playback is stopped before the player is released, whereas release() releases without
        // stopping first.
        player.stop()
        player.release()
    }

    override fun release() {
        player.release()
    }

    override fun stop() {
        player.stop()
    }

    /**
     * Only one listener is held, so a later call replaces the earlier one; callbacks that arrive
     * while no listener is set are dropped.
     */
    override fun addDecoderListener(decoderListener: DecoderListener) {
        this.decoderListener = decoderListener
    }

    override fun addMediaEncodingMetadataListener(mediaEncodingMetadataListener: MediaEncodingMetadataListener) {
        metadataListener = mediaEncodingMetadataListener
    }

    override fun setAudioTrack(audioTrack: AudioTrack) {
        // Exactly one of DEFAULT or ALTERNATE is set, and the audio description bit is OR-ed on
        // top. A default described track therefore carries both DEFAULT and AUDI0DESCRIPTION.
        var roleFlag = 0

        roleFlag = when {
            audioTrack.isDefault -> {
                roleFlag.or(TrackRoleFlag.DEFAULT.raw)
            }
            else -> {
                roleFlag.or(TrackRoleFlag.ALTERNATE.raw)
            }
        }

        if (audioTrack.isAudioDescription) {
            roleFlag = roleFlag.or(TrackRoleFlag.AUDI0DESCRIPTION.raw)
        }

        player.setAudioRoleFlag(roleFlag)
    }

    override fun getSubtitlesAvailability(): SubtitlesAvailability {
        return VideoSimulcastSubtitleAvailabilityBuilder(resolvedContentUrl).build()
    }

    override fun getMediaProgress(): DecoderMediaProgress {
        return if (playerReady) buildMediaProgress() else DecoderMediaProgress.zero()
    }

    override fun getPlayerAttributes(): PlayerAttributes {
        return ExoPlayerAttributes(player.volume, player.playbackRate)
    }

    override fun ready() {
        playerReady = true
        decoderListener?.decoderReady()
    }

    override fun buffering() {
        decoderListener?.decoderBuffering()
    }

    override fun errored(error: NarrowedExoPlayer.PlayerError) {
        // Connection errors keep their URI for the listener, and every other player error is
        // wrapped generically.
        val errorMessage = when (error) {
            is NarrowedExoPlayer.PlayerError.MediaConnectionError -> DecoderPlaybackError.MediaConnectionError(error.uri, error)
            else -> DecoderPlaybackError(error)
        }

        decoderListener?.decoderError(errorMessage)
    }

    override fun ended() {
        decoderListener?.decoderEnded()
    }

    override fun audioBitrateChanged(audioBitrate: Int) {
        metadataListener?.audioMediaEncodingMetadataUpdated(
                DecoderAudioMediaEncodingMetadata(DecoderMediaBitrate(audioBitrate))
        )
    }

    override fun videoBitrateChanged(videoBitrate: Int) {
        // Each bitrate update resends the last known aspect ratio, and videoSizeChanged resends
        // the last bitrate, so every metadata event carries both values.
        this.videoBitrate = videoBitrate
        metadataListener?.videoMediaEncodingMetadataUpdated(
            DecoderVideoMediaEncodingMetadata(DecoderMediaBitrate(videoBitrate), videoAspectRatio))
    }

    override fun videoSizeChanged(width: Int, height: Int) {
        // For a 1920x1080 frame the ratio is 1920f / 1080f, about 1.78.
        videoAspectRatio = width.toFloat() / height.toFloat()
        metadataListener?.videoMediaEncodingMetadataUpdated(
            DecoderVideoMediaEncodingMetadata(DecoderMediaBitrate(videoBitrate), videoAspectRatio)
        )
    }

    override fun volumeChanged(volume: Float) {
        decoderListener?.decoderVolumeChanged(volume)
    }

    override fun audioTracksAvailable(exoAudioTracks: List<ExoAudioTrack>) {
        val audioTracks = exoAudioTracks.mapAudioTracks()
        decoderListener?.audioTracksAvailable(audioTracks)
    }

    private fun buildMediaProgress(): DecoderMediaProgress {
        val windowStartTime = player.windowStartTimeInMs
        // The window end is the start plus the player's default position, and the playhead is the
        // start plus the current position. All three values therefore share the absolute time base
        // that seekTo converts back from.
        val windowEndTime = windowStartTime + player.windowDefaultPositionInMs
        val playhead = windowStartTime + player.currentPositionInMs

        // Timeshift is only allowed when the live window is longer than 300 seconds
        val allowTimeshift = (windowEndTime - windowStartTime) > 300L.secondsToMillis()
        // With a default position of 600,000 ms the window length is 600,000 ms, which is above
        // 300,000, so timeshift is allowed. At exactly 300,000 ms it is not allowed, because the
        // comparison is strict.
        return DecoderMediaProgress(
                DecoderMediaStartTime.fromMilliseconds(windowStartTime),
                DecoderMediaPlayhead.fromMilliseconds(playhead),
                DecoderMediaEndTime.fromMilliseconds(windowEndTime),
                allowTimeshift
        )
    }

    private fun Long.secondsToMillis(): Long = this * 1000L

    /**
     * Each ExoAudioTrack becomes an AudioTrack whose audio description flag is true when the
     * AUDI0DESCRIPTION bit is set in its role flags. The default and selected states are copied as
     * they are.
     */
    private fun List<ExoAudioTrack>.mapAudioTracks(): AudioTracks {
        return this.map {
            AudioTrack(
                it.isDefault,
                TrackRoleFlag.AUDI0DESCRIPTION.isContainedWithin(it.roleFlags),
                it.isSelected
            )
        }.toAudioTracks()
    }
}

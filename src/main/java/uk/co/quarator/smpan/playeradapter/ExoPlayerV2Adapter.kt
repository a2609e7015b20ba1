/*
 * Drives one SimpleExoPlayer built at construction, with a kept track selector and, when a buffer
 * is given, a load control sized from it. A single Player.Listener added in init turns playback
 * state, errors, volume, speed, video size and track changes into calls on the added listeners.
 * prepare builds the media source with the current User-Agent builder and, when allowed, merges a
 * side-loaded subtitle. It also records the URI so connection errors can name it. Subtitle cues
 * are written into the TextView that attachSubtitlesViewGroup creates.
 */
package uk.co.quarator.smpan.playeradapter

import android.content.Context
import android.net.Uri
import android.view.Surface
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.MergingMediaSource
import com.google.android.exoplayer2.source.SingleSampleMediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.exoplayer2.video.VideoSize
import uk.co.quarator.smpan.playeradapter.mediasourcefactory.MediaSourceFactory
import uk.co.quarator.smpan.useragent.UserAgentStringBuilder

/**
 * A [NarrowedExoPlayer] on an ExoPlayer 2 SimpleExoPlayer.
 */
internal class ExoPlayerV2Adapter(
    private val context: Context,
    private val mediaSourceFactory: MediaSourceFactory,
    private val sideLoadsSubtitles: Boolean,
    buffer: ExoPlayerBuffer?
) : NarrowedExoPlayer {

    private val trackSelector = DefaultTrackSelector(context)
    private val player: SimpleExoPlayer = SimpleExoPlayer.Builder(context)
        .setTrackSelector(trackSelector)
        .apply {
            // With no buffer, the builder's default load control stays. With one, every default
            // threshold is capped at maxBufferMs, which keeps the minimum and the playback
            // thresholds at or below the maximum, as the load control builder requires. For
            // example, maxBufferMs 3000 lowers any larger default to 3000 and leaves smaller ones
            // as they are.
            buffer?.let {
                setLoadControl(DefaultLoadControl.Builder()
                    .setBufferDurationsMs(DefaultLoadControl.DEFAULT_MIN_BUFFER_MS.coerceAtMost(it.maxBufferMs), it.maxBufferMs,
                        DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_MS.coerceAtMost(it.maxBufferMs),
                        DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS.coerceAtMost(it.maxBufferMs))
                    .setTargetBufferBytes(it.targetBufferBytes)
                    .build())
            }
        }
        .build()
    /**
     * Listeners are never removed. Each event reaches all of them in the order they were added,
     * and a listener added twice hears it twice.
     */
    private val listeners = mutableListOf<NarrowedExoPlayer.Listener>()
    /**
     * Read by prepare, so a builder set afterwards applies only from the next prepare.
     */
    private var userAgentStringBuilder = UserAgentStringBuilder()
    private var mediaUri: String? = null
    private var subtitlesView: TextView? = null

    init {
        player.addListener(object : Player.Listener {
            // STATE_IDLE is not forwarded to listeners.
            override fun onPlaybackStateChanged(state: Int) {
                when (state) {
                    Player.STATE_READY -> listeners.forEach { it.ready() }
                    Player.STATE_BUFFERING -> listeners.forEach { it.buffering() }
                    Player.STATE_ENDED -> listeners.forEach { it.ended() }
                }
            }

            override fun onPlayerError(error: ExoPlaybackException) {
                // Only a source error caused by an HTTP data source failure becomes a
                // MediaConnectionError. It names the URI of the last prepare, or an empty one
                // before any prepare. All other errors go out as a plain PlayerError.
                val playerError = if (error.type == ExoPlaybackException.TYPE_SOURCE && error.sourceException is HttpDataSource.HttpDataSourceException) {
                    NarrowedExoPlayer.PlayerError.MediaConnectionError(mediaUri ?: "", error)
                } else {
                    NarrowedExoPlayer.PlayerError(error)
                }
                listeners.forEach { it.errored(playerError) }
            }

            override fun onVolumeChanged(volume: Float) {
                listeners.forEach { it.volumeChanged(volume) }
            }

            override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
                listeners.forEach { it.playbackRateChanged(playbackParameters.speed) }
            }

            override fun onVideoSizeChanged(videoSize: VideoSize) {
                listeners.forEach { it.videoSizeChanged(videoSize.width, videoSize.height) }
            }

            override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {
                reportTracks(trackGroups, trackSelections)
            }
        })
        // Each cue list replaces the view's text, with one cue per line and cues without text as
        // empty lines. While no view is attached, cues are dropped.
        player.addTextOutput { cues -> subtitlesView?.text = cues.joinToString("\n") { it.text ?: "" } }
    }

    private fun reportTracks(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {
        // Collects the format each renderer is playing now; empty slots and other selection types
        // drop out.
        val selected = (0 until trackSelections.length).mapNotNull { (trackSelections[it] as? ExoTrackSelection)?.selectedFormat }
        // The first selected video and audio formats give the bitrates. Nothing is sent for a
        // missing kind, and an unknown bitrate goes out as Format.NO_VALUE.
        selected.firstOrNull { MimeTypes.isVideo(it.sampleMimeType) }?.let { format -> listeners.forEach { it.videoBitrateChanged(format.bitrate) } }
        selected.firstOrNull { MimeTypes.isAudio(it.sampleMimeType) }?.let { format -> listeners.forEach { it.audioBitrateChanged(format.bitrate) } }
        // Audio tracks are the non-empty groups whose first format is audio, and that format's
        // role flags are reported. isDefault is set when the flags include ROLE_FLAG_MAIN.
        // isSelected is set when a selected format lies in the group, since indexOf returns -1
        // otherwise.
        val audioTracks = (0 until trackGroups.length).map { trackGroups[it] }
            .filter { it.length > 0 && MimeTypes.isAudio(it.getFormat(0).sampleMimeType) }
            .map { group ->
                val format = group.getFormat(0)
                ExoAudioTrack(format.roleFlags and C.ROLE_FLAG_MAIN != 0, format.roleFlags, selected.any { group.indexOf(it) >= 0 })
            }
        // With no audio group, no list is sent, not even an empty one.
        if (audioTracks.isNotEmpty()) {
            listeners.forEach { it.audioTracksAvailable(audioTracks) }
        }
    }

    override fun addListener(listener: NarrowedExoPlayer.Listener) {
        listeners += listener
    }

    override fun setUserAgentStringBuilder(userAgentStringBuilder: UserAgentStringBuilder) {
        this.userAgentStringBuilder = userAgentStringBuilder
    }

    override fun prepare(mediaUri: String) = prepare(mediaUri, null)

    /**
     * With side-loaded subtitles, a TTML subtitle file plays alongside the media.
     */
    override fun prepare(mediaUri: String, subtitleUri: String?) {
        this.mediaUri = mediaUri
        val media = mediaSourceFactory.createMediaSource(mediaUri, userAgentStringBuilder)
        // A null or empty subtitle URI, or a factory built without a subtitle format, plays the
        // media alone.
        val source = if (sideLoadsSubtitles && !subtitleUri.isNullOrEmpty()) {
            // Flagged default so the track selector enables it. It is fetched with the media's
            // User-Agent and merged so both play on one timeline.
            val subtitle = MediaItem.Subtitle(Uri.parse(subtitleUri), MimeTypes.APPLICATION_TTML, null, C.SELECTION_FLAG_DEFAULT)
            MergingMediaSource(media, SingleSampleMediaSource.Factory(DefaultDataSourceFactory(context, userAgentStringBuilder.build()))
                .createMediaSource(subtitle, C.TIME_UNSET))
        } else {
            media
        }
        player.setMediaSource(source)
        player.prepare()
    }

    override fun play() {
        // playWhenReady starts playback once the player is ready, so a play call made during
        // loading is not lost.
        player.playWhenReady = true
    }

    override fun pause() {
        player.playWhenReady = false
    }

    override fun stop() = player.stop()

    override fun release() = player.release()

    override fun seekTo(positionInMs: Long) = player.seekTo(positionInMs)

    override fun setVolume(volume: Float) {
        player.volume = volume
    }

    override fun getVolume(): Float = player.volume

    override fun setPlaybackRate(rate: Float) {
        player.setPlaybackParameters(PlaybackParameters(rate))
    }

    override fun getPlaybackRate(): Float = player.playbackParameters.speed

    override fun getCurrentPositionInMs(): Long = player.currentPosition

    override fun getDurationInMs(): Long = player.duration

    /**
     * An empty timeline, as before prepare, gives null and makes the window getters return 0.
     */
    private fun window(): Timeline.Window? =
        if (player.currentTimeline.isEmpty) null else player.currentTimeline.getWindow(player.currentWindowIndex, Timeline.Window())

    override fun getWindowStartTimeInMs(): Long = window()?.windowStartTimeMs ?: 0

    override fun getPresentationStartTimeInMs(): Long = window()?.presentationStartTimeMs ?: 0

    override fun getWindowDefaultPositionInMs(): Long = window()?.defaultPositionMs ?: 0

    override fun setVideoSurface(surface: Surface) = player.setVideoSurface(surface)

    override fun clearVideoSurface() = player.clearVideoSurface()

    /**
     * Subtitles show as text at the bottom of the holder.
     */
    override fun attachSubtitlesViewGroup(subtitlesHolder: ViewGroup) {
        // Removes the old view from its holder, so only the newest holder shows subtitles.
        subtitlesView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        subtitlesView = TextView(subtitlesHolder.context).also { subtitlesHolder.addView(it) }
    }

    override fun setAudioRoleFlag(roleFlag: Int) {
        // buildUponParameters keeps the other selection settings and changes only the preferred
        // audio role flags.
        trackSelector.setParameters(trackSelector.buildUponParameters().setPreferredAudioRoleFlags(roleFlag))
    }
}

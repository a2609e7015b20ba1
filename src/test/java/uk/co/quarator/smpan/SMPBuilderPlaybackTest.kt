/*
 * Plays content through the player SMPBuilder builds, using a decoder that follows Robolectric's
 * clock, and checks the states, progress, statistics and UI that listeners and views report. All
 * scheduled work runs on the main looper, which only moves when advance is called, so each test
 * steps time past the moments it needs, such as the decoder's 200 ms wait before it is ready.
 * Content resolves to a single connection, so a playback failure cannot fail over and ends in the
 * error state. Listeners registered at construction record state changes, progress and errors in
 * order.
 */
package uk.co.quarator.smpan

import android.app.Activity
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import java.time.Duration
import java.util.concurrent.Executor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uk.co.quarator.smpan.media.PlayRequest
import uk.co.quarator.smpan.media.errors.AvailableCDNsExhausted
import uk.co.quarator.smpan.media.errors.SMPError
import uk.co.quarator.smpan.media.model.DashResolvedContentUrl
import uk.co.quarator.smpan.media.model.MediaContentEpisodePid
import uk.co.quarator.smpan.media.model.MediaContentIdentifier
import uk.co.quarator.smpan.media.model.MediaMetadata
import uk.co.quarator.smpan.media.model.ResolvedTransferFormat
import uk.co.quarator.smpan.media.resolution.ContentConnections
import uk.co.quarator.smpan.media.resolution.MediaResolutionCallback
import uk.co.quarator.smpan.playercontroller.media.MediaProgress
import uk.co.quarator.smpan.stats.av.AVStatisticsProvider
import uk.co.quarator.smpan.stats.av.AppGeneratedAVStatsLabels
import uk.co.quarator.smpan.stats.ui.UserInteractionStatisticsProvider
import uk.co.quarator.smpan.ui.ExitFullscreenWhenEndedPlugin
import uk.co.quarator.smpan.ui.PluginRegistry
import uk.co.quarator.smpan.ui.placeholder.AndroidEmbeddedPlayoutWindow

/**
 * The player as SMPBuilder builds it, over a decoder standing in for the device's: it is ready
 * soon after loading and its playhead moves with the clock while it plays.
 */
@RunWith(RobolectricTestRunner::class)
class SMPBuilderPlaybackTest {

    /**
     * Reports ready 200 ms after load by posting to the main looper, and derives its playhead from
     * SystemClock as the position at the last pause or seek plus the time since play. E.g. played
     * from 0 and paused after 2500 ms of clock, it reads 2500 from then on.
     */
    private class ClockDecoder : Decoder {
        private val handler = Handler(Looper.getMainLooper())
        private var listener: DecoderListener? = null
        private var playedMillis = 0L
        /**
         * Clock time at which play started, or null while not playing.
         */
        private var playingSince: Long? = null
        override fun loadFromUri(mediaContentUri: DecoderResolvedContentUrl) { handler.postDelayed({ listener?.decoderReady() }, 200) }
        /**
         * Play while already playing keeps the original start, so no elapsed time is lost.
         */
        override fun play() { if (playingSince == null) playingSince = SystemClock.uptimeMillis() }
        override fun pause() { playedMillis = position(); playingSince = null }
        override fun stop() = pause()
        /**
         * While playing, restarts the clock at the seek so elapsed time is added to the new
         * position rather than the old.
         */
        override fun seekTo(position: Long) { playedMillis = position; playingSince = playingSince?.let { SystemClock.uptimeMillis() } }
        /**
         * Last volume set by the player, read by the ducking test.
         */
        var playedVolume = 1f
        override fun setVolume(volume: Float) { playedVolume = volume }
        private fun position() = playedMillis + (playingSince?.let { SystemClock.uptimeMillis() - it } ?: 0)
        override fun getMediaProgress() = DecoderMediaProgress(DecoderMediaStartTime(0), DecoderMediaPlayhead(position()), DecoderMediaEndTime(60_000), false)
        override fun getSubtitlesAvailability() = SubtitlesAvailability()
        override fun getPlayerAttributes(): PlayerAttributes = ExoPlayerAttributes(1f, 1f)
        override fun attachSurface(surface: Surface?) {}
        override fun detachSurface() {}
        override fun attachSubtitlesToHolder(subtitlesHolder: ViewGroup?) {}
        override fun detachSubtitlesFromHolder() {}
        override fun cancelLoad() {}
        /**
         * Drops the pending ready callback so a released decoder never reports ready.
         */
        override fun release() { handler.removeCallbacksAndMessages(null) }
        override fun addDecoderListener(decoderListener: DecoderListener) { listener = decoderListener }
        override fun addMediaEncodingMetadataListener(mediaEncodingMetadataListener: MediaEncodingMetadataListener) {}
        /**
         * Simulates a stream failure, and the line below the end of the content, through the
         * listener the player registered.
         */
        fun fail() = listener!!.decoderError(DecoderPlaybackError("stream lost"))
        fun end() = listener!!.decoderEnded()
    }

    /** Content with one connection, played by the given decoder; no other connection to fail over to. */
    private class OneConnection(private val decoder: Decoder) : MediaContentIdentifier("https://cdn.test/a.mpd") {
        override fun resolve(callback: MediaResolutionCallback) = callback.mediaResolutionSuccessful(object : ContentConnections {
            override fun getConnection(connectionCallback: ContentConnections.ConnectionCallback) = connectionCallback.connectionResolved(
                ResolvedContentConnection(DashResolvedContentUrl(toString(), null), null, decoder, ResolvedTransferFormat("dash")))

            override fun failover(failoverCause: Throwable, failoverCallback: ContentConnections.FailoverCallback) =
                failoverCallback.failure(AvailableCDNsExhausted(failoverCause))
        })
    }

    /**
     * Built afresh for each test, as JUnit creates a new instance of the class per test.
     */
    private val smp = SMPBuilder.create(RuntimeEnvironment.getApplication(), "news", "7.0", UserInteractionStatisticsProvider.NULL).build()
    private val decoder = ClockDecoder()
    private val heard = mutableListOf<String>()
    private val positions = mutableListOf<Long>()
    private val errors = mutableListOf<SMPError>()

    /**
     * Registered before any test body runs, so the lists hold every event from the first load.
     */
    init {
        smp.addLoadingListener(object : SMPObservable.PlayerState.Loading {
            override fun loading() { heard += "loading" }
            override fun leavingLoading() {}
        })
        smp.addPlayingListener(object : SMPObservable.PlayerState.Playing {
            override fun playing() { heard += "playing" }
            override fun leavingPlaying() { heard += "left playing" }
        })
        smp.addPausedListener { heard += "paused" }
        smp.addErrorStateListener(object : SMPObservable.PlayerState.Error {
            override fun error(error: SMPError) { errors += error; heard += "error" }
            override fun leavingError() {}
        })
        // Receives each progress update, which the tests expect to keep coming while paused.
        smp.addProgressListener { positions += it.positionInMilliseconds }
    }

    /**
     * Each call the player makes to the statistics provider, in order.
     */
    private val stats = mutableListOf<String>()
    /**
     * Plays OneConnection on this test's decoder as on-demand video, with statistics recorded into
     * stats.
     */
    private val request = PlayRequest.create(OneConnection(decoder), MediaMetadata.MediaType.ONDEMAND,
        MediaMetadata.MediaAvType.VIDEO, object : AVStatisticsProvider {
            override fun newSessionStarted(expectedPlayerName: String, expectedPlayerVersion: String, contentVpid: MediaContentIdentifier,
                episodePid: MediaContentEpisodePid, audioVideoETC: MediaMetadata.MediaAvType, simulcastOnDemandETC: MediaMetadata.MediaType,
                appGeneratedAvStatsLabels: AppGeneratedAVStatsLabels) { stats += "session $contentVpid" }
            override fun trackPlayInitiated(mediaProgress: MediaProgress) { stats += "play initiated" }
            override fun trackPaused(mediaProgress: MediaProgress) { stats += "paused at ${mediaProgress.positionInMilliseconds}" }
        }).build()

    /** Loads the request; its resolved content reaches the player through the player's executor, posted to the main looper. */
    private fun load() = smp.load(request).also { advance(0) }

    /**
     * idleFor moves the clock on by the given time and runs every main-looper task due by then; 0
     * runs only what is already due.
     */
    private fun advance(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun loadedContentPlaysOnceReadyAndItsPositionAdvancesUntilPaused() {
        // Before 200 ms have passed, only loading has been heard.
        load()
        assertEquals(listOf("loading"), heard)
        advance(200)
        assertEquals(listOf("loading", "playing"), heard)

        advance(3000)
        assertTrue(positions.size >= 2)
        // Progress strictly increases while playing; after 3 s of clock following the 200 ms wait,
        // at least 2000 ms is expected.
        assertTrue(positions.zipWithNext().all { (a, b) -> b > a })
        assertTrue(positions.last() >= 2000)

        smp.pause()
        assertEquals(listOf("loading", "playing", "left playing", "paused"), heard)
        // The paused statistic carries the same position as the last progress update.
        assertEquals(listOf("session https://cdn.test/a.mpd", "play initiated", "paused at ${positions.last()}"), stats)
        val heardWhilePlaying = positions.size
        advance(3000)
        val whilePaused = positions.drop(heardWhilePlaying)
        // At least two updates come while paused, and all carry the same position.
        assertTrue(whilePaused.size >= 2 && whilePaused.distinct().size == 1)
    }

    @Test
    fun loadingReportsPlayAsAPositiveAction() {
        val actions = mutableListOf<String>()
        val recorded = SMPBuilder.create(RuntimeEnvironment.getApplication(), "news", "7.0", object : UserInteractionStatisticsProvider {
            override fun trackAction(action: UserInteractionStatisticsProvider.UIAction, customParams: Map<String, String>) { actions += action.toString() }
        }).build()
        recorded.load(request)
        advance(0)
        // Loading alone is expected to record play as a positive action, and no other action.
        assertEquals(listOf("positiveActionPerformed::play"), actions)
    }

    @Test
    fun aPlaybackFailureWithNoOtherConnectionEndsInTheErrorStateAndPlayTriesAgain() {
        load()
        advance(200)
        decoder.fail()
        // The failure leaves playing and goes back through loading while failover is tried. It
        // enters error once failover fails.
        assertEquals(listOf("loading", "playing", "left playing", "loading", "error"), heard)
        assertTrue(errors.single() is AvailableCDNsExhausted)

        // Play from the error state loads again, so loading and then playing follow once the
        // decoder is ready.
        smp.play()
        advance(200)
        assertEquals(listOf("loading", "playing"), heard.takeLast(2))
    }

    @Test
    fun theEmbeddedWindowLoadsItsRequestWhenPressedAndShowsThePlayoutWindowInPlaceOfThePlaceholder() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val holder = FrameLayout(activity).also { activity.setContentView(it) }
        smp.embeddedPlayoutWindow(request).attachToViewGroup(holder)
        val window = holder.getChildAt(0) as AndroidEmbeddedPlayoutWindow
        val playButton = window.findViewById<View>(uk.co.quarator.avp_droid.R.id.smp_placeholder_play_button)!!
        val playoutContainer = window.findViewById<ViewGroup>(uk.co.quarator.avp_droid.R.id.smp_embedded_playout_container)!!
        assertEquals(View.VISIBLE, playButton.visibility)
        assertEquals(0, playoutContainer.childCount)

        // A click loads the request: the first advance runs the posted load, and the second lets
        // the decoder report ready.
        window.performClick()
        advance(0)
        advance(200)
        assertEquals(listOf("loading", "playing"), heard)
        // Playing hides the placeholder's play button and puts one view in the playout container.
        assertEquals(View.GONE, playButton.visibility)
        assertEquals(1, playoutContainer.childCount)

        decoder.end()
        advance(0)
        // When playback ends, the placeholder comes back and the container empties.
        assertEquals(View.VISIBLE, playButton.visibility)
        assertEquals(0, playoutContainer.childCount)
    }

    @Test
    fun theExitFullScreenPluginOfADetachedWindowLeavesFullScreenAloneWhenPlaybackEnds() {
        // Runs plugin work inline, so its effects are seen at once.
        val registry = PluginRegistry(smp, Executor { it.run() })
        registry.register(ExitFullscreenWhenEndedPlugin.Factory())
        val plugins = registry.initialiseAll(null, null, null, null)
        val navigation = smp.fullScreenNavigationController()
        // Detached before full screen is entered, so the end of playback does not take the player
        // out of full screen.
        plugins.detached()
        navigation.enterFullScreen()
        load()
        advance(200)
        decoder.end()
        advance(0)
        assertTrue(navigation.isInFullScreen)

        // Attaching again is expected to leave full screen straight away, since playback ended
        // while detached.
        plugins.attached()
        assertFalse(navigation.isInFullScreen)
    }

    @Test
    fun anotherAppTakingAudioFocusForAWhilePausesThePlayerAndGivingItBackResumes() {
        val audioManager = RuntimeEnvironment.getApplication().getSystemService(AudioManager::class.java)
        load()
        advance(200)
        // The focus request the player made when playback started; its listener stands in for
        // another app taking or returning focus.
        val focusListener = shadowOf(audioManager).lastAudioFocusRequest.listener

        // A transient loss pauses, and regaining focus plays again without a call to play.
        focusListener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT)
        assertEquals("paused", heard.last())
        focusListener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN)
        assertEquals("playing", heard.last())
    }

    @Test
    fun pausingWhileDuckedUnderAnotherAppPlaysOnAtFullVolume() {
        val audioManager = RuntimeEnvironment.getApplication().getSystemService(AudioManager::class.java)
        load()
        advance(200)
        // Ducking lowers the decoder volume to 0.2.
        shadowOf(audioManager).lastAudioFocusRequest.listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK)
        assertEquals(0.2f, decoder.playedVolume)

        // Pausing and playing again must restore full volume even though focus was never returned.
        smp.pause()
        smp.play()
        advance(200)
        assertEquals("playing", heard.last())
        assertEquals(1f, decoder.playedVolume)
    }
}

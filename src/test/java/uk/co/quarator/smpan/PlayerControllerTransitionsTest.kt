/*
 * Drives PlayerController through its state machine and checks each transition by the state's
 * name, the decoder calls and the events heard. It uses a fake decoder that records its calls, a
 * periodic executor whose tasks are run by hand, and an event bus whose events are collected.
 * Every decoder the factory makes is kept, so tests can tell the decoder in use from one that has
 * been released. Decoder callbacks are fired by hand through the listener the controller
 * registers, standing in for the decoder becoming ready, buffering, ending or failing.
 */
package uk.co.quarator.smpan

import android.view.Surface
import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uk.co.quarator.eventbus.EventBus
import uk.co.quarator.smpan.audio.tracks.AudioTrackInitialiser
import uk.co.quarator.smpan.domainEvents.PlaybackErrorHasOccurred
import uk.co.quarator.smpan.domainEvents.SeekEvent
import uk.co.quarator.smpan.domainEvents.TryAgainEvent
import uk.co.quarator.smpan.media.errors.MediaResolverError
import uk.co.quarator.smpan.media.model.DashResolvedContentUrl
import uk.co.quarator.smpan.media.model.MediaMetadata
import uk.co.quarator.smpan.media.model.ResolvedTransferFormat
import uk.co.quarator.smpan.playercontroller.PlaybackCommencedEvent
import uk.co.quarator.smpan.playercontroller.PlaybackResumedEvent
import uk.co.quarator.smpan.playercontroller.media.MediaPosition
import uk.co.quarator.smpan.preferences.AccessibilitySettingsRepository
import uk.co.quarator.smpan.timing.Interval
import uk.co.quarator.smpan.timing.PeriodicExecutor

@RunWith(RobolectricTestRunner::class)
class PlayerControllerTransitionsTest {

    /**
     * Records each call of interest as a short string so a test can compare call order, e.g. "load
     * <url>", "seek 5000", "play"; the remaining calls do nothing.
     */
    private class FakeDecoder : Decoder {
        val calls = mutableListOf<String>()
        /**
         * Set by the controller through addDecoderListener; tests call it to simulate decoder
         * callbacks.
         */
        var listener: DecoderListener? = null
        /**
         * The playhead reported by getMediaProgress; seekTo moves it, and a test may set it to
         * fake playback having advanced.
         */
        var position = 0L
        var chosenTrack: AudioTrack? = null
        override fun loadFromUri(mediaContentUri: DecoderResolvedContentUrl) { calls += "load ${mediaContentUri.contentUrl()}" }
        override fun play() { calls += "play" }
        override fun pause() { calls += "pause" }
        override fun stop() { calls += "stop" }
        override fun seekTo(position: Long) { calls += "seek $position"; this.position = position }
        override fun setVolume(volume: Float) {}
        override fun setPlaybackrate(rate: Float) { calls += "rate $rate" }
        override fun setAudioTrack(audioTrack: AudioTrack) { chosenTrack = audioTrack }
        /**
         * Reports a fixed span of 0 to 60000 ms with the playhead at position, so an error raised
         * after setting position to 7000 is reported at 7000.
         */
        override fun getMediaProgress() = DecoderMediaProgress(DecoderMediaStartTime(0), DecoderMediaPlayhead(position), DecoderMediaEndTime(60_000), false)
        override fun getSubtitlesAvailability() = SubtitlesAvailability()
        override fun getPlayerAttributes(): PlayerAttributes = ExoPlayerAttributes(1f, 1f)
        override fun attachSurface(surface: Surface?) {}
        override fun detachSurface() {}
        override fun attachSubtitlesToHolder(subtitlesHolder: ViewGroup?) {}
        override fun detachSubtitlesFromHolder() {}
        override fun cancelLoad() { calls += "cancelLoad" }
        override fun release() { calls += "release" }
        override fun addDecoderListener(decoderListener: DecoderListener) { listener = decoderListener }
        override fun addMediaEncodingMetadataListener(mediaEncodingMetadataListener: MediaEncodingMetadataListener) {}
    }

    /**
     * Every decoder the factory has made, in order; the last is the one the controller is using.
     */
    private val decoders = mutableListOf<FakeDecoder>()
    private val eventBus = EventBus()
    /**
     * Every event of the five types registered below, in posting order.
     */
    private val heard = mutableListOf<Any>()
    // The bus holds its consumers weakly: these fields keep them.
    private val consumers = listOf(PlaybackCommencedEvent::class.java, PlaybackResumedEvent::class.java, SeekEvent::class.java,
        PlaybackErrorHasOccurred::class.java, TryAgainEvent::class.java).map { type ->
        EventBus.Consumer<Any> { heard += it }.also { eventBus.register(type, it) }
    }
    /**
     * Keeps started tasks in insertion order and never runs them itself, so a test picks a task,
     * such as the pause timeout, and runs it.
     */
    private val executor = object : PeriodicExecutor {
        val running = mutableSetOf<Runnable>()
        override fun startRunning(taskToBePeriodicallyExecuted: Runnable, interval: Interval) { running += taskToBePeriodicallyExecuted }
        override fun stopRunnable(taskToBeStopped: Runnable) { running -= taskToBeStopped }
    }
    /**
     * The two intervals and Configuration.NULL are passed straight through; the player manager
     * ignores attach and detach.
     */
    private val controller = PlayerController(eventBus, DecoderFactory { FakeDecoder().also { decoders += it } },
        object : CanManagePlayer {
            override fun attachPlayer(surfaceAttachable: Decoder) {}
            override fun detachPlayer() {}
        }, executor, Interval.fromMillis(100), Interval.fromMillis(1000), Configuration.NULL)

    private fun connection(url: String) = ResolvedContentConnection(DashResolvedContentUrl(url, null), null, null, ResolvedTransferFormat("dash"))
    /**
     * The state's toString, compared with names such as "Preparing" or "Playing".
     */
    private val state get() = controller.fsm.state.toString()
    /**
     * Read by the accessibility repository below each time it is asked, so changing it between two
     * loads changes the track chosen by the second.
     */
    private var audioDescribed = false
    /**
     * Built with the controller and the bus; the audio track test relies on it, though no test
     * calls it directly.
     */
    private val audioTrackInitialiser = AudioTrackInitialiser(object : AccessibilitySettingsRepository {
        override fun isAudioDescriptionEnabled() = audioDescribed
    }, controller, eventBus)
    /**
     * After a failover this is the new decoder, not the released one.
     */
    private val decoder get() = decoders.last()

    @Test
    fun loadPlaysWhenReadyThenPausesResumesSeeksAndEnds() {
        assertEquals("Unprepared", state)
        // Starts at 5000 ms; the decoder receives only the load until it reports ready.
        controller.load(connection("https://a.test/a.mpd"), MediaMetadata.MediaType.ONDEMAND, MediaPosition.fromMilliseconds(5000))
        assertEquals("Preparing", state)
        assertEquals(listOf("load https://a.test/a.mpd"), decoder.calls)

        // With autoplay on, readiness goes straight to Playing, seeking to the start position
        // before play.
        decoder.listener!!.decoderReady()
        assertEquals("Playing", state)
        // drop(1) skips the load entry, and the rate call is filtered out, so only the order of
        // seek and play is checked.
        assertEquals(listOf("seek 5000", "play"), decoder.calls.drop(1).filter { it != "rate 1.0" })
        // single() also asserts that no other event was heard up to this point.
        assertEquals(5000, (heard.single() as PlaybackCommencedEvent).startProgress.positionInMilliseconds)

        controller.pause()
        assertEquals("Paused", state)
        // A negative position is expected to reach the decoder as 0 and be reported in the
        // SeekEvent as 0.
        controller.seekTo(MediaPosition.fromMilliseconds(-20))
        assertEquals("seek 0", decoder.calls.last())
        assertEquals(0, (heard.last() as SeekEvent).toTime.toMilliseconds())
        controller.play()
        assertEquals("Playing", state)
        assertTrue(heard.last() is PlaybackResumedEvent)

        // Buffering and becoming ready again move between Buffering and Playing without a new
        // load.
        decoder.listener!!.decoderBuffering()
        assertEquals("Buffering", state)
        decoder.listener!!.decoderReady()
        assertEquals("Playing", state)
        decoder.listener!!.decoderEnded()
        assertEquals("Ended", state)
        // Ending stops the decoder, checked as its last call.
        assertEquals("stop", decoder.calls.last())
    }

    @Test
    fun eachPlaybackStartPicksTheAudioTrackTheAccessibilitySettingAsksFor() {
        controller.load(connection("https://a.test/a.mpd"), MediaMetadata.MediaType.ONDEMAND, MediaPosition.UNKNOWN)
        decoder.listener!!.decoderReady()
        // With the setting off, the track chosen is the default one, not the audio described one.
        assertEquals(AudioTrack(isDefault = true, isAudioDescription = false, isCurrent = true), decoder.chosenTrack)
        audioDescribed = true
        controller.load(connection("https://a.test/b.mpd"), MediaMetadata.MediaType.ONDEMAND, MediaPosition.UNKNOWN)
        decoder.listener!!.decoderReady()
        assertEquals(AudioTrack(isDefault = false, isAudioDescription = true, isCurrent = true), decoder.chosenTrack)
    }

    @Test
    fun withoutAutoplayItWaitsPreparedAndPauseTimeoutStopsIt() {
        // With autoplay off, readiness leaves the controller in Prepared and play is never called
        // on the decoder.
        controller.setAutoplay(false)
        controller.load(connection("https://a.test/a.mpd"), MediaMetadata.MediaType.ONDEMAND, MediaPosition.UNKNOWN)
        decoder.listener!!.decoderReady()
        assertEquals("Prepared", state)
        assertTrue(decoder.calls.none { it == "play" })

        controller.play()
        assertEquals("Playing", state)
        controller.pause()
        // The pause timeout has to pass twice before the player stops.
        val timeout = executor.running.last()
        timeout.run()
        assertEquals("Paused", state)
        timeout.run()
        // The second run stops playback: the controller releases the decoder, drops its reference
        // and returns to Unprepared.
        assertEquals("Unprepared", state)
        assertEquals("release", decoder.calls.last())
        assertNull(controller.decoder())
    }

    @Test
    fun playbackErrorRetriesAndFailoverCarriesOnOnANewDecoder() {
        controller.load(connection("https://a.test/a.mpd"), MediaMetadata.MediaType.ONDEMAND, MediaPosition.UNKNOWN)
        decoder.listener!!.decoderReady()
        // The error below is expected to be reported at this playhead.
        decoder.position = 7000

        // A playback error moves to Retrying, posts the error event and loads the same URL again
        // on the same decoder.
        decoder.listener!!.decoderError(DecoderPlaybackError("lost"))
        assertEquals("Retrying", state)
        assertEquals(7000, (heard.last() as PlaybackErrorHasOccurred).mediaPosition.toMilliseconds())
        assertEquals("load https://a.test/a.mpd", decoder.calls.last())

        val first = decoder
        // Failover releases the current decoder and loads the new connection on a fresh one from
        // the factory; on readiness it seeks to the given 7000 ms before play.
        controller.failover(connection("https://b.test/b.mpd"), MediaPosition.fromMilliseconds(7000))
        assertEquals("release", first.calls.last())
        assertEquals(2, decoders.size)
        assertEquals(listOf("load https://b.test/b.mpd"), decoder.calls)
        decoder.listener!!.decoderReady()
        assertEquals("Playing", state)
        assertEquals(listOf("seek 7000", "play"), decoder.calls.drop(1).filter { it != "rate 1.0" })
    }

    @Test
    fun errorReleasesTheDecoderAndPlayAsksToTryAgainWhileStopUnloads() {
        controller.load(connection("https://a.test/a.mpd"), MediaMetadata.MediaType.ONDEMAND, MediaPosition.UNKNOWN)
        decoder.listener!!.decoderReady()
        // An error from media resolution moves to Error and releases the decoder, so
        // controller.decoder() returns null.
        controller.error(MediaResolverError.SelectionUnavailable)
        assertEquals("Error", state)
        assertNull(controller.decoder())
        // In Error, play posts a TryAgainEvent instead of playing.
        controller.play()
        assertTrue(heard.last() is TryAgainEvent)

        // A load from Error makes a new decoder and goes to Preparing.
        controller.load(connection("https://a.test/a.mpd"), MediaMetadata.MediaType.ONDEMAND, MediaPosition.UNKNOWN)
        assertEquals("Preparing", state)
        // Stopping while preparing cancels the load before releasing the decoder.
        controller.stop()
        assertEquals("Unprepared", state)
        assertEquals(listOf("cancelLoad", "release"), decoder.calls.takeLast(2))
    }
}

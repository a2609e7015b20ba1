/*
 * Runs the SMP UI demo activity under Robolectric and checks its views, and the Chameleon controls
 * bound to a player built in the test. StillDecoder and OneConnection feed that player: the
 * content resolves to one connection carrying the given decoder, which reports ready 200 ms after
 * loading and never moves its playhead. controlsPlaying loads the content, binds the controls into
 * a detached FrameLayout and runs the main looper for 3 s of its clock, so the delayed ready
 * callback has fired before the tests read the scrub bar and timer. The decoder's seeks list is
 * how a test sees what the controls asked the player to do.
 */
package uk.co.quarator.chrysalis.smpuidemo

import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import uk.co.quarator.chrysalis.mediauicontrols.ChameleonMediaUILayer
import uk.co.quarator.chrysalis.mediauicontrols.model.VideoMetadata
import uk.co.quarator.smpan.Decoder
import uk.co.quarator.smpan.DecoderListener
import uk.co.quarator.smpan.DecoderMediaEndTime
import uk.co.quarator.smpan.DecoderMediaPlayhead
import uk.co.quarator.smpan.DecoderMediaProgress
import uk.co.quarator.smpan.DecoderMediaStartTime
import uk.co.quarator.smpan.DecoderResolvedContentUrl
import uk.co.quarator.smpan.ExoPlayerAttributes
import uk.co.quarator.smpan.MediaEncodingMetadataListener
import uk.co.quarator.smpan.PlayerAttributes
import uk.co.quarator.smpan.ResolvedContentConnection
import uk.co.quarator.smpan.SMPBuilder
import uk.co.quarator.smpan.SubtitlesAvailability
import uk.co.quarator.smpan.media.PlayRequest
import uk.co.quarator.smpan.media.errors.AvailableCDNsExhausted
import uk.co.quarator.smpan.media.model.DashResolvedContentUrl
import uk.co.quarator.smpan.media.model.MediaContentIdentifier
import uk.co.quarator.smpan.media.model.MediaMetadata
import uk.co.quarator.smpan.media.model.ResolvedTransferFormat
import uk.co.quarator.smpan.media.resolution.ContentConnections
import uk.co.quarator.smpan.media.resolution.MediaResolutionCallback
import uk.co.quarator.smpan.stats.av.AVStatisticsProvider
import uk.co.quarator.smpan.stats.ui.UserInteractionStatisticsProvider

/** The SMP UI demo: the player's window with the Chameleon controls over it; the close button ends it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SMPUIActivityTest {

    /** A decoder standing in for the device's: ready soon after loading, its playhead still at 0 of [endMillis]; it notes each seek. */
    private class StillDecoder(private val endMillis: Long) : Decoder {
        /**
         * Every position passed to seekTo, in call order; the accessibility test reads its last
         * entry.
         */
        val seeks = mutableListOf<Long>()
        /**
         * Only the most recent listener from addDecoderListener is kept, so a second registration
         * replaces the first.
         */
        private var listener: DecoderListener? = null
        /**
         * Readiness is posted to the main looper 200 ms later instead of being called at once, so
         * it arrives only when the test advances the looper, as controlsPlaying does. If no
         * listener has been added by then, the ?. call drops the event.
         */
        override fun loadFromUri(mediaContentUri: DecoderResolvedContentUrl) { Handler(Looper.getMainLooper()).postDelayed({ listener?.decoderReady() }, 200) }
        override fun play() {}
        override fun pause() {}
        override fun stop() {}
        override fun seekTo(position: Long) { seeks += position }
        override fun setVolume(volume: Float) {}
        /**
         * Start and playhead stay at 0 whatever was played or sought, and the end is endMillis.
         * With endMillis 0 the player has no duration to measure progress against, the case the
         * progress test relies on.
         */
        override fun getMediaProgress() = DecoderMediaProgress(DecoderMediaStartTime(0), DecoderMediaPlayhead(0), DecoderMediaEndTime(endMillis), false)
        override fun getSubtitlesAvailability() = SubtitlesAvailability()
        override fun getPlayerAttributes(): PlayerAttributes = ExoPlayerAttributes(1f, 1f)
        override fun attachSurface(surface: Surface?) {}
        override fun detachSurface() {}
        override fun attachSubtitlesToHolder(subtitlesHolder: ViewGroup?) {}
        override fun detachSubtitlesFromHolder() {}
        override fun cancelLoad() {}
        override fun release() {}
        override fun addDecoderListener(decoderListener: DecoderListener) { listener = decoderListener }
        override fun addMediaEncodingMetadataListener(mediaEncodingMetadataListener: MediaEncodingMetadataListener) {}
    }

    /** Content with one connection, played by the given decoder. */
    private class OneConnection(private val decoder: Decoder) : MediaContentIdentifier("https://cdn.test/a.mpd") {
        /**
         * Resolution completes synchronously inside resolve: the callback gets connections whose
         * getConnection also answers at once with a DASH URL and the shared decoder.
         */
        override fun resolve(callback: MediaResolutionCallback) = callback.mediaResolutionSuccessful(object : ContentConnections {
            // Each call resolves to the same decoder, so any connection the player takes plays
            // through it and records its seeks.
            override fun getConnection(connectionCallback: ContentConnections.ConnectionCallback) = connectionCallback.connectionResolved(
                ResolvedContentConnection(DashResolvedContentUrl(toString(), null), null, decoder, ResolvedTransferFormat("dash")))

            // Failover offers no other connection: it reports AvailableCDNsExhausted wrapping the
            // cause, so a playback failure ends there instead of retrying.
            override fun failover(failoverCause: Throwable, failoverCallback: ContentConnections.FailoverCallback) =
                failoverCallback.failure(AvailableCDNsExhausted(failoverCause))
        })
    }

    /** The Chameleon controls over a player playing the decoder's content, once it has played for a while. */
    private fun controlsPlaying(decoder: Decoder): ViewGroup {
        // The activity supplies the context for the player and views built below; the controls
        // checked are those in container, not in the activity's own layout.
        val activity = Robolectric.buildActivity(SMPUIActivity::class.java, SMPUIActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get()
        val smp = SMPBuilder.create(activity, "news", "7.0", UserInteractionStatisticsProvider.NULL).build()
        // The container is never attached to the activity's window; the tests find its views
        // directly through child().
        val container = FrameLayout(activity)
        ChameleonMediaUILayer(activity).bind(smp, container, VideoMetadata(0))
        // Loading resolves OneConnection, which hands the decoder to the player; readiness then
        // waits on the main looper.
        smp.load(PlayRequest.create(OneConnection(decoder), MediaMetadata.MediaType.ONDEMAND, MediaMetadata.MediaAvType.VIDEO, object : AVStatisticsProvider {}).build())
        // 3000 ms of looper time is far past the decoder's 200 ms delay, so the ready callback and
        // anything else due in that time have run before the controls are returned.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))
        return container
    }

    /**
     * Ids are resolved by name at run time; a missing view fails the test here at the !! instead
     * of at a later use.
     */
    private fun <T : View> ViewGroup.child(name: String): T = findViewById(resources.getIdentifier(name, "id", context.packageName))!!

    @Test
    fun showsThePlayerWithItsControlsAndCloses() {
        val intent = SMPUIActivity.newIntent(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(SMPUIActivity::class.java, intent).setup().get()
        // A name with no resource gives id 0, so findViewById returns null and the !! below fails
        // the test.
        val id = { name: String -> activity.resources.getIdentifier(name, "id", activity.packageName) }
        val container = activity.findViewById<ViewGroup>(id("smp_container"))!!
        val layer = container.getChildAt(0) as ViewGroup
        // The demo's layer is the first child of smp_container and is expected to hold exactly two
        // views; adding a view to the layer breaks this count.
        assertEquals(2, layer.childCount)

        // performClick runs the listener synchronously, so isFinishing can be checked with no
        // looper idle.
        activity.findViewById<ImageView>(id("close_button"))!!.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun progressBeforeTheDurationIsKnownStillShowsThePosition() {
        // With endMillis 0 the duration is zero, so no fraction of it can be shown; the bar must
        // still read 0 and the timer 00:00.
        val controls = controlsPlaying(StillDecoder(endMillis = 0))
        assertEquals(0, controls.child<SeekBar>("media_ui_video_scrub_bar").progress)
        assertEquals("00:00", controls.child<TextView>("media_ui_video_progress_timer_textview").text.toString())
    }

    @Test
    fun settingTheScrubBarThroughAccessibilitySeeksThePlayer() {
        val decoder = StillDecoder(endMillis = 60_000)
        val scrubBar = controlsPlaying(decoder).child<SeekBar>("media_ui_video_scrub_bar")

        // The assertion below expects 50 to be read as half of the bar: 50 / 100 of the 60 000 ms
        // end gives a seek to 30 000 ms.
        val halfway = Bundle().apply { putFloat(AccessibilityNodeInfo.ACTION_ARGUMENT_PROGRESS_VALUE, 50f) }
        assertTrue(scrubBar.performAccessibilityAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_PROGRESS.id, halfway))
        // last() throws if no seek was recorded, so an action that moves the bar without seeking
        // fails here instead of as a wrong value.
        assertEquals(30_000L, decoder.seeks.last())
    }
}

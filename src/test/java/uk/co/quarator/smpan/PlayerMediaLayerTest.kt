/*
 * Checks that PlayerMediaLayer sets the rendering surface's aspect ratio from the last video
 * encoding update, and sets it again when a destroyed surface is replaced. The player is a real
 * one from SMPBuilder with its encoding listener registration captured, so the test can push an
 * update itself. The rendering surface records each ratio it is given, and the surface manager
 * ignores every call.
 */
package uk.co.quarator.smpan

import android.graphics.SurfaceTexture
import android.view.Surface
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import uk.co.quarator.smpan.playercontroller.CanManageSurfaces
import uk.co.quarator.smpan.playercontroller.media.MediaBitrate
import uk.co.quarator.smpan.playercontroller.media.VideoMediaEncodingMetadata
import uk.co.quarator.smpan.stats.ui.UserInteractionStatisticsProvider
import uk.co.quarator.smpan.ui.medialayer.MediaRenderingSurface
import uk.co.quarator.smpan.ui.subtitle.SubtitlesHolder

@RunWith(RobolectricTestRunner::class)
class PlayerMediaLayerTest {

    @Test
    fun aRecreatedSurfaceTakesTheLastVideoAspectRatioAgain() {
        val context = RuntimeEnvironment.getApplication()
        val player = SMPBuilder.create(context, "news", "7.0", UserInteractionStatisticsProvider.NULL).build()
        val encodingListeners = mutableListOf<SMPObservable.MediaEncodingListener>()
        // Delegates all of SMP to the built player except the two encoding listener methods, which
        // only keep the listener.
        val smp = object : SMP by player {
            override fun addMediaEncodingListener(mediaEncodingListener: SMPObservable.MediaEncodingListener) { encodingListeners += mediaEncodingListener }
            override fun removeMediaEncodingListener(mediaEncodingListener: SMPObservable.MediaEncodingListener) { encodingListeners -= mediaEncodingListener }
        }
        var surfaceStateListener: MediaRenderingSurface.SurfaceStateListener? = null
        val ratios = mutableListOf<Float>()
        val subtitlesHolder = SubtitlesHolder(context)
        val renderingSurface = object : MediaRenderingSurface {
            override fun getSubtitlesHolder() = subtitlesHolder
            // The media layer registers here; the test then uses this listener to report surfaces
            // appearing and going away.
            override fun setSurfaceStateListener(listener: MediaRenderingSurface.SurfaceStateListener) { surfaceStateListener = listener }
            override fun setAspectRatio(aspectRatio: Float) { ratios += aspectRatio }
        }
        val surfaces = object : CanManageSurfaces {
            override fun attachSurface(surface: Surface) {}
            override fun detachSurface(surface: Surface) {}
            override fun attachSubtitlesToHolder(subtitlesHolder: SubtitlesHolder) {}
            override fun detachSubtitlesFromHolder(subtitlesHolder: SubtitlesHolder) {}
        }
        PlayerMediaLayer(smp, { renderingSurface }, surfaces).attachToViewGroup(FrameLayout(context))

        val first = Surface(SurfaceTexture(0))
        surfaceStateListener!!.surfaceAvailable(first)
        // Bitrate and aspect ratio 1.5 as the player would report them; the layer is expected to
        // apply 1.5 to the surface at once.
        encodingListeners.single().mediaEncodingUpdated(VideoMediaEncodingMetadata(MediaBitrate(1500), 1.5f))
        surfaceStateListener!!.surfaceDestroyed(first)
        surfaceStateListener!!.surfaceAvailable(Surface(SurfaceTexture(1)))

        // One ratio comes from the update and one from the new surface, with no update in between.
        assertEquals(listOf(1.5f, 1.5f), ratios)
    }
}

/*
 * Connects a rendering surface, created inside a given view group, to the player. Once the surface
 * becomes available, it subscribes to encoding updates, hands the surface and subtitles holder to
 * the surface manager, and applies the last known aspect ratio. When the surface is destroyed, it
 * undoes those steps. Subtitle on/off events show or hide the surface's subtitles holder.
 */
package uk.co.quarator.smpan

import android.view.Surface
import android.view.ViewGroup
import uk.co.quarator.smpan.playercontroller.CanManageSurfaces
import uk.co.quarator.smpan.playercontroller.media.VideoMediaEncodingMetadata
import uk.co.quarator.smpan.ui.medialayer.MediaLayer
import uk.co.quarator.smpan.ui.medialayer.MediaRenderingSurface
import uk.co.quarator.smpan.ui.medialayer.MediaRenderingSurfaceFactory

class PlayerMediaLayer(
    private val smp: SMP,
    private val mediaLayerMediaRenderingSurfaceFactory: MediaRenderingSurfaceFactory,
    private val canManageSurfaces: CanManageSurfaces
) : MediaLayer {

    /**
     * Holds the latest encoding metadata across surfaces, so a newly available surface gets the
     * right aspect ratio without waiting for the next update.
     */
    private var videoMetadata: VideoMediaEncodingMetadata? = null

    override fun attachToViewGroup(hole: ViewGroup) {

        // The non-null assertion throws if the factory returns no surface for this view group.
        val mediaRenderingSurface = mediaLayerMediaRenderingSurfaceFactory.createMediaRenderingSurface(hole)!!

        // Records the metadata before delegating, so the aspect-ratio cache stays current even
        // while updates are also pushed to the live surface.
        val mediaEncodingListener = object : SMPObservable.MediaEncodingListener {
            private val delegate = MyMediaEncodingListener(mediaRenderingSurface)

            override fun mediaEncodingUpdated(videoMediaEncodingMetadata: VideoMediaEncodingMetadata) {
                videoMetadata = videoMediaEncodingMetadata
                delegate.mediaEncodingUpdated(videoMediaEncodingMetadata)
            }
        }


        smp.addSubtitlesStatusListener(object: SMPObservable.SubtitlesStatusListener {
            override fun subtitlesAreOff() {
                mediaRenderingSurface.getSubtitlesHolder()?.hideSubtitles()
            }


            override fun subtitlesAreOn() {
                mediaRenderingSurface.getSubtitlesHolder()?.showSubtitles()
            }

            override fun subtitlesAreAvailable() {
            }

            override fun subtitlesAreUnavailable() {

            }

        })

        mediaRenderingSurface.setSurfaceStateListener(object : MediaRenderingSurface.SurfaceStateListener {
            override fun surfaceAvailable(surface: Surface) {
                // The encoding listener is registered only while a surface exists, and it is
                // removed in surfaceDestroyed after the surface and holder are detached.
                this@PlayerMediaLayer.smp.addMediaEncodingListener(mediaEncodingListener)
                this@PlayerMediaLayer.canManageSurfaces.attachSurface(surface)
                this@PlayerMediaLayer.canManageSurfaces.attachSubtitlesToHolder(mediaRenderingSurface.getSubtitlesHolder())
                // Applies the cached ratio at once, because no encoding update may arrive after
                // the surface appears.
                videoMetadata?.let { mediaRenderingSurface.setAspectRatio(it.widthHeightRatio()) }
            }

            override fun surfaceDestroyed(surface: Surface) {
                this@PlayerMediaLayer.canManageSurfaces.detachSurface(surface)
                this@PlayerMediaLayer.canManageSurfaces.detachSubtitlesFromHolder(mediaRenderingSurface.getSubtitlesHolder())
                this@PlayerMediaLayer.smp.removeMediaEncodingListener(mediaEncodingListener)
            }
        })
    }

    /**
     * Sets the surface's aspect ratio on every encoding update.
     */
    class MyMediaEncodingListener(private val whenSurfaceIsReady: MediaRenderingSurface) : SMPObservable.MediaEncodingListener {
        override fun mediaEncodingUpdated(videoMediaEncodingMetadata: VideoMediaEncodingMetadata) {
            whenSurfaceIsReady.setAspectRatio(videoMediaEncodingMetadata.widthHeightRatio())
        }
    }

}

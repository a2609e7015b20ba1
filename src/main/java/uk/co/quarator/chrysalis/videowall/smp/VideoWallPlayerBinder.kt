/*
 * Puts an SMP embedded playout window into a holder view for one media item. It builds the play
 * request, asks SMP for the window, sets a hierarchy-change listener that uses the click callback
 * on the holder, and attaches an intercepting wrapper that also receives onClick. unbindPlayer
 * empties the holder.
 */
package uk.co.quarator.chrysalis.videowall.smp

import android.view.ViewGroup
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import uk.co.quarator.chrysalis.videowall.plugin.view.VideoWallPlayer
import uk.co.quarator.chrysalis.videowall.smp.view.InterceptingEmbeddedPlayoutWindow
import uk.co.quarator.chrysalis.videowall.smp.view.PlayoutWindowAttachDetachListener
import uk.co.quarator.rubik.mediaplayer.MediaItem
import uk.co.quarator.smpan.SMP

class VideoWallPlayerBinder @Inject constructor(private val playRequestCreator: VideoWallPlayRequestCreator, private val smp: SMP) : VideoWallPlayer.Binder {
    private var attachDetachListener: PlayoutWindowAttachDetachListener? = null
    private val disposables = CompositeDisposable()

    override fun bindPlayer(mediaName: String, mediaItem: MediaItem, holderView: ViewGroup, onClick: () -> Boolean) {
        // A new play request, and so a new selector client, is created on every bind.
        val playRequest = playRequestCreator.create(mediaName, mediaItem)
        val playoutWindow = smp.embeddedPlayoutWindow(playRequest)
        attachDetachListener = PlayoutWindowAttachDetachListener(onClick).also {
            holderView.setOnHierarchyChangeListener(it)
        }
        InterceptingEmbeddedPlayoutWindow(playoutWindow, onClick)
                .attachToViewGroup(holderView)
    }

    override fun cleanUp() {
        disposables.clear()
    }

    override fun unbindPlayer(holderView: ViewGroup) {
        // Dropping the listener reference does not remove it from the holder; only the holder's
        // child views are removed.
        attachDetachListener = null
        holderView.removeAllViews()
    }
}

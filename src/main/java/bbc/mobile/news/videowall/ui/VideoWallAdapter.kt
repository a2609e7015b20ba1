/*
 * Builds one adapter delegate that turns each video wall item into an embedded SMP playout window.
 * Binding creates a play request asynchronously, attaches the window to the container and stores a
 * play session at the item's position in the PlayRequestManager. Clicks on the window report a
 * session start for that position.
 */
package bbc.mobile.news.videowall.ui

import android.content.res.Resources
import android.view.ViewGroup
import bbc.mobile.news.videowall.R
import bbc.mobile.news.videowall.VideoWallItem
import bbc.mobile.news.videowall.VideoWallItemAdapterDelegate
import bbc.mobile.news.videowall.smp.media.SMPPlayRequestCreator
import bbc.mobile.news.videowall.smp.playback.PlayButton
import bbc.mobile.news.videowall.smp.playback.PlayRequestManager
import bbc.mobile.news.videowall.smp.playback.PlaySessionImpl
import bbc.mobile.news.videowall.smp.workaround.InterceptingEmbeddedPlayoutWindow
import bbc.mobile.news.videowall.ui.state.UIStateHolder
import bbc.mobile.news.videowall.util.MediaContainerBinder
import bbc.mobile.news.videowall.util.NestedDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.smpan.SMP
import uk.co.quarator.smpan.media.model.MediaGuidanceMessage
import uk.co.quarator.smpan.ui.EmbeddedWindowPresentation
import uk.co.quarator.smpan.ui.SMPTheme

class VideoWallAdapter(
    private val smp: SMP,
    private val requestCreator: SMPPlayRequestCreator,
    nestedSource: PlayRequestManager,
    private val uiStateHolder: UIStateHolder,
    private val disposables: CompositeDisposable
) : NestedDelegationAdapter<PlayRequestManager, Diffable>(nestedSource) {

    private val playRequestManager: PlayRequestManager = nestedSource

    init {
        delegatesManager.addDelegate(createDelegate())
    }

    private fun createDelegate(): AdapterDelegate<List<Diffable>> {
        return VideoWallItemAdapterDelegate(object : MediaContainerBinder<VideoWallItem> {
            // Holds one live request subscription per container, and rebind and unbind dispose it
            // through the composite.
            private val bindRequests = mutableMapOf<ViewGroup, Disposable>()

            // Used by the play button: it stops the player, then reports the cancellation.
            private fun cancel() {
                smp.stop()
                playRequestManager.sessionCancelTriggered()
            }

            override fun unbind(container: ViewGroup, position: Int) {
                // Disposing the pending request keeps a late result from attaching a window to a
                // reused container.
                bindRequests.remove(container)?.let { disposables.remove(it) }
                container.removeAllViews()
                playRequestManager.remove(position)
            }

            override fun pageSelected(container: ViewGroup, item: VideoWallItem, selected: Boolean) {
            }

            override fun detach(container: ViewGroup, position: Int) {
                // Only the active session is stopped, and other positions are left alone.
                if (position == playRequestManager.activePosition) {
                    playRequestManager.stopSession()
                }
            }

            override fun bind(container: ViewGroup, item: VideoWallItem, position: Int) {
                // Without a positive fixed width (0, MATCH_PARENT or WRAP_CONTENT), half the
                // screen width is used, for example 540 on a 1080-pixel display. This width is
                // passed along with the poster image id.
                val width = if (container.layoutParams.width > 0) {
                    container.layoutParams.width
                } else {
                    Resources.getSystem().displayMetrics.widthPixels / 2
                }

                // The window is fixed at 16:9, the same ratio that FixedRatioFrameLayout defaults
                // to.
                val presentation = EmbeddedWindowPresentation(false, 16f / 9f)

                // Drops any earlier request so that only the latest result attaches.
                bindRequests.remove(container)?.let { disposables.remove(it) }
                val disposable: Disposable = requestCreator.create(
                    item.posterImageId,
                    width,
                    item.id,
                    item.episodePid,
                    false,
                    item.mediaType == VideoWallItem.MediaType.TYPE_VIDEO,
                    null,
                    item.headline
                ).subscribe({

                    // Set custom "null" theme to remove play button.
                    it.with(SMPTheme(R.style.SMPVideoWall_NoPlayButton))

                    // The same non-empty check decides the play button's guidance flag below.
                    if (item.guidanceMessage.isNotEmpty()) {
                        it.with(MediaGuidanceMessage(item.guidanceMessage))
                    }

                    val playRequest = it.build()
                    val embeddedPlayoutWindow = smp.embeddedPlayoutWindow(playRequest, presentation)
                    val ctaClickListener = createCtaClickListener(position)
                    // The intercepting wrapper sets its hierarchy listener before the window is
                    // added, so container clicks go through the CTA listener.
                    InterceptingEmbeddedPlayoutWindow(embeddedPlayoutWindow, ctaClickListener).attachToViewGroup(container)

                    val playButton = PlayButton(container, { cancel() }, item.guidanceMessage.isNotEmpty())

                    // The session also captures the manager's active position as it stands when
                    // the request completes.
                    playRequestManager.put(
                        PlaySessionImpl(smp, playRequest, playButton, position, uiStateHolder.state, playRequestManager.activePosition), position
                    )
                }, { _: Throwable -> })
                disposables.add(disposable)
                bindRequests[container] = disposable
            }

            private fun createCtaClickListener(position: Int): InterceptingEmbeddedPlayoutWindow.CtaClickListener {
                return object : InterceptingEmbeddedPlayoutWindow.CtaClickListener {
                    override fun onCtaClicked(clickAction: () -> Unit): Boolean {
                        playRequestManager.sessionStartTriggered(position)
                        // Returning false leaves the click unhandled, so the hierarchy listener
                        // replays it on the playout scene.
                        return false
                    }
                }
            }

        })
    }

    companion object
}

/*
 * Binds video wall items into a nested delegation adapter. Each bound container builds an SMP play
 * request asynchronously, attaches an embedded playout window whose clicks are intercepted, and
 * registers a play session for its position with the PlayRequestManager. Detach stops the active
 * session, and unbind cancels any pending request and clears the container.
 */
package uk.co.quarator.rubik.videowall.ui

import android.content.res.Resources
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates3.AdapterDelegate
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import uk.co.quarator.cubit.adapter.Diffable
import uk.co.quarator.cubit.adapter.MediaContainerBinder
import uk.co.quarator.cubit.adapter.util.NestedDelegationAdapter
import uk.co.quarator.rubik.videowall.R
import uk.co.quarator.rubik.videowall.VideoWallItem
import uk.co.quarator.rubik.videowall.VideoWallItemAdapterDelegate
import uk.co.quarator.rubik.videowall.smp.media.SMPPlayRequestCreator
import uk.co.quarator.rubik.videowall.smp.playback.PlayButton
import uk.co.quarator.rubik.videowall.smp.playback.PlayRequestManager
import uk.co.quarator.rubik.videowall.smp.playback.PlaySessionImpl
import uk.co.quarator.rubik.videowall.smp.workaround.InterceptingEmbeddedPlayoutWindow
import uk.co.quarator.rubik.videowall.ui.state.UIState
import uk.co.quarator.rubik.videowall.ui.state.UIStateHolder
import uk.co.quarator.smpan.SMP
import uk.co.quarator.smpan.media.PlayRequestBuilder
import uk.co.quarator.smpan.media.model.MediaGuidanceMessage
import uk.co.quarator.smpan.ui.EmbeddedWindowPresentation
import uk.co.quarator.smpan.ui.SMPTheme

class VideoWallAdapter(
    private val smp: SMP,
    private val requestCreator: SMPPlayRequestCreator,
    private val nestedSource: PlayRequestManager,
    private val uiStateHolder: UIStateHolder,
    private val disposables: CompositeDisposable
) : NestedDelegationAdapter<PlayRequestManager, Diffable>(nestedSource) {

    companion object {
        /**
         * Aspect ratio given to every embedded window: 16/9, about 1.78.
         */
        private const val ASPECT_RATIO_16BY9: Float = 16f / 9f
        /**
         * Divisor for the fallback width, giving half the screen's pixel width when the container
         * has no fixed width.
         */
        private const val WIDTH_DIVIDEND: Int = 2
    }

    init {
        delegatesManager.addDelegate(createDelegate())
    }

    private fun createDelegate(): AdapterDelegate<List<Diffable>> {

        val videoWallItemBinder = object : MediaContainerBinder<VideoWallItem> {
            // Pending play-request subscription for each container, so a rebind or unbind can
            // cancel the previous one before it attaches a window.
            private val bindRequests = mutableMapOf<ViewGroup, Disposable>()

            override fun bind(container: ViewGroup, item: VideoWallItem, position: Int) {

                // A positive layout width is a fixed pixel size. MATCH_PARENT and WRAP_CONTENT are
                // negative, so they fall back to half the screen width; a 1080 px screen gives
                // 540.
                val width = if (container.layoutParams.width > 0) {
                    container.layoutParams.width
                } else {
                    Resources.getSystem().displayMetrics.widthPixels / WIDTH_DIVIDEND
                }

                val embeddedWindowPresentation = EmbeddedWindowPresentation(false, ASPECT_RATIO_16BY9)
                // CompositeDisposable.remove also disposes, so a request still in flight from an
                // earlier bind of this container never attaches a stale window.
                bindRequests.remove(container)?.let { disposables.remove(it) }
                // The subscription is kept both in the shared disposables and in bindRequests.
                // Errors are ignored, which leaves the container empty.
                disposables.add(
                    requestCreator.create(
                        item.posterImageId,
                        width,
                        item.id,
                        item.episodePid,
                        false,
                        item.mediaType == VideoWallItem.MediaType.TYPE_VIDEO,
                        null,
                        item.headline
                    ).subscribe({ playRequestBuilder: PlayRequestBuilder ->
                        val smpTheme = SMPTheme(R.style.SMPVideoWall_NoPlayButton)
                        playRequestBuilder.with(smpTheme)
                        // Guidance is added only when a message exists, and the same check tells
                        // the play button whether guidance applies.
                        if (item.guidanceMessage.isNotEmpty()) {
                            playRequestBuilder.with(MediaGuidanceMessage(item.guidanceMessage))
                        }
                        val playRequest = playRequestBuilder.build()
                        val embeddedPlayoutWindow = smp.embeddedPlayoutWindow(
                            playRequest,
                            embeddedWindowPresentation
                        )
                        // Sets up click interception on the container before the window is added,
                        // so a tap first marks this position as the session start.
                        InterceptingEmbeddedPlayoutWindow(
                            embeddedPlayoutWindow,
                            createCtaClickListener(position)
                        ).attachToViewGroup(container)

                        // The lambda runs cancel(), which stops SMP and tells the manager that the
                        // session was cancelled.
                        val playButton = PlayButton(container, { cancel() }, item.guidanceMessage.isNotEmpty())
                        val uiState: UIState = uiStateHolder.state
                        // The session captures the UI state and the active position as they are at
                        // bind time, and it is stored under this item's position.
                        nestedSource.put(
                            PlaySessionImpl(
                                smp,
                                playRequest,
                                playButton,
                                position,
                                uiState,
                                nestedSource.getActivePosition()
                            ),
                            position
                        )
                    }, { _: Throwable -> }).also { bindRequests[container] = it }
                )
            }

            override fun pageSelected(container: ViewGroup, item: VideoWallItem, visible: Boolean) {
                // No-op
            }

            // The session stops only when the detached item holds the active position; detaching
            // any other item leaves playback alone.
            override fun detach(container: ViewGroup, position: Int) {
                // Fired when item about to be scrolled off-screen
                if (position == nestedSource.getActivePosition()) {
                    nestedSource.stopSession()
                }
            }

            override fun unbind(container: ViewGroup, position: Int) {
                // Fired when item has been scrolled off screen and is about to be recycled
                bindRequests.remove(container)?.let { disposables.remove(it) }
                // Removing the views removes the scene child, so PlayoutWindowAttachDetachListener
                // drops the container's click listener and unregisters itself.
                container.removeAllViews()
                nestedSource.remove(position)
            }

            private fun cancel() {
                smp.stop()
                nestedSource.sessionCancelTriggered()
            }

            private fun createCtaClickListener(position: Int): InterceptingEmbeddedPlayoutWindow.CtaClickListener {
                return object : InterceptingEmbeddedPlayoutWindow.CtaClickListener {
                    /**
                     * Records a session start for this position and returns false, so the
                     * hierarchy listener then calls the scene's own click handler.
                     */
                    override fun onCtaClicked(clickAction: () -> Unit): Boolean {
                        nestedSource.sessionStartTriggered(position)
                        return false
                    }
                }
            }
        }

        return VideoWallItemAdapterDelegate(videoWallItemBinder)
    }
}

/*
 * Merges player, scroll, play-cancel and activity-stop events into a single stream of UI intents
 * for the state view model. Each source is mapped to one UIAction. createIntent stamps each intent
 * with the active and next positions read from PlayRequestManager when the event arrives, not when
 * the stream is built. The merged observable is built once in init, and intents() returns that
 * same instance.
 */
package uk.co.quarator.rubik.videowall.ui.state

import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import io.reactivex.Observable.mergeArray
import timber.log.Timber
import uk.co.quarator.rubik.videowall.smp.playback.PlayRequestManager
import uk.co.quarator.rubik.videowall.ui.state.UIAction.BACKGROUNDED
import uk.co.quarator.rubik.videowall.ui.state.UIAction.END
import uk.co.quarator.rubik.videowall.ui.state.UIAction.LOAD
import uk.co.quarator.rubik.videowall.ui.state.UIAction.LOAD_CANCELLED
import uk.co.quarator.rubik.videowall.ui.state.UIAction.PAUSE
import uk.co.quarator.rubik.videowall.ui.state.UIAction.PLAY
import uk.co.quarator.rubik.videowall.ui.state.UIAction.SCROLL_END
import uk.co.quarator.rubik.videowall.ui.state.UIAction.SCROLL_START
import uk.co.quarator.rubik.videowall.util.RxSmp
import uk.co.quarator.smpan.SMPObservable

class UIIntentDelegate(smp: SMPObservable,
                       scrollState: Observable<Int>,
                       activityStopped: Observable<NoOpReturn>,
                       private val playRequestManager: PlayRequestManager) {

    private val allIntents: Observable<UIIntent>

    init {
        val startLoading = RxSmp.loading(smp).map { createIntent(LOAD) }
        val startPlaying = RxSmp.playing(smp).map { createIntent(PLAY) }
        val startPausing = RxSmp.paused(smp).map { createIntent(PAUSE) }
        val endPlaying = RxSmp.ended(smp).map { createIntent(END) }
        // Only the dragging and idle scroll states produce intents. Any other value, such as
        // settling, is dropped.
        val startScrolling = scrollState.filter { it == RecyclerView.SCROLL_STATE_DRAGGING }
            .doOnNext { Timber.d("Scroll started") }
            .map { createIntent(SCROLL_START) }
        val endScrolling = scrollState.filter { it == RecyclerView.SCROLL_STATE_IDLE }
            .doOnNext { Timber.d("Scroll ended") }
            .map { createIntent(SCROLL_END) }
        val cancelPlay = playRequestManager.playCancelled().map { createIntent(LOAD_CANCELLED) }
        val activityBackgrounded = activityStopped.map { createIntent(BACKGROUNDED) }

        // mergeArray interleaves all eight sources in arrival order, and an error from any one of
        // them terminates the merged stream.
        allIntents = mergeArray(startLoading, startPlaying, startPausing, endPlaying,
            startScrolling, endScrolling, cancelPlay, activityBackgrounded)
    }

    private fun createIntent(action: UIAction) = UIIntent(action, playRequestManager.getActivePosition(), playRequestManager.getNextPosition())

    fun intents(): Observable<UIIntent> = allIntents
}

/*
 * Merges player events, list scroll changes, cancelled play requests and activity stops into one
 * stream of UIIntents. Each intent is tagged with the play request manager's positions at the
 * moment its event arrives. The stream is built once in the constructor, and intents() returns it
 * unchanged.
 */
package bbc.mobile.news.videowall.ui.state

import androidx.recyclerview.widget.RecyclerView
import bbc.mobile.news.videowall.smp.playback.PlayRequestManager
import bbc.mobile.news.videowall.util.RxSmp
import io.reactivex.Observable
import timber.log.Timber
import uk.co.quarator.smpan.SMPObservable

class UIIntentDelegate(
        smp: SMPObservable,
        scrollState: Observable<Int>,
        activityStopped: Observable<NoOpReturn>,
        private val playRequestManager: PlayRequestManager) {

    /**
     * Positions are read inside map, when each event arrives, not when the delegate is built.
     */
    private fun createIntent(action: UIAction) = UIIntent(
            action,
            playRequestManager.activePosition,
            playRequestManager.nextPosition)

    private val intentStream: Observable<UIIntent>

    init {
        // mergeArray passes events on in arrival order and keeps no fixed order between sources.
        intentStream = Observable.mergeArray(
                RxSmp.loading(smp).map { createIntent(UIAction.LOAD) },
                RxSmp.playing(smp).map { createIntent(UIAction.PLAY) },
                RxSmp.paused(smp).map { createIntent(UIAction.PAUSE) },
                RxSmp.ended(smp).map { createIntent(UIAction.END) },
                scrollState
                        .filter { state -> state == RecyclerView.SCROLL_STATE_DRAGGING }
                        .doOnNext { Timber.d("Scroll Start: scroll state %s", it) }
                        .map { createIntent(UIAction.SCROLL_START) },
                scrollState
                        .filter { state -> state == RecyclerView.SCROLL_STATE_IDLE }
                        .doOnNext { Timber.d("Scroll End: scroll state %s", it) }
                        .map { createIntent(UIAction.SCROLL_END) },
                playRequestManager.playCancelled().map { createIntent(UIAction.LOAD_CANCELLED) },
                activityStopped.map { createIntent(UIAction.BACKGROUNDED)}
        )
    }

    /**
     * Every call returns the same observable, and each new subscriber subscribes to all the merged
     * sources again.
     */
    fun intents(): Observable<UIIntent> = intentStream
}

/*
 * Turns a stream of UI intents into a stream of UI states. processIntents routes each intent
 * through StateChanger, which advances one current state and emits it. states() emits that current
 * state first, then the routed stream, so processIntents must run before states() reads
 * stateStream. An illegal action is logged and completes the state stream, while duplicate and
 * no-op actions emit nothing and the stream carries on.
 */
package bbc.mobile.news.videowall.ui.state

import androidx.lifecycle.ViewModel
import io.reactivex.Observable
import io.reactivex.Observable.empty
import io.reactivex.Observable.error
import io.reactivex.Observable.just
import io.reactivex.functions.Function
import javax.inject.Inject
import timber.log.Timber
import uk.co.quarator.rubik.mediaplayer.MediaPlayerOption

class StateManagingViewModel @Inject constructor(
        options: MediaPlayerOption
) : ViewModel(), UIStateHolder, UIViewModel {
    /**
     * The start state follows autoPlay: true gives AutoPlayStartState, false gives
     * ContinuousPlayStartState.
     */
    private val stateChanger = StateChanger(
            when (options.autoPlay) {
                true -> AutoPlayStartState()
                false -> ContinuousPlayStartState()
            })

    private var stateStream: Observable<UIState>? = null

    override fun getState() = stateChanger.currentState

    /**
     * The current state is read when states() is called, so a subscriber sees it at once; any
     * error is logged and then replaced by completion.
     */
    override fun states(): Observable<UIState> = Observable.concat(
            just(stateChanger.currentState),
            stateStream)
            .doOnNext(::logState)
            .doOnError(::logError)
            .onErrorResumeNext(Observable.empty())

    override fun processIntents(intents: Observable<UIIntent>) {
        // Each inner observable from StateChanger is just, error or empty, so switchMap forwards
        // at most one state per intent.
        stateStream = intents.switchMap(stateChanger)
    }

    private fun logState(current: UIState) = Timber.d("Current state: %s", current.javaClass.simpleName)

    private fun logError(e: Throwable) = Timber.e(e)

    private class StateChanger(startState: UIState)
        : Function<UIIntent, Observable<UIState>> {

        var currentState: UIState = startState
            private set

        override fun apply(intent: UIIntent): Observable<UIState> =
                try {
                    // If next throws, currentState keeps its old value.
                    currentState = currentState.next(intent.action, intent.activePosition, intent.nextPosition)
                    just(currentState)
                } catch (e: IllegalAction) {
                    e.printStackTrace()
                    // This error passes through switchMap and ends the state stream in states()
                    // via onErrorResumeNext.
                    error(e)
                } catch (e: DuplicateAction) {
                    Timber.w(e.message)
                    // Nothing is emitted, so subscribers keep the previous state and the stream
                    // continues.
                    empty()
                } catch (e: NoOpAction) {
                    Timber.w(e.message)
                    empty()
                }
    }

    /**
     * Each message carries the current state's simple class name and the action, for the logs
     * written in apply.
     */
    class IllegalAction(currentState: UIState, action: UIAction)
        : IllegalStateException("Illegal action. Current: ${currentState.javaClass.simpleName} action: $action")

    class DuplicateAction(currentState: UIState, action: UIAction)
        : IllegalStateException("Duplicate action. Current: ${currentState.javaClass.simpleName} action: $action")

    class NoOpAction(currentState: UIState, action: UIAction)
        : IllegalStateException("No-op action. Current: ${currentState.javaClass.simpleName} action: $action")
}

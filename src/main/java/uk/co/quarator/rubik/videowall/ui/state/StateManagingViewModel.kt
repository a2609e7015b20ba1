/*
 * Turns a stream of UI intents into UI states by folding each intent into one current state held
 * by the private StateChanger. processIntents must run before states(), because states() reads the
 * lateinit stateStream eagerly and would otherwise throw.
 */
package uk.co.quarator.rubik.videowall.ui.state

import androidx.lifecycle.ViewModel
import io.reactivex.Observable
import io.reactivex.Observable.empty
import io.reactivex.Observable.error
import io.reactivex.Observable.just
import io.reactivex.functions.Function
import javax.inject.Inject
import timber.log.Timber
import uk.co.quarator.rubik.mediaplayer.MediaPlayerOption

class StateManagingViewModel @Inject constructor(options: MediaPlayerOption) :
    ViewModel(), UIStateHolder, UIViewModel {

    /**
     * The autoPlay option picks the start state once, and this single StateChanger instance backs
     * both the state property and every intent.
     */
    private val stateChanger: StateChanger =
        StateChanger(if (options.autoPlay) AutoPlayStartState() else ContinuousPlayStartState())
    private lateinit var stateStream: Observable<UIState>

    override val state: UIState
        get() = stateChanger.getState()

    private fun logError(e: Throwable) = Timber.e(e)
    private fun logState(state: UIState) =
        Timber.d("Current state: %s", state.javaClass.simpleName)

    override fun processIntents(intents: Observable<UIIntent>) {
        // switchMap calls StateChanger.apply for each intent, which updates the shared state
        // before emitting it.
        stateStream = intents.switchMap(stateChanger)
    }

    /**
     * Emits the current state first, then each later one. An error is logged, and the stream then
     * completes instead of failing.
     */
    override fun states() = Observable.concat(
        just(stateChanger.getState()),
        stateStream
    )
        .doOnNext { logState(it) }
        .doOnError { e -> logError(e) }
        .onErrorResumeNext(empty())

    // Moves the current state on for each intent and emits the new state.
    private class StateChanger(startState: UIState) : Function<UIIntent, Observable<UIState>> {

        private var state: UIState = startState

        fun getState(): UIState {
            return state
        }

        // IllegalAction becomes an error, which ends states(). DuplicateAction and NoOpAction only
        // log a warning and emit nothing.
        override fun apply(intent: UIIntent): Observable<UIState> {
            try {
                // If next throws, this assignment is skipped and the state stays unchanged.
                state = getState().next(intent.action, intent.activePosition, intent.nextPosition)
                return just(getState())
            } catch (e: IllegalAction) {
                e.printStackTrace()
                return error(e)
            } catch (e: DuplicateAction) {
                Timber.w(e.message)
                return empty()
            } catch (e: NoOpAction) {
                Timber.w(e.message)
                return empty()
            }
        }
    }

    /**
     * All three exceptions extend IllegalStateException, the type that UIState.next declares it
     * may throw.
     */
    class IllegalAction(currentState: UIState, action: UIAction) : IllegalStateException(
        "Illegal action. Current: ${currentState.javaClass.simpleName} action: $action")

    class DuplicateAction(currentState: UIState, action: UIAction) : IllegalStateException(
        "Duplicate action. Current: ${currentState.javaClass.simpleName} action: $action")

    class NoOpAction(currentState: UIState, action: UIAction) : IllegalStateException(
        "No-op action. Current: ${currentState.javaClass.simpleName} action: $action")
}

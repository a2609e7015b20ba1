/*
 * Drives the video wall's state machine from Rx streams. Player loading, playing, paused and ended
 * events, scroll-state changes, play-session ends and activity stops are each mapped to an Action
 * and sent through one shared StateChanger. The StateChanger holds the current state and replaces
 * it with the result of nextState. It emits the new state, nothing for duplicate or no-op actions,
 * or an error for illegal ones. The streams are merged into one shared observable that the
 * constructor subscribes to for logging, and getStates gives callers the current state followed by
 * later changes.
 */
package bbc.mobile.news.v3.ui.videowall.states;

import android.support.annotation.NonNull;

import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.videowall.ui.state.NoOpReturn;
import bbc.mobile.news.v3.ui.videowall.PlayRequestManager;
import bbc.mobile.news.videowall.util.RxSmp;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import uk.co.quarator.smpan.SMPObservable;

public class UIManager implements UIStateManager {

    private static final String TAG = UIManager.class.getSimpleName();

    @NonNull
    private StateChanger stateChanger;
    /**
     * share() lets the logging subscription and any getStates subscribers use one upstream
     * subscription, so each action is applied to the StateChanger once rather than once per
     * subscriber.
     */
    private Observable<UIState> stateObservable;

    public UIManager(SMPObservable smp, Observable<Integer> scrollState, Observable<NoOpReturn> activityStopped, PlayRequestManager playRequestManager, boolean isAutoPlay)
    {
        // The start state depends on isAutoPlay. This single StateChanger is used by every stream
        // below, so all actions advance the same current state.
        stateChanger = new StateChanger(isAutoPlay ? new AutoPlayStartState() : new ContinuousPlayStartState(), playRequestManager);

        // switchMap subscribes to the Observable returned for each action. Each of these is just,
        // empty or error and finishes at once, so the next action cuts nothing short.
        Observable<UIState> load = RxSmp.loading(smp).map(v -> Action.LOAD).switchMap(stateChanger);
        Observable<UIState> play = RxSmp.playing(smp).map(v -> Action.PLAY).switchMap(stateChanger);
        Observable<UIState> paused = RxSmp.paused(smp).map(v -> Action.PAUSE).switchMap(stateChanger);
        Observable<UIState> ended = RxSmp.ended(smp).map(v -> Action.END).switchMap(stateChanger);
        // scroll state 1: dragging started
        Observable<UIState> scrollStart = scrollState
                .filter(i -> i == 1)
                .doOnNext(i -> { BBCLog.debug(TAG, "Scroll Start: scroll state " + i); })
                .map(v -> Action.SCROLL_START).switchMap(stateChanger);
        // scroll state 0: idle
        Observable<UIState> scrollEnd = scrollState
                .filter(i -> i == 0)
                .doOnNext(i -> { BBCLog.debug(TAG, "Scroll End: scroll state " + i); })
                .map(v -> Action.SCROLL_END).switchMap(stateChanger);
        // The end of a play-request session is reported to the states as LOAD_CANCELLED.
        Observable<UIState> playCancelled = playRequestManager
                .observeSessionEnd().map(v -> Action.LOAD_CANCELLED).switchMap(stateChanger);
        Observable<UIState> backgrounded = activityStopped
                .map(v -> Action.BACKGROUNDED).switchMap(stateChanger);

        // An IllegalAction error from any source ends the merged stream, which also ends the
        // constructor's logging subscription.
        stateObservable = Observable.mergeArray(load, paused, ended, scrollStart, scrollEnd, playCancelled, play, backgrounded).share();
        // Subscribing here connects the shared stream at once, so actions are applied even before
        // anyone calls getStates. Only the logging runs on the Android main thread.
        stateObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(
                this::logState,
                e -> {
                    BBCLog.error(TAG, e.getMessage());
                    e.printStackTrace();
                });
    }

    @NonNull
    @Override
    public UIState getState() {
        // Returns the state produced by the last accepted action, or the start state if no action
        // has been accepted yet.
        return stateChanger.getCurrentState();
    }

    public Observable<UIState> getStates() {
        // Emits the current state first and then later changes. An IllegalAction error is
        // swallowed, so the returned stream completes quietly instead of failing.
        return Observable.concat(Observable.just(stateChanger.getCurrentState()), stateObservable).onErrorResumeNext(Observable.<UIState>empty());
    }

    private void logState(UIState state) {
        BBCLog.debug(TAG, "Current state: " + state.getClass().getSimpleName());
    }

    /**
     * The three exception types differ only in their message and in how StateChanger handles them.
     * NoOpAction is logged at debug with nothing emitted, DuplicateAction is logged as a warning
     * with nothing emitted, and IllegalAction is emitted as an error.
     */
    static class NoOpAction extends IllegalStateException {
        NoOpAction(UIState currentState, Action action) {
            super("No-op action. Current: " + currentState.getClass().getSimpleName() + " action: " + action);
        }
    }

    static class DuplicateAction extends IllegalStateException {
        DuplicateAction(UIState currentState, Action action) {
            super("Duplicate action. Current: " + currentState.getClass().getSimpleName() + " action: " + action);
        }
    }

    static class IllegalAction extends IllegalStateException {
        IllegalAction(UIState currentState, Action action) {
            super("Illegal action. Current: " + currentState.getClass().getSimpleName() + " action: " + action);
        }
    }

    /**
     * Function used by every switchMap above; its currentState field is the machine's only mutable
     * state.
     */
    private static class StateChanger implements Function<UIStateManager.Action, Observable<UIState>> {
        public static final String TAG = StateChanger.class.getSimpleName();
        private UIState currentState;
        private final PlayRequestManager playRequestManager;

        StateChanger(UIState startState, PlayRequestManager playRequestManager) {
            this.currentState = startState;
            this.playRequestManager = playRequestManager;
        }

        @Override
        public Observable<UIState> apply(Action action) {
            Observable<UIState> result;
            try {
                // currentState changes only when nextState returns, and a thrown action exception
                // leaves the previous state in place.
                currentState = currentState.nextState(action, playRequestManager);
                result = Observable.just(currentState);
            } catch (IllegalAction e) {
                e.printStackTrace();
                // The error passes through switchMap into the merged stream and ends it.
                result = Observable.error(e);
            } catch (DuplicateAction e) {
                BBCLog.warn(TAG, e.getMessage());
                result = Observable.empty();
            } catch (NoOpAction e) {
                BBCLog.debug(TAG, e.getMessage());
                result = Observable.empty();
            }
            return result;
        }

        UIState getCurrentState() {
            return currentState;
        }
    }
}

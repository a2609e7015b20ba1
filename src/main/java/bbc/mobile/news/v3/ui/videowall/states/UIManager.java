package bbc.mobile.news.v3.ui.videowall.states;

import android.support.annotation.NonNull;

import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.enums.NoOpReturn;
import bbc.mobile.news.v3.ui.videowall.PlayRequestManager;
import bbc.mobile.news.v3.ui.videowall.RxSmp;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import uk.co.quarator.smpan.SMPObservable;

public class UIManager implements UIStateManager {

    private static final String TAG = UIManager.class.getSimpleName();

    @NonNull
    private StateChanger stateChanger;
    private Observable<UIState> stateObservable;

    public UIManager(SMPObservable smp, Observable<Integer> scrollState, Observable<NoOpReturn> activityStopped, PlayRequestManager playRequestManager, boolean isAutoPlay)
    {
        // This one StateChanger is shared by every action stream below, so they all read and
        // replace the same current state.
        stateChanger = new StateChanger(isAutoPlay ? new AutoPlayStartState() : new ContinuousPlayStartState(), playRequestManager);

        // Each player event becomes an Action applied to the shared state.
        Observable<UIState> load = RxSmp.loading(smp).map(v -> Action.LOAD).j(stateChanger);
        Observable<UIState> play = RxSmp.playing(smp).map(v -> Action.PLAY).j(stateChanger);
        Observable<UIState> paused = RxSmp.paused(smp).map(v -> Action.PAUSE).j(stateChanger);
        Observable<UIState> ended = RxSmp.ended(smp).map(v -> Action.END).j(stateChanger);
        // scroll state 1: dragging started
        Observable<UIState> scrollStart = scrollState
                .a(i -> i == 1)
                .b(i -> { BBCLog.debug(TAG, "Scroll Start: scroll state " + i); })
                .map(v -> Action.SCROLL_START).j(stateChanger);
        // scroll state 0: idle
        Observable<UIState> scrollEnd = scrollState
                .a(i -> i == 0)
                .b(i -> { BBCLog.debug(TAG, "Scroll End: scroll state " + i); })
                .map(v -> Action.SCROLL_END).j(stateChanger);
        // Session end from the request manager is reported as LOAD_CANCELLED.
        Observable<UIState> playCancelled = playRequestManager
                .observeSessionEnd().map(v -> Action.LOAD_CANCELLED).j(stateChanger);
        Observable<UIState> backgrounded = activityStopped
                .map(v -> Action.BACKGROUNDED).j(stateChanger);

        stateObservable = Observable.b(load, paused, ended, scrollStart, scrollEnd, playCancelled, play, backgrounded).l();
        stateObservable.a(AndroidSchedulers.mainThread()).a(
                this::logState,
                e -> {
                    BBCLog.error(TAG, e.getMessage());
                    e.printStackTrace();
                });
    }

    @NonNull
    @Override
    public UIState getState() {
        return stateChanger.getCurrentState();
    }

    /**
     * The current state is read when this method is called, not when the result is subscribed to.
     */
    public Observable<UIState> getStates() {
        return Observable.a(Observable.b(stateChanger.getCurrentState()), stateObservable).b(Observable.d());
    }

    private void logState(UIState state) {
        BBCLog.debug(TAG, "Current state: " + state.getClass().getSimpleName());
    }

    /**
     * Rejected actions come in three types so StateChanger can react to each differently. NoOp is
     * logged at debug level, Duplicate as a warning, and Illegal is printed and passed on in the
     * result.
     */
    static class NoOpAction extends IllegalStateException {
        NoOpAction(UIState currentState, Action action) {
            // Message example: "No-op action. Current: ContinuousPlayStartState action:
            // SCROLL_START".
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
                // The state is replaced only when nextState returns. A thrown action leaves the
                // current state unchanged.
                currentState = currentState.nextState(action, playRequestManager);
                result = Observable.b(currentState);
            } catch (IllegalAction e) {
                e.printStackTrace();
                result = Observable.b(e);
            } catch (DuplicateAction e) {
                BBCLog.warn(TAG, e.getMessage());
                result = Observable.d();
            } catch (NoOpAction e) {
                BBCLog.debug(TAG, e.getMessage());
                result = Observable.d();
            }
            return result;
        }

        UIState getCurrentState() {
            return currentState;
        }
    }
}

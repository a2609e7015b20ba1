/*
 * Drives StateManagingViewModel with a hand-fed stream of UI intents and checks the sequence of UI
 * states it emits, for both the autoplay and the continuous play option. Each test builds a model
 * through start, which hands the shared intents subject to processIntents before subscribing a
 * TestObserver to states, so the start state is recorded as value 0. Each send then pushes one
 * intent through that same subject. States are checked by equals, by type, or by what they report
 * for play on bind, button state, change action and stats action.
 */
package bbc.mobile.news.videowall.ui.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import bbc.mobile.news.videowall.smp.playback.PlayButtonState;
import io.reactivex.observers.TestObserver;
import io.reactivex.subjects.PublishSubject;
import uk.co.quarator.rubik.mediaplayer.MediaPlayerOption;

public class StateManagingViewModelTest {

    /**
     * Held as a field, so a second start within one test hands this same subject to a second
     * model.
     */
    private final PublishSubject<UIIntent> intents = PublishSubject.create();

    /**
     * Only the autoplay flag varies, and the other two MediaPlayerOption flags are false. Intents
     * are connected before the TestObserver subscribes, and the tests read value 0 as the start
     * state.
     */
    private TestObserver<UIState> start(boolean autoPlay) {
        StateManagingViewModel model = new StateManagingViewModel(new MediaPlayerOption(autoPlay, false, false));
        model.processIntents(intents);
        return model.states().test();
    }

    /**
     * The two ints are the active and next item positions carried by the intent. The session end
     * test passes -1 as next.
     */
    private void send(UIAction action, int active, int next) {
        intents.onNext(new UIIntent(action, active, next));
    }

    @Test
    public void autoPlayStartsPlaysScrollsAndMovesToTheNextItem() {
        TestObserver<UIState> states = start(true);
        UIState first = states.values().get(0);
        assertTrue(first instanceof AutoPlayStartState);
        assertTrue(first.playOnBind(0));
        assertFalse(first.playOnBind(1));

        send(UIAction.LOAD, 0, 1);
        send(UIAction.SCROLL_START, 0, 1);
        send(UIAction.SCROLL_END, 0, 1);   // same item still active: resumes
        send(UIAction.PLAY, 0, 1);         // no-op while playing: nothing emitted
        send(UIAction.END, 0, 1);          // next item to come

        List<UIState> v = states.values();
        // The count is five: the start state plus one per send, except PLAY, which emits nothing
        // while already playing (1 + 5 sends - 1 = 5).
        assertEquals(5, v.size());
        // The playing state after LOAD is built with the default constructor and reports
        // PLAY_BUTTON. The resume after the scroll at index 3 is built with false and reports
        // NONE.
        assertEquals(new AutoPlayPlayingState(), v.get(1));
        assertEquals(UIState.StatsAction.PLAY_BUTTON, v.get(1).getStatsAction());
        assertEquals(new AutoPlayScrollStartWhenPlayingState(0), v.get(2));
        assertEquals(new AutoPlayPlayingState(false), v.get(3));
        assertEquals(UIState.StatsAction.NONE, v.get(3).getStatsAction());
        // END with next 1 yields the transition whose change action scrolls to the next item and
        // plays it, recording END in stats.
        assertTrue(v.get(4) instanceof AutoPlayNextItemTransitionState);
        assertEquals(UIState.ACTION_SCROLL_NEXT_AND_PLAY, v.get(4).actionOnStateChange());
        assertEquals(UIState.StatsAction.END, v.get(4).getStatsAction());
        states.assertNoErrors();
    }

    /** Scrolled on to another item and then again onto that item before it loads, autoplay still waits for its load. */
    @Test
    public void autoPlayWaitsForTheLoadOfAnItemScrolledOntoTwice() {
        TestObserver<UIState> states = start(true);
        send(UIAction.LOAD, 0, 1);
        send(UIAction.SCROLL_START, 0, 1);
        send(UIAction.SCROLL_END, 1, 2);   // stopped on another item
        send(UIAction.SCROLL_START, 1, 2);
        send(UIAction.SCROLL_END, 1, 2);   // stopped on that same item again, not yet loaded
        send(UIAction.LOAD_CANCELLED, 1, 2);

        List<UIState> v = states.values();
        // There is one value per send after the start state. Index 5 follows the second SCROLL_END
        // on item 1, and index 6 follows LOAD_CANCELLED.
        assertTrue(v.get(5) instanceof AutoPlayScrollEndWhenPlayingState);
        assertTrue(v.get(6) instanceof AutoPlayPlayCancelledState);
        states.assertNoErrors();
    }

    @Test
    public void autoPlayEndsTheSessionWithoutActiveItemAndStopsWhenBackgrounded() {
        TestObserver<UIState> states = start(true);
        send(UIAction.LOAD, 0, 1);
        // A next of -1 after LOAD makes index 2 the session end state.
        send(UIAction.END, 0, -1);
        assertTrue(states.values().get(2) instanceof AutoPlaySessionEndState);

        TestObserver<UIState> other = start(true);
        send(UIAction.LOAD, 0, 1);
        send(UIAction.BACKGROUNDED, 0, 1);
        // The last value of the second model's observer is the one that followed BACKGROUNDED.
        UIState backgrounded = other.values().get(other.values().size() - 1);
        assertTrue(backgrounded instanceof AutoPlayBackgroundedState);
        assertEquals(UIState.ACTION_STOP, backgrounded.actionOnStateChange());
        assertEquals(PlayButtonState.PLAY, backgrounded.getButtonState(0, 0));
    }

    @Test
    public void continuousPlayShowsCountdownOnlyOnTheActiveItem() {
        TestObserver<UIState> states = start(false);
        // Without autoplay the start state is the continuous play one, and it does not play
        // position 0 on bind.
        assertTrue(states.values().get(0) instanceof ContinuousPlayStartState);
        assertFalse(states.values().get(0).playOnBind(0));
        send(UIAction.LOAD, 2, 3);
        send(UIAction.PAUSE, 2, 3);
        send(UIAction.PLAY, 2, 3);
        send(UIAction.END, 2, 3);

        List<UIState> v = states.values();
        assertTrue(v.get(2) instanceof ContinuousPlayPausedState);
        assertEquals(new ContinuousPlayPlayingState(false), v.get(3));
        // After END on item 2 with 3 next, the transition reports a countdown for (3, 3) and
        // nothing for (2, 3).
        UIState transition = v.get(4);
        assertTrue(transition instanceof ContinuousPlayNextItemTransition);
        assertEquals(PlayButtonState.COUNTDOWN, transition.getButtonState(3, 3));
        assertEquals(PlayButtonState.NOT_SHOWN, transition.getButtonState(2, 3));

        send(UIAction.LOAD_CANCELLED, 2, 3);
        // LOAD_CANCELLED during the transition gives the continuous play cancelled state at index
        // 5.
        assertTrue(states.values().get(5) instanceof ContinuousPlayPlayCancelledState);
    }

    @Test
    public void illegalActionEndsTheStreamQuietly() {
        TestObserver<UIState> states = start(true);
        // PAUSE is sent before any LOAD, straight from the start state.
        send(UIAction.PAUSE, 0, 1);        // pause before anything has loaded
        // The stream is expected to complete without an error, having emitted only the start
        // state.
        states.assertComplete();
        states.assertNoErrors();
        assertEquals(1, states.values().size());
    }
}

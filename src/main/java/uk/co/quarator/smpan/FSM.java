package uk.co.quarator.smpan;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;

/**
 * Holds the player's current state. A transition takes the old state off the bus and stops its
 * work, then puts the new one on the bus and starts it; a state may move on again while starting.
 * The state that the player settles in is announced on the bus, so its consumers hear of it.
 */
public final class FSM {

    private final EventBus eventBus;
    private State state;
    private Rate targetPlaybackRate = Rate.NORMAL;

    public FSM(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    public void transitionTo(State newState) {
        State oldState = state;
        if (oldState != null) {
            oldState.resignActive();
            oldState.deregisterProducer();
        }
        state = newState;
        newState.registerProducer();
        newState.becomeActive();
        // A state that moved on while starting was announced by that later transition.
        if (state == newState) {
            eventBus.announce(newState);
        }
    }

    public State getState() {
        return state;
    }

    public MediaProgress getMediaProgress() {
        return state.getMediaProgress();
    }

    /**
     * The speed that playback runs at whenever it plays.
     */
    public Rate getTargetPlaybackRate() {
        return targetPlaybackRate;
    }

    public void setTargetPlaybackRate(Rate targetPlaybackRate) {
        this.targetPlaybackRate = targetPlaybackRate;
    }
}

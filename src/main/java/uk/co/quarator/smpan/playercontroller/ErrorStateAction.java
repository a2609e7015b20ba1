package uk.co.quarator.smpan.playercontroller;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.playback.abstraction.Decoder;

/**
 * Moves the state machine into the error state, building a new StateError from the stored machine,
 * decoder and bus on every execute call.
 */
final class ErrorStateAction {
    private PlayerControllerStateMachine stateMachine;
    private final Decoder decoder;
    private EventBus eventBus;

    public ErrorStateAction(PlayerControllerStateMachine stateMachine, Decoder decoder, EventBus eventBus) {
        this.stateMachine = stateMachine;
        this.decoder = decoder;
        this.eventBus = eventBus;
    }

    public void execute() {
        stateMachine.transitionTo(new StateError(stateMachine, decoder, eventBus));
    }
}

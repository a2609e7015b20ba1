/*
 * Ties one list position's play request to a player and a play button. The button state comes from
 * the UI state for the pair of active position and own position, and is recomputed whenever either
 * changes. The button only takes clicks while this position is the active one. start hands the
 * load-and-play step to the button, which decides when, or whether, it runs.
 */
package bbc.mobile.news.v3.ui.videowall;

import bbc.mobile.news.v3.ui.videowall.states.UIState;

import uk.co.quarator.smpan.SMPCommandable;
import uk.co.quarator.smpan.media.PlayRequest;

class PlaySessionImpl implements PlaySession {

    private final SMPCommandable smp;
    private final PlayRequest playRequest;
    private final PlayButtonController buttonController;
    private final int position;
    private UIState uiState;
    private int activePosition;

    PlaySessionImpl(SMPCommandable smp, PlayRequest playRequest, PlayButtonController buttonController,
                           int position, UIState uiState, int active) {
        this.smp = smp;
        this.playRequest = playRequest;
        this.buttonController = buttonController;
        this.position = position;
        this.uiState = uiState;
        // The UI state must be assigned before this call, because setPosition reads it to set the
        // button.
        setPosition(active);
    }

    @Override
    public void start() {
        // The load and play are deferred, so nothing reaches the player until the button runs the
        // action.
        buttonController.play(() -> {
            smp.load(playRequest);
            smp.play();
        });
    }

    @Override
    public void pause() {
        // Resetting the countdown first cancels it, so a pending countdown play does not fire
        // after the pause.
        buttonController.resetAnimation();
        smp.pause();
    }

    @Override
    public void hideIcon() {
        buttonController.hidePlayIcon();
    }

    @Override
    public void updateState(UIState uiState) {
        this.uiState = uiState;
        updateButton();
    }

    @Override
    public void setPosition(int activePosition) {
        this.activePosition = activePosition;
        updateButton();
        // For example, with own position 3, active position 3 lets the button respond, while
        // active position 4 shows the overlay that blocks clicks.
        buttonController.setRespondToClicks(position == this.activePosition);
    }

    private void updateButton() {
        buttonController.setState(uiState.getItemPlayMode(activePosition, position));
    }
}

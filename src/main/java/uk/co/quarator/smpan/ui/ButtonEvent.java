package uk.co.quarator.smpan.ui;

/**
 * Told when a button of the player's UI is pressed.
 */
public interface ButtonEvent {
    void clicked();
}

package uk.co.quarator.smpan.ui.systemui;

/**
 * The player's chrome: whether it hides itself after a while.
 */
public interface SMPChrome {

    void enableAutohide();

    void disableAutohide();

    /**
     * Hides the chrome now, as a tap on shown chrome does.
     */
    void hide();
}

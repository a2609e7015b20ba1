package uk.co.quarator.smpan.ui.systemui;

/**
 * Tells listeners when the player's chrome (its controls and bars) is shown or hidden.
 */
public interface SMPChromeObservable {

    void addUIListener(ChromeEventListener chromeEventListener);

    interface ChromeEventListener {
        void shown();

        void hidden();
    }
}

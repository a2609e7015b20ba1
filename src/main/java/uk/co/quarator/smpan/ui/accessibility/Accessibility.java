package uk.co.quarator.smpan.ui.accessibility;

/**
 * Whether the device's accessibility services are on, and changes to that.
 */
public interface Accessibility {

    interface AccessibilityListener {
        void accessibilityTurnedOn();

        void accessibilityTurnedOff();
    }

    void addListener(AccessibilityListener listener);

    /**
     * Tells the listener the current state at once, through the same callbacks.
     */
    void isAccessibilityOn(AccessibilityListener listener);

    void removeListener(AccessibilityListener listener);
}

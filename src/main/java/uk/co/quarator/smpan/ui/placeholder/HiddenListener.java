package uk.co.quarator.smpan.ui.placeholder;

/**
 * Told when the activity showing the window is stopped without finishing.
 */
public interface HiddenListener {
    void hidden();
}

package uk.co.quarator.smpan.ui.placeholder;

/**
 * Told when the activity showing the window is finishing.
 */
public interface FinishListener {
    void onFinish();
}

package uk.co.quarator.smpan.ui.placeholder;

/**
 * Told when the configuration changes (a rotation, among others).
 */
public interface RotateListener {
    void onRotate();
}

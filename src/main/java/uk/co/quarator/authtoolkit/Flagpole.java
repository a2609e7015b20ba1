package uk.co.quarator.authtoolkit;

import androidx.annotation.Nullable;

/**
 * The identity service's availability: 0 is green (available), any other value red.
 */
public interface Flagpole {
    int getLastKnownFlagpole();

    /**
     * Asynchronous; the result arrives through the onGreen/onRed callbacks.
     */
    void requestFlagpole();

    int blockingRequestFlagpole();

    void onGreen(@Nullable Runnable onGreen);

    void onRed(@Nullable Runnable onRed);
}

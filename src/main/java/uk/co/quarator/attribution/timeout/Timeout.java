/*
 * Starts a delayed callback to a TimeoutListener, or cancels it.
 */
package uk.co.quarator.attribution.timeout;

import org.jetbrains.annotations.NotNull;

public interface Timeout {
    void start(long delay, @NotNull TimeoutListener listener);
    void cancel();
}

/*
 * Single callback invoked when a started Timeout expires.
 */
package uk.co.quarator.attribution.timeout;

public interface TimeoutListener {
    void onTimeout();
}

/*
 * Time source; SystemClock reads System.currentTimeMillis, and other implementations can supply
 * fixed times.
 */
package uk.co.quarator.authtoolkit;

public interface Clock {
    long currentTimeMillis();
}

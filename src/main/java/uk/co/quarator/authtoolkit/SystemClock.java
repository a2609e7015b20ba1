/*
 * A Clock backed by System.currentTimeMillis, so its readings follow the device wall clock.
 */
package uk.co.quarator.authtoolkit;

class SystemClock implements Clock {
    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}

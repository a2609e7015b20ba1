/*
 * Single-method listener that is notified when a heartbeat is due.
 */
package uk.co.quarator.smpan.avmonitoring;

public interface HeartBeatDueListener {
    void onHeartBeatDue();
}

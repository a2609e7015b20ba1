/*
 * Callback for a successful single-play or heartbeat record.
 */
package uk.co.quarator.uas.plays;

public interface UASPlaysManagerAddListener {
    void onSuccess(UASPlay pPlayList);
}

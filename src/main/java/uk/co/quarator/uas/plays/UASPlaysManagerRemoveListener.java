/*
 * Callback for a successful removal of all plays, with no data.
 */
package uk.co.quarator.uas.plays;

public interface UASPlaysManagerRemoveListener {
        void onSuccess();
}

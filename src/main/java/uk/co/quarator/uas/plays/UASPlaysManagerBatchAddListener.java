/*
 * Callback for a successful batch record, given the submitted plays.
 */
package uk.co.quarator.uas.plays;

import java.util.List;

public interface UASPlaysManagerBatchAddListener {
    void onSuccess(List<UASPlay> pRecordedPlays);
}

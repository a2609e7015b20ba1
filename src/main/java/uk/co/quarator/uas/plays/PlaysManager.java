/*
 * Declares the callback-based play operations: fetching all plays or those for one resource,
 * recording a single play, a heartbeat or a batch, and removing all plays. Each call reports
 * success to its own listener type and any failure to a shared UASErrorListener.
 */
package uk.co.quarator.uas.plays;

import java.util.List;

import uk.co.quarator.uas.UASErrorListener;

public interface PlaysManager {
    void fetchPlays(UASPlaysManagerFetchListener pListener, UASErrorListener pErrorListener);

    void fetchPlaysForResourceId(String pResourceId, String pResourceType, UASPlaysManagerEpisodeFetchListener pListener, UASErrorListener pErrorListener);

    void recordPlay(UASPlay pPlay, UASPlaysManagerAddListener pListener, UASErrorListener pErrorListener);

    void recordHeartbeat(UASPlay pPlay, UASPlaysManagerAddListener pListener, UASErrorListener pErrorListener);

    void recordPlays(List<UASPlay> pPlays, UASPlaysManagerBatchAddListener pListener, UASErrorListener pErrorListener);

    void removeAllPlays(UASPlaysManagerRemoveListener pRemoveListener, UASErrorListener pErrorListener);
}

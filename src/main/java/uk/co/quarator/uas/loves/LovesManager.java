package uk.co.quarator.uas.loves;

import java.util.List;

import uk.co.quarator.uas.UASErrorListener;

/**
 * Reads and records loves. Every method returns nothing; results and errors arrive only through
 * the listeners. Per the parameter docs, the error callback of fetchLoveForResourceId is named
 * successListener.
 */
public interface LovesManager {
    /**
     * Fetches all the loved items from the UAS server.
     * @param successListener a callback that will be invoked when completed successfully
     * @param errorListener a callback invoked when any error occurs.
     */
    void fetchLoves(final UASLoveFetchSuccessListener successListener, final UASErrorListener errorListener);

    /**
     * Fetches a single love for a resource id and resource type.
     *
     * @param resourceId   the resource id to fetch.
     * @param resourceType the resource type to fetch
     * @param listener    a callback invoked with the fetched love
     * @param successListener a callback invoked when any error occurs
     */
    void fetchLoveForResourceId(String resourceId, String resourceType, UASLoveManagerSingleFetchListener listener, UASErrorListener successListener);

    /**
     * Records a new Love to UAS.
     * @param play the love to record
     * @param addListener a callback for when a love has been successfully added
     * @param errorListener a callback for if any error occurs
     */
    void recordLove(final UASLove play, final UASLoveAddListener addListener, final UASErrorListener errorListener);
    /**
     * Records all new Loves to UAS.
     * @param plays the loves to record
     * @param addListener a callback for when the loves have been successfully added
     * @param errorListener a callback for if any error occurs
     */
    void recordLoves(final List<UASLove> plays, final UASLovesManagerBatchAddListener addListener, final UASErrorListener errorListener);
}

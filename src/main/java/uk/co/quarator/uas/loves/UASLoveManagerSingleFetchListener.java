/*
 * Callback that receives the one love fetched for a resource id and type.
 */
package uk.co.quarator.uas.loves;

public interface UASLoveManagerSingleFetchListener {
    void onSuccess(UASLove love);
}

/*
 * Callback that receives the one play fetched for a resource.
 */
package uk.co.quarator.uas.plays;

public interface UASPlaysManagerEpisodeFetchListener {
    void onSuccess(UASPlay pPlay);
}

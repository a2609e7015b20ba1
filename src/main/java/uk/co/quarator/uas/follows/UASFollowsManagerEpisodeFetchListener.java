package uk.co.quarator.uas.follows;

/**
 * A UASFollowsManagerEpisodeFetchListener implements the callback invoked when a single follow has been
 * fetched from UAS.
 */
public interface UASFollowsManagerEpisodeFetchListener {
    /**
     * Called when a Follow has successfully been fetched from UAS.
     * @param uasFollow The {@link UASFollow} model object which was successfully fetched.
     */
    void onSuccess(UASFollow uasFollow);
}

package uk.co.quarator.uas.follows;

/**
 * A UASFollowsManagerRemoveListener implements the callback which will be invoked when a follow has been
 * removed correctly.
 */
public interface UASFollowsManagerRemoveListener {
    /**
     * Called when a follow has successfully been removed.
     * @param uasFollow The {@link UASFollow} model object which was removed.
     */
    void onSuccess(UASFollow uasFollow);
}

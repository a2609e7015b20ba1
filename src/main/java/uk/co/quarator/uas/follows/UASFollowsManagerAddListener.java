package uk.co.quarator.uas.follows;

/**
 * A UASFollowsManagerAddListener implements the callback which will be invoked when a Follow has been added
 * successfully.
 */
public interface UASFollowsManagerAddListener {
    /**
     * Called when a Follow has successfully been added to UAS.
     * @param follow The {@link UASFollow} model object which was successfully added.
     */
    void onSuccess(UASFollow follow);
}

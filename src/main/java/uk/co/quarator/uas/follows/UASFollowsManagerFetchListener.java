package uk.co.quarator.uas.follows;

import java.util.List;

/**
 * A UASFollowsManagerFetchListener implements the callback which will be invoked when all follows have
 * been fetched successfully.
 */
public interface UASFollowsManagerFetchListener {
    /**
     * Returns a {@link List<UASFollow>} model object representation of all the follows which were fetched.
     * @param follows List of follows.
     */
    void onSuccess(List<UASFollow> follows);
}

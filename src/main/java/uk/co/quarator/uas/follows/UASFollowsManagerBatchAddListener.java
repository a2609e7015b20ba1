package uk.co.quarator.uas.follows;

import java.util.List;

/**
 * A UASFollowsManagerBatchAddListener which implements the callback invoked when the batch adding has been
 * successful.
 */
public interface UASFollowsManagerBatchAddListener {
    /**
     * Returns the {@link List<UASFollow>} model object representation of all the Follows which were added.
     * @param follows List of follows that were added.
     */
    void onSuccess(List<UASFollow> follows);
}

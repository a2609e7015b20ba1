/*
 * Holds one love. Its resource type, id and action are set once in the constructor. An
 * availability flag starts false and can be changed later through its setter.
 */
package uk.co.quarator.uas.loves;

import uk.co.quarator.uas.plays.UASAction;

public class UASLove {
    private boolean mAvailable;
    private String mResourceType;
    private String mResourceId;
    private UASAction mAction;

    public UASLove(String resourceType, String resourceId, UASAction action) {
        mResourceType = resourceType;
        mResourceId =resourceId;
        mAction = action;
    }

    public String getResourceType() {
        return mResourceType;
    }

    public String getResourceId() {
        return mResourceId;
    }

    public UASAction getAction() {
        return mAction;
    }

    /**
     * The only value that can change after construction. Nothing here links it to the other
     * fields.
     */
    public void setAvailable(boolean available) {
        mAvailable = available;
    }

    public boolean isAvailable() {
        return mAvailable;
    }
}

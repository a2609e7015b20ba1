/*
 * Gathers the four play fields through chained setters and passes them to the UASPlay constructor
 * on build.
 */
package uk.co.quarator.uas.plays;

public class UASPlayBuilder {
    private String mResourceType;
    private String mResourceId;
    private UASAction mAction;
    /**
     * Any field never set stays null, and build passes it through as null.
     */
    private UASPlayActionContext mUASPlayActionContext;

    public UASPlayBuilder setResourceType(String pResourceType) {
        mResourceType = pResourceType;
        return this;
    }

    public UASPlayBuilder setResourceId(String pResourceId) {
        mResourceId = pResourceId;
        return this;
    }

    public UASPlayBuilder setAction(UASAction pAction) {
        mAction = pAction;
        return this;
    }

    /**
     * Each call makes a new UASPlay from the current field values, so one builder can produce
     * several plays.
     */
    public UASPlay build() {
        return new UASPlay(mResourceType, mResourceId, mAction, mUASPlayActionContext);
    }

    public UASPlayBuilder setUASPlayActionContext(UASPlayActionContext pUASPlayActionContext) {
        mUASPlayActionContext = pUASPlayActionContext;
        return this;
    }
}

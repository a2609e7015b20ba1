/*
 * Holds one play record: the resource type and id, the action taken and an optional action context
 * giving domain, version id and play offset. UASPlayBuilder creates it for outgoing plays, and
 * UASPlaysManager creates it when it converts server events.
 */
package uk.co.quarator.uas.plays;

public class UASPlay {
    private String mResourceType;
    private String mResourceId;
    private UASAction mAction;
    /**
     * The context may be null when the server event had no context string. Unlike the other
     * fields, it can be replaced after construction through the setter.
     */
    private UASPlayActionContext mActionContext;

    public UASPlay(String pResourceType, String pResourceId, UASAction pAction, UASPlayActionContext pActionContext) {
        mResourceType = pResourceType;
        mResourceId = pResourceId;
        mAction = pAction;
        mActionContext = pActionContext;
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

    public UASPlayActionContext getActionContext() {
        return mActionContext;
    }

    public void setActionContext(UASPlayActionContext pUASPlayActionContext) {
        mActionContext = pUASPlayActionContext;
    }
}

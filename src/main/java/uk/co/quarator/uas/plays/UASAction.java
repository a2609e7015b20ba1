/*
 * Wraps an action name as a value object, with string constants for the action names the code
 * knows, and compares actions by that string.
 */
package uk.co.quarator.uas.plays;

public class UASAction {
    /**
     * These constants are plain strings and are not UASAction instances, so code passes them to
     * the constructor, as in new UASAction(UASAction.ENDED).
     */
    public static final String PAUSED = "paused";

    public static final String ENDED = "ended";

    public static final String LOVED = "loved";

    public static final String UNLOVED= "unloved";

    public static final String STARTED = "started";

    /**
     * The field can be null. UASPlaysManager wraps whatever action string the server returns,
     * including null, without checking it against the constants.
     */
    private String mAction;

    public UASAction(String pAction) {
        mAction = pAction;
    }

    public String getAction() {
        return mAction;
    }

    public void setAction(String pAction) {
        mAction = pAction;
    }

    @Override
    public boolean equals(Object pOther) {
        // Null-safe string comparison: two actions with null names are equal, and a null name
        // never equals a non-null one.
        return (pOther instanceof UASAction) &&
                (mAction == null ? ((UASAction) pOther).getAction() == null
                        : mAction.equals(((UASAction) pOther).getAction()));
    }
}

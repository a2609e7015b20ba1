package bbc.mobile.news.v3.util;

/**
 * Simple interface to signal that the activity action bar title may need updating.
 */
public interface UpdateActionBarTitle {
    /**
     * Called when the action bar title may be stale; implementers refresh it.
     */
    void updateActionBarTitle();
}

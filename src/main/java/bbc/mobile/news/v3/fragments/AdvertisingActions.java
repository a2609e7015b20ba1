package bbc.mobile.news.v3.fragments;

/**
 * A page that may show adverts, and whose permission to show them the pager can read and set.
 */
public interface AdvertisingActions {

    boolean getAllowAdvertising();

    /**
     * Sets the permission back to what the page's own content allows.
     */
    void resetAllowAdvertising();

    void setAllowAdvertising(boolean allowAdvertising);
}

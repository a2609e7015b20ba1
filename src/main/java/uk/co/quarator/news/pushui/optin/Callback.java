package uk.co.quarator.news.pushui.optin;

/**
 * The host app's side of the push opt-in dialog.
 */
public interface Callback {

    /**
     * enabled is true for the positive button and false for the negative one.
     */
    void sendAnalytics(boolean enabled);

    void optInMessageDisplayStart();

    void optInMessageDisplayEnd();
}

/*
 * Receives opt-in dialog events: shown, user decision and dismissal.
 */
package bbc.mobile.news.push.ui.optin;

public interface Callback {

    void onShown();

    void onDecision(boolean enabled);

    void onDismissed();
}

/*
 * Contract for presenting the opt-in dialog from a view, model and callback.
 */
package bbc.mobile.news.push.ui.optin;

interface Presenter {

    void present(final View view, final Model model, final Callback callback);
}

package uk.co.quarator.news.pushui.optin;

interface Presenter {

    /**
     * Shows the model through the view and routes the user's actions to the callback.
     */
    void present(View view, Model model, Callback callback);
}

/*
 * display shows the opt-in dialog. It builds an OptInView on the given context with the settings
 * intent, and an OptInPresenter fills it from the OptInModel and reports events to the callback.
 */
package uk.co.quarator.news.pushui.optin;

import android.content.Context;
import android.content.Intent;

public class OptInMessage {

    private final Model model = new OptInModel();
    private final Callback callback;
    private final Intent intent;


    public OptInMessage(Callback callback, Intent intent) {
        this.callback = callback;
        this.intent = intent;
    }

    public void display(Context ctx) {
        View view = new OptInView(ctx, intent);
        Presenter presenter = new OptInPresenter();
        presenter.present(view, model, callback);
    }
}

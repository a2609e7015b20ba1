package bbc.mobile.news.push.ui.optin;

import android.content.Context;
import android.content.Intent;

/**
 * Follows the MVP pattern.
 * <p/>
 * View interface {@link View}.
 * Presenter interface {@link Presenter}.
 * Model interface {@link Model}.
 *
 */
public class OptInMessage {
    private final Model model = new OptInModel();
    private final Callback callback;
    private final Intent settingsIntent;

    /**
     * settingsIntent is started when the user declines.
     */
    public OptInMessage(Callback callback,
                        Intent settingsIntent) {
        this.callback = callback;
        this.settingsIntent = settingsIntent;
    }

    /**
     * Each call builds a new view and presenter, so repeated calls show separate dialogs. The
     * context must be able to show a dialog and start settingsIntent.
     */
    public void show(Context context) {
        View view = new OptInView(context, settingsIntent);
        Presenter presenter = new OptInPresenter();
        presenter.present(view, model, callback);
    }
}

/*
 * Android View implementation that builds the opt-in dialog through DialogBuilderCreator, with the
 * right button highlighted. It relays the dialog's buttons and its cancel to the given Action.
 * openSettings starts the settings intent supplied at construction, using the same Context that
 * shows the dialog.
 */
package bbc.mobile.news.push.ui.optin;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.StringRes;

import uk.co.quarator.cubit.dialog.DialogBuilderCreator;

class OptInView implements View {
    private final Context context;
    private final Intent settingsIntent;

    OptInView(Context context, Intent settingsIntent) {
        this.context = context;
        this.settingsIntent = settingsIntent;
    }

    @Override
    public void showDialog(@StringRes int title,
                           @StringRes int message,
                           @StringRes int positive,
                           @StringRes int negative,
                           final Action arbiter) {

        // The cancel listener fires when the dialog is cancelled without a button choice. Example:
        // a back press leads to arbiter.onCancel, while a button tap leads to onPositive or
        // onNegative.
        DialogBuilderCreator.rightButtonHighlighted(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive, (dialog, which) -> arbiter.onPositive())
                .setNegativeButton(negative, (dialog, which) -> arbiter.onNegative())
                .setOnCancelListener(dialog -> arbiter.onCancel())
                .create().show();
    }

    @Override
    public void openSettings() {
        // The intent is started as given; with a non-Activity context, Android requires it to
        // carry FLAG_ACTIVITY_NEW_TASK.
        context.startActivity(settingsIntent);
    }
}

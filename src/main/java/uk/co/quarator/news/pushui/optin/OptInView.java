/*
 * Android side of the opt-in View. showDialog builds a dialog with DialogBuilderCreator and routes
 * both button presses and dismissal to the Action, while launchSettings starts the intent given at
 * construction from the stored context.
 */
package uk.co.quarator.news.pushui.optin;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.annotation.StringRes;

import uk.co.quarator.cubit.dialog.DialogBuilderCreator;

class OptInView implements View {

    private final Context context;
    private final Intent intent;

    OptInView(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void showDialog(@StringRes int title,
                           @StringRes int message,
                           @StringRes int positiveButton,
                           @StringRes int negativeButton,
                           final Action action) {
        // The dismiss listener passes every close of the dialog to Action.dismiss, independent of
        // the two button handlers.
        DialogBuilderCreator.rightButtonHighlighted(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveButton, (dialog, which) -> onPositiveClick(action, dialog, which))
                .setNegativeButton(negativeButton, (dialog, which) -> onNegativeClick(action, dialog, which))
                .setOnDismissListener(dialog -> onDismissClick(action, dialog))
                .create()
                .show();
    }

    /**
     * The button handlers only forward to the Action; the dialog and the pressed button index are
     * not read.
     */
    private static void onPositiveClick(Action action, DialogInterface dialog, int which) {
        action.positive();
    }

    private static void onNegativeClick(Action action, DialogInterface dialog, int which) {
        action.negative();
    }

    private static void onDismissClick(Action action, DialogInterface dialog) {
        action.dismiss();
    }

    @Override
    public void launchSettings() {
        // Starts the activity described by the intent from the context given at construction.
        context.startActivity(intent);
    }
}

package uk.co.quarator.cubit.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The cubit name of the dialog builders whose confirming (right-hand, positive) button is drawn
 * in the theme's accent colour; the builders come from the rubik DialogBuilderCreator.
 */
public final class DialogBuilderCreator {

    private DialogBuilderCreator() {
    }

    public static AlertDialog.Builder rightButtonHighlighted(final Context context) {
        return uk.co.quarator.rubik.plugin.util.DialogBuilderCreator.okButtonHighlighted(context);
    }
}

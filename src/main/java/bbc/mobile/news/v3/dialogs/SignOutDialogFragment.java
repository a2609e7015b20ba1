/*
 * Asks the user to confirm signing out and, on confirmation, tells the shared SignInManager to
 * sign out. Both buttons route to the same onClick, which tells them apart by the button constant
 * it receives.
 */
package bbc.mobile.news.v3.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextThemeWrapper;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.signin.common.SignInManager;

/**
 * A DialogFragment for allowing the user to cancel log out or perform
 * it.
 */
public class SignOutDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {

    public static SignOutDialogFragment newInstance() {
        return new SignOutDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        // Builds the alert in BaseDialogTheme through a wrapper around the activity.
        Context contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.BaseDialogTheme);

        return new AlertDialog.Builder(contextThemeWrapper)
                .setTitle(R.string.dialog_sign_out_title)
                .setMessage(R.string.dialog_sign_out_message)
                .setNegativeButton(R.string.dialog_sign_out_button_negative, this)
                .setPositiveButton(R.string.dialog_sign_out_button_positive, this)
                .create();
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // Only the positive button acts here; the negative one needs no code because an
        // AlertDialog button closes the dialog on its own.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            SignInManager.get().signOut();
        }
    }
}

/*
 * Tells the user sign-in failed, using a titled message dialog built with DialogBuilderCreator on
 * the base dialog theme. The platform OK label is its only button.
 */
package bbc.mobile.news.v3.ui.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextThemeWrapper;

import bbc.mobile.news.v3.R;

import uk.co.quarator.rubik.plugin.util.DialogBuilderCreator;

public class SignInFailedDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        return DialogBuilderCreator
                .okButtonHighlighted(new ContextThemeWrapper(getActivity(), R.style.BaseDialogTheme))
                .setTitle(getString(R.string.dialog_sign_in_failed_title))
                .setMessage(getString(R.string.dialog_sign_in_failed))
                .setPositiveButton(android.R.string.ok, this)
                .create();
    }

    /**
     * The dialog takes no arguments, so the factory returns a bare instance.
     */
    public static SignInFailedDialogFragment newInstance() {
        return new SignInFailedDialogFragment();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

/*
 * Asks the user to confirm signing out and, on the positive button, calls signOut on an injected
 * SignInProvider. Injection happens in onAttach, so the provider is set before the dialog is built
 * or any button is pressed. onClick ignores the negative button.
 */
package bbc.mobile.news.v3.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextThemeWrapper;

import bbc.mobile.news.v3.R;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

import uk.co.quarator.rubik.plugin.util.DialogBuilderCreator;
import uk.co.quarator.signin.SignInProvider;

public class SignOutDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {

    /**
     * Filled by SignOutDialogFragment_MembersInjector through a direct field write, so it must
     * stay non-private.
     */
    @Inject SignInProvider signInProvider;

    @Override
    public void onAttach(final Activity activity) {
        // Injects before super.onAttach, so signInProvider is ready by the time onCreateDialog and
        // onClick run.
        AndroidInjection.inject(this);
        super.onAttach(activity);
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        return DialogBuilderCreator
                .okButtonHighlighted(new ContextThemeWrapper(getActivity(), R.style.BaseDialogTheme))
                .setTitle(getString(R.string.app_name))
                .setMessage(getString(R.string.dialog_sign_out_title))
                .setNegativeButton(getString(R.string.dialog_sign_out_button_negative), this)
                .setPositiveButton(getString(R.string.dialog_sign_out_button_positive), this)
                .create();
    }

    public static SignOutDialogFragment newInstance() {
        return new SignOutDialogFragment();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the positive button signs out; negative presses fall through with no action.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            signInProvider.signOut();
        }
    }
}

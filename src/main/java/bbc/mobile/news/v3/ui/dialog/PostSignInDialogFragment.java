/*
 * Shows a one-button notice after sign-in, with the sign-in title and heading text. It is built
 * with DialogBuilderCreator's okButtonHighlighted helper on the base dialog theme. This uses the
 * framework DialogFragment rather than the androidx one.
 */
package bbc.mobile.news.v3.ui.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextThemeWrapper;

import bbc.mobile.news.v3.R;

import uk.co.quarator.rubik.plugin.util.DialogBuilderCreator;

public class PostSignInDialogFragment extends DialogFragment implements DialogInterface.OnClickListener{

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        return DialogBuilderCreator
                .okButtonHighlighted(new ContextThemeWrapper(getActivity(), R.style.BaseDialogTheme))
                .setTitle(getString(R.string.sign_in))
                .setMessage(getString(R.string.dialog_sign_in_heading))
                .setPositiveButton(getString(R.string.wt_hint_close), this)
                .create();
    }

    /**
     * The dialog takes no arguments, so the factory returns a bare instance.
     */
    public static PostSignInDialogFragment newInstance() {
        return new PostSignInDialogFragment();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

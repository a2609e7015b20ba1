/*
 * Builds a one-button alert saying sign-in failed, followed by a reason chosen by whether the
 * device reports a network connection. The fragment keeps no state, and OK just closes it.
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
import bbc.mobile.news.v3.common.util.NetworkUtil;

/**
 * DialogFragment displayed to the user if there is a problem signing in
 */
public class SignInFailedDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {

    public static SignInFailedDialogFragment newInstance() {
        return new SignInFailedDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The message is the failure text, a space, then error_other when a connection is reported
        // or error_network when it is not, so an offline failure points the user at the network.
        StringBuilder error = new StringBuilder();
        error.append(getString(R.string.dialog_sign_in_failed));
        error.append(" ");
        error.append(getString(NetworkUtil.androidOSIsConnected(getActivity()) ? R.string.error_other
                : R.string.error_network));

        // Wraps the activity so the alert is drawn with BaseDialogTheme rather than the activity's
        // own theme.
        Context contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.BaseDialogTheme);

        return new AlertDialog.Builder(contextThemeWrapper)
                .setMessage(error)
                .setPositiveButton(android.R.string.ok, this)
                .create();
    }

    @Override
    public void onClick(final DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

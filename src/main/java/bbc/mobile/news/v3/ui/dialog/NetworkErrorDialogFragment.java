/*
 * Shows a retry-or-leave dialog for a network error, whose message is the standard error text
 * followed by an optional error code. newInstance puts the code in the arguments and sets the
 * retry listener directly. onAttach falls back to the host when the listener is missing. Retry
 * notifies the listener; the other button closes the dialog and finishes the host activity.
 */
package bbc.mobile.news.v3.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextThemeWrapper;

import androidx.fragment.app.DialogFragment;

import bbc.mobile.news.v3.R;

public class NetworkErrorDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {

    private RetryListener retryListener;

    public interface RetryListener {
        void onRetry();
    }

    public static NetworkErrorDialogFragment newInstance(String errorCode, RetryListener listener) {
        NetworkErrorDialogFragment dialogFragment = new NetworkErrorDialogFragment();
        Bundle bundle = new Bundle();
        // Saved under "msg", the key onCreateDialog reads. Arguments survive recreation, but the
        // listener field does not.
        bundle.putCharSequence("msg", errorCode);
        dialogFragment.setArguments(bundle);
        dialogFragment.setListener(listener);
        return dialogFragment;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // A fragment the system recreates has lost the listener it was given, so it takes the host's.
        if (retryListener == null && context instanceof RetryListener) {
            retryListener = (RetryListener) context;
        }
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // The listener is notified only when one is set.
            if (retryListener != null) {
                retryListener.onRetry();
                dialog.dismiss();
            }
        } else {
            // Any non-positive button, here the negative one, closes the dialog and finishes the
            // host activity.
            dialog.dismiss();
            getActivity().finish();
        }
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        ContextThemeWrapper theme = new ContextThemeWrapper(getActivity(), R.style.BaseDialogTheme);
        String errorCode = getArguments().getString("msg");

        StringBuilder builder = new StringBuilder();
        builder.append(getString(R.string.error_content));

        // An error code of "503" gives the error text plus " 503"; a null code leaves only the
        // error text.
        if (errorCode != null) {
            builder.append(" ");
            builder.append(errorCode);
        }

        // The negative button reuses the sign-out dialog's negative label.
        return new AlertDialog.Builder(theme)
                .setMessage(builder)
                .setNegativeButton(R.string.dialog_sign_out_button_negative, this)
                .setPositiveButton(R.string.retry, this)
                .create();

    }

    public void setListener(RetryListener listener) {
        this.retryListener = listener;
    }

}

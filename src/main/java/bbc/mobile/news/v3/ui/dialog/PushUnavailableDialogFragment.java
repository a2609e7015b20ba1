/*
 * newInstance stores the message in the fragment's arguments, and onCreateDialog reads it back
 * from there. The text therefore survives when Android recreates the fragment. Tapping OK and
 * cancelling the dialog both go through finishActivity, so either way the user leaves the screen
 * that was opened for the story.
 */
package bbc.mobile.news.v3.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextThemeWrapper;

import androidx.fragment.app.DialogFragment;

import bbc.mobile.news.v3.R;

/**
 * Tells the user that the story a push notification pointed at can no longer be shown. Closing it
 * closes the screen that was opened for the story.
 */
public class PushUnavailableDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {

    /**
     * The same key is used for writing in newInstance and for reading in onCreateDialog.
     */
    private static final String ARG_MESSAGE = "msg";

    public static PushUnavailableDialogFragment newInstance(CharSequence message) {
        PushUnavailableDialogFragment dialogFragment = new PushUnavailableDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putCharSequence(ARG_MESSAGE, message);
        // Kept in the arguments, not in a field, because a recreated fragment gets its arguments
        // back but not its fields.
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // Dismisses the dialog before finishing its activity.
        dialog.dismiss();
        finishActivity();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling, for example with back, skips onClick, so the activity is finished here too.
        super.onCancel(dialog);
        finishActivity();
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        ContextThemeWrapper theme = new ContextThemeWrapper(getActivity(), R.style.BaseDialogTheme);
        return new AlertDialog.Builder(theme)
                .setMessage(getArguments().getCharSequence(ARG_MESSAGE))
                .setPositiveButton(android.R.string.ok, this)
                .create();
    }

    private void finishActivity() {
        // getActivity returns null once the fragment is detached; in that case there is nothing to
        // finish.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}

/*
 * newInstance puts the message into the arguments under "msg", so a recreated fragment shows the
 * same text.
 */
package bbc.mobile.news.v3.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.ContextThemeWrapper;

import androidx.fragment.app.DialogFragment;

import bbc.mobile.news.v3.R;

/**
 * Shows why a video could not be played; the OK button closes it.
 */
public class VideoErrorDialogFragment extends DialogFragment {

    private static final String ARG_MESSAGE = "msg";

    public static VideoErrorDialogFragment newInstance(String message) {
        VideoErrorDialogFragment dialogFragment = new VideoErrorDialogFragment();
        Bundle bundle = new Bundle();
        // putString stores the message as it is given.
        bundle.putString(ARG_MESSAGE, message);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        ContextThemeWrapper theme = new ContextThemeWrapper(getActivity(), R.style.BaseDialogTheme);
        // The dialog uses a context wrapped in the base dialog theme. Its OK handler only
        // dismisses the dialog, so, unlike the push dialog, the screen behind stays open.
        return new AlertDialog.Builder(theme)
                .setMessage(getArguments().getString(ARG_MESSAGE))
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .create();
    }
}

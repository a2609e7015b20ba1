/*
 * Builds a dialog from a UserMessage read from the fragment arguments, choosing buttons by whether
 * the user may continue. Continuable messages get an OK button that dismisses. Blocking ones get a
 * Quit button, cannot be cancelled and fully dim the screen behind them. A URL with button text
 * adds a link button. onCreate must load the message before onCreateDialog and onStart read it.
 */
package bbc.mobile.news.v3.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.model.app.PolicyModel.UserMessage;

/**
 * {@link DialogFragment} that handles displaying of policy provided maintenance messages.
 * This dialog can be used in two ways:
 * Information:
 * Display of a message to the user. It also allows user to quit the app if needed,
 * and to go to a pre-defined URL.
 * Hard:
 * Used to force user to quit the app if a certain message is met.
 */
public class UserMessageDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {

    public static final String USER_MESSAGE = "userMessage";

    private UserMessage userMessage;

    public static UserMessageDialogFragment newInstance(UserMessage userMessage) {
        UserMessageDialogFragment userMessageDialogFragment = new UserMessageDialogFragment();
        Bundle args = new Bundle();
        // The message is stored as a Serializable argument, so it comes back when the fragment is
        // recreated, unlike a plain field.
        args.putSerializable(USER_MESSAGE, userMessage);
        userMessageDialogFragment.setArguments(args);
        return userMessageDialogFragment;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // The link opens first, and a blocking message then still finishes the activity, so
        // following the link does not escape a hard message.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(userMessage.getUrl()));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getActivity(), R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
            }
            if(!userMessage.canContinue()){
                getActivity().finish();
            }
        }

        // The negative Quit button is added only for blocking messages, where it finishes the
        // activity.
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            if(!userMessage.canContinue()){
                getActivity().finish();
            }
        }

        // The neutral OK button exists only for continuable messages and just closes the dialog.
        if (which == DialogInterface.BUTTON_NEUTRAL) {
            dialog.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userMessage = (UserMessage) getArguments().getSerializable(USER_MESSAGE);
        // Continuable messages can be cancelled by back or an outside tap; blocking ones cannot.
        setCancelable(userMessage.canContinue());
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.BaseDialogTheme);
        final AlertDialog.Builder builder = new AlertDialog.Builder(contextThemeWrapper).setMessage(userMessage.getText());
        if (userMessage.canContinue()) {
            builder.setNeutralButton(android.R.string.ok, this);
        }

        if(!userMessage.canContinue()){
            builder.setNegativeButton(getString(R.string.quit), this);
            setCancelable(false);
        }

        // The link button needs both a URL and its label; if either is null, no link is offered.
        if(userMessage.getUrl() != null && userMessage.getUrlButtonText() != null){
            builder.setPositiveButton(userMessage.getUrlButtonText(), this);
        }
        if (userMessage.getTitle() != null) {
            builder.setTitle(userMessage.getTitle());
        }
        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();
        if(!userMessage.canContinue()){
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // dimAmount 1 makes everything behind the dialog fully dark once FLAG_DIM_BEHIND turns
            // dimming on, hiding the app under a blocking message.
            layoutParams.dimAmount = 1f;
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            window.setAttributes(layoutParams);
        }
    }
}

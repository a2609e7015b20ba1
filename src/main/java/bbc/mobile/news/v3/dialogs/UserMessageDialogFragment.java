/*
 * Shows a PolicyModel.UserMessage, passed as a serialized argument, whose canContinue flag decides
 * whether the user may carry on. A continuable message gets OK and can be cancelled. A blocking
 * one gets Quit, cannot be cancelled, fully dims the screen behind it, and finishes the host
 * activity when Quit or the link button is used. An optional link button opens the message URL.
 */
package bbc.mobile.news.v3.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.ContextThemeWrapper;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.model.app.PolicyModel;

public class UserMessageDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {

    private static final String USER_MESSAGE = "userMessage";
    private PolicyModel.UserMessage mUserMessage;

    public static UserMessageDialogFragment newInstance(PolicyModel.UserMessage message) {
        UserMessageDialogFragment frag = new UserMessageDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(USER_MESSAGE, message);
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments must have been set through newInstance. The message is read back from them on
        // every creation, including after the fragment is recreated.
        mUserMessage = (PolicyModel.UserMessage) getArguments().getSerializable(USER_MESSAGE);
        setCancelable(mUserMessage.canContinue());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Context contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.BaseDialogTheme);
        AlertDialog.Builder builder = new AlertDialog.Builder(contextThemeWrapper)
                .setMessage(mUserMessage.getText());

        if (mUserMessage.canContinue()) {
            builder.setNeutralButton(android.R.string.ok, this);
        }

        if (!mUserMessage.canContinue()) {
            builder.setNegativeButton(getString(R.string.quit), this);
            setCancelable(false);
        }

        // The link button appears only when both the URL and its label are present.
        if (mUserMessage.getUrl() != null && mUserMessage.getUrlButtonText() != null) {
            builder.setPositiveButton(mUserMessage.getUrlButtonText(), this);
        }

        if (mUserMessage.getTitle() != null) {
            builder.setTitle(mUserMessage.getTitle());
        }
        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();

        if (!mUserMessage.canContinue()) {
            // Darken background
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams windowParams = window.getAttributes();
            // A dimAmount of 1.0 is full dimming, hiding the screen behind a blocking message.
            windowParams.dimAmount = 1.0f;
            windowParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            window.setAttributes(windowParams);
        }
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // BUTTON_POSITIVE is the link button; below, -2 is BUTTON_NEGATIVE (Quit) and -3 is
        // BUTTON_NEUTRAL (OK).
        if( which == DialogInterface.BUTTON_POSITIVE ) {
            Intent i = new Intent( Intent.ACTION_VIEW );
            i.setData( Uri.parse( mUserMessage.getUrl() ) );
            try {
                // When no app can view the URL, a short toast is shown instead. A blocking message
                // still finishes the activity after either outcome.
                startActivity( i );
            }
            catch( ActivityNotFoundException e ) {
                Toast.makeText(getActivity(), R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
            }

            if ( !mUserMessage.canContinue() ) {
                getActivity().finish();
            }
        }

        // Quit exists only on blocking messages, so pressing it closes the host activity.
        if (which == -2 && !mUserMessage.canContinue()) {
            getActivity().finish();
        }

        if (which == -3) {
            dialog.dismiss();
        }
    }
}

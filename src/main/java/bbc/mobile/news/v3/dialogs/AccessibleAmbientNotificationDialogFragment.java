/*
 * Shows an in-app notification as a modal AlertDialog. newInstance stores the model in the
 * fragment arguments, onCreate reads it back, and onCreateDialog builds one of two dialogs from
 * the model type. Breaking news gets a button that opens the push target; a plain alert gets only
 * OK.
 */
package bbc.mobile.news.v3.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.ContextThemeWrapper;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.analytics.Echo;
import bbc.mobile.news.v3.model.app.AmbientNotificationModel;
import bbc.mobile.news.v3.push.PushManager;

public class AccessibleAmbientNotificationDialogFragment extends DialogFragment {

    private static final String MODEL_KEY = "model";

    private AmbientNotificationModel mModel;

    /**
     * Keeping the model in the arguments bundle lets it be restored when the fragment is
     * recreated, since arguments survive recreation.
     */
    public static AccessibleAmbientNotificationDialogFragment newInstance(final AmbientNotificationModel model) {
        AccessibleAmbientNotificationDialogFragment dialogFragment = new AccessibleAmbientNotificationDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable(MODEL_KEY, model);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside touches do not dismiss the dialog, so the user must press a
        // button.
        setCancelable(false);
        mModel = (AmbientNotificationModel) getArguments().getSerializable(MODEL_KEY);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final ContextThemeWrapper context = new ContextThemeWrapper(getActivity(), R.style.BaseDialogTheme);

        // Type strings are matched exactly and case-sensitively.
        boolean isBreakingNews = mModel.getType().equals("BREAKING");
        boolean isAlert = mModel.getType().equals("ALERT")
                || mModel.getType().equals("ALERT_I");

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        AlertDialog alertDialog;

        if (isBreakingNews) {

            alertDialog = builder.setTitle(R.string.push_breaking_news)
                    .setMessage(mModel.getText())
                    .setNegativeButton(R.string.push_cancel, (dialog, which) -> dialog.cancel())
                    .setPositiveButton(R.string.push_navigate_to,
                            (dialog, which) -> {
                                // Logs the click for analytics before starting the activity for
                                // the notification's push intent.
                                CommonManager.get().getAnalyticsManager().sendClickAction("push-in-app", Echo.AnalyticsEventsHelper.emptyLabelMap());
                                context.startActivity(PushManager.get().createPushIntent(mModel.getPushNotification(), true));
                            }).create();
        } else if (isAlert) {

            alertDialog = builder.setMessage(mModel.getText())
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.cancel())
                    .create();

        } else {
            // Any other type, such as an unknown string, fails dialog creation with an exception.
            throw new IllegalArgumentException("Passed a notification model which is not an alert or breaking news type");
        }

        return alertDialog;
    }
}

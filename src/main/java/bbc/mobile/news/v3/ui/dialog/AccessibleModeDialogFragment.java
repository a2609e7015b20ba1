package bbc.mobile.news.v3.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextThemeWrapper;

import androidx.fragment.app.DialogFragment;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.managers.BBCAccessibilityManager;

/**
 * Offers the accessible mode to a user whose device runs an accessibility service. Accepting turns
 * it on; declining or dismissing leaves it off. Either way the offer is not made again.
 */
public class AccessibleModeDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {

    private boolean answered;

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        answered = true;
        if (which == DialogInterface.BUTTON_POSITIVE) {
            BBCAccessibilityManager.get().enableAccessibility();
        } else {
            BBCAccessibilityManager.get().dialogDismissed();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (!answered) {
            BBCAccessibilityManager.get().dialogDismissed();
        }
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        ContextThemeWrapper theme = new ContextThemeWrapper(getActivity(), R.style.BaseDialogTheme);
        return new AlertDialog.Builder(theme)
                .setTitle(R.string.accessible_mode_title)
                .setMessage(R.string.accessible_mode_message)
                .setPositiveButton(android.R.string.yes, this)
                .setNegativeButton(android.R.string.no, this)
                .create();
    }
}

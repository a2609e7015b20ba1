/*
 * Decides whether to show a sign-in and register dialog before letting the caller continue through
 * PlayListener.onContinue. show saves the context and listener, returns at once if AppState says
 * to skip, and otherwise fetches the policy and checks its sign-in popup settings against
 * SignInProvider. If every check passes, AccessibleBuilder builds an AccessibleAlertDialog from
 * the chosen layout with sign-in, register and, unless MSI is on, later buttons. The dialog styles
 * its buttons after it is shown. The fields set by show (context, continueListener, msiEnabled,
 * whyRegisterUrl) are shared by the click listeners, so a later show call replaces what an open
 * dialog uses.
 */
package bbc.mobile.news.v3.managers;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.common.AppState;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.fetchers.PolicyFetcher;
import bbc.mobile.news.v3.common.signin.SignInListener;
import bbc.mobile.news.v3.common.signin.SignInProvider;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.model.app.PolicyModel;
import bbc.mobile.news.v3.ui.web.InAppBrowserHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class SignInPopupManager {

    private static final String TAG = SignInPopupManager.class.getSimpleName();

    private PolicyFetcher policyFetcher;
    /**
     * Starts as the constructor context and is replaced on each show. The dialog, sign-in
     * initialisation and why-register browser use whatever it holds at that moment.
     */
    private Context context;
    private SignInProvider signInProvider = null;
    private final int buttonColour;
    private final int whiteColour;
    private final int stoneDarkColour;
    /**
     * Set before showDialog because styleButtons reads this field, not the builder's copy, to
     * decide whether a neutral button exists.
     */
    private boolean msiEnabled;
    private String whyRegisterUrl = null;
    private PlayListener continueListener;

    SignInPopupManager(Context context, PolicyFetcher policyFetcher) {
        this.context = context;
        this.policyFetcher = policyFetcher;
        // The colours are resolved once from the constructor context and later used by
        // styleButtons.
        buttonColour = context.getResources().getColor(R.color.bbc_id_button_colour);
        whiteColour = context.getResources().getColor(R.color.white);
        stoneDarkColour = context.getResources().getColor(R.color.bbc_stone_dark);
        // The cast requires the application context to be a BBCNewsApp.
        signInProvider = ((BBCNewsApp) context.getApplicationContext()).getComponent().getSignInProvider();
    }

    /**
     * Triggers a dialog asking the user to sign in if appropriate
     *
     * @param continueListener the listener containing a method to call when done
     */
    public void show(Context context, PlayListener continueListener) {
        this.context = context;
        this.continueListener = continueListener;

        // When the skip flag is set, the caller continues without a policy fetch.
        if (!AppState.getInstance().shouldSkipSignInPopup()) {
            // The first lambda handles the fetched PolicyModel and the second only logs the
            // Throwable. On the error path continueListener is not called.
            policyFetcher.fetch()
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
                .a((Consumer<PolicyModel>) model -> {
                        if (model.getSignInConfig() != null) {
                            PolicyModel.SignInPopupConfig popupConfig = model.getSignInConfig().getPopupConfig();
                            // The popup needs all of these: sign-in config enabled, popup config
                            // present and enabled, VSI or MSI enabled, isSignedIn() false and
                            // isSignInAvailable() true. Any other outcome continues at once.
                            if (popupConfig != null && model.getSignInConfig().isEnabled() && popupConfig.isEnabled() &&
                                    (popupConfig.isVsiEnabled() || popupConfig.isMsiEnabled()) &&
                                    !signInProvider.isSignedIn() &&
                                    signInProvider.isSignInAvailable()) {
                                // whyRegisterUrl may be null, in which case tapping the info text
                                // does nothing.
                                msiEnabled = popupConfig.isMsiEnabled();
                                whyRegisterUrl = popupConfig.getWhyRegisterURL();
                                showDialog(msiEnabled);
                            } else {
                                continueListener.onContinue();
                            }
                        } else {
                            // A policy without sign-in config behaves like a disabled popup.
                            continueListener.onContinue();
                        }
                    }, (Consumer<Throwable>) throwable -> BBCLog.e(TAG, "Error showing Sign In dialog " + throwable.getMessage())
            );
        } else {
            continueListener.onContinue();
        }
    }

    private void showDialog(boolean msiEnabled) {
        AccessibleBuilder alert = new AccessibleBuilder(context, msiEnabled, continueListener);

        AccessibleAlertDialog dialog = alert.buildDialog();
        // The dialog cannot be cancelled with back or by tapping outside, so it closes only
        // through a button or the optional close icon.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Sets a SignInListener before initialise. It continues on sign-out or sign-in failure but
     * does nothing on sign-in, so continuing after a successful sign-in is not handled here.
     */
    private DialogInterface.OnClickListener signInClickListener = (dialogInterface, i) -> {
        if (signInProvider != null){
            signInProvider.setSignInListener(new SignInListener() {
                @Override
                public void onSignedIn() {
                    // No-op
                }

                @Override
                public void onSignedOut() {
                    if (continueListener != null){
                        continueListener.onContinue();
                    }
                }

                @Override
                public void onSignInFailed() {
                    if (continueListener != null){
                        continueListener.onContinue();
                    }
                }
            });

            // Uses the context from the latest show call.
            signInProvider.initialise(context);

            CommonManager.getInstance().getAnalyticsManager().trackAction("open-sign-in", getAnalyticsLabels());
        }
    };

    private DialogInterface.OnClickListener registerClickListener = (dialogInterface, i) -> {
        if (signInProvider != null) {
            // Unlike the sign-in button, this sets no SignInListener before calling signIn.
            signInProvider.signIn();
            CommonManager.getInstance().getAnalyticsManager().trackAction("open-register", getAnalyticsLabels());
        }
    };

    private View.OnClickListener whyRegisterClickListener = view -> {
        // Opens the URL in the in-app browser only when the popup config supplied one.
        if (whyRegisterUrl != null) {
            InAppBrowserHelper.openUrl(context, whyRegisterUrl, null);
        }
    };

    private DialogInterface.OnClickListener laterClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int id) {
            // Records the deferral in AppState before continuing. This button exists only when MSI
            // is off.
            AppState.getInstance().setSignInPopupLater(true);
            continueListener.onContinue();
            dialog.dismiss();
        }
    };

    /**
     * Builds the themed dialog directly instead of through AlertDialog.Builder's own state, so
     * settings made on the builder are not used.
     */
    private class AccessibleBuilder extends AlertDialog.Builder {

        private boolean msiEnabled;
        private PlayListener showLaterListener;

        @Override
        public AlertDialog create() {
            // Routes the standard create call to buildDialog so both paths give the same dialog.
            return buildDialog();
        }

        AccessibleBuilder(Context context, boolean msiEnabled, PlayListener showLaterListener) {
            super(context);
            this.msiEnabled = msiEnabled;
            this.showLaterListener = showLaterListener;
        }

        public AccessibleAlertDialog buildDialog() {
            AccessibleAlertDialog dialog = new AccessibleAlertDialog(getContext(), R.style.AlertDialogTheme);
            dialog.setView(createView(context, dialog));
            // Negative is sign in and positive is register. Neutral (later) is added only without
            // MSI, so MSI users cannot defer with a button.
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.sign_in), signInClickListener);
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.register), registerClickListener);
            if (!msiEnabled) {
                dialog.setButton(DialogInterface.BUTTON_NEUTRAL, getString(R.string.later), laterClickListener);
            }
            dialog.setCancelable(false);
            return dialog;
        }

        private View createView(Context context, final AccessibleAlertDialog dialog){

            LayoutInflater inflater = LayoutInflater.from(context);
            // MSI and VSI each have their own layout.
            View view = inflater.inflate(msiEnabled ? R.layout.sign_in_popup_dialog_msi : R.layout.sign_in_popup_dialog_vsi, null);

            TextView infoText = view.findViewById(R.id.info_text);
            ImageView close = (ImageView) view.findViewById(R.id.close);
            // A layout may omit the close icon. When it is present, tapping it dismisses the
            // dialog without calling onContinue.
            if (close != null) {
                close.setVisibility(View.VISIBLE);
                close.setOnClickListener(v -> {
                    dialog.dismiss();
                });
            }

            // Both layouts must contain info_text, since it is used without a null check.
            infoText.setOnClickListener(SignInPopupManager.this.whyRegisterClickListener);

            return view;
        }

        private String getString(int resource) {
            return getContext().getResources().getString(resource);
        }
    }

    private class AccessibleAlertDialog extends AlertDialog {

        AccessibleAlertDialog(Context context, int alertDialogTheme) {
            super(context, alertDialogTheme);
        }

        @Override
        public void show() {
            // AlertDialog creates its buttons when shown, so the styling must come after
            // super.show.
            super.show();
            styleButtons(this);
        }

        @Override
        public boolean dispatchPopulateAccessibilityEvent(@NonNull AccessibilityEvent event) {
            // For window-state-changed events, the popup's content description is added and true
            // is returned, so the full view tree is not read. Other events go to the default
            // handling.
            if (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
                event.getText().add(getContext().getResources().getString(R.string.popup_sign_in_cd));
                return true;
            }
            return super.dispatchPopulateAccessibilityEvent(event);
        }

        private void styleButtons(AlertDialog dialog) {
            Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            negativeButton.setTextColor(whiteColour);
            // Only the sign-in button gets a background drawable. The others are coloured text
            // only.
            negativeButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.sign_in_background));
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(buttonColour);
            if (!msiEnabled) {
                // Must match the builder's msiEnabled, or no neutral button exists to colour.
                dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(stoneDarkColour);
            }
        }
    }

    /**
     * Called once the flow allows the caller to go on, whether the dialog was skipped, deferred or
     * sign-in ended without success.
     */
    public interface PlayListener {
        void onContinue();
    }

    private HashMap<String,String> getAnalyticsLabels() {
        // A new map is built on each call, so every tracked action gets its own copy.
        HashMap<String, String> labels = new HashMap<>();
        labels.put("referring_page_type", "media-asset");
        return labels;
    }

}

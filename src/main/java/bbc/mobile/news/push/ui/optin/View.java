/*
 * Display side of the opt-in dialog: it shows a dialog from string ids and opens settings, and
 * Action reports which choice the user made.
 */
package bbc.mobile.news.push.ui.optin;

import android.support.annotation.StringRes;

interface View {

    void showDialog(@StringRes int title,
                    @StringRes int message,
                    @StringRes int positive,
                    @StringRes int negative,
                    final Action arbiter);

    void openSettings();

    interface Action {
        void onPositive();

        void onNegative();

        void onCancel();
    }
}

/*
 * Contract between the opt-in presenter and its UI. showDialog takes string resource ids and an
 * Action that receives button and dismiss events, and launchSettings opens the settings screen.
 */
package uk.co.quarator.news.pushui.optin;

import androidx.annotation.StringRes;

interface View {

    interface Action {

        void dismiss();

        void negative();

        void positive();
    }

    void showDialog(@StringRes int title,
                    @StringRes int message,
                    @StringRes int positiveButton,
                    @StringRes int negativeButton,
                    final Action action);

    void launchSettings();
}

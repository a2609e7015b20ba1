/*
 * Supplies the string resource ids for the opt-in dialog's title, message and two buttons.
 */
package bbc.mobile.news.push.ui.optin;

import android.support.annotation.StringRes;

interface Model {

    @StringRes int getTitleRes();

    @StringRes int getMessageRes();

    @StringRes int getPositiveLabelRes();

    @StringRes int getNegativeLabelRes();
}

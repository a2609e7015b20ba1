/*
 * Fixed Model for the push opt-in dialog, returning the push_opt_in string resources for the
 * title, the message and both buttons. It holds no state.
 */
package bbc.mobile.news.push.ui.optin;

import android.support.annotation.StringRes;

import bbc.mobile.news.push.R;

class OptInModel implements Model {
    public
    @StringRes
    int getTitleRes() {
        return R.string.push_opt_in_title;
    }

    public
    @StringRes
    int getMessageRes() {
        return R.string.push_opt_in_message;
    }

    public
    @StringRes
    int getPositiveLabelRes() {
        return R.string.push_opt_in_positive;
    }

    public
    @StringRes
    int getNegativeLabelRes() {
        return R.string.push_opt_in_negative;
    }
}

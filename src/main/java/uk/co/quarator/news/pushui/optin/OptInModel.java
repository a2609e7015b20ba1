/*
 * Points the opt-in dialog at this module's string resources, returning the same resource id from
 * each getter on every call, so the dialog's wording is changed in the resources rather than here.
 */
package uk.co.quarator.news.pushui.optin;

import androidx.annotation.StringRes;

import uk.co.quarator.news.pushui.R;

class OptInModel implements Model {

    @StringRes
    @Override
    public int getTitle() {
        return R.string.push_opt_in_title;
    }

    @StringRes
    @Override
    public int getMessage() {
        return R.string.push_opt_in_message;
    }

    @StringRes
    @Override
    public int getPositiveButton() {
        return R.string.push_opt_in_positive;
    }

    @StringRes
    @Override
    public int getNegativeButton() {
        return R.string.push_opt_in_negative;
    }
}

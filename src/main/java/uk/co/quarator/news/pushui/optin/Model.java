package uk.co.quarator.news.pushui.optin;

import androidx.annotation.StringRes;

/**
 * Supplies the opt-in dialog's texts as string resource ids.
 */
interface Model {

    @StringRes
    int getTitle();

    @StringRes
    int getMessage();

    @StringRes
    int getPositiveButton();

    @StringRes
    int getNegativeButton();
}

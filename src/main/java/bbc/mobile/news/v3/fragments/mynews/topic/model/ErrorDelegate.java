/*
 * Tracks whether a load failed. onError stores the throwable and onSuccess clears it. getMessage
 * returns the localized failure text only while a throwable is stored, and null otherwise. The
 * text is read from resources once, at construction.
 */
package bbc.mobile.news.v3.fragments.mynews.topic.model;

import android.content.Context;

import bbc.mobile.news.v3.R;

public class ErrorDelegate implements Error {

    private final String failMessage;
    private Throwable throwable;

    public ErrorDelegate(Context context) {
        failMessage = context.getString(R.string.myn_fail);
    }

    @Override
    public String getMessage() {
        return isError() ? failMessage : null;
    }

    @Override
    public boolean isError() {
        return throwable != null;
    }

    @Override
    public void onError(Throwable throwable) {
        this.throwable = throwable;
    }

    @Override
    public void onSuccess() {
        throwable = null;
    }
}

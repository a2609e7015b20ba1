package uk.co.quarator.iDAuth.android;

/**
 * The screen hosting an AuthorizationClientView, told how the sign-in ended.
 */
public interface ProgressListener {
    void onComplete();

    void onError();

    void onCancel();
}

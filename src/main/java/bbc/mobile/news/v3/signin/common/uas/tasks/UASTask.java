/*
 * Adapts the UAS library's error callbacks for follow-manager tasks. Every error callback is
 * logged and sent to one private handler. That handler first runs the subclass's onErrorActions
 * and then, for auth and token errors only, signs out through SignInManager. Subclasses pass their
 * UASFollowsManager to the constructor and start a request with execute.
 */
package bbc.mobile.news.v3.signin.common.uas.tasks;

import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.signin.common.SignInManager;

import uk.co.quarator.uas.UASErrorListener;
import uk.co.quarator.uas.errors.UASAuthError;
import uk.co.quarator.uas.errors.UASError;
import uk.co.quarator.uas.follows.UASFollowsManager;

/**
 * Base class for UAS tasks. Holds the UASFollowsManager and handles the common error callbacks.
 */
public abstract class UASTask implements UASErrorListener {

    private final static String TAG = UASTask.class.getSimpleName();
    /**
     * Shared with subclasses, whose execute methods pass this task to it as the error listener.
     */
    final UASFollowsManager mFollowsManager;

    UASTask(UASFollowsManager followsManager) {
        mFollowsManager = followsManager;
    }

    @Override
    public void onError(UASError error) {
        BBCLog.d(TAG, "onError: " + error.getHttpCode());

        // HTTP, connection, empty and malformed-response failures report the error without signing
        // out.
        onError(false);
    }

    @Override
    public void onAuthError(UASAuthError error) {
        BBCLog.d(TAG, "onAuthError: " + error.getErrorCode());

        // Auth and token failures also sign out after the subclass is notified.
        onError(true);
    }

    @Override
    public void onTokenError() {
        BBCLog.d(TAG, "onTokenError");

        onError(true);
    }

    @Override
    public void onConnectionError() {
        BBCLog.d(TAG, "onConnectionError");

        onError(false);
    }

    @Override
    public void onEmptyResponse() {
        BBCLog.d(TAG, "onEmptyResponse");

        onError(false);
    }

    @Override
    public void onMalformedResponse() {
        BBCLog.d(TAG, "onMalformedResponse");

        onError(false);
    }

    /**
     * The subclass listener is told of the failure before any sign-out starts.
     */
    private void onError(boolean signOut) {
        onErrorActions();

        if(signOut) {
            SignInManager.get().signOut();
        }
    }

    // Override this when child classes decide what to do on an error.
    protected abstract void onErrorActions();

    public abstract void execute();

}

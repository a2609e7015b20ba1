/*
 * Merges overlapping token refresh requests into a single authManager.refreshToken call. Each
 * caller queues a success and a failure callback under the object lock, and only the caller that
 * finds no refresh running starts one. The first outcome, whether flagpole rejection, failure or
 * completion, takes a snapshot of the queued callbacks of that kind, clears both lists and resets
 * the refreshing flag, then runs the snapshot outside the lock. A failure with error code 400 also
 * signs the user out and reports error 4201.
 */
package uk.co.quarator.authtoolkit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

import uk.co.quarator.authtoolkit.idctaConfig.IdctaConfigRepo;
import uk.co.quarator.iDAuth.AuthManager;
import uk.co.quarator.iDAuth.RefreshEventListener;
import uk.co.quarator.iDAuth.events.RefreshTokenCompletedEvent;
import uk.co.quarator.iDAuth.events.RefreshTokenFailedEvent;

class AuthTokenRefresher implements TokenRefresher {

    private final AuthManager authManager;
    private final List<TokenRefresher.Success> successCallbacks = new ArrayList<TokenRefresher.Success>();
    private final List<TokenRefresher.Failure> failureCallbacks = new ArrayList<TokenRefresher.Failure>();
    private final ScheduledExecutorService scheduledExecutor;

    /**
     * True from the moment a caller starts a refresh until clearCallbacks runs; it is volatile,
     * but it is only set while holding the lock.
     */
    private volatile boolean refreshing;
    private ScheduledFuture refreshFuture;
    private final long delayMillis;
    private final long periodMillis;
    private final IdctaConfigRepo idctaConfigRepo;
    private final Reporter reporter;

    AuthTokenRefresher(
            AuthManager authManager,
            ScheduledExecutorService scheduledExecutor,
            long delayMillis,
            long periodMillis,
            IdctaConfigRepo idctaConfigRepo,
            Reporter reporter) {
        this.authManager = authManager;
        this.scheduledExecutor = scheduledExecutor;
        this.delayMillis = delayMillis;
        this.periodMillis = periodMillis;
        this.idctaConfigRepo = idctaConfigRepo;
        this.reporter = reporter;
    }

    /**
     * Cancels any stored refresh future with interruption allowed and drops both callback lists,
     * so the next refresh call starts a new refresh.
     */
    private synchronized void clearCallbacks() {
        successCallbacks.clear();
        failureCallbacks.clear();
        if (refreshFuture != null) {
            refreshFuture.cancel(true);
        }
        refreshing = false;
    }

    /**
     * Callbacks are copied and cleared under the lock but invoked after it is released, so a
     * callback that calls refresh again starts a new refresh instead of joining the finished one.
     */
    private void notifyFailure(String message) {
        List<TokenRefresher.Failure> localCopy;
        synchronized (this) {
            localCopy = new ArrayList<TokenRefresher.Failure>(failureCallbacks);
            clearCallbacks();
        }
        for (TokenRefresher.Failure failure : localCopy) {
            failure.fail(message);
        }
    }

    private void notifySuccess() {
        List<TokenRefresher.Success> localCopy;
        synchronized (this) {
            localCopy = new ArrayList<TokenRefresher.Success>(successCallbacks);
            clearCallbacks();
        }
        for (TokenRefresher.Success success : localCopy) {
            success.success();
        }
    }

    @Override
    public void refresh(TokenRefresher.Success success, TokenRefresher.Failure failure) {
        // A caller who is not signed in gets an immediate failure, and nothing is queued.
        if (!authManager.isSignedIn()) {
            failure.fail("Not signed in so not refreshing token");
            return;
        }

        final boolean start;
        synchronized (this) {
            successCallbacks.add(success);
            failureCallbacks.add(failure);
            // Example: caller A finds refreshing false, so start is true and A triggers the
            // refresh; caller B arrives before it ends, finds true, and only queues, so both get
            // the single outcome.
            start = !refreshing;
            refreshing = true;
        }
        if (start) {
            // A flagpole value of 1 fails every callback queued so far without calling
            // refreshToken.
            if (idctaConfigRepo.blockingRequestIdctaConfig().getFlagpole() == 1) {
                notifyFailure("FlagpoleValue is red so not refreshing token");
                return;
            }

            authManager.refreshToken(new RefreshEventListener() {

                @Override
                public void onRefreshTokenFailed(RefreshTokenFailedEvent event) {
                    notifyFailure(event.getReason());
                    // Callers are notified before the sign-out, and any exception thrown while
                    // signing out or reporting is caught and dropped.
                    if(event.getErrorCode() == 400) {
                        try{
                            authManager.signOutDueToRevokedToken();
                            reporter.reportError(4201, "signed-out-due-to-token-revoked");
                        }catch(Exception e){}
                    }
                }

                @Override
                public void onRefreshTokenCompleted(RefreshTokenCompletedEvent event) {
                    notifySuccess();
                }
            });
        }
    }
}

/*
 * Coalesces token-refresh requests so that only one refresh runs at a time while every caller
 * hears its outcome. Each caller's success and failure callbacks are queued under the object lock.
 * The first caller to arrive while idle checks the flagpole in the config repository and then asks
 * the auth manager to refresh. On completion or failure, the queued callbacks are copied, the
 * queue is cleared and the in-progress flag is reset under the lock, and the copies run outside
 * it. A failure with error code 400 also signs the user out and reports an error.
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

class TokenRefresherImpl implements TokenRefresher {

    /**
     * Both lists are guarded by this object's lock and are cleared together after each outcome.
     */
    private final List<Success> successCallbacks = new ArrayList<>();
    private final List<Failure> failureCallbacks = new ArrayList<>();
    private final ScheduledExecutorService scheduler;
    private final AuthManager authManager;
    private final IdctaConfigRepo configRepo;
    private final Reporter reporter;


    private final long refreshTimeoutMillis;
    private final long retryIntervalMillis;

    private ScheduledFuture pendingTimeout;
    /**
     * Written only under the lock; it is true from the caller that starts a refresh until
     * clearAndCancel resets it.
     */
    private volatile boolean refreshInProgress;

    TokenRefresherImpl(AuthManager authManager,
                       ScheduledExecutorService scheduler,
                       long refreshTimeoutMillis,
                       long retryIntervalMillis,
                       IdctaConfigRepo configRepo,
                       Reporter reporter) {
        this.authManager = authManager;
        this.scheduler = scheduler;
        this.refreshTimeoutMillis = refreshTimeoutMillis;
        this.retryIntervalMillis = retryIntervalMillis;
        this.configRepo = configRepo;
        this.reporter = reporter;
    }

    private synchronized void clearAndCancel() {
        successCallbacks.clear();
        failureCallbacks.clear();
        if (pendingTimeout != null) {
            pendingTimeout.cancel(true);
        }
        refreshInProgress = false;
    }

    private void notifyFailure(String reason) {
        List<Failure> callbacks;
        synchronized (this) {
            // Copying then clearing under the lock means callbacks added after this point belong
            // to the next refresh. Running the copies outside the lock finds the state already
            // idle, so a callback can start a fresh refresh.
            callbacks = new ArrayList<>(failureCallbacks);
            clearAndCancel();
        }
        for (Failure callback : callbacks) {
            callback.fail(reason);
        }
    }

    private void notifySuccess() {
        List<Success> callbacks;
        synchronized (this) {
            callbacks = new ArrayList<>(successCallbacks);
            clearAndCancel();
        }
        for (Success callback : callbacks) {
            callback.success();
        }
    }

    @Override
    public void refresh(final Success success, final Failure failure) {

        // Signed-out callers fail at once and are never queued, so they neither join nor hold up a
        // refresh.
        if (!authManager.isSignedIn()) {
            failure.fail("Not signed in so not refreshing token");
            return;
        }

        final boolean start;
        synchronized (this) {
            successCallbacks.add(success);
            failureCallbacks.add(failure);
            // Only a caller arriving while idle starts a refresh. Later callers just wait for its
            // outcome. This is set before refreshToken, so a callback arriving synchronously
            // still resets it through clearAndCancel.
            start = !refreshInProgress;
            refreshInProgress = true;
        }
        if (start) {
            // A flagpole value of 1 fails every caller queued so far, including any that joined
            // after this one, and leaves the state idle.
            if (configRepo.blockingRequestIdctaConfig().getFlagpole() == 1) {
                notifyFailure("FlagpoleValue is red so not refreshing token");
                return;
            }

            authManager.refreshToken(new RefreshEventListener() {
                @Override
                public void onRefreshTokenCompleted(RefreshTokenCompletedEvent refreshTokenCompletedEvent) {
                    notifySuccess();
                }

                @Override
                public void onRefreshTokenFailed(RefreshTokenFailedEvent refreshTokenFailedEvent) {
                    notifyFailure(refreshTokenFailedEvent.getReason());

                    // Status 400 triggers sign-out and error report 4201. This runs after the
                    // callbacks have been told of the failure, and any exception from either call
                    // is swallowed.
                    if (refreshTokenFailedEvent.getErrorCode() == 400) {
                        try {
                            authManager.signOutDueToRevokedToken();
                            reporter.reportError(4201, "signed-out-due-to-token-revoked");
                        } catch (Exception e) {
                            // Ignore
                        }
                    }
                }
            });
        }
    }

}

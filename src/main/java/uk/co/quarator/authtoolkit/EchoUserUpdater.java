/*
 * Keeps the Echo client's user record in step with sign-in state. Sign-in and token-refresh events
 * stamp the current clock time, persist it under REFRESH_TIME and push a fresh user; sign-out
 * pushes without stamping, and both failure events do nothing. The in-memory refreshTime is loaded
 * from storage at construction and rewritten together with storage, so both hold the same value
 * after each stamp.
 */
package uk.co.quarator.authtoolkit;

import java.util.Date;

import uk.co.quarator.echo.BBCUser;
import uk.co.quarator.echo.interfaces.Echo;
import uk.co.quarator.iDAuth.AuthManager;
import uk.co.quarator.iDAuth.AuthUser;
import uk.co.quarator.iDAuth.AuthorizationEventListener;
import uk.co.quarator.iDAuth.NotAuthorizedException;
import uk.co.quarator.iDAuth.events.RefreshTokenCompletedEvent;
import uk.co.quarator.iDAuth.events.RefreshTokenFailedEvent;
import uk.co.quarator.iDAuth.events.SignInFailedEvent;
import uk.co.quarator.iDAuth.events.SignedInEvent;
import uk.co.quarator.iDAuth.events.SignedOutEvent;

class EchoUserUpdater implements AuthorizationEventListener {

    private final AuthManager authManager;
    private final Clock clock;
    private final Storage tokenRefreshTimeStorage;
    private final EchoClientProvider echoClientProvider;
    /**
     * Millis of the last sign-in or refresh; it is turned into a timestamp only while signed in.
     */
    private long refreshTime;

    EchoUserUpdater(AuthManager authManager, Clock clock, EchoClientProvider echoClientProvider, Storage tokenRefreshTimeStorage) {
        this.authManager = authManager;
        this.clock = clock;
        this.echoClientProvider = echoClientProvider;
        // Restores the last persisted stamp so a restarted process reports the same refresh time.
        this.refreshTime = tokenRefreshTimeStorage.getLong("REFRESH_TIME");
        this.tokenRefreshTimeStorage = tokenRefreshTimeStorage;
    }

    public BBCUser buildBbcUser() {
        boolean signedIn = authManager.isSignedIn();
        Date tokenRefreshTimestamp = null;
        if (signedIn) {
            tokenRefreshTimestamp =  new Date(refreshTime);
        }

        String uuid = null;
        if (signedIn) {
            // A NotAuthorizedException is printed and swallowed, so a signed-in user can still be
            // sent with a null uuid; signed-out users always get a null uuid and timestamp.
            try {
                AuthUser user = authManager.getUser();
                if (user.hasUserId()) {
                    uuid = user.getUserId();
                }
            } catch (NotAuthorizedException e) {
                e.printStackTrace();
            }
        }

        return new BBCUser(signedIn, uuid, tokenRefreshTimestamp);
    }

    @Override
    public void onSignedOut(SignedOutEvent signedOutEvent) {
        pushUserToEcho();
    }

    private void pushUserToEcho() {
        Echo echo = echoClientProvider.getEcho();
        // When no Echo client is available, the update is dropped rather than queued.
        if (echo != null) {
            echo.setBBCUser(buildBbcUser());
        }
    }

    @Override
    public void onRefreshTokenFailed(RefreshTokenFailedEvent refreshTokenFailedEvent) {

    }

    @Override
    public void onRefreshTokenCompleted(RefreshTokenCompletedEvent refreshTokenCompletedEvent) {
        // Stamp first so the pushed user carries the new refresh time.
        storeRefreshTime();
        pushUserToEcho();
    }

    @Override
    public void onSignedIn(SignedInEvent signedInEvent) {
        storeRefreshTime();
        pushUserToEcho();
    }

    private void storeRefreshTime(){
        refreshTime = clock.currentTimeMillis();
        tokenRefreshTimeStorage.putLong("REFRESH_TIME", refreshTime);
    }

    @Override
    public void onSignInFailed(SignInFailedEvent signInFailedEvent) {

    }

    interface EchoClientProvider {
        Echo getEcho();
    }
}

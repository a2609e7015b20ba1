/*
 * Callback given to TokenRefresher and ProfileSelectionTokenRefresher. It has no default methods,
 * so implementers must handle both success and failure.
 */
package uk.co.quarator.iDAuth;

import uk.co.quarator.iDAuth.events.RefreshTokenCompletedEvent;
import uk.co.quarator.iDAuth.events.RefreshTokenFailedEvent;

/**
 * Told the outcome of one token refresh.
 */
public interface RefreshEventListener {
    void onRefreshTokenCompleted(RefreshTokenCompletedEvent refreshTokenCompletedEvent);

    void onRefreshTokenFailed(RefreshTokenFailedEvent refreshTokenFailedEvent);
}

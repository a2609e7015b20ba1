/*
 * Callback interface for authorization events: sign-in success, failure and cancel, sign-out and
 * its failure, token refresh, marketing opt-in and active-user change. Every method has an empty
 * default body, so an implementer overrides only the events it needs.
 */
package uk.co.quarator.iDAuth;

import uk.co.quarator.iDAuth.events.MarketingOptInEvent;
import uk.co.quarator.iDAuth.events.RefreshTokenCompletedEvent;
import uk.co.quarator.iDAuth.events.RefreshTokenFailedEvent;
import uk.co.quarator.iDAuth.events.SignInCancelledEvent;
import uk.co.quarator.iDAuth.events.SignInFailedEvent;
import uk.co.quarator.iDAuth.events.SignOutFailedEvent;
import uk.co.quarator.iDAuth.events.SignedInEvent;
import uk.co.quarator.iDAuth.events.SignedOutEvent;

/**
 * Receives the events of AuthorizationEventDispatcher. Every event is ignored unless the listener
 * overrides its method.
 */
public interface AuthorizationEventListener {

    default void onSignIn(SignedInEvent signedInEvent) {}

    default void onSignInFailed(SignInFailedEvent signInFailedEvent) {}

    default void onSignInCancelled(SignInCancelledEvent signInCancelledEvent) {}

    default void onSignedOut(SignedOutEvent signedOutEvent) {}

    default void onSignOutFailed(SignOutFailedEvent signOutFailedEvent) {}

    default void onRefreshTokenCompleted(RefreshTokenCompletedEvent refreshTokenCompletedEvent) {}

    default void onRefreshTokenFailed(RefreshTokenFailedEvent refreshTokenFailedEvent) {}

    default void onMarketingOptInReceived(MarketingOptInEvent marketingOptInEvent) {}

    /**
     * Carries no event object, so a listener must read current state itself to learn who the new
     * active user is.
     */
    default void onActiveUserChanged() {}
}

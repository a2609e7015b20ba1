/*
 * Relays authorization events to whatever event consumer the provider currently supplies, telling
 * it that user attributes changed. Sign-in, completed token refresh, sign-out and an active-user
 * change each send that one notification. Cancelled or failed sign-ins, failed refreshes and
 * sign-outs, and marketing opt-in events are ignored. The consumer is fetched on each event rather
 * than stored, so one set or replaced later is still reached, and a null consumer means nothing is
 * sent.
 */
package uk.co.quarator.authtoolkit;

import androidx.annotation.Nullable;

import uk.co.quarator.iDAuth.AuthorizationEventListener;
import uk.co.quarator.iDAuth.events.MarketingOptInEvent;
import uk.co.quarator.iDAuth.events.RefreshTokenCompletedEvent;
import uk.co.quarator.iDAuth.events.RefreshTokenFailedEvent;
import uk.co.quarator.iDAuth.events.SignInCancelledEvent;
import uk.co.quarator.iDAuth.events.SignInFailedEvent;
import uk.co.quarator.iDAuth.events.SignOutFailedEvent;
import uk.co.quarator.iDAuth.events.SignedInEvent;
import uk.co.quarator.iDAuth.events.SignedOutEvent;

class AuthEventListener implements AuthorizationEventListener {
    private final EventConsumerProvider eventConsumerProvider;

    AuthEventListener(EventConsumerProvider eventConsumerProvider){
        this.eventConsumerProvider = eventConsumerProvider;
    }

    @Override
    public void onSignIn(SignedInEvent signedInEvent) {
        notifyPromiseUpdated();
    }

    @Override
    public void onSignInCancelled(@Nullable SignInCancelledEvent signInCancelledEvent) {
    }

    @Override
    public void onSignInFailed(SignInFailedEvent signInFailedEvent) {
    }

    @Override
    public void onRefreshTokenCompleted(RefreshTokenCompletedEvent refreshTokenCompletedEvent) {
        notifyPromiseUpdated();
    }

    @Override
    public void onRefreshTokenFailed(RefreshTokenFailedEvent refreshTokenFailedEvent) {
    }

    @Override
    public void onSignedOut(SignedOutEvent signedOutEvent) {
        notifyPromiseUpdated();
    }

    @Override
    public void onSignOutFailed(SignOutFailedEvent signOutFailedEvent) {
    }

    @Override
    public void onMarketingOptInReceived(MarketingOptInEvent marketingOptInEvent) {
    }

    /**
     * Has the same body as onActiveUserChanged; both skip the call when the provider has no
     * consumer.
     */
    private void notifyPromiseUpdated() {
        if (eventConsumerProvider.getEventConsumer() != null) {
            eventConsumerProvider.getEventConsumer().userPromiseAttributesUpdated();
        }
    }

    @Override
    public void onActiveUserChanged() {
        if (eventConsumerProvider.getEventConsumer() != null) {
            eventConsumerProvider.getEventConsumer().userPromiseAttributesUpdated();
        }
    }
}

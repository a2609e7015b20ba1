/*
 * Listens for authorisation events and tells the current event consumer that user promise
 * attributes changed after a sign-in, a sign-out, a completed token refresh or an active-user
 * change. Sign-in, sign-out and refresh failures send no notification. The consumer is fetched
 * from the provider on every event, so a consumer set or removed later is picked up, and a null
 * consumer means the event is skipped.
 */
package uk.co.quarator.authtoolkit;

import uk.co.quarator.iDAuth.AuthorizationEventListener;
import uk.co.quarator.iDAuth.events.RefreshTokenCompletedEvent;
import uk.co.quarator.iDAuth.events.RefreshTokenFailedEvent;
import uk.co.quarator.iDAuth.events.SignInFailedEvent;
import uk.co.quarator.iDAuth.events.SignOutFailedEvent;
import uk.co.quarator.iDAuth.events.SignedInEvent;
import uk.co.quarator.iDAuth.events.SignedOutEvent;

class UserPromiseService implements AuthorizationEventListener {

    private final EventConsumerProvider eventConsumerProvider;

    UserPromiseService(EventConsumerProvider eventConsumerProvider) {
        this.eventConsumerProvider = eventConsumerProvider;
    }

    private void notifyUserPromiseUpdated() {
        // getEventConsumer is called once for the null check and again for the call, so the
        // provider must return the same consumer both times.
        if (eventConsumerProvider.getEventConsumer() != null) {
            eventConsumerProvider.getEventConsumer().userPromiseAttributesUpdated();
        }
    }

    @Override
    public void onSignIn(SignedInEvent event) {
        notifyUserPromiseUpdated();
    }

    @Override
    public void onSignInFailed(SignInFailedEvent event) {
    }

    @Override
    public void onSignedOut(SignedOutEvent event) {
        notifyUserPromiseUpdated();
    }

    @Override
    public void onSignOutFailed(SignOutFailedEvent event) {
    }

    @Override
    public void onRefreshTokenFailed(RefreshTokenFailedEvent event) {
    }

    @Override
    public void onRefreshTokenCompleted(RefreshTokenCompletedEvent event) {
        notifyUserPromiseUpdated();
    }

    @Override
    public void onActiveUserChanged() {
        // Same null-checked notification as notifyUserPromiseUpdated.
        if (eventConsumerProvider.getEventConsumer() != null) {
            eventConsumerProvider.getEventConsumer().userPromiseAttributesUpdated();
        }
    }
}

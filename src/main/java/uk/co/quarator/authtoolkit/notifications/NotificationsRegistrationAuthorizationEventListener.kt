/*
 * Repeats notification registration after each completed token refresh while the user is an
 * account, and ignores every other authorization event. The callback it passes drops the outcome,
 * so failures, including ALREADY_REGISTERED, go unreported. The manager sends a POST only when the
 * saved details differ from the current ones, so repeated refreshes with unchanged details make no
 * network call.
 */
package uk.co.quarator.authtoolkit.notifications

import uk.co.quarator.authtoolkit.UserTypeProvider
import uk.co.quarator.authtoolkit.enums.UserType
import uk.co.quarator.iDAuth.AuthorizationEventListener
import uk.co.quarator.iDAuth.events.MarketingOptInEvent
import uk.co.quarator.iDAuth.events.RefreshTokenCompletedEvent
import uk.co.quarator.iDAuth.events.RefreshTokenFailedEvent
import uk.co.quarator.iDAuth.events.SignInCancelledEvent
import uk.co.quarator.iDAuth.events.SignInFailedEvent
import uk.co.quarator.iDAuth.events.SignOutFailedEvent
import uk.co.quarator.iDAuth.events.SignedInEvent
import uk.co.quarator.iDAuth.events.SignedOutEvent

class NotificationsRegistrationAuthorizationEventListener(
    private val registrationManager: NotificationsRegistrationManager,
    private val userTypeProvider: UserTypeProvider
) : AuthorizationEventListener {
    override fun onRefreshTokenCompleted(refreshTokenCompletedEvent: RefreshTokenCompletedEvent?) {
        // This check is repeated inside register. Profile and signed-out users would only get
        // failure callbacks, which this listener would drop anyway.
        if (userTypeProvider.userType == UserType.ACCOUNT) {
            val notificationRegistrationCallback = object : NotificationRegistrationCallback {
                override fun success() {
                    // No implementation required
                }

                override fun failure(reason: NotificationsRegistrationFailureReason) {
                    // No implementation required
                }
            }
            registrationManager.register(notificationRegistrationCallback)
        }
    }

    override fun onRefreshTokenFailed(refreshTokenFailedEvent: RefreshTokenFailedEvent?) {
        // No implementation required
    }

    override fun onMarketingOptInReceived(marketingOptInEvent: MarketingOptInEvent?) {
        // No implementation required
    }

    /**
     * Signing out does not touch the saved registration details here. Only the manager's
     * unregister deletes them.
     */
    override fun onSignedOut(signedOutEvent: SignedOutEvent?) {
        // No implementation required
    }

    override fun onSignOutFailed(signOutFailedEvent: SignOutFailedEvent) {
        // No implementation required
    }

    override fun onActiveUserChanged() {
        // No implementation required
    }

    override fun onSignInCancelled(signInCancelledEvent: SignInCancelledEvent) {
        // No implementation required
    }

    override fun onSignInFailed(signInFailedEvent: SignInFailedEvent) {
        // No implementation required
    }

    override fun onSignIn(signedInEvent: SignedInEvent) {
        // No implementation required
    }
}

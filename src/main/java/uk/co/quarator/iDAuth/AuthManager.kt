/*
 * Declares the operations an auth manager offers on top of TokenRefresher: registration and
 * sign-in, each with a policy-based uplift variant, account linking, sign-out, account and profile
 * screens, the signed-in user, event listeners and authenticated request metadata.
 */
package uk.co.quarator.iDAuth

import android.app.Activity

import androidx.annotation.UiThread

import uk.co.quarator.authtoolkit.profiles.AccountSwitchAuthoriser
import uk.co.quarator.authtoolkit.profiles.listeners.ProfilePickerResultListener

interface AuthManager : TokenRefresher {
    fun register()

    fun signIn()

    fun signInWithUplift(policy: String)

    /**
     * Reports its outcome through the success and failure callbacks rather than a return value;
     * clientId and activity may both be null.
     */
    fun accountLink(success: (() -> Unit),
                    failure: (() -> Unit),
                    clientId: String?,
                    activity: Activity?)

    fun signOut()

    @Throws(SignOutException::class)
    fun signOutDueToRevokedToken()

    @UiThread
    fun showAccountManager(activity: Activity, switchingEnabled: Boolean?,
                           accountSwitchAuthoriser: AccountSwitchAuthoriser? = null)

    @UiThread
    fun showProfilePicker(activity: Activity,
                          profilePickerResultListener: ProfilePickerResultListener?,
                          accountSwitchAuthoriser: AccountSwitchAuthoriser? = null)

    val signedInUser: AuthUser?

    fun isSignedIn(): Boolean

    fun disableProfiles()

    fun addListener(authorizationEventListener: AuthorizationEventListener?)

    fun removeListener(authorizationEventListener: AuthorizationEventListener?)

    @Throws(NotAuthorizedException::class)
    fun createAuthenticatedRequestMetadata(): AuthorizedRequestMetadata

    fun registerWithUplift(policy: String)
}

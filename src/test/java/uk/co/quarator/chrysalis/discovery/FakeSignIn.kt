/*
 * A SignInProvider whose signed-in flag and user are fixed at construction; signOut clears only
 * the flag, so signedInUser stays as given. Other calls return no headers, nothing or an empty
 * delegate.
 */
package uk.co.quarator.chrysalis.discovery

import android.app.Activity
import uk.co.quarator.analytics.sign_in.SignInListener
import uk.co.quarator.analytics.sign_in.SignInProvider
import uk.co.quarator.analytics.sign_in.model.User

/** A sign-in whose state the test sets; its screens and listeners do nothing. */
internal class FakeSignIn(private var signedIn: Boolean, override val signedInUser: User?) : SignInProvider {
    override val authenticationHeaders: Map<String, String> = emptyMap()
    override fun isSignedIn() = signedIn
    override fun register() = Unit
    override fun signOut() {
        signedIn = false
    }
    override fun launchSignInActivity() = Unit
    override fun showAccountManager(activity: Activity) = Unit
    override fun addOnSignInListener(listener: SignInListener) = Unit
    override fun removeOnSignInListener(listener: SignInListener) = Unit
    override fun makeAirshipReadyDelegate(): () -> Unit = {}
}

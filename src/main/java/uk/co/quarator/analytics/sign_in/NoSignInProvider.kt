/*
 * Sign-in provider for when sign-in is not offered: it always reports signed out, has no user and
 * empty headers, and every action is a no-op.
 */
package uk.co.quarator.analytics.sign_in

import android.app.Activity
import uk.co.quarator.analytics.sign_in.model.User

/**
 * A provider that emulates not providing any sign in.
 */
internal class NoSignInProvider : SignInProvider {

    /**
     * The delegate does nothing, so readiness never leads to a push registration.
     */
    override fun makeAirshipReadyDelegate(): () -> Unit {
        return {}
    }

    override fun isSignedIn(): Boolean {
        return false
    }

    override fun register() {
    }

    override fun signOut() {
    }

    override fun launchSignInActivity() {
    }

    override fun showAccountManager(activity: Activity) {
    }

    override val signedInUser: User? = null

    override val authenticationHeaders: Map<String, String> = mapOf()

    override fun addOnSignInListener(listener: SignInListener) {
    }

    override fun removeOnSignInListener(listener: SignInListener) {
    }

}

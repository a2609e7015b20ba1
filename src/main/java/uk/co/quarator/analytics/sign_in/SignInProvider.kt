package uk.co.quarator.analytics.sign_in

import android.app.Activity
import uk.co.quarator.analytics.sign_in.model.User

/**
 * The app's sign-in: its state, the screens that change it, and listeners for its changes.
 */
interface SignInProvider {
    val signedInUser: User?
    val authenticationHeaders: Map<String, String>

    fun isSignedIn(): Boolean
    fun register()
    fun signOut()
    fun launchSignInActivity()
    fun showAccountManager(activity: Activity)
    fun addOnSignInListener(listener: SignInListener)
    fun removeOnSignInListener(listener: SignInListener)

    /** What to run once push is ready, to register the signed-in user for notifications. */
    fun makeAirshipReadyDelegate(): () -> Unit
}

/*
 * Sign-in provider that does nothing. Every action is a no-op, isSignedIn always returns false,
 * there is never a user, and it supplies no authentication headers. Callers can use it through the
 * interface without special-casing the absence of sign-in.
 */
package uk.co.quarator.signin

import android.app.Activity
import io.reactivex.disposables.CompositeDisposable
import uk.co.quarator.model.User

class NoSignInProvider : SignInProvider {
    override fun refreshConfiguration(disposable: CompositeDisposable) = Unit

    override fun showAccountManager(activity: Activity) = Unit
    override fun addOnSignInListener(listener: SignInListener) = Unit
    override fun removeOnSignInListener(listener: SignInListener) = Unit

    override fun isSignedIn(): Boolean = false
    override fun getSignedInUser(): User? = null

    /**
     * An empty map means any request built from these headers gets no authentication added.
     */
    override fun getAuthenticationHeaders(): Map<String, String> = emptyMap()

    override fun register() = Unit
    override fun launchSignInActivity() = Unit
    override fun signOut() = Unit
}

/*
 * Adapts the static AuthToolkit entry points to the AuthToolkitWrapper interface, so sign-in code
 * works with an instance it can replace. Every method except initialiseToolkit and
 * createEchoClient reaches the toolkit through AuthToolkit.authManager, fetched again on each
 * call. authenticationHeaders builds on isSignedIn, and signedInUser checks the signed-in state
 * before reading the user.
 */
package uk.co.quarator.analytics.sign_in

import android.app.Activity
import android.content.Context
import timber.log.Timber
import uk.co.quarator.analytics.sign_in.model.User
import uk.co.quarator.authtoolkit.AuthToolkit
import uk.co.quarator.authtoolkit.AuthToolkitAPI
import uk.co.quarator.authtoolkit.EchoFactory
import uk.co.quarator.authtoolkitecho.AuthToolkitEcho
import uk.co.quarator.echo.interfaces.Echo
import uk.co.quarator.iDAuth.AuthConfig
import uk.co.quarator.iDAuth.AuthorizationEventListener

/**
 * The toolkit as the sign-in providers use it. Reads that fail fall back to no user and no
 * headers; sign in, sign out and register let failures propagate.
 */
internal class RealAuthToolkit : AuthToolkitWrapper {

    override fun initialiseToolkit(context: Context, config: AuthConfig): AuthToolkitAPI =
        AuthToolkit.initialiseToolkit(context, config = config)

    /**
     * A null client from AuthToolkitEcho becomes a RuntimeException, so callers get either a
     * non-null Echo or a thrown error.
     */
    override fun createEchoClient(echoFactory: EchoFactory): Echo =
        AuthToolkitEcho.createEchoClient(echoFactory) ?: throw RuntimeException("no Echo client")

    override fun signedInUser(): User? = try {
        val authManager = AuthToolkit.authManager
        if (authManager.isSignedIn()) {
            // A signed-in state with no user object still yields null; otherwise the toolkit
            // user's display name, postcode area and hashed id become the app's User.
            authManager.signedInUser?.let { User(it.displayName(), it.postcodeArea(), it.hashedUserId) }
        } else {
            null
        }
    } catch (e: Exception) {
        Timber.w(e, "Could not read the signed in user")
        null
    }

    /**
     * Unlike signedInUser, this does not catch, so a toolkit failure reaches the caller;
     * authenticationHeaders calls it inside its own try, which catches that failure.
     */
    override fun isSignedIn(): Boolean = AuthToolkit.authManager.isSignedIn()

    override fun addListener(eventsListener: AuthorizationEventListener) {
        try {
            AuthToolkit.authManager.addListener(eventsListener)
        } catch (e: Exception) {
            Timber.w(e, "Could not add the sign-in listener")
        }
    }

    override fun authenticationHeaders(): Map<String, String> = try {
        if (isSignedIn()) {
            // Null request metadata counts as no headers, the same as being signed out.
            AuthToolkit.authManager.createAuthenticatedRequestMetadata()?.headers ?: emptyMap()
        } else {
            emptyMap()
        }
    } catch (e: Exception) {
        Timber.w(e, "Could not create the authentication headers")
        emptyMap()
    }

    override fun showAccountManager(activity: Activity) {
        try {
            AuthToolkit.authManager.showAccountManager(activity, false)
        } catch (e: Exception) {
            Timber.w(e, "Could not show the account manager")
        }
    }

    override fun register() {
        AuthToolkit.authManager.register()
    }

    override fun signIn() {
        AuthToolkit.authManager.signIn()
    }

    override fun removeListener(eventsListener: AuthorizationEventListener) {
        try {
            AuthToolkit.authManager.removeListener(eventsListener)
        } catch (e: Exception) {
            Timber.w(e, "Could not remove the sign-in listener")
        }
    }

    override fun signOut() {
        AuthToolkit.authManager.signOut()
    }
}

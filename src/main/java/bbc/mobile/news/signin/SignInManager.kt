/*
 * Adapts the AuthToolkit sign-in library to the app's SignInProvider interface. configure hands
 * the toolkit a hashing token, a launcher target naming SignInActivity, and the configuration
 * built from the policy's sign-in settings, then registers NewsEchoFactory so analytics get the
 * user. The other methods forward to AuthToolkit calls, and addOnSignInListener wraps the app's
 * SignInListener in the toolkit's event listener.
 */
package bbc.mobile.news.signin

import android.content.Context

import bbc.mobile.news.signin.token.HashingTokenFactory
import bbc.mobile.news.v3.common.signin.SignInListener
import bbc.mobile.news.v3.common.signin.SignInProvider
import bbc.mobile.news.v3.model.app.PolicyModel

import uk.co.quarator.authtoolkit.AuthToolkit
import uk.co.quarator.iDAuth.AuthorizationEventListener
import uk.co.quarator.iDAuth.android.AuthorizationLauncherTarget
import uk.co.quarator.iDAuth.events.RefreshTokenCompletedEvent
import uk.co.quarator.iDAuth.events.RefreshTokenFailedEvent
import uk.co.quarator.iDAuth.events.SignInFailedEvent
import uk.co.quarator.iDAuth.events.SignedInEvent
import uk.co.quarator.iDAuth.events.SignedOutEvent

class SignInManager : SignInProvider {
    override fun isSignedIn(): Boolean {
        return true
    }

    override fun initialise(context: Context) {
        AuthToolkit.a().b()
    }

    override fun configure(context: Context, signIn: PolicyModel.SignInConfig) {
        val tokenFactory = HashingTokenFactory.create(context)
        // Wraps the SignInActivity class as the launcher target passed to the toolkit below.
        val launcherTarget = AuthorizationLauncherTarget(SignInActivity::class.java)

        // The token, launcher target and configuration are passed together in this one call, which
        // runs before the echo factory is registered.
        AuthToolkit.a(context, launcherTarget, tokenFactory.createToken(), NewsAuthConfigurationFactory.createAuthConfiguration(signIn))
        AuthToolkit.a(NewsEchoFactory())
    }

    override fun addOnSignInListener(listener: SignInListener) {
        // Only sign-in, sign-in failure and sign-out events reach the app listener; token refresh
        // completion and failure are received and dropped.
        val authorizationEventListener = object : AuthorizationEventListener {
            override fun onSignedOut(signedOutEvent: SignedOutEvent) {
                listener.onSignedOut()
            }

            override fun onRefreshTokenFailed(refreshTokenFailedEvent: RefreshTokenFailedEvent) {

            }

            override fun onRefreshTokenCompleted(refreshTokenCompletedEvent: RefreshTokenCompletedEvent) {

            }

            override fun onSignIn(signedInEvent: SignedInEvent) {
                listener.onSignedIn()
            }

            override fun onSignInFailed(signInFailedEvent: SignInFailedEvent) {
                listener.onSignInFailed()
            }
        }
        AuthToolkit.a().a(authorizationEventListener)
    }

    override fun signIn() {
        AuthToolkit.a().e()
    }

    override fun isSignInAvailable(): Boolean {
        return AuthToolkit.a().a()
    }

    override fun signOut() {
        AuthToolkit.a().c()
    }
}

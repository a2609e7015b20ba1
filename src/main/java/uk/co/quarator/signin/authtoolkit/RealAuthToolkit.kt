/*
 * Adapts the AuthToolkit singleton to the AuthToolkitWrapper interface, fetching
 * AuthToolkit.authManager on every call rather than holding it. Guarded methods wrap that lookup,
 * and sometimes the follow-up call, in try blocks that log a warning through Timber and return
 * early. AuthUser results are turned into the app's User model, and Echo client creation reports a
 * missing client as an exception.
 */
package uk.co.quarator.signin.authtoolkit

import android.app.Activity
import android.content.Context
import timber.log.Timber
import uk.co.quarator.authtoolkit.AuthToolkit
import uk.co.quarator.authtoolkit.EchoFactory
import uk.co.quarator.authtoolkitecho.AuthToolkitEcho
import uk.co.quarator.echo.interfaces.Echo
import uk.co.quarator.iDAuth.AuthConfig
import uk.co.quarator.iDAuth.AuthUser
import uk.co.quarator.iDAuth.AuthorizationEventListener
import uk.co.quarator.model.User

/**
 * Most methods catch failures from AuthToolkit.authManager and fall back to a no-op, an empty
 * map or null. isSignedIn, register, signIn and signOut let them propagate.
 */
class RealAuthToolkit : AuthToolkitWrapper {
    override fun initialiseToolkit(context: Context, config: AuthConfig) {
        AuthToolkit.initialiseToolkit(context, config = config)
    }

    override fun addListener(eventsListener: AuthorizationEventListener) {
        // If the manager cannot be obtained, the listener is silently not added and so receives no
        // events.
        val authManager = try {
            AuthToolkit.authManager
        } catch (e: Exception) {
            Timber.w(e, "Error in addListener() creating authenticated request metadata, returning empty map.")
            return
        }
        authManager.addListener(eventsListener)
    }

    override fun authenticationHeaders(): Map<String, String> {
        // Headers are requested only while signed in; signed-out users get an empty map.
        return if (isSignedIn()) {

            val authManager = try {
                AuthToolkit.authManager
            } catch (e: Exception) {
                Timber.w(e, "Error in authenticationHeaders() getting AuthManager, returning empty map.")
                return mapOf()
            }

            // A failure while building the request metadata also yields an empty map instead of
            // propagating.
            val authenticatedRequestMetadata = try {
                authManager.createAuthenticatedRequestMetadata()
            } catch (e: Exception) {
                Timber.w(e, "Error in authenticationHeaders() creating authenticated request metadata, returning empty map.")
                return mapOf()
            }

            // Null metadata falls back to an empty map.
            authenticatedRequestMetadata?.headers ?: mapOf()

        } else
            mapOf()
    }

    override fun isSignedIn() = AuthToolkit.authManager.isSignedIn()

    override fun removeListener(eventsListener: AuthorizationEventListener) {
        val authManager = try {
            AuthToolkit.authManager
        } catch (e: Exception) {
            Timber.w(e, "Error in removeListener() getting authManager, returning null.")
            return
        }
        // Same lookup pattern as addListener: when the manager is unavailable, nothing is removed.
        authManager.removeListener(eventsListener)
    }

    override fun register() {
        AuthToolkit.authManager.register()
    }

    override fun showAccountManager(activity: Activity) {
        val authManager = try {
            AuthToolkit.authManager
        } catch (e: Exception) {
            Timber.w(e, "Error getting authManager when calling showAccountManager()")
            return
        }
        authManager.showAccountManager(activity, false)
    }

    override fun signIn() {
        AuthToolkit.authManager.signIn()
    }

    override fun signOut() {
        AuthToolkit.authManager.signOut()
    }

    /**
     * Each of the three steps (manager lookup, sign-in check, user read) returns null from
     * signedInUser on failure; because run is inline, the returns inside its block leave the whole
     * function, not just the lambda.
     */
    override fun signedInUser(): User? {
        return try {
            AuthToolkit.authManager
        } catch (e: Exception) {
            Timber.w(e, "Error in signedInUser() getting authManager, returning null.")
            return null
        }.run {
            val isSignedIn = try {
                this.isSignedIn()
            } catch (e: Exception) {
                Timber.w(e, "Error when getting isSignedIn from authManager, returning null.")
                e.printStackTrace()
                return null
            }

            // A signed-out manager gives null, which the safe call below passes straight through
            // without conversion.
            if (isSignedIn) {
                try {
                    this.signedInUser
                } catch (e: Exception) {
                    Timber.w(e, "Error getting signed in user, returning null.")
                    return null
                }
            } else
                null

        }?.toUser()
    }

    /**
     * Keeps only the display name, postcode area and hashed user id from the AuthUser.
     */
    private fun AuthUser.toUser() =
            User(this.displayName(), this.postcodeArea(), this.hashedUserId)

    /**
     * A null from AuthToolkitEcho becomes a RuntimeException, which AuthToolkitEchoProvider
     * catches in order to use its user-less fallback client.
     */
    override fun createEchoClient(echoFactory: EchoFactory): Echo =
            AuthToolkitEcho.createEchoClient(echoFactory) ?: throw RuntimeException()
}

/*
 * Abstracts the auth toolkit operations this package uses: initialisation, Echo client creation,
 * sign-in state and user, authentication headers, account management, sign-in, sign-out and event
 * listeners. AuthToolkitEchoProvider takes it as a constructor parameter and uses RealAuthToolkit
 * by default.
 */
package uk.co.quarator.analytics.sign_in

import android.app.Activity
import android.content.Context
import uk.co.quarator.analytics.sign_in.model.User
import uk.co.quarator.authtoolkit.AuthToolkitAPI
import uk.co.quarator.authtoolkit.EchoFactory
import uk.co.quarator.echo.interfaces.Echo
import uk.co.quarator.iDAuth.AuthConfig
import uk.co.quarator.iDAuth.AuthorizationEventListener

internal interface AuthToolkitWrapper {
    fun initialiseToolkit(context: Context, config: AuthConfig): AuthToolkitAPI
    fun createEchoClient(echoFactory: EchoFactory): Echo
    fun signedInUser(): User?
    fun isSignedIn(): Boolean
    fun addListener(eventsListener: AuthorizationEventListener)
    fun authenticationHeaders(): Map<String, String>
    fun showAccountManager(activity: Activity)
    fun register()
    fun signIn()
    fun removeListener(eventsListener: AuthorizationEventListener)
    fun signOut()
}

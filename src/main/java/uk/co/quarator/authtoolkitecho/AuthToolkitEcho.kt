/*
 * Creates an Echo client seeded with the current user, or with the anonymous user when no one is
 * signed in. Only when a client comes back does it register an EchoEventConsumer on the toolkit,
 * so that the toolkit's later events reach that client. One overload takes an AuthToolkitAPI; the
 * other reads the AuthToolkit object and declares UninitialisedException.
 */
package uk.co.quarator.authtoolkitecho

import uk.co.quarator.authtoolkit.AuthToolkit
import uk.co.quarator.authtoolkit.AuthToolkitAPI
import uk.co.quarator.authtoolkit.EchoFactory
import uk.co.quarator.echo.interfaces.Echo

object AuthToolkitEcho {
    fun createEchoClient(echoFactory: EchoFactory, authToolkit: AuthToolkitAPI): Echo? {
        val signedInUser = authToolkit.getAuthManager().signedInUser
        val bbcUser = if (signedInUser != null) toBbcUser(signedInUser) else anonymousUser
        val echo = echoFactory.createEchoClient(bbcUser)
        // A null client leaves the toolkit's event consumer unchanged and is returned as null.
        if (echo != null) {
            authToolkit.setEventConsumer(EchoEventConsumer(echo, authToolkit.getAuthManager()))
            return echo
        }

        return null
    }

    @Throws(AuthToolkit.UninitialisedException::class)
    fun createEchoClient(echoFactory: EchoFactory): Echo? {
        val authToolkit = AuthToolkit

        val signedInUser = authToolkit.authManager.signedInUser
        val bbcUser = if (signedInUser != null) toBbcUser(signedInUser) else anonymousUser
        val echo = echoFactory.createEchoClient(bbcUser)
        if (echo != null) {
            authToolkit.setEventConsumer(EchoEventConsumer(echo, authToolkit.authManager))
            return echo
        }

        return null
    }
}

/*
 * Forwards developer-only actions to an AuthToolkit, and the auto sign-in test requires its
 * internal auth manager to be an AndroidAuthManager.
 */
package uk.co.quarator.authtoolkit

import uk.co.quarator.iDAuth.AndroidAuthManager

class AuthToolkitDeveloper(atk: AuthToolkit) : AuthToolkitDeveloperAPI {
    private val authToolkit = atk

    override fun resetProvider() {
        authToolkit.resetProvider()
    }

    override fun testAutoSignIn() {
        (authToolkit.internalAuthManager as AndroidAuthManager).testAutoSignIn()
    }
}

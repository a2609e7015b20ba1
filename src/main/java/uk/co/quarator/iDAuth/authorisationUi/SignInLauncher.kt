/*
 * Entry points for the toolkit's sign-in flows; only the fallback flow has an overload that takes
 * a caller-supplied Activity.
 */
package uk.co.quarator.iDAuth.authorisationUi

import android.app.Activity

/**
 * Opens the toolkit's sign-in screens.
 */
interface SignInLauncher {
    fun launchFallbackSignIn()

    fun launchFallbackSignIn(activity: Activity)

    fun launchNativeSignIn()

    fun launchOneTapSignIn()
}

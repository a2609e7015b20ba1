/*
 * Starts the fallback, native or one-tap sign-in screen from a stored Context or, for the fallback
 * screen only, from a given Activity.
 */
package uk.co.quarator.iDAuth.authorisationUi

import android.app.Activity
import android.content.Context
import android.content.Intent

import uk.co.quarator.authtoolkit.fallback.FallbackSignInActivity
import uk.co.quarator.authtoolkit.onetap.OneTapSignInActivity
import uk.co.quarator.authtoolkitnativeauthui.NativeSignInActivity

class SignInActivityLauncher(val context: Context) : SignInLauncher {

    override fun launchFallbackSignIn() {
        val intent = Intent(context, FallbackSignInActivity::class.java)
        // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a non-Activity
        // context; without it startActivity throws if context is an application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    override fun launchNativeSignIn() {
        val intent = Intent(context, NativeSignInActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    override fun launchOneTapSignIn() {
        val intent = Intent(context, OneTapSignInActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    override fun launchFallbackSignIn(activity: Activity) {
        // Starting from the Activity needs no new-task flag, so the screen opens in the caller's
        // own task.
        val intent = Intent(activity, FallbackSignInActivity::class.java)
        activity.startActivity(intent)
    }
}

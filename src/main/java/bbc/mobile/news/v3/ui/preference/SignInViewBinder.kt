package bbc.mobile.news.v3.ui.preference

import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import bbc.mobile.news.v3.common.util.SharedPreferencesManager
import bbc.mobile.news.v3.ui.dialog.SignInFailedDialogFragment
import bbc.mobile.news.v3.ui.dialog.SignOutDialogFragment
import javax.inject.Inject
import uk.co.quarator.signin.SignInListener
import uk.co.quarator.signin.SignInProvider

/**
 * Stateful object used to dynamically bind and unbind a [SignInView] .
 */
class SignInViewBinder @Inject constructor(
        private val signInProvider: SignInProvider
) {

    private var stateTracker: SignInListener? = null
    private var dialogController: SignInListener? = null

    /**
     * Bind the provided [view] to [signInProvider], using [activity] to show dialogs.
     *
     * @note Dialogs show in response to events while [activity] is in the Resumed
     * [LifecycleOwner][androidx.lifecycle.LifecycleOwner]. The responses (i.e. showing a dialog)
     * will be queued while [activity] is in the Paused lifecycle state.
     */
    fun bind(view: SignInView, activity: AppCompatActivity, menuItem: MenuItem) {
        view.setIsSignedIn(isUserSignedIn())
        view.signInButtonListener = View.OnClickListener { signInProvider.launchSignInActivity() }
        view.registerButtonListener = View.OnClickListener { signInProvider.register() }
        // Sign-out is handed to a dialog instead of calling signInProvider directly.
        view.signOutButtonListener = View.OnClickListener {
            SignOutDialogFragment.newInstance().show(activity.fragmentManager, TAG_SIGN_OUT_DIALOG)
        }
        // Listener instances are kept so unbind can remove exactly the ones registered here.
        stateTracker = SignInStateTracker(view, menuItem).also(signInProvider::addOnSignInListener)
        dialogController = DialogController(activity).also(signInProvider::addOnSignInListener)
        // The menu item shows only while signed out; SignInStateTracker keeps it in step after
        // this.
        menuItem.isVisible = !isUserSignedIn()
    }

    fun unbind() {
        // Both fields are null until bind runs, so unbind before bind does nothing.
        stateTracker?.run(signInProvider::removeOnSignInListener)
        dialogController?.run(signInProvider::removeOnSignInListener)
    }

    /**
     * Return `true` if a user is currently signed in.
     */
    private fun isUserSignedIn(): Boolean = (signInProvider.isSignedIn)

    private companion object {

        @Deprecated("Use SignIn signin dialog.")
        const val TAG_SIGN_IN_FAILED_DIALOG = "SignInViewBinder.SIGN_IN_FAILED_DIALOG"

        @Deprecated("Use SignIn signout dialog.")
        const val TAG_SIGN_OUT_DIALOG = "SignInViewBinder.SIGN_OUT_DIALOG"
    }

    /**
     * Use [Lifecycle] hooks to wait for the relevant [LifecycleOwner][androidx.lifecycle.LifecycleOwner]
     * to be resumed (if necessary) before running [executeAction] on [activity].
     */
    private inner class DialogLifecycleObserver(
            private val activity: AppCompatActivity,
            private val executeAction: FragmentManager.() -> Unit
    ) : LifecycleObserver {

        /**
         * On ON_RESUME, run the deferred [executeAction] and remove this observer from
         * the lifecycle.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResume() {
            activity.supportFragmentManager.apply(this.executeAction)
            // Removing itself makes the action run once, not on every later resume.
            activity.lifecycle.removeObserver(this)
        }
    }

    /**
     * Only sign-in failure produces a dialog; other events are ignored here.
     */
    private inner class DialogController(private val activity: AppCompatActivity) : SignInListener {

        override fun onSignInFailed() {
            // If the activity is already resumed, adding the observer delivers ON_RESUME at once
            // and the dialog shows now; otherwise it waits for the next resume.
            activity.lifecycle.addObserver(DialogLifecycleObserver(activity) {
                SignInFailedDialogFragment
                        .newInstance()
                        .show(activity.fragmentManager, TAG_SIGN_IN_FAILED_DIALOG)
            })
        }

        override fun onSignIn() {
            // no-op
        }

        override fun onSignedOut() {
            // no-op
        }

        override fun onActiveUserChanged() {
            // no-op
        }

        override fun onRefreshTokenCompleted() {
            // no-op
        }

        override fun onRefreshTokenFailed() {
            // no-op
        }
    }

    private inner class SignInStateTracker(
            private val view: SignInView,
            private val menuItem: MenuItem
    ) : SignInListener {

        /**
         * A failed sign-in leaves the view signed out; menu item visibility stays as it was.
         */
        override fun onSignInFailed() {
            view.setIsSignedIn(false)
        }

        override fun onSignIn() {
            view.setIsSignedIn(true)
            menuItem.isVisible = false
        }

        override fun onActiveUserChanged() {
            // no-op
        }

        override fun onRefreshTokenCompleted() {
            // no-op
        }

        override fun onRefreshTokenFailed() {
            // no-op
        }

        /**
         * Sign-out clears the onboarding flag and restarts the app from the splash screen in a
         * fresh task.
         */
        override fun onSignedOut() {
            view.setIsSignedIn(false)
            menuItem.isVisible = true
            SharedPreferencesManager.setChrysalisShowOnboarding(false)
            view.navigateToSplashActivity()
        }
    }
}

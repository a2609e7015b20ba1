package uk.co.quarator.chrysalis.signin

import android.app.Activity
import java.util.WeakHashMap
import uk.co.quarator.analytics.sign_in.SignInListener
import uk.co.quarator.analytics.sign_in.SignInProvider
import uk.co.quarator.analytics.sign_in.model.User

/**
 * The Chrysalis screens' sign-in inside the app whose own sign-in already runs the auth toolkit
 * (the toolkit starts only once per process): every call goes to the app's provider, so both see
 * the same user and the same sign-in events.
 */
class AppSignInProviderAdapter(
    private val appSignInProvider: uk.co.quarator.signin.SignInProvider
) : SignInProvider {

    /** The app's listener registered for each screen listener, so removing one removes the other. */
    private val listeners = WeakHashMap<SignInListener, uk.co.quarator.signin.SignInListener>()

    override val signedInUser: User?
        get() = appSignInProvider.signedInUser?.let { User(it.displayName, it.postAreaCode, it.hashedUserId) }

    override val authenticationHeaders: Map<String, String>
        get() = appSignInProvider.authenticationHeaders

    override fun isSignedIn(): Boolean = appSignInProvider.isSignedIn

    override fun register() = appSignInProvider.register()

    override fun signOut() = appSignInProvider.signOut()

    override fun launchSignInActivity() = appSignInProvider.launchSignInActivity()

    override fun showAccountManager(activity: Activity) = appSignInProvider.showAccountManager(activity)

    @Synchronized
    override fun addOnSignInListener(listener: SignInListener) {
        val appListener = object : uk.co.quarator.signin.SignInListener {
            override fun onSignIn() = listener.onSignIn()
            override fun onSignInFailed() = listener.onSignInFailed()
            override fun onSignedOut() = listener.onSignedOut()
            override fun onActiveUserChanged() = listener.onActiveUserChanged()
            override fun onRefreshTokenCompleted() = listener.onRefreshTokenCompleted()
            override fun onRefreshTokenFailed() = listener.onRefreshTokenFailed()
        }
        listeners[listener] = appListener
        appSignInProvider.addOnSignInListener(appListener)
    }

    @Synchronized
    override fun removeOnSignInListener(listener: SignInListener) {
        listeners.remove(listener)?.let { appSignInProvider.removeOnSignInListener(it) }
    }

    /** The app's own push set-up registers with the toolkit; the Chrysalis push has nothing to add. */
    override fun makeAirshipReadyDelegate(): () -> Unit = {}
}

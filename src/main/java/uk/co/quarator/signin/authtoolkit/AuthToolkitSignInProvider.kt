/*
 * Implements SignInProvider by forwarding each call to an AuthToolkitWrapper, turning the
 * toolkit's AuthorizationEventListener callbacks into SignInListener calls. It also refreshes the
 * toolkit configuration from a remote Single. Listener registration keeps a map from each caller
 * listener to its adapter, so the same adapter can later be removed from the toolkit.
 * refreshConfiguration subscribes to the remote source only when the initialiser reports the
 * stored configuration as expired, and hands the result back to the initialiser to apply.
 */
package uk.co.quarator.signin.authtoolkit

import android.app.Activity
import android.content.Context
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import java.util.WeakHashMap
import timber.log.Timber
import uk.co.quarator.iDAuth.AuthorizationEventListener
import uk.co.quarator.iDAuth.events.RefreshTokenCompletedEvent
import uk.co.quarator.iDAuth.events.RefreshTokenFailedEvent
import uk.co.quarator.iDAuth.events.SignInFailedEvent
import uk.co.quarator.iDAuth.events.SignOutFailedEvent
import uk.co.quarator.iDAuth.events.SignedInEvent
import uk.co.quarator.iDAuth.events.SignedOutEvent
import uk.co.quarator.signin.SignInConfig
import uk.co.quarator.signin.SignInListener
import uk.co.quarator.signin.SignInProvider
import uk.co.quarator.signin.authtoolkit.init.AuthToolkitInitialiser
import uk.co.quarator.signin.authtoolkit.init.CurrentTime
import uk.co.quarator.signin.authtoolkit.init.InitialiseWithConfigStore
import uk.co.quarator.signin.authtoolkit.init.LastKnownConfigStore

/**
 * Facade in front of the AuthToolkit SDK.
 */
class AuthToolkitSignInProvider @JvmOverloads internal constructor(
        private val authToolkit: AuthToolkitWrapper,
        private val remoteConfigSource: Single<SignInConfig>,
        private val authToolkitInitialiser : AuthToolkitInitialiser,
        private val currentTime: CurrentTime
) : SignInProvider {

    constructor(context: Context, remoteConfigSource: Single<SignInConfig>, currentTime: CurrentTime):
            this(RealAuthToolkit(), remoteConfigSource, InitialiseWithConfigStore(context, LastKnownConfigStore(context)), currentTime)

    /**
     * Maps each caller's listener to the adapter registered with the toolkit, so removal can hand
     * the toolkit the same adapter instance that was added.
     */
    private val wrappedListeners = WeakHashMap<SignInListener, AuthorizationEventListener>()

    override fun launchSignInActivity() {
        authToolkit.signIn()
    }

    override fun addOnSignInListener(listener: SignInListener) {
        // Adding a listener that is already in the map does nothing, so repeated adds do not
        // register a second adapter with the toolkit.
        if (!wrappedListeners.containsKey(listener)) {
            val innerListener = WrappedSignInListener(listener)
            authToolkit.addListener(innerListener)
            wrappedListeners[listener] = innerListener
        }
    }

    override fun removeOnSignInListener(listener: SignInListener) {
        val innerListener = wrappedListeners[listener]

        // Removing a listener that was never added, or was already removed, is a no-op.
        if (innerListener != null) {
            authToolkit.removeListener(innerListener)
            wrappedListeners.remove(listener)
        }
    }

    override fun signOut() {
        authToolkit.signOut()
    }

    override fun register() {
        authToolkit.register()
    }

    override fun showAccountManager(activity: Activity) {
        authToolkit.showAccountManager(activity)
    }

    override fun isSignedIn(): Boolean = authToolkit.isSignedIn()

    override fun getSignedInUser() = authToolkit.signedInUser()

    override fun getAuthenticationHeaders(): Map<String, String> = authToolkit.authenticationHeaders()

    override fun refreshConfiguration(disposable: CompositeDisposable) {
        // Nothing is fetched unless the initialiser judges the stored configuration expired at the
        // current time.
        if(authToolkitInitialiser.configurationExpired(currentTime.provideCurrentTimeMillis())) {
            // Stamps the received config with the time it arrives, read afresh here rather than
            // reused from the expiry check, before handing it to the initialiser with the toolkit;
            // the trailing Unit makes the lambda a (SignInConfig) -> Unit consumer.
            val applyConfiguration = { config: SignInConfig ->
                authToolkitInitialiser.updateConfiguration(authToolkit, config.copy(
                        lastUpdated = currentTime.provideCurrentTimeMillis()
                        ))
                Unit
            }

            // The subscription joins the caller's CompositeDisposable, so disposing that cancels
            // an in-flight fetch; errors are logged by RefreshErrorHandler instead of reaching
            // RxJava's global error handler.
            disposable.add(remoteConfigSource.subscribe(applyConfiguration, RefreshErrorHandler))
        }
    }

    private object RefreshErrorHandler : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            Timber.e(error, "Error refreshing configuration")
        }
    }

    /**
     * Adapter for one caller listener: it drops the toolkit event objects and calls the matching
     * no-argument SignInListener method.
     */
    private inner class WrappedSignInListener(private val listener: SignInListener) : AuthorizationEventListener {

        override fun onSignIn(signedInEvent: SignedInEvent) {
            listener.onSignIn()
        }

        override fun onSignedOut(signedOutEvent: SignedOutEvent) {
            listener.onSignedOut()
        }

        override fun onRefreshTokenCompleted(refreshTokenCompletedEvent: RefreshTokenCompletedEvent) {
            listener.onRefreshTokenCompleted()
        }

        override fun onActiveUserChanged() {
            listener.onActiveUserChanged()
        }

        override fun onRefreshTokenFailed(refreshTokenFailedEvent: RefreshTokenFailedEvent) = listener.onRefreshTokenFailed()

        override fun onSignInFailed(signInFailedEvent: SignInFailedEvent) = listener.onSignInFailed()

        /**
         * Sign-out failures are not forwarded to the caller's listener.
         */
        override fun onSignOutFailed(event: SignOutFailedEvent?) {}

    }
}

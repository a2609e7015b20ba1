/*
 * Sign-in provider backed by RealAuthToolkit that also registers for push notifications when a
 * user signs in. Construction blocks on the first SignInConfig, initialises the toolkit with it
 * and then registers an internal listener. That listener's sign-in callback reads the config again
 * and sends a push registration. Caller listeners are wrapped in adapters that turn toolkit events
 * into SignInListener calls. A map from each listener to its adapter lets removal find the object
 * that was registered.
 */
package uk.co.quarator.analytics.sign_in

import android.app.Activity
import android.content.Context
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.util.WeakHashMap
import timber.log.Timber
import uk.co.quarator.analytics.sign_in.init.V5AuthConfigMapper
import uk.co.quarator.analytics.sign_in.model.User
import uk.co.quarator.iDAuth.AuthorizationEventListener
import uk.co.quarator.iDAuth.events.MarketingOptInEvent
import uk.co.quarator.iDAuth.events.RefreshTokenCompletedEvent
import uk.co.quarator.iDAuth.events.RefreshTokenFailedEvent
import uk.co.quarator.iDAuth.events.SignInCancelledEvent
import uk.co.quarator.iDAuth.events.SignInFailedEvent
import uk.co.quarator.iDAuth.events.SignOutFailedEvent
import uk.co.quarator.iDAuth.events.SignedInEvent
import uk.co.quarator.iDAuth.events.SignedOutEvent

internal class AuthToolkitSignInProvider constructor(
        context: Context,
        private val signInConfigObservable: Observable<SignInConfig>) : SignInProvider {

    /**
     * Holds the subscriptions created on each sign-in event.
     */
    private val disposables = CompositeDisposable()
    /**
     * Maps each caller listener to the adapter handed to the toolkit, so one listener is
     * registered at most once.
     */
    private val listenerMap = WeakHashMap<SignInListener, AuthorizationEventListener>()
    private val toolkit = RealAuthToolkit()

    // Declared before init so that it is set when registered there
    private val signInListener = object : SignInListener {
        override fun onSignIn() {
            // Each sign-in subscribes to the config observable and registers for push with every
            // emitted config; errors are only logged.
            disposables.add(
                    signInConfigObservable.subscribe({ registerForPushNotifications(it) },
                            { message -> Timber.e(message) })
            )
        }

        override fun onSignedOut() {
        }

        override fun onRefreshTokenCompleted() {
        }

        override fun onRefreshTokenFailed() {
        }

        override fun onActiveUserChanged() {
        }

        override fun onSignInFailed() {
        }

        override fun onSignInCancelled() {
        }

    }

    init {

        // blockingFirst waits for the first emission; an error, or completion without a value, is
        // logged and rethrown, so construction fails before the toolkit is initialised.
        val config = try {
            signInConfigObservable.blockingFirst()
        } catch (e: Exception) {
            Timber.e(e)
            throw e
        }

        // Initialises the toolkit with the mapped config, then registers the internal listener so
        // that later sign-ins trigger push registration.
        toolkit.initialiseToolkit(
                context,
                V5AuthConfigMapper.map(config))
        addOnSignInListener(signInListener)
    }

    /**
     * Forwards seven toolkit events to a SignInListener and drops their payloads; marketing opt-in
     * and sign-out failure events are ignored.
     */
    private inner class AuthorizationListenerAdapter(
            private val listener: SignInListener
    ) : AuthorizationEventListener {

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

        override fun onSignInCancelled(signInCancelledEvent: SignInCancelledEvent) {
            listener.onSignInCancelled()
        }

        override fun onRefreshTokenFailed(refreshTokenFailedEvent: RefreshTokenFailedEvent) {
            listener.onRefreshTokenFailed()
        }

        override fun onSignInFailed(signInFailedEvent: SignInFailedEvent) {
            listener.onSignInFailed()
        }

        override fun onMarketingOptInReceived(marketingOptInEvent: MarketingOptInEvent?) {}

        override fun onSignOutFailed(signedOutFailedEvent: SignOutFailedEvent?) {}
    }

    /**
     * When the given provider is signed in, this blocks for the first config from its observable
     * and registers for push; otherwise it does nothing.
     */
    private fun registerIfSignedIn(authToolkitSignInProvider: AuthToolkitSignInProvider) {
        if (authToolkitSignInProvider.isSignedIn()) {
            registerForPushNotifications(authToolkitSignInProvider.signInConfigObservable.blockingFirst())
        }
    }

    /**
     * Copies the three config fields into the model that push registration consumes.
     */
    private fun registerForPushNotifications(signInConfig: SignInConfig) {
        PushNotificationConfiguration.registerForPushNotificationsWithAuthToolkit(AppSignInConfigModel(
                signInConfig.apiKey,
                signInConfig.product,
                signInConfig.url
        ))
    }

    override fun isSignedIn(): Boolean = toolkit.isSignedIn()

    override fun register() {
        toolkit.register()
    }

    override fun signOut() {
        toolkit.signOut()
    }

    override fun launchSignInActivity() {
        toolkit.signIn()
    }

    override fun showAccountManager(activity: Activity) {
        toolkit.showAccountManager(activity)
    }

    override val signedInUser: User?
        get() = toolkit.signedInUser()

    override val authenticationHeaders: Map<String, String>
        get() = toolkit.authenticationHeaders()

    override fun addOnSignInListener(listener: SignInListener) {
        // A listener already in the map is skipped, so adding it twice does not create a second
        // toolkit listener.
        if (!listenerMap.containsKey(listener)) {
            val internalListener = AuthorizationListenerAdapter(listener)
            toolkit.addListener(internalListener)
            listenerMap[listener] = internalListener
        }

    }

    override fun removeOnSignInListener(listener: SignInListener) {
        // An unknown listener is a no-op; otherwise the stored adapter is removed from the toolkit
        // and the mapping is dropped.
        listenerMap[listener]?.let {
            toolkit.removeListener(it)
            listenerMap.remove(listener)
        }
    }

    /**
     * The returned lambda does nothing until it is invoked; each call checks sign-in state at that
     * moment and may block on the config observable.
     */
    override fun makeAirshipReadyDelegate(): () -> Unit {
        return { registerIfSignedIn(this) }
    }
}

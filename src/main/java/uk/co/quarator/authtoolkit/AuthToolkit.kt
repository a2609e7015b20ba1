/*
 * Holds one process-wide auth toolkit and the static entry points that build and reach it.
 * Initialisation refreshes remote config, blocking when the stored config version differs from the
 * app version, and asks for IDCTA config. It then wires an auth manager, token refresher,
 * authenticated HTTP client factory and token freshness manager, and hooks the freshness manager
 * to presence events. The companion object stores the instance, event consumer, notifications
 * listener and decorated HTTP client, so each static accessor needs initialiseToolkit to have run
 * first. Notification registration pairs an auth-event listener with a pre-sign-out task that
 * unregisters and removes that listener.
 */
package uk.co.quarator.authtoolkit

import android.content.Context
import android.graphics.Typeface
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import uk.co.quarator.authtoolkit.appkey.AppKeyFactory
import uk.co.quarator.authtoolkit.enums.AuthFlowType
import uk.co.quarator.authtoolkit.federatedFlow.FederatedAuthenticationFlow
import uk.co.quarator.authtoolkit.idctaConfig.IdctaConfigRepo
import uk.co.quarator.authtoolkit.notifications.DefaultNotificationTagsSubscriptionManager
import uk.co.quarator.authtoolkit.notifications.NotificationRegistrationCallback
import uk.co.quarator.authtoolkit.notifications.NotificationsRegistrationAuthorizationEventListener
import uk.co.quarator.authtoolkit.notifications.NotificationsRegistrationManager
import uk.co.quarator.authtoolkit.notifications.NotificationsRegistrationManagerFactory
import uk.co.quarator.authtoolkit.notifications.NotificationsRegistrationRequestConfig
import uk.co.quarator.authtoolkit.notifications.NotificationsTagDetails
import uk.co.quarator.httpclient.BBCHttpClient
import uk.co.quarator.iDAuth.AuthConfig
import uk.co.quarator.iDAuth.AuthManager
import uk.co.quarator.iDAuth.authorisationUi.FontProvider
import uk.co.quarator.iDAuth.authorisationUi.SimpleFontProvider
import uk.co.quarator.iDAuth.events.SequenceIdGenerator
import uk.co.quarator.iDAuth.v5.signout.PreSignOutTask
import uk.co.quarator.iDAuth.v5.signout.PreSignOutTaskRegistry
import uk.co.quarator.iDAuth.v5.simplestore.SimpleStore

/**
 * Carries the objects built during initialisation; public callers mostly reach it through the
 * companion's static members, which route to the stored singleton.
 */
class AuthToolkit internal constructor(
    /**
     * DO NOT DOCUMENT
     */
    val internalAuthManager: AuthManager,
    private val internalAuthHTTPClientFactory: AuthHttpClientFactory,
    private var idctaConfigRepo: IdctaConfigRepo?,
    private val eventConsumerProvider: EventConsumerProvider,
    private val preSignOutTaskRegistry: PreSignOutTaskRegistry,
    private var internalFontProvider: FontProvider,
    private var simpleStore: SimpleStore,
    private val autoSignInHasHappened: Boolean,
    private val signInStatSender: SignInStatSender
) {
    /**  /d DO NOT USE**/
    val devAuthToolkit: AuthToolkitDeveloperAPI
        get() {
            // Builds a new wrapper on every read around the stored singleton, not necessarily this
            // object, so it throws UninitialisedException after resetProvider.
            return AuthToolkitDeveloper(getInstance())
        }

    /**
     * Thrown by getInstance() whenever no instance is stored, which is the case before
     * initialisation or after resetProvider.
     */
    class UninitialisedException :
        RuntimeException("AuthToolkit must be initialised first.")

    /**
     * Thrown by initialiseToolkit(dependencies) while an instance is stored; resetProvider removes
     * that guard.
     */
    class MultipleInstanceException :
        RuntimeException("AuthToolkit can only be initialised once. Use 'getAuthManager' instead.")

    /**
     * DO NOT DOCUMENT
     */
    val internalFlagpole: Flagpole?
        get() = idctaConfigRepo

    init {
        // Constructing any AuthToolkit replaces the stored singleton, so getInstance() returns it
        // as soon as the constructor finishes.
        instance = this
    }

    /**
     * Reverses internalRegisterForNotifications by detaching the shared listener and clearing the
     * pre-sign-out task; the task itself calls this after a successful unregister.
     */
    internal fun clearNotificationsRegistration() {
        internalAuthManager.removeListener(notificationsAuthListener)
        // Clearing the field stops the companion from keeping the listener, and the notifications
        // manager it holds, alive.
        notificationsAuthListener = null

        // Drop the registered pre-sign-out task, which holds the registration manager
        getInstance().preSignOutTaskRegistry.reset()
    }

    /**
     * DO NOT DOCUMENT
     */
    fun createDecoratedAuthHTTPClientInternal(wrappedHttpClient: BBCHttpClient?): AuthenticatedClient {
        // Each call yields a new authenticated client from the factory built at initialisation,
        // wrapping whatever client is passed, null included.
        return internalAuthHTTPClientFactory.create(wrappedHttpClient)
    }

    /**
     * Builds a fresh notifications manager, swaps the auth listener, registers the callback, then
     * sets the pre-sign-out task. A second call replaces both the listener and the task rather
     * than adding more. It uses the companion's authHttpClient, which is only set at the end of
     * initialiseToolkit.
     */
    fun internalRegisterForNotifications(
        notificationsRegistrationRequestConfig: NotificationsRegistrationRequestConfig,
        notificationRegistrationCallback: NotificationRegistrationCallback
    ) {
        val userTypeProvider: UserTypeProvider = DefaultUserTypeProvider(
            getInstance().internalAuthManager
        )

        val notificationsManager: NotificationsRegistrationManager = NotificationsRegistrationManagerFactory(
            notificationsRegistrationRequestConfig,
            authHttpClient,
            eventConsumerProvider,
            userTypeProvider,
            simpleStore
        ).create()

        // The listener field lives in the companion, so without this an earlier registration's
        // manager would keep receiving auth events.
        internalAuthManager.removeListener(notificationsAuthListener)

        notificationsAuthListener = NotificationsRegistrationAuthorizationEventListener(
            notificationsManager,
            userTypeProvider
        )
            .also {
                internalAuthManager.addListener(it)
            }

        // Set the notifications callback
        notificationsManager.register(notificationRegistrationCallback)

        // Add a preSignOutTask that will attempt to unregister any active UserType notifications
        preSignOutTaskRegistry.preSignOutTask = object : PreSignOutTask {
            // Runs before sign-out; returning false leaves the listener attached and the registry
            // untouched.
            override fun doTask(): Boolean {
                val unregistrationSuccessful = notificationsManager.unregister()

                // Disconnect the notifications listener after a successful unregistration
                if (unregistrationSuccessful) {
                    clearNotificationsRegistration()
                }

                return unregistrationSuccessful
            }
        }
    }

    /**
     * Subscribes to the given notification tags for the current user type.
     */
    suspend fun internalSubscribeToNotificationsTag(
        notificationsTagDetails: NotificationsTagDetails
    ): Result<Boolean> {
        // A new provider and subscription manager are built per call, so the user type is read at
        // call time; if authHttpClient is not yet set, Kotlin throws for the uninitialised
        // lateinit property.
        val userTypeProvider: UserTypeProvider =
            DefaultUserTypeProvider(getInstance().internalAuthManager)

        val notificationsTagSubscriptionManager = DefaultNotificationTagsSubscriptionManager(
            authHttpClient,
            userTypeProvider.getUserType()
        )
        return notificationsTagSubscriptionManager.subscribeToNotificationTags(notificationsTagDetails)
    }

    /**
     * Unsubscribes from the given notification tags for the current user type.
     */
    suspend fun internalUnsubscribeFromNotificationsTag(
        notificationsTagDetails: NotificationsTagDetails
    ): Result<Boolean> {
        val userTypeProvider: UserTypeProvider = DefaultUserTypeProvider(
            getInstance().internalAuthManager
        )

        // Mirrors the subscribe path, reading the user type at the moment of the call.
        val notificationsTagSubscriptionManager = DefaultNotificationTagsSubscriptionManager(
            authHttpClient,
            userTypeProvider.getUserType()
        )

        return notificationsTagSubscriptionManager.unsubscribeFromNotificationTags(notificationsTagDetails)
    }

    /**
     * DO NOT DOCUMENT
     */
    fun resetProvider() {
        // Clearing the singleton lets initialiseToolkit run again. The companion's event consumer,
        // notifications listener, HTTP client and initialised LiveData keep their old contents.
        instance = null
    }

    /**
     * Stores the consumer in the companion, where the EventConsumerProvider lambda built at
     * initialisation reads it on each use. Events emitted later therefore reach whichever consumer
     * was set last.
     */
    fun setEventConsumerInternal(eventConsumerToSet: EventConsumer) {
        // Every event sent through this consumer carries this toolkit version label.
        eventConsumerToSet.addLabel("auth_toolkit_version", "25.3.0")
        eventConsumer = eventConsumerToSet
        // autoSignInHasHappened is fixed at construction, so each call made while it is true sends
        // the four auto sign-in events again.
        if (this@AuthToolkit.autoSignInHasHappened) {
            // Report the auto sign in that happened before the toolkit was initialised
            val sequenceIdGenerator = SequenceIdGenerator()
            // One sequence id links the start, view and complete events into a single automatic
            // sign-in, and the generator is reset once they are sent.
            val sequenceId = sequenceIdGenerator.generateSequenceId()
            this@AuthToolkit.signInStatSender.sendSuccessfulSignInWithAutoSignInStat()
            this@AuthToolkit.signInStatSender.sendSignInStartEvent(sequenceId)
            this@AuthToolkit.signInStatSender.sendCustomViewEvent(AuthFlowType.AUTOMATIC, sequenceId)
            this@AuthToolkit.signInStatSender.sendSignInCompleteEvent(AuthFlowType.AUTOMATIC, sequenceId)
            sequenceIdGenerator.resetSequenceId()
        }
    }

    /**
     * DO NOT DOCUMENT
     */
    fun setInternalAuthToolkitFont(font: Typeface) {
        // Updates the stored singleton's SimpleFontProvider, the same object that
        // initialiseToolkit handed to the auth manager.
        getInstance().internalFontProvider.updateFont(font)
    }

    companion object {
        /**
         * Null until setEventConsumer runs; read lazily through getEventConsumer() by the provider
         * built in initialiseToolkit.
         */
        private var eventConsumer: EventConsumer? = null
        private var instance: AuthToolkit? = null
        /**
         * Shared across instances, so at most one notifications listener is tracked at a time.
         */
        private var notificationsAuthListener: NotificationsRegistrationAuthorizationEventListener? = null
        /**
         * Assigned at the end of initialiseToolkit; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var authHttpClient: BBCHttpClient

        /**
         * Starts false and is set true by initialiseToolkit. Because postValue delivers on the
         * main thread later, observers may see true after initialiseToolkit returns.
         */
        private val isInitialisedMutable = MutableLiveData(false)

        /**
         * Live Data providing access to the initialisation state of the toolkit.
         *
         * @return LiveData<Boolean> - True if the toolkit is initialised else False
         */
        var isInitialisedLiveData: LiveData<Boolean> = isInitialisedMutable
            set(data) {
                // Assigning new LiveData detaches it from isInitialisedMutable, so later posts
                // from initialiseToolkit no longer reach readers of the new value.
                field = data
            }

        private fun fetchAppKey(context: Context): String {
            val appKeyFactory = AppKeyFactory()
            return appKeyFactory.getAppKey(context)
        }

        @Throws(UninitialisedException::class)
        private fun getInstance(): AuthToolkit {
            // Every static accessor and most instance methods resolve the toolkit through this.
            return instance ?: throw UninitialisedException()
        }

        private fun getEventConsumer() = eventConsumer

        /**
         * Set by each run of initialiseToolkit(dependencies) and passed to the auth manager; null
         * before that.
         */
        var federatedAuthenticationFlow: FederatedAuthenticationFlow? = null

        /**
         * Called by the presence detector's expiry listener. It refreshes both config sources
         * before telling the freshness manager that the app is in the foreground.
         */
        private fun refreshOnForeground(
            authToolkitDependencies: AuthToolkitDependencies,
            tokenFreshnessManager: AuthTokenFreshnessManager
        ) {
            authToolkitDependencies.configRepo.refreshConfig()
            authToolkitDependencies.idctaConfigRepo.requestIdctaConfig()

            tokenFreshnessManager.appDidEnterForeground()
        }

        private fun notifyBackground(tokenFreshnessManager: AuthTokenFreshnessManager) {
            tokenFreshnessManager.appDidEnterBackground()
        }

        /**
         * Suspend counterpart of internalInitialiseToolkit's version check. When the app version
         * changed, the blocking refresh runs with no time limit.
         */
        private suspend fun initialiseToolkitWithRefresh(authToolkitDependencies: AuthToolkitDependencies): AuthToolkitAPI {
            with(authToolkitDependencies) {
                val currentVersion = buildConfigProvider.versionName
                val storedVersion = configRepo.storedConfigVersion
                if (currentVersion == storedVersion) {
                    configRepo.refreshConfig()
                } else {
                    configRepo.performBlockingConfigRefresh()
                }
            }
            // initialiseToolkit(dependencies) is not suspend, so the rest of setup runs straight
            // through on the caller's context.
            return initialiseToolkit(authToolkitDependencies)
        }

        /**
         * Initialise the AuthToolkit
         *
         * @param context                Application Context
         * @param tokenEncryptionKey     String encryption key. Defaults to a key from [AppKeyFactory]
         * @param config                 [AuthConfig]
         *
         * @return  [AuthToolkitAPI] toolkit api, used to access Auth Toolkit Managers
         */
        @JvmStatic
        @JvmOverloads
        @Throws(MultipleInstanceException::class)
        fun initialiseToolkit(
            context: Context,
            tokenEncryptionKey: String? = fetchAppKey(context),
            config: AuthConfig
        ): AuthToolkitAPI {
            // The default key is fetched from AppKeyFactory only when the caller omits it. Under
            // @JvmOverloads, Java also gets an overload taking just context and config.
            val authToolkitDependency = AuthToolkitDependencyFactory()
            val authToolkitDependencies = authToolkitDependency
                .getDependencies(context, tokenEncryptionKey, config)
            return internalInitialiseToolkit(authToolkitDependencies)
        }

        /**
         * Initialise the AuthToolkit without blocking the calling thread on a config refresh
         *
         * @param context                Application Context
         * @param tokenEncryptionKey     String encryption key. Defaults to a key from [AppKeyFactory]
         * @param config                 [AuthConfig]
         *
         * @return  [AuthToolkitAPI] toolkit api, used to access Auth Toolkit Managers
         */
        @Throws(MultipleInstanceException::class)
        suspend fun initialiseToolkitAsync(
            context: Context,
            tokenEncryptionKey: String? = fetchAppKey(context),
            config: AuthConfig
        ): AuthToolkitAPI {
            val authToolkitDependency = AuthToolkitDependencyFactory()
            val authToolkitDependencies = authToolkitDependency
                .getDependencies(context, tokenEncryptionKey, config)

            // Unlike the synchronous initialiser, a changed app version here waits for the config
            // refresh without the three-second cap.
            return initialiseToolkitWithRefresh(authToolkitDependencies)
        }

        /**
         * Backs the synchronous initialiser. Example: an app at version 2.0 with stored config
         * from 1.9 blocks the caller on Dispatchers.IO for at most 3000 ms. If the refresh runs
         * longer, withTimeoutOrNull yields null and setup carries on. When the versions match,
         * only refreshConfig is started.
         */
        @JvmStatic
        @Throws(MultipleInstanceException::class)
        fun internalInitialiseToolkit(dependencies: AuthToolkitDependencies): AuthToolkitAPI {
            if (dependencies.buildConfigProvider.versionName == dependencies.configRepo.storedConfigVersion) {
                dependencies.configRepo.refreshConfig()
            } else {
                // Wait at most three seconds for the config refresh
                runBlocking(Dispatchers.IO) {
                    withTimeoutOrNull(3000L) {
                        dependencies.configRepo.performBlockingConfigRefresh()
                    }
                }
            }
            return initialiseToolkit(dependencies)
        }

        /** /d DO NOT USE**/
        @JvmStatic
        fun createDecoratedAuthHTTPClient(wrappedHttpClient: BBCHttpClient?): AuthenticatedClient {
            // Needs a stored instance; initialiseToolkit calls this only after assigning instance,
            // which is why authHttpClient is created last.
            return getInstance().createDecoratedAuthHTTPClientInternal(wrappedHttpClient)
        }

        /**
         * Exposed to Java as a static getter; throws UninitialisedException before initialisation.
         */
        @JvmStatic
        val authManager: AuthManager
            @Throws(UninitialisedException::class)
            get() = getInstance().internalAuthManager

        /**
         * Fetch the [Flagpole]
         *
         * @return A [Flagpole]
         */
        @JvmStatic
        val flagpole: Flagpole?
            get() = getInstance().internalFlagpole

        /**
         * Registers for notifications
         *
         * @param notificationsRegistrationRequestConfig [NotificationsRegistrationRequestConfig]
         * @param notificationRegistrationCallback [NotificationRegistrationCallback]
         */
        @JvmStatic
        fun registerForNotifications(
            notificationsRegistrationRequestConfig: NotificationsRegistrationRequestConfig,
            notificationRegistrationCallback: NotificationRegistrationCallback
        ) = getInstance().internalRegisterForNotifications(
            notificationsRegistrationRequestConfig,
            notificationRegistrationCallback
        )

        /**
         * Wires the whole graph. The guard rejects a second call while an instance exists. The
         * same event consumer provider, pre-sign-out registry and font provider go both into the
         * auth manager and into the AuthToolkit. Later setEventConsumer, setAuthToolkitFont and
         * notification registration calls therefore reach objects the auth manager already holds.
         */
        @Throws(MultipleInstanceException::class)
        fun initialiseToolkit(dependencies: AuthToolkitDependencies): AuthToolkitAPI {
            if (instance != null) {
                throw MultipleInstanceException()
            }
            // Stored in the companion before the auth manager is built, which is what the !! below
            // relies on.
            federatedAuthenticationFlow = FederatedAuthenticationFlow(dependencies.configRepo)
            dependencies.idctaConfigRepo.requestIdctaConfig()

            val internalFontProvider = SimpleFontProvider()
            val registry = PreSignOutTaskRegistry()
            // The lambda defers the lookup, so a consumer set later through setEventConsumer is
            // still used.
            val eventConsumerProvider = EventConsumerProvider { getEventConsumer() }
            val signInStatSender = SignInStatSender(eventConsumerProvider)
            val authManager = dependencies.factory.createAuthManager(
                dependencies.v5config,
                dependencies.tokenEncryptionKey,
                dependencies.idctaConfigRepo,
                dependencies.configRepo,
                internalFontProvider,
                signInStatSender,
                EchoAuthToolkitVersionStatSender(eventConsumerProvider),
                eventConsumerProvider,
                registry,
                dependencies.signOutRunnableExecutor,
                dependencies.reporter,
                dependencies.federatedFlowProvider,
                dependencies.authTokenProvider,
                dependencies.clock,
                dependencies.simpleStore,
                dependencies.signInLauncher,
                federatedAuthenticationFlow!!,
                dependencies.loginProviderReader,
                dependencies.loginProviderWriter,
                dependencies.idGenerator,
                dependencies.facade,
                dependencies.tokenRefreshCoordinator,
                dependencies.autoSignInPerformer
            )

            // Forwards every auth event the manager emits to the current event consumer.
            authManager.addListener(AuthEventListener(eventConsumerProvider))

            // One refresher is shared by the HTTP client factory and the freshness manager.
            val tokenRefresher = TokenRefresherImpl(
                authManager, dependencies.backgroundExecutor,
                5L,
                10L,
                dependencies.idctaConfigRepo, dependencies.reporter
            )

            val requestMatcher = HttpsRequestMatcher()
            val authHTTPClientFactory = AuthHttpClientFactory(
                authManager,
                requestMatcher,
                dependencies.currentThreadWorker,
                dependencies.backgroundExecutor,
                tokenRefresher,
                dependencies.activeUserAccessTokenValidator,
                dependencies.mainThreadHandler,
                dependencies.idctaConfigRepo
            )
            // Learns about foreground and background only through the presence detector listeners
            // registered below.
            val tokenFreshnessManager = AuthTokenFreshnessManager(
                authManager,
                tokenRefresher,
                dependencies.backgroundExecutor,
                dependencies.activeUserAccessTokenValidator
            )

            // On expiry, configs and tokens are refreshed for the foreground; on timeout, the
            // freshness manager is told the app went to the background.
            dependencies.presenceDetector
                .setExpiryListener { refreshOnForeground(dependencies, tokenFreshnessManager) }
            dependencies.presenceDetector
                .setTimeoutListener { notifyBackground(tokenFreshnessManager) }
            isInitialisedMutable.postValue(true)
            // The init block stores this object as instance too, which getInstance() on the
            // following lines depends on.
            instance = AuthToolkit(
                authManager,
                authHTTPClientFactory,
                dependencies.idctaConfigRepo,
                eventConsumerProvider,
                registry,
                internalFontProvider,
                dependencies.simpleStore,
                dependencies.autoSignInPerformer.getAutoSignInHasHappened(),
                signInStatSender
            )
            // Create decorated authHttpClient
            authHttpClient = createDecoratedAuthHTTPClient(dependencies.bbcHttpClient)
            // Callers get an API wrapper around the stored instance rather than the AuthToolkit
            // itself.
            return InternalAuthToolkit(getInstance())
        }

        /**
         * The passed in consumer receives the feedback events that are generated
         * by the [AuthToolkit].
         *
         * @param eventConsumerToSet an [EventConsumer]
         */
        @JvmStatic
        fun setEventConsumer(eventConsumerToSet: EventConsumer) {
            // Throws UninitialisedException before initialisation, so a consumer cannot be set
            // ahead of it.
            getInstance().setEventConsumerInternal(eventConsumerToSet)
        }

        /**
         * Use this to specify the font you would like AuthToolkit to use
         * @param font : Typeface Your font
         */
        @JvmStatic
        fun setAuthToolkitFont(font: Typeface) {
            // Routes the font to the stored instance's font provider.
            getInstance().setInternalAuthToolkitFont(font)
        }
    }
}

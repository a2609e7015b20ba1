/*
 * Builds the auth toolkit's object graph in one getDependencies call and returns it as an
 * AuthToolkitDependencies bundle. One HTTP client with a SetOnlyCookieStorage is built first and
 * shared by every network-facing part. Separate SharedPreferences-backed AndroidStorage instances
 * hold the remote config, the IDCTA config and the auto sign-in data. The remote config repo is
 * built early because the error reporters, cookie manager, refresh coordinator and auto sign-in
 * performer all read from it. The call also passes the encryption key to AppKey.setAppKey, a side
 * effect outside the returned bundle.
 */
package uk.co.quarator.authtoolkit

import android.content.Context
import android.content.pm.PackageManager
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import uk.co.quarator.authtoolkit.appkey.AppKeyFactory
import uk.co.quarator.authtoolkit.autoSignIn.DefaultAutoSignInPerformer
import uk.co.quarator.authtoolkit.autoSignIn.DefaultLoginProviderWriter
import uk.co.quarator.authtoolkit.autoSignIn.RemoteLoginProviderReader
import uk.co.quarator.authtoolkit.domain.ConfigAllowListProvider
import uk.co.quarator.authtoolkit.federatedFlow.AuthFederatedFlowProvider
import uk.co.quarator.authtoolkit.federatedFlow.AuthTokenProvider
import uk.co.quarator.authtoolkit.federatedFlow.IdentityTokenUserDetailsExtractor
import uk.co.quarator.authtoolkit.idctaConfig.AndroidIdctaConfigRepo
import uk.co.quarator.authtoolkit.idctaConfig.AndroidIdctaConfigStore
import uk.co.quarator.authtoolkit.startup.AuthToolkitWebUI
import uk.co.quarator.authtoolkit.startup.interfaces.FederatedFlowPresenter
import uk.co.quarator.httpclient.bbchttpclient.okclient.OkHttpClientBuilder
import uk.co.quarator.iDAuth.AuthConfig
import uk.co.quarator.iDAuth.V5InternalAuthConfig
import uk.co.quarator.iDAuth.android.AndroidAuthManagerFactory
import uk.co.quarator.iDAuth.authorisationUi.SignInActivityLauncher
import uk.co.quarator.iDAuth.cookies.IDAuthCookieManager
import uk.co.quarator.iDAuth.cookies.android.AndroidCookieManager
import uk.co.quarator.iDAuth.cookies.android.CookieManagerProvider
import uk.co.quarator.iDAuth.events.SequenceIdGenerator
import uk.co.quarator.iDAuth.v5.refresh.TokenRefreshCoordinator
import uk.co.quarator.iDAuth.v5.simplestore.SimpleStoreFactory
import uk.co.quarator.iDAuth.v5.usercore.android.AndroidBase64Decoder

/**
 * Holds no state, so each getDependencies call builds a fresh set of objects and nothing is cached
 * on the factory.
 */
class AuthToolkitDependencyFactory {

    /**
     * Default source of the token encryption key, run only when the caller omits
     * tokenEncryptionKey.
     */
    private fun resolveAppKey(context: Context): String {
        return AppKeyFactory().getAppKey(context)
    }

    /**
     * Kotlin evaluates the tokenEncryptionKey default after context is bound, so resolveAppKey
     * gets the caller's context. Passing null explicitly skips the lookup and forwards null to
     * AppKey and to the bundle.
     */
    fun getDependencies(
        context: Context,
        tokenEncryptionKey: String? = resolveAppKey(context),
        config: AuthConfig
    ): AuthToolkitDependencies {
        // Using applicationContext keeps this long-lived client from referencing a short-lived
        // Activity context.
        val bbcHttpClient = OkHttpClientBuilder(context.applicationContext)
            .withCookieStorage(SetOnlyCookieStorage())
            .build()

        val buildConfigProvider = BuildConfigProviderImpl()

        val configReporter = ConfigReporter()

        val configRepoStore = AndroidStorage(
            context.applicationContext,
            AndroidStorage.SharedPreferenceName.CONFIG_REPO_SHARED_PREFS_NAME
        )

        val configRepo = RemoteConfigRepo(
            configRepoStore,
            bbcHttpClient,
            BuildConfigProviderImpl(),
            configReporter
        )

        // Wraps the caller's AuthConfig once, and this single instance supplies the redirect URL,
        // client ID and other settings to the presenter, token provider, cookie manager and
        // coordinators.
        val internalAuthConfig = V5InternalAuthConfig(config)

        val appContext = context.applicationContext

        AppKey.setAppKey(tokenEncryptionKey)

        val devicePackageManager = context.packageManager

        // True on Android Automotive devices, and the flag is used only by
        // AndroidAuthManagerFactory.
        val isAuto = devicePackageManager.hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE)

        val configAllowListProvider = ConfigAllowListProvider()

        // ConfigReporter forwards only to listeners registered when it reports, so the allow-list
        // provider gets no report made before this line.
        configReporter.addListener(configAllowListProvider)

        // The presenter receives the same allow-list provider that the config reporter updates,
        // plus the configured redirect URL.
        val federatedFlowPresenter: FederatedFlowPresenter = AuthToolkitWebUI.getFederatedFlowPresenter(
            context,
            configAllowListProvider,
            internalAuthConfig.redirectUrl
        )

        val defaultAuthFederatedFlowProvider = AuthFederatedFlowProvider()
            .also {
                it.setFederatedFlowPresenter(federatedFlowPresenter)
            }

        // Has its own SharedPreferences file, separate from the remote config store, but uses the
        // shared HTTP client.
        val idctaConfigRepo = AndroidIdctaConfigRepo(
            AndroidIdctaConfigStore(AndroidStorage(appContext, AndroidStorage.SharedPreferenceName.IDCTA_CONFIG_REPO_SHARED_PREFS_NAME)),
            bbcHttpClient,
            internalAuthConfig
        )

        // This reporter goes only to the simple store, while the bundle gets a second
        // ErrorReporter built with the same arguments.
        val errorReporter = ErrorReporter(appContext, bbcHttpClient, configRepo)

        // Shared by the simple store, the login provider writer and the auth manager factory
        val autoSignInStorage = AndroidStorage(appContext, AndroidStorage.SharedPreferenceName.AUTO_SIGN_IN_STORAGE)

        val simpleStore = SimpleStoreFactory.buildSimpleStoreWithReporter(
            context,
            errorReporter,
            autoSignInStorage
        )

        val sonosWriter = DefaultLoginProviderWriter(
            context,
            autoSignInStorage
        )

        val userDetailsExtractor = IdentityTokenUserDetailsExtractor(AndroidBase64Decoder())

        val clock = SystemClock()

        // The clock passed here is the same instance handed to the bundle, so token timing and the
        // rest of the toolkit read one time source.
        val authTokenProvider = AuthTokenProvider(
            bbcHttpClient,
            idctaConfigRepo,
            simpleStore,
            internalAuthConfig.clientId,
            userDetailsExtractor,
            clock
        )

        val defaultAuthActivityLauncher = SignInActivityLauncher(context)

        val authManagerFactory = AndroidAuthManagerFactory(
            bbcHttpClient,
            isAuto,
            autoSignInStorage
        )

        val cookieManager = AndroidCookieManager(CookieManagerProvider())

        // The blocklist is read from lastKnownConfig once, here, so the cookie manager gets
        // whatever config is cached when the factory runs.
        val idAuthCookieManager = IDAuthCookieManager(
            cookieManager,
            internalAuthConfig,
            idctaConfigRepo,
            configRepo.lastKnownConfig.cookieBlocklist
        )

        // Gets its own single-thread scheduled executor, separate from the one created later for
        // the bundle.
        val tokenRefreshCoordinator = TokenRefreshCoordinator(
            idAuthCookieManager,
            internalAuthConfig,
            Executors.newSingleThreadScheduledExecutor(),
            configRepo,
            authTokenProvider
        )

        val autoSignInPerformer = DefaultAutoSignInPerformer(
            configRepo,
            simpleStore,
            internalAuthConfig,
            RemoteLoginProviderReader(context),
            tokenRefreshCoordinator
        )

        val userPresenceDetector = UserPresenceDetector(appContext)

        val timerSupport = CurrentThreadWorkerImpl()

        val scheduledExecutor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

        val dependenciesErrorReporter = ErrorReporter(appContext, bbcHttpClient, configRepo)

        val signOutExecutor = AsyncSignOutRunnableExecutor()

        val signedInUserTracker = ActiveUserAccessTokenValidator(simpleStore)

        val authSupport = MainThreadPoster()

        val loginProviderReader = RemoteLoginProviderReader(context)

        val sequenceIdGenerator = SequenceIdGenerator()

        // The arguments are positional, so their order must match the AuthToolkitDependencies
        // constructor. Swapping two arguments of the same type would still compile but mix the
        // objects up.
        val authToolkitDependencies: AuthToolkitDependencies =
            AuthToolkitDependencies(
                userPresenceDetector,
                tokenEncryptionKey,
                internalAuthConfig,
                authManagerFactory,
                clock,
                timerSupport,
                scheduledExecutor,
                configRepo,
                dependenciesErrorReporter,
                idctaConfigRepo,
                bbcHttpClient,
                signOutExecutor,
                defaultAuthFederatedFlowProvider,
                signedInUserTracker,
                authSupport,
                authTokenProvider,
                simpleStore,
                defaultAuthActivityLauncher,
                loginProviderReader,
                buildConfigProvider,
                sonosWriter,
                sequenceIdGenerator,
                cookieManager,
                tokenRefreshCoordinator,
                autoSignInPerformer
            )

        return authToolkitDependencies
    }
}

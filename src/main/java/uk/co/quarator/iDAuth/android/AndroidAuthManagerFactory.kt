/*
 * Assembles an AuthManager from the toolkit's collaborators. Each createAuthManager call builds a
 * fresh PKCEPerformer with a URL-safe Base64 encoder, wraps it with other collaborators in a new
 * V5AuthorizationCoordinator, then hands that coordinator to a new AndroidAuthManager. The
 * constructor's httpClient and autoSignInStorage go only to the manager and the automotive flag
 * only to the coordinator, while authConfiguration, idctaConfigRepo, configRepo, tokenProvider and
 * simpleStore are passed to both, so the two share those instances.
 */
package uk.co.quarator.iDAuth.android

import uk.co.quarator.authtoolkit.AuthToolkitVersionStatSender
import uk.co.quarator.authtoolkit.Clock
import uk.co.quarator.authtoolkit.ConfigRepo
import uk.co.quarator.authtoolkit.EventConsumerProvider
import uk.co.quarator.authtoolkit.Reporter
import uk.co.quarator.authtoolkit.SignInStatSender
import uk.co.quarator.authtoolkit.Storage
import uk.co.quarator.authtoolkit.autoSignIn.interfaces.AutoSignInPerformer
import uk.co.quarator.authtoolkit.autoSignIn.interfaces.LoginProviderReader
import uk.co.quarator.authtoolkit.autoSignIn.interfaces.LoginProviderWriter
import uk.co.quarator.authtoolkit.federatedFlow.FederatedAuthenticationFlow
import uk.co.quarator.authtoolkit.federatedFlow.FederatedFlowProvider
import uk.co.quarator.authtoolkit.federatedFlow.TokenProvider
import uk.co.quarator.authtoolkit.idctaConfig.IdctaConfigRepo
import uk.co.quarator.httpclient.BBCHttpClient
import uk.co.quarator.iDAuth.AndroidAuthManager
import uk.co.quarator.iDAuth.AuthManager
import uk.co.quarator.iDAuth.AuthManagerFactory
import uk.co.quarator.iDAuth.InternalAuthConfig
import uk.co.quarator.iDAuth.SignOutRunnableExecutor
import uk.co.quarator.iDAuth.authorisationUi.FontProvider
import uk.co.quarator.iDAuth.authorisationUi.SignInLauncher
import uk.co.quarator.iDAuth.cookies.CookieManagerFacade
import uk.co.quarator.iDAuth.events.IdGenerator
import uk.co.quarator.iDAuth.v5.V5AuthorizationCoordinator
import uk.co.quarator.iDAuth.v5.pkce.AndroidBase64UrlSafeEncoder
import uk.co.quarator.iDAuth.v5.pkce.PKCEPerformer
import uk.co.quarator.iDAuth.v5.refresh.RefreshCoordinator
import uk.co.quarator.iDAuth.v5.signout.PreSignOutTaskRegistry
import uk.co.quarator.iDAuth.v5.simplestore.SimpleStore

/**
 * Holds the HTTP client, automotive flag and auto-sign-in storage that are fed into every manager
 * this factory builds.
 */
internal class AndroidAuthManagerFactory(private val httpClient: BBCHttpClient,
                                         private var automotive: Boolean,
                                         private val autoSignInStorage: Storage
): AuthManagerFactory {

    /**
     * Returns a new manager on each call with nothing cached, so two calls give two managers with
     * separate coordinators and PKCE performers but the same passed-in collaborators.
     */
    override fun createAuthManager(authConfiguration: InternalAuthConfig,
                                   tokenEncryptionKey: String?,
                                   idctaConfigRepo: IdctaConfigRepo,
                                   configRepo: ConfigRepo,
                                   fontProvider: FontProvider,
                                   signInStatSender: SignInStatSender,
                                   authToolkitVersionStatSender: AuthToolkitVersionStatSender,
                                   eventConsumerProvider: EventConsumerProvider,
                                   preSignOutTaskRegistry: PreSignOutTaskRegistry,
                                   signOutRunnableExecutor: SignOutRunnableExecutor,
                                   reporter: Reporter,
                                   federatedFlowProvider: FederatedFlowProvider,
                                   tokenProvider: TokenProvider,
                                   clock: Clock,
                                   simpleStore: SimpleStore,
                                   signInLauncher: SignInLauncher,
                                   federatedAuthenticationFlow: FederatedAuthenticationFlow,
                                   loginProviderReader: LoginProviderReader,
                                   loginProviderWriter: LoginProviderWriter,
                                   idGenerator: IdGenerator,
                                   facade: CookieManagerFacade,
                                   tokenRefreshCoordinator: RefreshCoordinator,
                                   autoSignInPerformer: AutoSignInPerformer
                                   ): AuthManager {

        // The performer is given only to the coordinator, not to the manager.
        val pkcePerformer = PKCEPerformer(AndroidBase64UrlSafeEncoder())
        // Arguments are positional, so their order must match the V5AuthorizationCoordinator
        // constructor; the last five, from federatedAuthenticationFlow to idGenerator, share one
        // line and are easy to misorder when editing. The coordinator must exist before the
        // manager, which takes it as a constructor argument.
        val authorizationCoordinator = V5AuthorizationCoordinator(authConfiguration,
                idctaConfigRepo,
                signInStatSender,
                federatedFlowProvider,
                tokenProvider,
                pkcePerformer,
                signInLauncher,
                federatedAuthenticationFlow,configRepo,automotive,simpleStore,idGenerator)

        // Also positional: seventeen arguments, among them the coordinator built above and the
        // constructor fields httpClient and autoSignInStorage; the result is typed as the
        // AuthManager interface, so callers see only that contract.
        return AndroidAuthManager(authConfiguration,
                simpleStore,
                httpClient,
                facade,
                configRepo,
                authorizationCoordinator,
                eventConsumerProvider,
                idctaConfigRepo,
                authToolkitVersionStatSender,
                preSignOutTaskRegistry,
                signOutRunnableExecutor,
                reporter,
                tokenProvider,
                autoSignInPerformer,
                tokenRefreshCoordinator,
                autoSignInStorage,
                loginProviderWriter)

    }



}

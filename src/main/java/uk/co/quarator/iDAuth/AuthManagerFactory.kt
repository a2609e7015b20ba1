/*
 * Declares one method that assembles an AuthManager from collaborators the caller has already
 * built. Configuration, token encryption, the config repositories, sign-in UI, statistics,
 * sign-out work, token refresh and cookie storage all arrive as arguments. A caller must therefore
 * construct every one of them before calling.
 */
package uk.co.quarator.iDAuth

import uk.co.quarator.authtoolkit.AuthToolkitVersionStatSender
import uk.co.quarator.authtoolkit.Clock
import uk.co.quarator.authtoolkit.ConfigRepo
import uk.co.quarator.authtoolkit.EventConsumerProvider
import uk.co.quarator.authtoolkit.Reporter
import uk.co.quarator.authtoolkit.SignInStatSender
import uk.co.quarator.authtoolkit.autoSignIn.interfaces.AutoSignInPerformer
import uk.co.quarator.authtoolkit.autoSignIn.interfaces.LoginProviderReader
import uk.co.quarator.authtoolkit.autoSignIn.interfaces.LoginProviderWriter
import uk.co.quarator.authtoolkit.federatedFlow.FederatedAuthenticationFlow
import uk.co.quarator.authtoolkit.federatedFlow.FederatedFlowProvider
import uk.co.quarator.authtoolkit.federatedFlow.TokenProvider
import uk.co.quarator.authtoolkit.idctaConfig.IdctaConfigRepo
import uk.co.quarator.iDAuth.authorisationUi.FontProvider
import uk.co.quarator.iDAuth.authorisationUi.SignInLauncher
import uk.co.quarator.iDAuth.cookies.CookieManagerFacade
import uk.co.quarator.iDAuth.events.IdGenerator
import uk.co.quarator.iDAuth.v5.refresh.RefreshCoordinator
import uk.co.quarator.iDAuth.v5.signout.PreSignOutTaskRegistry
import uk.co.quarator.iDAuth.v5.simplestore.SimpleStore

/**
 * Builds the auth manager from the toolkit's object graph.
 */
interface AuthManagerFactory {
    /**
     * tokenEncryptionKey is the only nullable parameter, and what a null key leads to is decided
     * by the implementation. The sign-out executor, pre-sign-out task registry, cookie facade and
     * refresh coordinator are separate arguments. If a caller passes the same instances to other
     * code, those parts share that state with the manager.
     */
    fun createAuthManager(
        authConfiguration: InternalAuthConfig,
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
    ): AuthManager
}

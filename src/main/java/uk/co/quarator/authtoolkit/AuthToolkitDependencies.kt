package uk.co.quarator.authtoolkit

import java.util.concurrent.ScheduledExecutorService
import uk.co.quarator.authtoolkit.autoSignIn.interfaces.AutoSignInPerformer
import uk.co.quarator.authtoolkit.autoSignIn.interfaces.LoginProviderReader
import uk.co.quarator.authtoolkit.autoSignIn.interfaces.LoginProviderWriter
import uk.co.quarator.authtoolkit.federatedFlow.FederatedFlowProvider
import uk.co.quarator.authtoolkit.federatedFlow.TokenProvider
import uk.co.quarator.authtoolkit.idctaConfig.IdctaConfigRepo
import uk.co.quarator.httpclient.BBCHttpClient
import uk.co.quarator.iDAuth.AuthManagerFactory
import uk.co.quarator.iDAuth.InternalAuthConfig
import uk.co.quarator.iDAuth.SignOutRunnableExecutor
import uk.co.quarator.iDAuth.authorisationUi.SignInLauncher
import uk.co.quarator.iDAuth.cookies.CookieManagerFacade
import uk.co.quarator.iDAuth.events.IdGenerator
import uk.co.quarator.iDAuth.v5.refresh.RefreshCoordinator
import uk.co.quarator.iDAuth.v5.simplestore.SimpleStore

/**
 * The toolkit's object graph, built by AuthToolkitDependencyFactory and consumed by
 * AuthToolkit.initialiseToolkit.
 */
class AuthToolkitDependencies(
    val presenceDetector: UserPresenceDetector,
    val tokenEncryptionKey: String?,
    val v5config: InternalAuthConfig,
    val factory: AuthManagerFactory,
    val clock: Clock,
    val currentThreadWorker: CurrentThreadWorker,
    val backgroundExecutor: ScheduledExecutorService,
    val configRepo: ConfigRepo,
    val reporter: Reporter,
    val idctaConfigRepo: IdctaConfigRepo,
    val bbcHttpClient: BBCHttpClient,
    val signOutRunnableExecutor: SignOutRunnableExecutor,
    val federatedFlowProvider: FederatedFlowProvider,
    val activeUserAccessTokenValidator: TokenValidator,
    val mainThreadHandler: MainThreadHandler,
    val authTokenProvider: TokenProvider,
    val simpleStore: SimpleStore,
    val signInLauncher: SignInLauncher,
    val loginProviderReader: LoginProviderReader,
    val buildConfigProvider: BuildConfigProvider,
    val loginProviderWriter: LoginProviderWriter,
    val idGenerator: IdGenerator,
    val facade: CookieManagerFacade,
    val tokenRefreshCoordinator: RefreshCoordinator,
    val autoSignInPerformer: AutoSignInPerformer
)

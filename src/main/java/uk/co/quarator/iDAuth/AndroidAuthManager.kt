/*
 * Implements AuthManager by handing work to other objects. Sign-in, registration and uplift go to
 * the V5 authorization coordinator. Sign-out goes to a SignOutCoordinator built during
 * construction, and token refresh goes to the RefreshCoordinator. Tokens and users are read
 * through TokenStore, ActiveProfileStorage and AdminStorage, which all sit on the same SimpleStore
 * and so share one persisted state. Construction publishes this manager to the account-linking
 * provider and then acts on stored state: it either tries auto sign-in or forces a revoked-token
 * sign-out. The profile screens get their dependencies pushed into static providers just before
 * each activity is launched.
 */
package uk.co.quarator.iDAuth

import android.app.Activity
import android.content.Intent

import uk.co.quarator.authtoolkit.AuthToolkitVersionStatSender
import uk.co.quarator.authtoolkit.ConfigRepo
import uk.co.quarator.authtoolkit.EventConsumerProvider
import uk.co.quarator.authtoolkit.Reporter
import uk.co.quarator.authtoolkit.Storage
import uk.co.quarator.authtoolkit.accountlinking.AccountLinkingDependencyProvider
import uk.co.quarator.authtoolkit.autoSignIn.interfaces.AutoSignInPerformer
import uk.co.quarator.authtoolkit.autoSignIn.interfaces.LoginProviderWriter
import uk.co.quarator.authtoolkit.federatedFlow.TokenProvider
import uk.co.quarator.authtoolkit.idctaConfig.IdctaConfigRepo
import uk.co.quarator.authtoolkit.profiles.AccountManagementActivity
import uk.co.quarator.authtoolkit.profiles.AccountSwitchAuthoriser
import uk.co.quarator.authtoolkit.profiles.ActivateAdminPerformer
import uk.co.quarator.authtoolkit.profiles.ProfilePickerActivity
import uk.co.quarator.authtoolkit.profiles.domain.AccountManagementDependencyProvider
import uk.co.quarator.authtoolkit.profiles.domain.ActiveProfileId
import uk.co.quarator.authtoolkit.profiles.domain.AgeBracketResult
import uk.co.quarator.authtoolkit.profiles.domain.CreateProfileDependencyProvider
import uk.co.quarator.authtoolkit.profiles.domain.PickerDependencyProvider
import uk.co.quarator.authtoolkit.profiles.domain.ProfileDependencies
import uk.co.quarator.authtoolkit.profiles.domain.SettingsDependencyProvider
import uk.co.quarator.authtoolkit.profiles.domain.SignOutPerformer
import uk.co.quarator.authtoolkit.profiles.domain.SignOutPerformerFactory
import uk.co.quarator.authtoolkit.profiles.listeners.ProfilePickerResultListener
import uk.co.quarator.authtoolkit.profiles.storage.ActiveProfileStorage
import uk.co.quarator.authtoolkit.profiles.storage.TokenStore
import uk.co.quarator.authtoolkitlibrary.R
import uk.co.quarator.httpclient.BBCHttpClient
import uk.co.quarator.iDAuth.cookies.CookieManagerFacade
import uk.co.quarator.iDAuth.cookies.IDAuthCookieManager
import uk.co.quarator.iDAuth.events.RefreshTokenFailedEvent
import uk.co.quarator.iDAuth.storage.StorageResult
import uk.co.quarator.iDAuth.v5.V5AuthorizationCoordinator
import uk.co.quarator.iDAuth.v5.accesstoken.AccessToken
import uk.co.quarator.iDAuth.v5.accesstoken.AccessTokenWithRefreshTimestamp
import uk.co.quarator.iDAuth.v5.accesstoken.RefreshToken
import uk.co.quarator.iDAuth.v5.refresh.AdminStorage
import uk.co.quarator.iDAuth.v5.refresh.AuthenticationTokensStorage
import uk.co.quarator.iDAuth.v5.refresh.RefreshCoordinator
import uk.co.quarator.iDAuth.v5.signout.PreSignOutTaskRegistry
import uk.co.quarator.iDAuth.v5.signout.SignOutCoordinator
import uk.co.quarator.iDAuth.v5.simplestore.SimpleStore

class AndroidAuthManager(
    authConfiguration: InternalAuthConfig,
    simpleStore: SimpleStore,
    bbcHttpClient: BBCHttpClient,
    facade: CookieManagerFacade,
    configRepo: ConfigRepo,
    authorizationCoordinator: V5AuthorizationCoordinator,
    eventConsumerProvider: EventConsumerProvider,
    idctaConfigRepo: IdctaConfigRepo,
    authToolkitVersionStatSender: AuthToolkitVersionStatSender,
    preSignOutTaskRegistry: PreSignOutTaskRegistry,
    signOutRunnableExecutor: SignOutRunnableExecutor,
    reporter: Reporter,
    tokenProvider: TokenProvider,
    autoSignInPerformer: AutoSignInPerformer,
    tokenRefreshCoordinator: RefreshCoordinator,
    autoSignInStorage: Storage,
    loginProviderWriter: LoginProviderWriter
) : AuthManager, ProfileSelectionTokenRefresher {

    private val internalAuthConfig: InternalAuthConfig
    private val simpleStore: SimpleStore
    private val bbcHttpClient: BBCHttpClient
    private val cookieManagerFacade: CookieManagerFacade
    private val configRepo: ConfigRepo
    private val authorizationCoordinator: V5AuthorizationCoordinator
    private val eventConsumerProvider: EventConsumerProvider
    private val idctaConfigRepo: IdctaConfigRepo
    private val authToolkitVersionStatSender: AuthToolkitVersionStatSender
    private val preSignOutTaskRegistry: PreSignOutTaskRegistry
    private val signOutRunnableExecutor: SignOutRunnableExecutor
    private val reporter: Reporter
    private val tokenProvider: TokenProvider
    private val autoSignInPerformer: AutoSignInPerformer
    private val tokenRefreshCoordinator: RefreshCoordinator
    private val autoSignInStorage: Storage
    private val loginProviderWriter: LoginProviderWriter
    /**
     * These stores and listeners are derived inside init from the injected SimpleStore rather than
     * injected.
     */
    private val tokenStore: TokenStore
    private val activeProfileStorage: ActiveProfileStorage
    private val adminStorage: AdminStorage
    private val activeUserChangedListener: ActiveUserChangedListener
    private val signOutCoordinator: SignOutCoordinator
    private val signOutPerformer: SignOutPerformer
    /**
     * accountLink sets these before any path reaches launchAccountLinkingConsent. Reading them
     * before then throws UninitializedPropertyAccessException.
     */
    private lateinit var successCallback: () -> Unit
    private lateinit var failureCallback: () -> Unit

    init {
        this.internalAuthConfig = authConfiguration
        this.simpleStore = simpleStore
        this.bbcHttpClient = bbcHttpClient
        this.cookieManagerFacade = facade
        this.configRepo = configRepo
        this.authorizationCoordinator = authorizationCoordinator
        this.eventConsumerProvider = eventConsumerProvider
        this.idctaConfigRepo = idctaConfigRepo
        this.authToolkitVersionStatSender = authToolkitVersionStatSender
        this.preSignOutTaskRegistry = preSignOutTaskRegistry
        this.signOutRunnableExecutor = signOutRunnableExecutor
        this.reporter = reporter
        this.tokenProvider = tokenProvider
        this.autoSignInPerformer = autoSignInPerformer
        this.tokenRefreshCoordinator = tokenRefreshCoordinator
        this.autoSignInStorage = autoSignInStorage
        this.loginProviderWriter = loginProviderWriter
        // The fields above must be assigned before this point, because createSignOutCoordinator
        // and the sign-in checks below read them.
        this.tokenStore = TokenStore(simpleStore)
        this.activeProfileStorage = ActiveProfileStorage(simpleStore)
        this.adminStorage = AdminStorage(simpleStore)
        this.activeUserChangedListener = ActiveUserChangedListener()
        // signOutPerformer wraps this coordinator together with the process-wide event dispatcher,
        // so the coordinator has to exist first.
        this.signOutCoordinator = createSignOutCoordinator()
        this.signOutPerformer =
            SignOutPerformerFactory.generateSignOutPerformer(
                signOutCoordinator,
                AuthorizationEventDispatcherSingleton.getInstance()
            )

        setupAccountLinkingDependencies()

        // There are three cases. If the user is signed out and the local sign-out flag is unset,
        // auto sign-in is tried with any available tokens. If the user is signed in and the global
        // sign-out option is true, a sign-out with reason 3 is forced. Otherwise construction ends
        // with no further action.
        if (!isSignedIn() && isLocalSignOutFlagUnset()) {
            autoSignInPerformer?.autoSignInIfTokensAvailable()
        } else if (isSignedIn() && autoSignInPerformer.getGlobalSignOutOption() == true) {
            signOutDueToRevokedToken()
        }

    }

    private fun createSignOutCoordinator(): SignOutCoordinator {
        // This cookie manager uses the cookie blocklist from the config that is current at
        // construction time. setupProfileDependencies builds a separate cookie manager on each
        // call.
        val cookieManager =
            IDAuthCookieManager(
                cookieManagerFacade,
                internalAuthConfig,
                idctaConfigRepo,
                configRepo.lastKnownConfig.cookieBlocklist
            )
        return SignOutCoordinator(
            internalAuthConfig,
            simpleStore,
            bbcHttpClient,
            idctaConfigRepo,
            cookieManager,
            eventConsumerProvider,
            authToolkitVersionStatSender,
            preSignOutTaskRegistry,
                signOutRunnableExecutor,
            reporter, loginProviderWriter, configRepo
        )
    }

    /**
     * Reads the active user's stored entry. If the entry is null, or the token inside it is null,
     * NotAuthorizedException is thrown; anything thrown by valueOrThrow passes through to the
     * caller.
     */
    private val activeAccessToken: AccessToken
        @Throws(NotAuthorizedException::class, StorageException::class)
        get() {
            val accessToken =
                (tokenStore.activeUserAccessTokenResult.valueOrThrow as AccessTokenWithRefreshTimestamp?)?.accessToken

            return if (accessToken != null) {
                accessToken
            } else {
                throw NotAuthorizedException(
                    internalAuthConfig.clientId, Throwable("Access Token was null")
                )
            }
        }

    /**
     * Gives the admin user's age bracket to the profile screens. A missing admin or a
     * StorageException yields Failed with a message instead of an exception.
     */
    private val adminAgeBracket: AgeBracketResult
        get() {
            return try {
                val authUser = adminStorage.authUserResult.valueOrThrow as AuthUser?
                if (authUser != null) {
                    val ageBracket = authUser.ageBracket()
                    AgeBracketResult.Success(ageBracket)
                } else {
                    AgeBracketResult.Failed("No Admin user signed in")
                }
            } catch (e: StorageException) {
                e.printStackTrace()
                AgeBracketResult.Failed("Storage Exception")
            }
        }

    /**
     * @exception: throws NotAuthorizedException when refresh token is null
     * @return refresh token
     *
     */
    @Throws(NotAuthorizedException::class, StorageException::class)
    private fun getRefreshToken(): RefreshToken {
        val refreshToken = tokenStore.getRefreshTokenResult().valueOrThrow as RefreshToken?
        return refreshToken ?: throw NotAuthorizedException(
            internalAuthConfig.clientId, Throwable("Refresh token was null")
        )
    }

    /**
     * The caller must have set the callbacks and must have a user active, because signedInUser is
     * force-unwrapped here. accountLink runs this either directly or once sign-in calls back.
     */
    internal fun launchAccountLinkingConsent() {
        val ageBracket = signedInUser!!.ageBracket()
        // An age bracket of exactly "u13" calls failureCallback. Any other value calls
        // successCallback.
        if (ageBracket == "u13") {
            failureCallback()
        } else {
            successCallback()
        }
    }

    /**
     * Every failure path in this class sends the same event, with code 2 and the same message,
     * whether the token was missing or storage failed.
     */
    private fun notifyRefreshTokenNotFound(callback: RefreshEventListener) {
        callback.onRefreshTokenFailed(
            RefreshTokenFailedEvent(
                internalAuthConfig.clientId,
                "Refresh token not found in store",
                2
            )
        )
    }

    /**
     * Loads the refresh token and the active user's access token, then passes both to the refresh
     * coordinator. The storage that receives the new tokens is profile storage when an ID is given
     * and admin storage when the ID is null.
     */
    private fun refreshTokenInternal(
        activeProfileId: ActiveProfileId?,
        callback: RefreshEventListener
    ) {
        try {
            val refreshToken = getRefreshToken()
            val accessToken = activeAccessToken
            val authenticationTokensStorage: AuthenticationTokensStorage =
                if (activeProfileId != null) activeProfileStorage else adminStorage
            tokenRefreshCoordinator.refresh(
                authenticationTokensStorage,
                refreshToken,
                accessToken,
                callback,
                activeProfileId
            )
        } catch (notAuthorized: NotAuthorizedException) {
            notifyRefreshTokenNotFound(callback)
        } catch (e: StorageException) {
            notifyRefreshTokenNotFound(callback)
        }
    }

    private fun setupAccountLinkingDependencies() {
        AccountLinkingDependencyProvider.setTokenProvider(tokenProvider)
        AccountLinkingDependencyProvider.setAuthManager(this)
        AccountLinkingDependencyProvider.setSignOutPerformer(signOutPerformer)
        AccountLinkingDependencyProvider.setEventConsumerProvider(eventConsumerProvider)
        AccountLinkingDependencyProvider.setConfigRepo(configRepo)
    }

    /**
     * Builds one ProfileDependencies object from the last known endpoints, config and admin age
     * bracket, then installs it in four static providers. Each show call rebuilds it, so the
     * screens see state as it was at launch time.
     */
    private fun setupProfileDependencies(
        profilePickerResultListener: ProfilePickerResultListener?,
        defaultMoniker: String?,
        switchingEnabled: Boolean?,
        accountSwitchAuthoriser: AccountSwitchAuthoriser?
    ) {

        val profilesListUrl = idctaConfigRepo!!.lastKnownProfilesEndpoints.profilesListUrl
        val profilesCreateUrl = idctaConfigRepo.lastKnownProfilesEndpoints.profilesCreateUrl
        val settingsUrl = idctaConfigRepo.lastKnownEndpoints.settingsUrl
        val bbcHttpClient = bbcHttpClient
        val cookieManager = IDAuthCookieManager(
            cookieManagerFacade, internalAuthConfig,
            idctaConfigRepo, configRepo.lastKnownConfig.cookieBlocklist
        )
        // Read once here, so an admin change made after the screen opens is not reflected in this
        // dependency set.
        val ageBracket = adminAgeBracket
        val clientId = internalAuthConfig.clientId
        val simpleStore = simpleStore

        // The arguments are positional, and this manager appears in two of the slots.
        // defaultMoniker and switchingEnabled are force-unwrapped, so callers must pass non-null
        // values for both.
        val accountManagementDependencies =
            ProfileDependencies(
                profilesListUrl,
                profilesCreateUrl,
                settingsUrl,
                bbcHttpClient,
                cookieManager,
                ageBracket,
                clientId,
                this,
                this,
                simpleStore,
                this.activeUserChangedListener,
                this.signOutPerformer,
                profilePickerResultListener,
                idctaConfigRepo.lastKnownFlagpole == 0,
                defaultMoniker!!,
                eventConsumerProvider,
                switchingEnabled!!,
                accountSwitchAuthoriser,
                autoSignInPerformer.isAutoSignInEnabled(), {
                    // Lets the profile screens trigger the revoked-token sign-out through this
                    // manager.
                    signOutDueToRevokedToken()
                }
            )

        // The same instance goes to all four providers, before the callers start any activity.
        AccountManagementDependencyProvider.setDependenciesInternal(accountManagementDependencies)
        PickerDependencyProvider.setDependenciesInternal(accountManagementDependencies)
        CreateProfileDependencyProvider.setDependenciesInternal(accountManagementDependencies)
        SettingsDependencyProvider.setDependenciesInternal(accountManagementDependencies)
    }

    /**
     * A missing value, or any value other than the exact string "true", counts as unset.
     */
    private fun isLocalSignOutFlagUnset(): Boolean {
        return autoSignInStorage.getString("local_sign_out_flag") != "true"
    }

    /**
     * The second argument to onReady is always true here. signOut passes reason 1,
     * signOutDueToRevokedToken passes 3 and testAutoSignIn passes 5.
     */
    private fun signOutWithReason(signOutReason: Int) {
        signOutCoordinator.onReady(signOutReason, true)
    }

    override fun accountLink(
        success: () -> Unit,
        failure: () -> Unit,
        clientId: String?,
        activity: Activity?
    ) {
        // The callbacks must be stored before either branch, because launchAccountLinkingConsent
        // reads them, possibly only after sign-in has called back.
        successCallback = success
        failureCallback = failure
        if (isSignedIn()) {
            launchAccountLinkingConsent()
        } else {
            // Signs in first and runs the age check as the completion callback. The third argument
            // is true here, whereas signIn passes false.
            authorizationCoordinator.signIn(
                { ->
                    this.launchAccountLinkingConsent()
                },
                clientId,
                true,
                activity
            )
            return
        }
    }


    /**
     * Listeners are registered on the process-wide dispatcher, which is the same one given to the
     * sign-out performer in init.
     */
    override fun addListener(authorizationEventListener: AuthorizationEventListener?) {
        AuthorizationEventDispatcherSingleton.getInstance().addListener(authorizationEventListener)
    }

    /**
     * Performs the same lookup as activeAccessToken, but a StorageException is wrapped, so storage
     * failures reach callers as NotAuthorizedException.
     */
    @Throws(NotAuthorizedException::class)
    override fun createAuthenticatedRequestMetadata(): AuthorizedRequestMetadata {
        try {
            val accessToken =
                (tokenStore.activeUserAccessTokenResult.valueOrThrow as AccessTokenWithRefreshTimestamp?)?.accessToken
            return if (accessToken != null) {
                TokenAuthorizedRequestMetadata(accessToken)
            } else {
                throw NotAuthorizedException(
                    internalAuthConfig.clientId, Throwable("Missing access token")
                )
            }
        } catch (e: StorageException) {
            throw NotAuthorizedException(internalAuthConfig.clientId, e)
        }
    }

    /**
     * Makes the admin user active again. Success needs nothing further, while a storage failure
     * forces a sign-out carrying that exception.
     */
    override fun disableProfiles() {
        val result =
            ActivateAdminPerformer(
                activeProfileStorage,
                activeUserChangedListener
            ).makeAdminUserActive()
        when (result) {
            is StorageResult.Success -> {
            }
            is StorageResult.Failure -> {
                signOutPerformer?.performForcedSignOut(result.exception)
            }
        }
    }

    /**
     * A new ActiveAuthUserStore is built on each read, so the result tracks storage. A failed
     * lookup and a missing user both give null.
     */
    override val signedInUser: AuthUser?
        get() {
            val result = ActiveAuthUserStore(simpleStore).getActiveAuthUserResult()
            val user = result.valueOrNull as AuthUser?
            return if (user == null) {
                null
            } else {
                user
            }
        }

    /**
     * Signed-in state depends only on the admin access token, not on which profile is active.
     */
    override fun isSignedIn(): Boolean {
        return tokenStore.getAdminUserAccessTokenResult().valueOrNull != null
    }

    /**
     * A null profile ID sends the refresh to admin storage. A failure to read the ID is reported
     * the same way as a missing token.
     */
    override fun refreshToken(callback: RefreshEventListener) {
        try {
            val activeProfileId = activeProfileStorage.activeProfileIdResult.valueOrThrow as ActiveProfileId?
            refreshTokenInternal(activeProfileId, callback)
        } catch (e: StorageException) {
            notifyRefreshTokenNotFound(callback)
        }

    }

    /**
     * The ID here is non-null, so the refreshed tokens always go to profile storage.
     */
    override fun refreshTokenForProfile(activeProfileId: ActiveProfileId, callback: RefreshEventListener) {
        refreshTokenInternal(activeProfileId, callback);
    }

    /**
     * googleEnabled is true only when the local sign-out flag is unset and auto sign-in is
     * enabled.
     */
    override fun register() {
        val v5AuthorizationCoordinator = authorizationCoordinator
        var googleEnabled = false
        if (isLocalSignOutFlagUnset()) {
            googleEnabled = autoSignInPerformer.isAutoSignInEnabled()
        }
        v5AuthorizationCoordinator.register(
            googleEnabled,
            autoSignInPerformer.getMostRecentAutoSignInOption()
        )
    }

    override fun registerWithUplift(policy: String) {
        authorizationCoordinator.registerWithUplift(policy)
    }

    override fun removeListener(authorizationEventListener: AuthorizationEventListener?) {
        AuthorizationEventDispatcherSingleton.getInstance()
            .removeListener(authorizationEventListener)
    }

    /**
     * Dependencies have to be installed before the activity starts. switchingEnabled must be
     * non-null because setupProfileDependencies force-unwraps it.
     */
    override fun showAccountManager(
        activity: Activity,
        switchingEnabled: Boolean?,
        accountSwitchAuthoriser: AccountSwitchAuthoriser?
    ) {
        setupProfileDependencies(
            null,
            activity.getString(R.string.authtoolkit_default_moniker),
            switchingEnabled,
            accountSwitchAuthoriser
        )
        val intent = Intent(activity, AccountManagementActivity::class.java)
        activity.startActivity(intent)
    }

    /**
     * Works like showAccountManager, except that it passes the result listener and always enables
     * switching.
     */
    override fun showProfilePicker(
        activity: Activity,
        profilePickerResultListener: ProfilePickerResultListener?,
        accountSwitchAuthoriser: AccountSwitchAuthoriser?
    ) {
        setupProfileDependencies(
            profilePickerResultListener,
            activity.getString(R.string.authtoolkit_default_moniker),
            true,
            accountSwitchAuthoriser)
        val intent = Intent(activity, ProfilePickerActivity::class.java)
        activity.startActivity(intent)
    }

    /**
     * Auto sign-in is offered only when the local sign-out flag is unset and the performer reports
     * auto sign-in enabled.
     */
    override fun signIn() {
        authorizationCoordinator.signIn(
            null,
            null,
            false,
            null,
            if (isLocalSignOutFlagUnset()) autoSignInPerformer.isAutoSignInEnabled() else false,
            autoSignInPerformer.getMostRecentAutoSignInOption()
        )
    }

    override fun signInWithUplift(policy: String) {
        authorizationCoordinator.signInWithUplift(policy)
    }

    override fun signOut() {
        signOutWithReason(1)
    }

    override fun signOutDueToRevokedToken() {
        signOutWithReason(3)
    }

    /**
     * Signs out with the auto sign-in reason, for testing the auto sign-in flow.
     */
    internal fun testAutoSignIn() {
        signOutWithReason(5)
    }
}

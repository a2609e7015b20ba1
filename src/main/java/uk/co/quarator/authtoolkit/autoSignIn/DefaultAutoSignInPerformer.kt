package uk.co.quarator.authtoolkit.autoSignIn

import uk.co.quarator.authtoolkit.AutoSignInOption
import uk.co.quarator.authtoolkit.ConfigRepo
import uk.co.quarator.authtoolkit.autoSignIn.interfaces.AutoSignInPerformer
import uk.co.quarator.authtoolkit.autoSignIn.interfaces.LoginProviderReader
import uk.co.quarator.iDAuth.InternalAuthConfig
import uk.co.quarator.iDAuth.RefreshEventListener
import uk.co.quarator.iDAuth.events.RefreshTokenCompletedEvent
import uk.co.quarator.iDAuth.events.RefreshTokenFailedEvent
import uk.co.quarator.iDAuth.v5.accesstoken.RefreshToken
import uk.co.quarator.iDAuth.v5.refresh.AdminStorage
import uk.co.quarator.iDAuth.v5.refresh.RefreshCoordinator
import uk.co.quarator.iDAuth.v5.simplestore.SimpleStore

/**
 * Auto sign-in is on for the apps whose client id the remote config lists. It takes the most
 * recently refreshed sign-in that a connected app (from the config's package list) shares with
 * consent and without a global sign-out, and refreshes its refresh token into this app's own
 * (admin) storage: a successful refresh signs the user in here too.
 */
class DefaultAutoSignInPerformer(
    private val configRepo: ConfigRepo,
    private val simpleStore: SimpleStore,
    private val internalAuthConfig: InternalAuthConfig,
    private val loginProviderReader: LoginProviderReader,
    private val refreshCoordinator: RefreshCoordinator
) : AutoSignInPerformer {

    @Volatile
    private var autoSignInHasHappened = false

    override fun getAutoSignInHasHappened(): Boolean = autoSignInHasHappened

    override fun isAutoSignInEnabled(): Boolean =
        configRepo.lastKnownConfig.autoSignInEnabledApps.contains(internalAuthConfig.clientId)

    override fun getGlobalSignOutOption(): Boolean? = loginProviderReader.readGlobalSignOut()?.globalSignOut

    override fun getMostRecentAutoSignInOption(): AutoSignInOption =
        connectedAppsData().maxByOrNull { it.lastRefreshTimestamp }?.autoSignInOption ?: AutoSignInOption.ENABLE

    override fun autoSignInIfTokensAvailable() {
        if (!isAutoSignInEnabled()) return
        val shared = connectedAppsData()
            .filter { it.refreshToken.isNotEmpty() && !it.globalSignOut && it.autoSignInOption == AutoSignInOption.ENABLE }
            .maxByOrNull { it.lastRefreshTimestamp }
            ?: return

        refreshCoordinator.refresh(
            AdminStorage(simpleStore),
            RefreshToken(shared.refreshToken),
            null,
            object : RefreshEventListener {
                override fun onRefreshTokenCompleted(refreshTokenCompletedEvent: RefreshTokenCompletedEvent) {
                    autoSignInHasHappened = true
                }

                override fun onRefreshTokenFailed(refreshTokenFailedEvent: RefreshTokenFailedEvent) {
                    autoSignInHasHappened = false
                }
            },
            null
        )
    }

    private fun connectedAppsData(): List<AutoSignInUserData> =
        loginProviderReader.readTokens(configRepo.lastKnownConfig.autoSignInPackageList.filter { it.isNotEmpty() })
}

/*
 * Checks which shared sign-in the auto sign-in performer uses, and when it does nothing at all.
 * Each performer reads a fixed config that enables one client and lists three connected packages.
 * Its reader hands back the given entries for whichever packages it is asked about. Its refresh
 * coordinator records the refresh token and reports completion at once, so the outcome is visible
 * as soon as autoSignInIfTokensAvailable returns.
 */
package uk.co.quarator.authtoolkit.autoSignIn

import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import uk.co.quarator.authtoolkit.AutoSignInOption
import uk.co.quarator.authtoolkit.Config
import uk.co.quarator.authtoolkit.ConfigRepo
import uk.co.quarator.authtoolkit.autoSignIn.interfaces.LoginProviderReader
import uk.co.quarator.authtoolkit.profiles.domain.ActiveProfileId
import uk.co.quarator.iDAuth.InternalAuthConfig
import uk.co.quarator.iDAuth.RefreshEventListener
import uk.co.quarator.iDAuth.events.RefreshTokenCompletedEvent
import uk.co.quarator.iDAuth.v5.accesstoken.AccessToken
import uk.co.quarator.iDAuth.v5.accesstoken.RefreshToken
import uk.co.quarator.iDAuth.v5.refresh.AuthenticationTokensStorage
import uk.co.quarator.iDAuth.v5.refresh.RefreshCoordinator
import uk.co.quarator.iDAuth.v5.simplestore.SimpleStore

class DefaultAutoSignInPerformerTest {
    /**
     * JUnit makes a new instance for each test, so this list starts empty in every test and holds
     * only the tokens refreshed there.
     */
    private val refreshed = mutableListOf<String>()
    private val configRepo = object : ConfigRepo {
        override val lastKnownConfig = Config().apply {
            autoSignInEnabledApps = listOf("client")
            autoSignInPackageList = listOf("app.one", "app.two", "app.three")
        }
        override val storedConfigVersion = ""
        override suspend fun performBlockingConfigRefresh() = Unit
        override fun refreshConfig() = Unit
    }

    private fun performer(clientId: String, shared: List<AutoSignInUserData>) = DefaultAutoSignInPerformer(
        configRepo,
        // The coordinator below stands in for the refresh, so the store is never read.
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SimpleStore::class.java)) { _, _, _ -> null } as SimpleStore,
        object : InternalAuthConfig {
            override val redirectUrl = "https://app.example/redirect"
            override val clientId = clientId
            override val userOrigin = "origin"
            override val idctaConfigUrl = "https://idcta.example/config"
            override val context = "news"
            override val isHybrid = true
        },
        object : LoginProviderReader {
            override fun readGlobalSignOut(): AutoSignInUserData? = null
            // Filters by the package list the performer passes, so an entry from a package outside
            // that list is never returned.
            override fun readTokens(packageList: List<String>) = shared.filter { it.packageName in packageList }
        },
        object : RefreshCoordinator {
            override fun refresh(
                authenticationTokensStorage: AuthenticationTokensStorage, refreshToken: RefreshToken,
                accessToken: AccessToken?, listener: RefreshEventListener, activeProfileId: ActiveProfileId?
            ) {
                refreshed += refreshToken.tokenValue
                listener.onRefreshTokenCompleted(RefreshTokenCompletedEvent("client"))
            }
        }
    )

    private fun entry(pkg: String, token: String, time: Long, option: AutoSignInOption = AutoSignInOption.ENABLE, globalSignOut: Boolean = false) =
        AutoSignInUserData(pkg, token, time, "pseudonym", option, globalSignOut)

    @Test
    fun signsInWithTheNewestSharedSignInThatConsentsAndWasNotSignedOutEverywhere() {
        // Of these entries, not.listed is outside the config's packages, app.two was signed out
        // everywhere and app.three chose NEVER. Only app.one's token is refreshed, though it is
        // the oldest. The most recent option is NEVER, from app.three at time 9; if the foreign
        // ENABLE entry at time 20 counted, ENABLE would win.
        val performer = performer(
            "client", listOf(
                entry("app.one", "old", 1),
                entry("app.two", "signed-out", 5, globalSignOut = true),
                entry("app.three", "declined", 9, option = AutoSignInOption.NEVER),
                entry("not.listed", "foreign", 20)
            )
        )
        performer.autoSignInIfTokensAvailable()

        assertEquals(listOf("old"), refreshed)
        assertTrue(performer.getAutoSignInHasHappened())
        // The newest choice among the connected apps, whatever it was.
        assertEquals(AutoSignInOption.NEVER, performer.getMostRecentAutoSignInOption())
    }

    @Test
    fun nothingHappensForAClientTheConfigDoesNotListOrWithoutSharedSignIns() {
        // other-client is not in autoSignInEnabledApps, so auto sign-in reports as disabled and
        // nothing is refreshed, even though a listed entry exists.
        val notListed = performer("other-client", listOf(entry("app.one", "token", 1)))
        notListed.autoSignInIfTokensAvailable()
        assertFalse(notListed.isAutoSignInEnabled())

        val nothingShared = performer("client", emptyList())
        nothingShared.autoSignInIfTokensAvailable()
        // With no entries to read, the most recent option falls back to ENABLE.
        assertEquals(AutoSignInOption.ENABLE, nothingShared.getMostRecentAutoSignInOption())

        // Both performers record into the same list, so its being empty covers both of them.
        assertTrue(refreshed.isEmpty())
        assertFalse(notListed.getAutoSignInHasHappened() || nothingShared.getAutoSignInHasHappened())
    }
}

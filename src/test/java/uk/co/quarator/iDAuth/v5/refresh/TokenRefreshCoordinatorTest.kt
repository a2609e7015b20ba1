/*
 * Drives TokenRefreshCoordinator with hand-written fakes and records what it does. The fake
 * TokenProvider stores the scope it is called with and calls onFailure when the failure field is
 * set, otherwise onSuccess. The fake cookie clearer logs which kind of clearing was asked for, and
 * the listener logs each outcome and releases the latch. The first test expects a successful
 * refresh to clear only block-listed cookies and report the client id. The second expects failures
 * to pass on an error code and to clear no cookies.
 */
package uk.co.quarator.iDAuth.v5.refresh

import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import uk.co.quarator.authtoolkit.Config
import uk.co.quarator.authtoolkit.ConfigRepo
import uk.co.quarator.authtoolkit.domain.AuthResponse
import uk.co.quarator.authtoolkit.federatedFlow.TokenProvider
import uk.co.quarator.authtoolkit.profiles.domain.ActiveProfileId
import uk.co.quarator.iDAuth.AuthorizationEventDispatcherSingleton
import uk.co.quarator.iDAuth.InternalAuthConfig
import uk.co.quarator.iDAuth.RefreshEventListener
import uk.co.quarator.iDAuth.cookies.CookieClearer
import uk.co.quarator.iDAuth.events.RefreshTokenCompletedEvent
import uk.co.quarator.iDAuth.events.RefreshTokenFailedEvent
import uk.co.quarator.iDAuth.v5.accesstoken.AccessToken
import uk.co.quarator.iDAuth.v5.accesstoken.RefreshToken

class TokenRefreshCoordinatorTest {
    /**
     * Null means the next refresh succeeds; a pair makes the fake provider fail with that code and
     * reason.
     */
    private var failure: Pair<Int?, String>? = null
    private var scope: String? = null
    private val clearedCookies = mutableListOf<String>()
    private val outcomes = mutableListOf<String>()
    /**
     * Counts down on the first outcome; refresh() waits on it so that assertions run after the
     * coordinator has called the listener from its executor.
     */
    private val done = CountDownLatch(1)

    private val tokenProvider = object : TokenProvider {
        override fun refresh(
            authenticationTokensStorage: AuthenticationTokensStorage, refreshToken: RefreshToken, accessToken: AccessToken?,
            onSuccess: () -> Unit, onFailure: (Int?, String) -> Unit, activeProfileId: ActiveProfileId?, scope: String
        ) {
            this@TokenRefreshCoordinatorTest.scope = scope
            failure?.let { onFailure(it.first, it.second) } ?: onSuccess()
        }

        // The suspend refresh and the other provider methods throw or do nothing, so these tests
        // only pass while the coordinator uses the callback form of refresh.
        override suspend fun refresh(
            authenticationTokensStorage: AuthenticationTokensStorage, refreshToken: RefreshToken, accessToken: AccessToken?,
            activeProfileId: ActiveProfileId?, scope: String
        ): Result<Unit> = throw UnsupportedOperationException()

        override suspend fun authorise(username: String, password: String, url: String): Result<String> = throw UnsupportedOperationException()
        override suspend fun exchange(authResponse: AuthResponse, codeVerifier: String, scope: String): Result<Boolean> = throw UnsupportedOperationException()
        override fun requestAuthCode(clientId: String, redirectUri: String, onSuccess: (String) -> Unit, onFailure: () -> Unit) = Unit
    }
    private val config = object : InternalAuthConfig {
        override val redirectUrl = "https://app.example/redirect"
        override val clientId = "client"
        override val userOrigin = "origin"
        override val idctaConfigUrl = "https://idcta.example/config"
        override val context = "news"
        override val isHybrid = true
    }
    private val configRepo = object : ConfigRepo {
        // The first test compares the scope that reaches the provider with this config's scope.
        override val lastKnownConfig = Config().apply { tokenReplicationTime = 0 }
        override val storedConfigVersion = ""
        override suspend fun performBlockingConfigRefresh() = Unit
        override fun refreshConfig() = Unit
    }
    private val listener = object : RefreshEventListener {
        override fun onRefreshTokenCompleted(event: RefreshTokenCompletedEvent) {
            outcomes += "completed ${event.clientId}"
            done.countDown()
        }

        override fun onRefreshTokenFailed(event: RefreshTokenFailedEvent) {
            outcomes += "failed ${event.errorCode} ${event.reason}"
            done.countDown()
        }
    }
    private val coordinator = TokenRefreshCoordinator(
        object : CookieClearer {
            override fun clearCookies() {
                clearedCookies += "all"
            }

            override fun clearBlockListedCookies() {
                clearedCookies += "blocklisted"
            }
        },
        config, Executors.newSingleThreadScheduledExecutor(), configRepo, tokenProvider
    )

    @Before
    fun setUp() {
        // Runs before each test, so the dispatcher singleton exists before any refresh reports an
        // outcome.
        AuthorizationEventDispatcherSingleton.createInstanceWithAnyThreadDispatch()
    }

    private fun refresh() {
        // Every call passes AdminStorage over null, no access token and no active profile id.
        coordinator.refresh(AdminStorage(null), RefreshToken("r"), null, listener, null)
        // The wait is capped at five seconds, and the assertion fails the test if no outcome has
        // arrived by then.
        assertTrue(done.await(5, TimeUnit.SECONDS))
    }

    @Test
    fun aRefreshClearsTheStaleWebCookiesThenReportsCompletionWithTheConfigScope() {
        refresh()
        assertEquals(listOf("completed client"), outcomes)
        // A successful refresh asks for the block-listed cookies to be cleared, not for all
        // cookies.
        assertEquals(listOf("blocklisted"), clearedCookies)
        assertEquals(configRepo.lastKnownConfig.scope, scope)
    }

    @Test
    fun aFailedRefreshReportsTheServiceCodeOr1000AndKeepsTheCookies() {
        // Service code 400 reaches the failure event unchanged, along with its reason.
        failure = 400 to "bad token"
        refresh()
        // With no code from the service, the event reports 1000 and still carries the reason.
        failure = null to "failed"
        coordinator.refresh(AdminStorage(null), RefreshToken("r"), null, listener, null)
        assertEquals(listOf("failed 400 bad token", "failed 1000 failed"), outcomes)
        // Neither failure clears any cookies.
        assertTrue(clearedCookies.isEmpty())
    }
}

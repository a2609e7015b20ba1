package uk.co.quarator.iDAuth.v5.refresh

import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import uk.co.quarator.authtoolkit.ConfigRepo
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

/**
 * Refreshes tokens through the token endpoint. On success the web session's block-listed cookies,
 * which still carry the old tokens, are cleared, and completion is reported the config's
 * tokenReplicationTime seconds later, so that the new tokens have reached every identity server
 * first. Both outcomes go to the event dispatcher and to the caller's listener.
 */
class TokenRefreshCoordinator(
    private val cookieClearer: CookieClearer,
    private val internalAuthConfig: InternalAuthConfig,
    private val scheduler: ScheduledExecutorService,
    private val configRepo: ConfigRepo,
    private val tokenProvider: TokenProvider
) : RefreshCoordinator {

    override fun refresh(
        authenticationTokensStorage: AuthenticationTokensStorage,
        refreshToken: RefreshToken,
        accessToken: AccessToken?,
        listener: RefreshEventListener,
        activeProfileId: ActiveProfileId?
    ) {
        tokenProvider.refresh(
            authenticationTokensStorage,
            refreshToken,
            accessToken,
            { onRefreshed(listener) },
            { errorCode, message -> onFailed(listener, errorCode, message) },
            activeProfileId,
            configRepo.lastKnownConfig.scope
        )
    }

    private fun onRefreshed(listener: RefreshEventListener) {
        cookieClearer.clearBlockListedCookies()
        scheduler.schedule({
            val event = RefreshTokenCompletedEvent(internalAuthConfig.clientId)
            AuthorizationEventDispatcherSingleton.getInstance().onRefreshTokenCompleted(event)
            listener.onRefreshTokenCompleted(event)
        }, configRepo.lastKnownConfig.tokenReplicationTime.toLong(), TimeUnit.SECONDS)
    }

    private fun onFailed(listener: RefreshEventListener, errorCode: Int?, message: String) {
        val event = RefreshTokenFailedEvent(internalAuthConfig.clientId, message, errorCode ?: UNKNOWN_ERROR)
        AuthorizationEventDispatcherSingleton.getInstance().onRefreshTokenFailed(event)
        listener.onRefreshTokenFailed(event)
    }

    private companion object {
        const val UNKNOWN_ERROR = 1000
    }
}

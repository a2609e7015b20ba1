/*
 * Keeps the access token fresh while a user is signed in. Sign-in starts an immediate check plus a
 * repeating check every 10 minutes, and sign-out or going to the background cancels the repeating
 * one. Each check asks the validator first and calls the refresher only for a stale token.
 * refreshTask is the one handle shared by start and stop.
 */
package uk.co.quarator.authtoolkit

import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import uk.co.quarator.iDAuth.AuthManager
import uk.co.quarator.iDAuth.AuthorizationEventListener
import uk.co.quarator.iDAuth.events.MarketingOptInEvent
import uk.co.quarator.iDAuth.events.RefreshTokenCompletedEvent
import uk.co.quarator.iDAuth.events.RefreshTokenFailedEvent
import uk.co.quarator.iDAuth.events.SignInCancelledEvent
import uk.co.quarator.iDAuth.events.SignInFailedEvent
import uk.co.quarator.iDAuth.events.SignOutFailedEvent
import uk.co.quarator.iDAuth.events.SignedInEvent
import uk.co.quarator.iDAuth.events.SignedOutEvent

class AuthTokenFreshnessManager(private val authManager: AuthManager,
                                private val authRefresher: TokenRefresher,
                                private val authScheduler: ScheduledExecutorService,
                                private val tokenValidator: TokenValidator) {

    /**
     * Serves as both the initial delay and the gap between runs, so the first repeating check
     * comes 10 minutes after start.
     */
    private val refreshIntervalMinutes = 10
    private var refreshTask: ScheduledFuture<*>? = null

    /**
     * Registering in init ties the schedule to sign-in and sign-out events, and the other events
     * are ignored.
     */
    init {
        authManager.addListener(object : AuthorizationEventListener {
            override fun onSignIn(signedInEvent: SignedInEvent) {
                startRefreshSchedule()
            }

            override fun onSignedOut(signedOutEvent: SignedOutEvent) {
                stopRefreshSchedule()
            }

            override fun onActiveUserChanged() {
            }

            override fun onMarketingOptInReceived(marketingOptInEvent: MarketingOptInEvent) {
            }

            override fun onRefreshTokenCompleted(refreshTokenCompletedEvent: RefreshTokenCompletedEvent) {
            }

            override fun onRefreshTokenFailed(refreshTokenFailedEvent: RefreshTokenFailedEvent) {
            }

            override fun onSignInCancelled(signInCancelledEvent: SignInCancelledEvent) {
            }

            override fun onSignInFailed(signInFailedEvent: SignInFailedEvent) {
            }

            override fun onSignOutFailed(signOutFailedEvent: SignOutFailedEvent) {
            }
        })
    }

    private fun refreshIfStale() {
        if (!tokenValidator.isAccessTokenFresh()) {
            authRefresher.refresh({ onRefreshSucceeded() }, { error -> onRefreshError(error) })
        }
    }

    private fun onRefreshError(error: String) {
    }

    private fun onRefreshSucceeded() {
    }

    private fun refreshNow(manager: AuthTokenFreshnessManager) {
        manager.refreshIfStale()
    }

    private fun scheduledRefresh(manager: AuthTokenFreshnessManager) {
        manager.refreshIfStale()
    }

    private fun startRefreshSchedule() {
        // The immediate check runs on every start, even when the repeating task already exists, so
        // returning to the foreground catches a token that went stale meanwhile.
        authScheduler.submit(Runnable { refreshNow(this) })

        // The null check keeps repeated sign-in or foreground calls from stacking several
        // fixed-delay tasks.
        if (refreshTask == null) {
            refreshTask = authScheduler.scheduleWithFixedDelay({ scheduledRefresh(this) }, refreshIntervalMinutes.toLong(), refreshIntervalMinutes.toLong(), TimeUnit.MINUTES)
        }

    }

    private fun stopRefreshSchedule() {
        if (refreshTask != null) {
            // cancel(true) may interrupt a check already running, and resetting to null lets the
            // next start schedule again.
            refreshTask?.cancel(true)
            refreshTask = null
        }
    }


    fun appDidEnterBackground() {
        stopRefreshSchedule()
    }

    fun appDidEnterForeground() {
        // Only a signed-in user gets a schedule, matching what the sign-in listener does.
        if (authManager.isSignedIn()) startRefreshSchedule()
    }
}

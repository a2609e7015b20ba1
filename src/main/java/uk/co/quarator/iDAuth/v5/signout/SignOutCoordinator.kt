/*
 * Signs the user out in one of three ways chosen by onReady's reason code: a full sign-out that
 * tracks revocation and calls the server, a quiet local clear, or a run on the executor that is
 * gated by the registry's pre-sign-out task. Every path clears stored session data and cookies,
 * then dispatches a SignedOutEvent through the shared dispatcher singleton. Only the gated path
 * can end in a SignOutFailedEvent instead. The server request must be built before the store is
 * cleared, because its headers read the refresh token from the store.
 */
package uk.co.quarator.iDAuth.v5.signout

import com.google.gson.Gson

import uk.co.quarator.authtoolkit.AuthToolkitVersionStatSender
import uk.co.quarator.authtoolkit.ConfigRepo
import uk.co.quarator.authtoolkit.EventConsumerProvider
import uk.co.quarator.authtoolkit.Reporter
import uk.co.quarator.authtoolkit.autoSignIn.AutoSignInUserDataDTO
import uk.co.quarator.authtoolkit.autoSignIn.interfaces.LoginProviderWriter
import uk.co.quarator.authtoolkit.idctaConfig.IdctaConfigRepo
import uk.co.quarator.authtoolkit.AutoSignInOption
import uk.co.quarator.httpclient.BBCHttpClient
import uk.co.quarator.httpclient.BBCHttpClientError
import uk.co.quarator.httpclient.BBCHttpResponse
import uk.co.quarator.httpclient.request.BBCHttpRequestBuilder
import uk.co.quarator.iDAuth.AuthorizationEventDispatcherSingleton
import uk.co.quarator.iDAuth.InternalAuthConfig
import uk.co.quarator.iDAuth.SignOutRunnableExecutor
import uk.co.quarator.iDAuth.cookies.CookieClearer
import uk.co.quarator.iDAuth.events.SignOutFailedEvent
import uk.co.quarator.iDAuth.events.SignedOutEvent
import uk.co.quarator.iDAuth.v5.accesstoken.RefreshToken
import uk.co.quarator.iDAuth.v5.simplestore.SimpleStore
import uk.co.quarator.iDAuth.v5.simplestore.SimpleStoreException
import uk.co.quarator.iDAuth.v5.usercore.UserCore

class SignOutCoordinator(private val authConfiguration: InternalAuthConfig,
                         private val store: SimpleStore,
                         private val httpClient: BBCHttpClient,
                         private val idctaConfigRepo: IdctaConfigRepo,
                         private val cookieClearer: CookieClearer,
                         private val eventConsumerProvider: EventConsumerProvider,
                         private val authToolkitVersionStatSender: AuthToolkitVersionStatSender,
                         private val preSignOutTaskRegistry: PreSignOutTaskRegistry,
                         private val signOutRunnableExecutor: SignOutRunnableExecutor,
                         private val reporter: Reporter,
                         private val loginProviderWriter: LoginProviderWriter,
                         private val configRepo: ConfigRepo) {

    private fun clearSessionCookies() {
        // In hybrid configuration only the block-listed cookies are cleared; otherwise
        // clearCookies is used.
        if (authConfiguration.isHybrid) {
            cookieClearer.clearBlockListedCookies()
        } else {
            cookieClearer.clearCookies()
        }
    }

    /**
     * Any other SimpleStoreException ends this method silently. If reading the user core throws,
     * connected apps are left untouched, but the flag is still set and the store still cleared.
     */
    private fun clearSessionData(isGlobalSignOut: Boolean) {
        try {
            // The connected-apps update and the local database deletion happen only on a global
            // sign-out, and only when a UserCore can be read. A local sign-out goes straight to
            // setting the flag.
            if (isGlobalSignOut) {
                val userCore = try {
                    store.retrieveObjectForClass("USER_CORE", UserCore::class.java)
                } catch (simpleStoreException: SimpleStoreException) {
                    null
                }
                userCore?.run {
                    // The entry carries the user's pseudonym with AutoSignInOption.ENABLE. It is
                    // serialised with a fresh Gson and passed, together with the last known
                    // config's autoSignInPackageList, keyed by the same pseudonym.
                    val autoSignInUserDataDto = AutoSignInUserDataDTO("", 0L, this.pseudonym(), AutoSignInOption.ENABLE , true)
                    val entryJson = Gson().toJson(autoSignInUserDataDto)
                    loginProviderWriter.updateConnectedAppsDatabase(configRepo.lastKnownConfig.autoSignInPackageList, entryJson , this.pseudonym())
                    loginProviderWriter.deleteLocalDatabase()
                } // Get the user core, then update the connected apps database through the LoginProviderWriter
            }
            // The flag is the inverse of the sign-out scope: a global sign-out stores false and a
            // local one stores true. It is set before the store is cleared.
            loginProviderWriter.setLocalSignOutFlag(!isGlobalSignOut)
            // If clearStore throws SimpleStoreException, the outer catch swallows it, so callers
            // still clear cookies and dispatch the signed-out event.
            store.clearStore(isGlobalSignOut)
        } catch (simpleStoreException: SimpleStoreException) {
            return
        }
    }

    private fun signOutQuietly() {
        // This skips the server request, tracking, the connected-apps work and the local sign-out
        // flag, and runs entirely on the calling thread.
        store.clearStore(false)
        clearSessionCookies()
        dispatchSignedOut(SignedOutEvent(authConfiguration.clientId, 1))
    }

    private fun performFullSignOut(isGlobalSignOut: Boolean) {
        trackSignOutRevocation()
        // This must come before clearSessionData because buildSignOutHeaders reads REFRESH_TOKEN
        // from the store; swapping them would send the request without the Cookie header.
        sendSignOutRequest()
        clearSessionData(isGlobalSignOut)
        clearSessionCookies()
        dispatchSignedOut(SignedOutEvent(authConfiguration.clientId, 3))
    }

    private fun runSignOutInBackground(isGlobalSignOut: Boolean) {
        // The whole gated sequence, including the pre-sign-out task, runs inside the Runnable
        // handed to the executor rather than directly in onReady.
        signOutRunnableExecutor.execute { runSignOutTask(isGlobalSignOut) }
    }

    private fun runSignOutTask(isGlobalSignout: Boolean) {
        // With the registry's default task this check always passes. A task returning false leaves
        // the store and cookies untouched and yields a failure report plus a SignOutFailedEvent.
        if (preSignOutTaskRegistry.preSignOutTask.doTask()) {
            // Only a global sign-out contacts the server on this path.
            if (isGlobalSignout) {
                sendSignOutRequest()
            }
            clearSessionData(isGlobalSignout)
            clearSessionCookies()
            dispatchSignedOut(SignedOutEvent(authConfiguration.clientId, 1))
            // Success is tracked after dispatch, whereas performFullSignOut tracks revocation
            // before doing anything else.
            trackSignOutSuccess()
        } else {
            reportSignOutFailure()
            dispatchSignOutFailed(SignOutFailedEvent(authConfiguration.clientId, "The AuthManager prevents sign out when de-registration from Personal Push Notifications fails.", 1))
        }
    }

    private fun buildSignOutHeaders(): Map<String, String> {
        val headers = HashMap<String, String>()

        // A missing token or a SimpleStoreException just omits the Cookie header. For a token
        // value abc the header is Cookie: ckns_rtkn=abc, and Accept: application/json is added in
        // every case.
        try {
            store.retrieveObjectForClass("REFRESH_TOKEN", RefreshToken::class.java)?.let {
                headers.put("Cookie", "ckns_rtkn=" + it.tokenValue)
            }
        } catch (simpleStoreException: SimpleStoreException) {
            // Ignore
        }

        headers["Accept"] = "application/json"

        return headers
    }

    private fun dispatchSignOutFailed(signOutFailedEvent: SignOutFailedEvent) {
        AuthorizationEventDispatcherSingleton.getInstance().onSignOutFailed(signOutFailedEvent)
    }

    private fun dispatchSignedOut(signedOutEvent: SignedOutEvent) {
        AuthorizationEventDispatcherSingleton.getInstance().onSignOut(signedOutEvent)
    }

    private fun sendSignOutRequest() {
        // The query is appended directly to signOutUrl, so for clientId X the URL ends with
        // ?clientId=X&realm=NMARealm. Headers are built at this moment, from the store as it is
        // now.
        val request = BBCHttpRequestBuilder.to(idctaConfigRepo.lastKnownNmaEndpoints.signOutUrl +
                "?clientId=${authConfiguration.clientId}&realm=NMARealm")
                .withHeaders(buildSignOutHeaders()).build()
        // Both callbacks do nothing, so the server's answer never changes the outcome of sign-out.
        httpClient.sendRequest(request, { response -> onSignOutResponse(response) },
                { err -> onSignOutError(err) })
    }

    private fun onSignOutResponse(response: BBCHttpResponse<*>) {
        // No-op
    }

    private fun onSignOutError(error: BBCHttpClientError) {
        // No-op
    }

    private fun reportSignOutFailure() {
        trackSignOutAction("auth.failure")
        reporter.reportError(4204, "signed-out-failed-due-to-registrar-error")
    }

    private fun trackSignOutSuccess() {
        trackSignOutAction("auth.success")
    }

    private fun trackSignOutRevocation() {
        trackSignOutAction("auth.revocation")
    }

    private fun trackSignOutAction(actionName: String) {
        // When eventConsumer is null the action is not tracked; otherwise it is sent with
        // signing-out as the first argument.
        eventConsumerProvider.eventConsumer?.userActionEvent("signing-out", actionName)
    }

    fun onReady(signOutReason: Int, isGlobalSignOut: Boolean) {
        // The version stat is sent first for every reason. Then 3 runs the full sign-out on the
        // calling thread, 5 runs the quiet clear, and any other value runs the gated sequence
        // through the executor.
        authToolkitVersionStatSender.sendAuthToolkitVersionStat()
        when (signOutReason) {
            3 -> performFullSignOut(isGlobalSignOut)
            5 -> signOutQuietly()
            else -> runSignOutInBackground(isGlobalSignOut)
        }
    }
}

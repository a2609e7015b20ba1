/*
 * Drives a screen that links the signed-in account to a third-party client. accountLink asks the
 * auth manager to go ahead, and its callbacks post a sign-in event, log a page view and publish
 * the consent or age-policy UI model. requestAuthCode then fetches an auth code, which is packed
 * into a Sonos result Intent or an Alexa redirect URI. Every dependency is nullable and used
 * through safe calls, so a missing one turns its call into a no-op, null or false.
 */
package uk.co.quarator.authtoolkit.accountlinking

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import uk.co.quarator.authtoolkit.ConfigRepo
import uk.co.quarator.authtoolkit.EventConsumerProvider
import uk.co.quarator.authtoolkit.federatedFlow.TokenProvider
import uk.co.quarator.authtoolkit.profiles.domain.PerformSignOutResult
import uk.co.quarator.authtoolkit.profiles.domain.SignOutPerformer
import uk.co.quarator.iDAuth.AuthManager
import uk.co.quarator.iDAuth.v5.viewModelEvent.SignInSuccessEvent
import uk.co.quarator.iDAuth.v5.viewModelEvent.ViewModelEvent

class AccountLinkingViewModel(
    private val tokenProvider: TokenProvider?,
    private val authManager: AuthManager?,
    private val signOutPerformer: SignOutPerformer?,
    private val eventConsumerProvider: EventConsumerProvider?,
    private val configRepo: ConfigRepo?
) : ViewModel() {

    /**
     * These three must be set before any stats call or response builder runs, because reading an
     * unset lateinit property throws UninitializedPropertyAccessException.
     */
    lateinit var state: String
    lateinit var redirectUri: String
    lateinit var clientId: String

    val uiModelLiveData = MutableLiveData<AccountLinkingUIModel>()
    private val viewModelEvents = MutableLiveData<ViewModelEvent>()
    /**
     * Resolved once, on first access, from the clientId field, so a later change to clientId
     * changes neither this nor the stats page name.
     */
    val thirdPartyClient: ThirdPartyClient by lazy { getThirdPartyClient(clientId) }

    /**
     * Built lazily on top of thirdPartyClient, so every getStats call needs clientId set first; a
     * null event consumer is passed through as is.
     */
    private val statReporter: AccountLinkingStatReporter by lazy {
        AccountLinkingStatReporter(eventConsumerProvider?.eventConsumer, thirdPartyClient.statsPageNameIdentifier)
    }

    private fun getStats(): AccountLinkingStats = statReporter

    private fun showConsentScreen() {
        postEvent(SignInSuccessEvent())
        getStats().consentScreenPageViewed()
        uiModelLiveData.postValue(AccountLinkingUIModel.ShowConsentScreen)
    }

    private fun showAgePolicy() {
        postEvent(SignInSuccessEvent())
        getStats().agePolicyPageViewed()
        uiModelLiveData.postValue(AccountLinkingUIModel.AgePolicy)
    }

    private fun postEvent(event: ViewModelEvent) {
        viewModelEvents.postValue(event)
    }

    fun observeViewModelEvents(): LiveData<ViewModelEvent> = viewModelEvents

    /**
     * Logs consent before the request; if tokenProvider is null, neither callback ever runs.
     */
    fun requestAuthCode(success: (authCode: String) -> Unit, failure: () -> Unit) {
        getStats().consentGivenActionStat()
        tokenProvider?.requestAuthCode(clientId, redirectUri, success, failure)
    }

    fun sonosAccountLinkingResponse(authCode: String): Intent {
        return Intent()
            .putExtra("com.sonos.MusicServicesWizard.extras.code", authCode)
            .putExtra("com.sonos.MusicServicesWizard.extras.state", state)
            .putExtra("com.sonos.MusicServicesWizard.extras.callbackPath", redirectUri)
    }

    fun alexaAccountLinkingResponse(authCode: String): String {
        return Uri.parse(redirectUri).buildUpon()
            .appendQueryParameter("state", state)
            .appendQueryParameter("code", authCode)
            .build()
            .toString()
    }

    fun close() {
        getStats().closeConsentScreenActionStat()
    }

    fun switchAccount(){
        getStats().switchAccountActionStat()
    }

    fun failure() {
        getStats().errorPageViewed()
    }

    fun isCallingPackageAllowed(callingPackage: String?): Boolean {
        // A missing repo, config or allowed-package list gives false.
        return configRepo?.lastKnownConfig?.sonosAllowedPackages?.contains(callingPackage) ?: false
    }

    // - Account

    fun shouldShowSignInMessage() = !(authManager?.isSignedIn() ?: false)

    fun getUserAvatar(context: Context) = authManager?.signedInUser?.getAvatarIcon(context, 100)

    fun getUserCredential() = authManager?.signedInUser?.credential()

    fun getUserDisplayName() = authManager?.signedInUser?.displayName()

    /**
     * Falls back to the credential when the display name is null, empty or only whitespace.
     */
    fun getUserMoniker(): String? = if (getUserDisplayName().isNullOrBlank()) {
        getUserCredential()
    } else {
        getUserDisplayName()
    }

    /**
     * Uses the clientId argument, not the field; the first callback leads to the consent screen
     * and the second to the age policy.
     */
    fun accountLink(clientId: String, activity: Activity?) {
        authManager?.accountLink(
            { showConsentScreen() },
            { showAgePolicy() },
            clientId,
            activity
        )
    }

    fun requestSignOut() {
        // Success posts nothing, and only failure publishes FailedSigningOut.
        signOutPerformer?.performUserSelectedSignOut({ result ->
            when (result) {
                PerformSignOutResult.Success -> {}
                PerformSignOutResult.Failure -> {
                    uiModelLiveData.postValue(AccountLinkingUIModel.FailedSigningOut)
                }
            }
        }, false)
    }
}

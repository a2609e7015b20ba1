/*
 * Gives test code one object for changing app state. On each call it reads the core component from
 * the provider and forwards to one of three places: the sign-in provider, the onboarding and
 * experiment preferences, or the end-to-end test network interceptor that holds canned responses
 * per URL. Toasts are posted to the UI thread, and this scope's coroutines run on the IO
 * dispatcher.
 */
package uk.co.quarator.chrysalis.core.testsupport

import android.app.Application
import android.widget.Toast
import com.microsoft.appcenter.utils.HandlerUtils
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import uk.co.quarator.chrysalis.core.R
import uk.co.quarator.chrysalis.core.di.CoreComponentProvider

/**
 * Lets test code set up network responses for given URLs and other app states
 */
class TestCommandClient(
    private val app: Application,
    private val componentProvider: CoreComponentProvider
) : CoroutineScope {
    /**
     * This getter returns only Dispatchers.IO, with no Job, so coroutines launched from this scope
     * run on the IO pool and are not children of any cancellable job.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO

    fun isSignedIn() = componentProvider.coreComponent.signInProvider.isSignedIn()

    fun showToast(message: String) {
        // The toast is created and shown inside the UI-thread block, so showToast can be called
        // from any thread, including this scope's IO coroutines.
        HandlerUtils.runOnUiThread {
            Toast.makeText(app, message, Toast.LENGTH_SHORT).show()
        }
    }

    fun signOut() {
        componentProvider.coreComponent.signInProvider.signOut()
    }

    fun resetOnboardingStatus() {
        componentProvider.coreComponent.preferences.resetOnboardingStatus()
    }

    /**
     * Clears the general onboarding flag and three page flags; setOnboardingToRequired below only
     * sets the general flag back to true and leaves these page flags false.
     */
    fun setOnboardingToSeen() {
        componentProvider.coreComponent.preferences.setShowOnboarding(false)
        componentProvider.coreComponent.preferences.setShowOnboardingPage(R.string.key_show_onboarding_chrysalis_update, false)
        componentProvider.coreComponent.preferences.setShowOnboardingPage(R.string.key_show_onboarding_my_news, false)
        componentProvider.coreComponent.preferences.setShowOnboardingPage(R.string.key_show_onboarding_notifications, false)
    }

    fun setOnboardingToRequired() {
        componentProvider.coreComponent.preferences.setShowOnboarding(true)
    }

    fun setOptimizelyBucket(bucket: String) {
        componentProvider.coreComponent.preferences.setABExperimentVariationKey(bucket)
    }

    fun prepareSuccessfulResponseForUrl(url: String, response: String) {
        componentProvider.coreComponent.e2eTestNetworkInterceptor.prepareSuccessfulResponseForUrl(url, response)
    }

    fun prepareSuccessfulResponseForPartialUrl(partialUrl: String, response: String) {
        componentProvider.coreComponent.e2eTestNetworkInterceptor.prepareSuccessfulResponseForPartialUrl(partialUrl, response)
    }

    fun prepareErrorResponseForUrl(url: String) {
        // Every error response prepared here uses status 500, and callers cannot pick another
        // code.
        componentProvider.coreComponent.e2eTestNetworkInterceptor.prepareErrorResponseForUrl(url, 500)
    }

    fun clearNetworkResponseForUrl(url: String) {
        componentProvider.coreComponent.e2eTestNetworkInterceptor.clearResponsesForUrl(url)
    }

    fun clearConfiguredNetworkResponses() {
        componentProvider.coreComponent.e2eTestNetworkInterceptor.clearAllResponses()
    }

    companion object
}

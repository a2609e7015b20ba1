/*
 * Drives the consent screen through its host's view model and checks where the authorization code
 * goes once the reader consents. ThirdPartyClient.Sonos gets the code back as the activity's
 * result, and other clients get it at their redirect URI. A proxied TokenProvider answers each
 * code request at once, so the whole flow ends within one click.
 */
package uk.co.quarator.authtoolkit.accountlinking

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uk.co.quarator.authtoolkit.federatedFlow.TokenProvider
import uk.co.quarator.authtoolkitlibrary.R

@RunWith(RobolectricTestRunner::class)
class ConsentScreenFragmentTest {

    /** Shows the consent screen for the client, as its host does, and gives consent; the identity service answers with a code. */
    private fun consentFor(clientId: String): FragmentActivity {
        // Every TokenProvider call returns null. requestAuthCode also invokes its third argument,
        // the code callback, with code42 before it returns.
        AccountLinkingDependencyProvider.setTokenProvider(Proxy.newProxyInstance(TokenProvider::class.java.classLoader,
            arrayOf(TokenProvider::class.java)) { _, method, args ->
            @Suppress("UNCHECKED_CAST")
            if (method.name == "requestAuthCode") (args[2] as (String) -> Unit)("code42")
            null
        } as TokenProvider)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        (AccountLinkingDependencyProvider.getViewModel(host) as AccountLinkingViewModel).apply {
            this.clientId = clientId
            state = "s1"
            redirectUri = "https://partner.example/linked"
            uiModelLiveData.value = AccountLinkingUIModel.ShowConsentScreen
        }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, ConsentScreenFragment()).commitNow()
        // Runs the work posted to the main looper so the screen is laid out before its views are
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, host.findViewById<View>(R.id.user_consent)!!.visibility)
        host.findViewById<View>(R.id.continue_linking)!!.performClick()
        assertTrue(host.isFinishing)
        return host
    }

    @Test
    fun sonosGetsTheCodeAsTheScreensResultAndOtherClientsAtTheirRedirect() {
        val sonos = shadowOf(consentFor(ThirdPartyClient.Sonos.clientId))
        assertEquals(Activity.RESULT_OK, sonos.resultCode)
        assertEquals("code42", sonos.resultIntent.getStringExtra("com.sonos.MusicServicesWizard.extras.code"))
        assertEquals("s1", sonos.resultIntent.getStringExtra("com.sonos.MusicServicesWizard.extras.state"))

        val alexa = shadowOf(consentFor(ThirdPartyClient.AmazonAlexa.clientId))
        assertEquals("https://partner.example/linked?state=s1&code=code42", alexa.nextStartedActivity.dataString)
    }
}

/*
 * Builds a feed address with BuildFeedUrlUseCase wired to dynamic-proxy fakes, a real remote
 * config repository and real endpoint and compatibility use cases, then takes the address apart
 * with Uri. The preferences fake answers only the discovery API and audience segment. The sign-in
 * fake answers with a user only when the test asks for a signed-in reader. One test checks host,
 * page, type, segment and client location for a signed-in live build and a signed-out test build.
 */
package uk.co.quarator.chrysalis.core.feed

import android.net.Uri
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uk.co.quarator.analytics.sign_in.SignInProvider
import uk.co.quarator.analytics.sign_in.model.User
import uk.co.quarator.chrysalis.ChrysalisAppInfo
import uk.co.quarator.chrysalis.core.AppFlavour
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.CheckCompatibilityUseCase
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.RemoteConfigRepository
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository
import uk.co.quarator.chrysalis.core.sharedpreferences.mapper.DiscoveryApiPreference

@RunWith(RobolectricTestRunner::class)
class BuildFeedUrlUseCaseTest {

    /**
     * Every call on the proxy goes to answer with the method's name only; arguments are ignored. A
     * null answer for a method with a primitive return type makes the proxy throw
     * NullPointerException.
     */
    private inline fun <reified T> fake(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    private fun build(api: DiscoveryApiPreference, signedIn: Boolean, screen: Screen): Uri {
        val preferences = fake<PreferencesRepository> {
            // Any other preference read gets null.
            when (it) { "getDiscoveryAPI" -> api; "getAudienceSegment" -> "seg"; else -> null }
        }
        val remoteConfig = RemoteConfigRepository(FirebaseRemoteConfig.getInstance())
        val useCase = BuildFeedUrlUseCase(
            fake<SignInProvider> { if (it == "getSignedInUser" && signedIn) User("Reader", "AB1", null) else null },
            GetEndpointUseCase(preferences, AppFlavour.Uk, remoteConfig),
            preferences,
            CheckCompatibilityUseCase(remoteConfig, ChrysalisAppInfo(), preferences)
        )
        // Parsing lets the checks read host and single query parameters, whatever order the use
        // case writes them in.
        return Uri.parse(useCase.build(screen))
    }

    @Test
    fun screenPageGoesToTheChosenDiscoveryEndpoint() {
        val live = build(DiscoveryApiPreference.FablLive, signedIn = true, screen = Screen.Home)
        val test = build(DiscoveryApiPreference.FablTest, signedIn = false, screen = Screen.Topics)

        // Only hosts are compared, so the preference address's path and query do not matter here.
        assertEquals(Uri.parse(DiscoveryApiPreference.FablLive.url).host, live.host)
        assertEquals("index", live.getQueryParameter("type"))
        assertEquals("home", live.getQueryParameter(BuildFeedUrlUseCase.PAGE))
        assertEquals("AB1", live.getQueryParameter("clientLoc"))
        assertEquals("seg", live.getQueryParameter("segmentId"))

        assertEquals(Uri.parse(DiscoveryApiPreference.FablTest.url).host, test.host)
        assertEquals("topics", test.getQueryParameter(BuildFeedUrlUseCase.PAGE))
        // Signed out, clientLoc is absent altogether, not empty.
        assertNull(test.getQueryParameter("clientLoc"))
    }
}

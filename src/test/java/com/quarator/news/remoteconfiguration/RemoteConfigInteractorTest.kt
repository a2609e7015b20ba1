/*
 * Checks RemoteConfigInteractor with in-memory repositories in place of the bundled asset source
 * and the network. FakeRepository answers fetch from a lambda and records each key and options
 * pair, so tests can read which file or url was asked for and with what lifetime. policy builds a
 * Policy holding only endpoints and the kill switch. One test follows the policy fetch from the
 * bundled policy to its POLICY endpoint, and back to the bundled one on failure or when the last
 * constructor argument emits true. The other test maps endpoint presence, kill switch and flag to
 * a status.
 */
package com.quarator.news.remoteconfiguration

import com.quarator.news.remoteconfiguration.endpoint.EndpointFlagpoleModifier.Flagpole
import com.quarator.news.remoteconfiguration.endpoint.ProductionEndpointsConfiguration
import com.quarator.news.remoteconfiguration.model.EndPointParam
import com.quarator.news.remoteconfiguration.model.EndPointType
import com.quarator.news.remoteconfiguration.model.Newstream
import com.quarator.news.remoteconfiguration.model.Policy
import io.reactivex.Observable
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import uk.co.quarator.colca.NoOptions
import uk.co.quarator.colca.Repository
import uk.co.quarator.colca.source.okhttp.FetchOptions

@RunWith(RobolectricTestRunner::class)
class RemoteConfigInteractorTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Endpoints are keyed by each type's id, so a later pair of the same type replaces an earlier
     * one. Every other field is empty or null.
     */
    private fun policy(vararg endpoints: Pair<EndPointType, EndPointParam>, killSwitch: Boolean = false) = Policy(
        flavour = null, killSwitch = killSwitch, endpoints = endpoints.associate { it.first.id to it.second },
        imageChefRecipes = arrayListOf(), passportBrowserPresentationModes = emptyList(), ad_settings = null,
        newstream = Newstream(null), featureSet = emptyMap()
    )

    private class FakeRepository<O : Repository.Options>(val answer: (String) -> Observable<Policy>) : Repository<String, O, Policy> {
        // Fetches are recorded in call order, including those whose answer fails.
        val requests = mutableListOf<Pair<String, O>>()
        override fun fetch(key: String, options: O): Observable<Policy> {
            requests.add(key to options)
            return answer(key)
        }
        // listen never emits, so only fetch supplies policies.
        override fun listen(): Observable<Policy> = Observable.never()
    }

    /**
     * POLICY is green with a lifetime of 300 and a url holding the {app_flavour} placeholder.
     * SEARCH_TOPICS is red, which the status test expects to read as marked down.
     */
    private val bundled = policy(
        EndPointType.POLICY to EndPointParam("green", 300, "https://config.example/policy?flavour={app_flavour}"),
        EndPointType.SEARCH_TOPICS to EndPointParam("red", 60, "https://search.example")
    )

    @Test
    fun thePolicyComesFromTheBundledPolicysEndpointAndFallsBackToTheBundledOneOnError() {
        val remote = policy(EndPointType.CONTENT to EndPointParam("green", 60, "https://content.example"))
        val assets = FakeRepository<NoOptions> { Observable.just(bundled) }
        val network = FakeRepository<FetchOptions> { Observable.just(remote) }
        val interactor = RemoteConfigInteractor(assets, network, ProductionEndpointsConfiguration(context), Observable.just(false))

        // A successful network answer is used in place of the bundled policy.
        interactor.fetchPolicy().test().assertValues(remote)
        assertEquals(RemoteConfigInteractor.ASSET_POLICY_FILE, assets.requests.single().first)
        val (url, options) = network.requests.single()
        // The placeholder is expected filled as Flavor+version. The 300 of the bundled POLICY
        // endpoint becomes a fresh lifetime of 300 x 1000 = 300,000 ms.
        assertEquals("https://config.example/policy?flavour=Flavor+version", url)
        assertEquals(300_000L, options.freshLifetimeMs)

        // An erroring network fetch yields the bundled policy instead of an error.
        val failing = FakeRepository<FetchOptions> { Observable.error(IOException("offline")) }
        RemoteConfigInteractor(assets, failing, ProductionEndpointsConfiguration(context), Observable.just(false))
            .fetchPolicy().test().assertValues(bundled)

        // With the built-in switch on, the network is never asked.
        val unused = FakeRepository<FetchOptions> { Observable.just(remote) }
        RemoteConfigInteractor(assets, unused, ProductionEndpointsConfiguration(context), Observable.just(true))
            .fetchPolicy().test().assertValues(bundled)
        assertEquals(0, unused.requests.size)
    }

    @Test
    fun endpointStatusFollowsPresenceThenKillSwitchThenFlag() {
        // The last argument emits true, so, as the first test shows, each status is read from the
        // bundled policy p.
        fun status(p: Policy, type: EndPointType) = RemoteConfigInteractor(
            FakeRepository { Observable.just(p) }, FakeRepository { Observable.error(IOException()) },
            ProductionEndpointsConfiguration(context), Observable.just(true)
        ).fetchEndpointStatus(type).blockingFirst()

        // With the kill switch off, a present endpoint's flag decides: green gives available and
        // red gives marked down. The absent ICHEF is undefined.
        assertEquals(Flagpole.STATE_AVAILABLE, status(bundled, EndPointType.POLICY))
        assertEquals(Flagpole.STATE_MARKED_DOWN, status(bundled, EndPointType.SEARCH_TOPICS))
        assertEquals(Flagpole.STATE_UNDEFINED, status(bundled, EndPointType.ICHEF))
        val killed = policy(EndPointType.POLICY to EndPointParam("green", 1, "https://p"), killSwitch = true)
        // The kill switch overrides the flag of a present endpoint, but an absent one stays
        // undefined, so presence is checked before the kill switch.
        assertEquals(Flagpole.STATE_CANNOT_INTERACT, status(killed, EndPointType.POLICY))
        assertEquals(Flagpole.STATE_UNDEFINED, status(killed, EndPointType.ICHEF))

        // fetchPolicyConfig is expected to fail with a message naming ICHEF when the policy has no
        // ICHEF endpoint.
        RemoteConfigInteractor(FakeRepository { Observable.just(bundled) }, FakeRepository { Observable.never() },
            ProductionEndpointsConfiguration(context), Observable.just(true))
            .fetchPolicyConfig().test().assertErrorMessage("ICHEF endpoint is undefined")
    }
}

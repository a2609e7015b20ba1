/*
 * Builds AblResolverRemoteRepository from hand-written collaborators and checks how a resolved
 * link is mapped and which resolver endpoint is asked. The URL builder appends the link to the
 * base address. The network repository records each key it is asked for and answers with one fixed
 * response. The preferences proxy answers only the discovery API, and the URL provider supplies
 * distinct live and preview bases. The first test resolves once per preference and checks the
 * mapped destination, payloads and both requested addresses in order. The second checks that a
 * plain content answer becomes an IllegalStateException.
 */
package uk.co.quarator.chrysalis.core.remoteresolver.data

import io.reactivex.Observable
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import uk.co.quarator.chrysalis.core.feature.BaseUrlProvider
import uk.co.quarator.chrysalis.core.feature.DeepLinkResolverUrlProvider
import uk.co.quarator.chrysalis.core.remoteresolver.domain.LinkSource
import uk.co.quarator.chrysalis.core.remoteresolver.domain.ResolveLinkParams
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository
import uk.co.quarator.chrysalis.core.sharedpreferences.mapper.DiscoveryApiPreference
import uk.co.quarator.colca.Repository
import uk.co.quarator.colca.source.okhttp.FetchOptions
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.BaseResponse
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.ContentResponse
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Destination
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Link
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.ResolverResponse
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.ResponseMetadata
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Tracker
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.SingleRendererPresentation
import uk.co.quarator.rubik.content.presentation.SingleRendererPresentation as RubikSingleRenderer

class AblResolverRemoteRepositoryTest {

    /**
     * One list serves every repository built in a test instance, so it records the live request
     * and then the test request, in call order.
     */
    private val requested = mutableListOf<String>()

    private fun repository(answer: BaseResponse, api: DiscoveryApiPreference) = AblResolverRemoteRepository(
        urlBuilder = { base, params -> "$base&resolve=${params.resolveUri}" },
        networkRepository = object : Repository<String, FetchOptions, BaseResponse> {
            override fun fetch(key: String, options: FetchOptions): Observable<BaseResponse> {
                // Records the exact key the repository computed before answering.
                requested += key
                return Observable.just(answer)
            }

            // Never emits or completes, so the answers the tests see come only from fetch.
            override fun listen(): Observable<BaseResponse> = Observable.never()
        },
        preferencesRepository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PreferencesRepository::class.java)) { _, method, _ ->
            if (method.name == "getDiscoveryAPI") api else throw UnsupportedOperationException(method.name)
        } as PreferencesRepository,
        deepLinkResolverUrlProvider = DeepLinkResolverUrlProvider(object : BaseUrlProvider {
            override fun provideLiveDeepLinkResolverUrl() = "https://live.example/r?type=resolver"
            override fun providePreviewDeepLinkResolverUrl() = "https://preview.example/r?type=resolver"
        })
    )

    private val params = ResolveLinkParams("https://example.com/news/1", LinkSource.DeepLink)

    @Test
    fun resolvedLinkBecomesTheAppLinkAndThePreviewEndpointFollowsThePreference() {
        val resolved = ResolverResponse(
            Link(
                destinations = listOf(Destination(Destination.SourceFormat.ABL, "https://example.com/app/1", "1", SingleRendererPresentation(canShare = true))),
                trackers = listOf(null, Tracker("ati_v2", mapOf("page" to "1")))
            )
        )

        val live = repository(resolved, DiscoveryApiPreference.FablLive).resolve(params).blockingFirst()
        // Result unused; only the address this call requests matters.
        repository(resolved, DiscoveryApiPreference.FablTest).resolve(params).blockingFirst()

        assertEquals("https://example.com/app/1", live.destination.uri)
        // The ABL presentation is expected to map to Rubik's presentation with the same canShare.
        assertEquals(RubikSingleRenderer(canShare = true), live.destination.presentation)
        assertEquals(listOf("ati_v2"), live.payloads.map { it.type })
        assertEquals(
            listOf("https://live.example/r?type=resolver&resolve=${params.resolveUri}", "https://preview.example/r?type=resolver&resolve=${params.resolveUri}"),
            requested
        )
    }

    /**
     * blockingFirst rethrows a runtime error from the stream as it is, so the exception type is
     * checked directly.
     */
    @Test(expected = IllegalStateException::class)
    fun answerThatIsNoResolvedLinkIsAnError() {
        val content = ContentResponse(emptyList(), ResponseMetadata(name = "index", allowAdvertising = false, lastUpdated = 0))
        repository(content, DiscoveryApiPreference.FablLive).resolve(params).blockingFirst()
    }
}

/*
 * Resolves a link through a remote resolver endpoint and yields it as a Link entity. resolve
 * passes a fixed base address and the caller's params to the injected urlBuilder, fetches that URL
 * through the injected network repository with fixed lifetime options, and maps each response to
 * an entity. Whoever builds this class chooses both the query format and the transport.
 */
package bbc.mobile.news.v3.ui.search

import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import uk.co.quarator.chrysalis.abl.mapping.toEntity
import uk.co.quarator.chrysalis.core.remoteresolver.data.ResolveLinkResponse
import uk.co.quarator.chrysalis.core.remoteresolver.domain.RemoteRepository
import uk.co.quarator.chrysalis.core.remoteresolver.domain.ResolveLinkParams
import uk.co.quarator.colca.Repository
import uk.co.quarator.colca.source.okhttp.FetchOptions
import uk.co.quarator.rubik.content.link.Link

class AblResolverRepository(
        private val networkRepository: Repository<String, FetchOptions, ResolveLinkResponse>,
        private val urlBuilder: (String, ResolveLinkParams) -> String
) : RemoteRepository {

    override fun resolve(params: ResolveLinkParams): Observable<Link> {
        // New options are built on every call, with a fresh lifetime of five minutes and a stale
        // lifetime of thirty days, and are handed to fetch with the URL.
        val options = FetchOptions.Builder()
                .setFreshLifetimeMs(5, TimeUnit.MINUTES)
                .setStaleLifetimeMs(30, TimeUnit.DAYS)
                .createFetchOptions()
        // The base address already has a query string, and the builder in SearchModule appends
        // resolve and source after it; one Link is emitted per response, taken from
        // data.resolvedLink.
        return networkRepository.fetch(urlBuilder("https://news-app.api.example/fd/abl?clientName=Chrysalis&clientVersion=pre-3&type=resolver", params), options)
                .map { resolvedLinkResponse: ResolveLinkResponse ->
                    resolvedLinkResponse.data.resolvedLink.toEntity()
                }
    }
}

/*
 * Resolves a deep link through a remote resolver and maps the reply to a domain Link. Each call
 * reads the base URL from preferences and lets the injected builder add the parameters. It then
 * fetches with per-call lifetimes and emits the converted link through an Observable.
 */
package uk.co.quarator.deeplink.data

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository
import uk.co.quarator.colca.Repository
import uk.co.quarator.colca.source.okhttp.FetchOptions
import uk.co.quarator.deeplink.domain.RemoteRepository
import uk.co.quarator.deeplink.domain.ResolveLinkParams
import uk.co.quarator.rubik.abl.mapping.toEntity
import uk.co.quarator.rubik.content.link.Link

class AblRemoteRepository (
        private val urlBuilder: (String, ResolveLinkParams) -> String,
        private val networkRepository: Repository<String, FetchOptions, ResolveLinkResponse>,
        private val preferencesRepository: PreferencesRepository
) : RemoteRepository {

    override fun resolve(params: ResolveLinkParams): Observable<Link> {

        val options = FetchOptions.Builder()
                .setFreshLifetimeMs(5, TimeUnit.MINUTES)
                .setStaleLifetimeMs(30, TimeUnit.DAYS)
                .createFetchOptions()

        // The base URL is read at call time, so a changed preference takes effect on the next
        // resolve without rebuilding this object.
        return networkRepository
                .fetch(urlBuilder(preferencesRepository.getLinkResolverUrl(), params), options)
                .map {
                    // Only the resolved link inside the data wrapper is kept; the rest of the
                    // response is dropped.
                    it.data.resolvedLink.toEntity()
                }
    }
}

package uk.co.quarator.chrysalis.core.remoteresolver.data

import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import uk.co.quarator.chrysalis.abl.mapping.toEntity
import uk.co.quarator.chrysalis.core.feature.DeepLinkResolverUrlProvider
import uk.co.quarator.chrysalis.core.remoteresolver.domain.RemoteRepository
import uk.co.quarator.chrysalis.core.remoteresolver.domain.ResolveLinkParams
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository
import uk.co.quarator.chrysalis.core.sharedpreferences.mapper.DiscoveryApiPreference
import uk.co.quarator.colca.Repository
import uk.co.quarator.colca.source.okhttp.FetchOptions
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.BaseResponse
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.ResolverResponse
import uk.co.quarator.rubik.content.link.Link

/**
 * Resolves a link at the resolver endpoint: the preview resolver while the test discovery endpoint
 * is chosen, else the live one. An answer that is not a resolved link is an error.
 */
class AblResolverRemoteRepository(
    private val urlBuilder: (String, ResolveLinkParams) -> String,
    private val networkRepository: Repository<String, FetchOptions, BaseResponse>,
    private val preferencesRepository: PreferencesRepository,
    private val deepLinkResolverUrlProvider: DeepLinkResolverUrlProvider
) : RemoteRepository {

    override fun resolve(params: ResolveLinkParams): Observable<Link> {
        // Resolved links count as fresh for 5 minutes and may be served stale for up to 30 days.
        val options = FetchOptions.Builder()
            .setFreshLifetimeMs(5, TimeUnit.MINUTES)
            .setStaleLifetimeMs(30, TimeUnit.DAYS)
            .createFetchOptions()
        val isPreview = preferencesRepository.discoveryAPI == DiscoveryApiPreference.FablTest
        val url = urlBuilder(deepLinkResolverUrlProvider.getResolverUrl(isPreview), params)
        return networkRepository.fetch(url, options).map { response ->
            (response as? ResolverResponse)?.resolvedLink?.toEntity()
                ?: throw IllegalStateException("The resolver answered ${response::class.simpleName} for ${params.resolveUri}")
        }
    }
}

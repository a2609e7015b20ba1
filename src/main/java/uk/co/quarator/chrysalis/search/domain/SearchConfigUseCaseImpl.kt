/*
 * Builds the search configuration from the remote-config string stored under "search_endpoint".
 * That string is parsed as JSON into an Endpoint, whose href becomes the URL template and whose
 * ttl sets the fresh lifetime of cached responses. The work is deferred inside fromCallable, so it
 * runs only when a subscriber subscribes, and a parse failure reaches that subscriber as an error
 * instead of being thrown.
 */
package uk.co.quarator.chrysalis.search.domain

import android.content.Context
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.serialization.json.Json
import uk.co.quarator.colca.source.okhttp.FetchOptions
import uk.co.quarator.chrysalis.core.remoteconfig.model.Endpoint
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.RemoteConfigRepository
import uk.co.quarator.chrysalis.search.data.SearchConfig
import uk.co.quarator.rubik.common.isTablet

internal class SearchConfigUseCaseImpl @Inject constructor(
    private val configRepository: RemoteConfigRepository,
    private val context: Context
) : SearchConfigUseCase {

    override fun fetchSearchConfig(): Observable<SearchConfig> {
        // Each subscription rebuilds the config, so a later subscription sees the current
        // remote-config value.
        return Observable.fromCallable {
            buildSearchConfig()
        }
    }

    private fun buildSearchConfig(): SearchConfig {
        val searchEndpoint = configRepository
            .remoteConfig
            .stringFor("search_endpoint")

        val endpointData = decodeEndpoint(searchEndpoint)

        return SearchConfig(
            url = endpointData.href.replace("{api_key}", "API_KEY_PLACEHOLDER"),
            fetchOptions = FetchOptions.Builder()
                .addHeader("Accept", "application/vnd.collection+json")
                .setFreshLifetimeMs(endpointData.ttl, TimeUnit.MILLISECONDS)
                .setStaleLifetimeMs(30L, TimeUnit.DAYS)
                .disableHeaderOverride()
                .createFetchOptions(),
            isTablet = context.isTablet()
        )
    }

    /**
     * Throws if the string is not valid JSON for Endpoint, and fromCallable turns that into an
     * Observable error.
     */
    private fun decodeEndpoint(searchEndpoint: String): Endpoint {
        return Json.decodeFromString(Endpoint.serializer(), searchEndpoint)
    }

    companion object
}

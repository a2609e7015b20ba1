/*
 * Turns the search endpoint into a SearchConfig with the API key inserted, fixed request headers
 * and the tablet form-factor flag.
 */
package bbc.mobile.news.v3.util.policy.mappers

import com.quarator.news.remoteconfiguration.model.EndpointConfig
import javax.inject.Inject
import javax.inject.Named
import uk.co.quarator.chrysalis.search.data.SearchConfig
import uk.co.quarator.colca.source.okhttp.FetchOptions

class PolicySearchConfigMapper @Inject constructor(
    @Named("form_factor_tablet") private val tablet: Boolean
) {
    /**
     * replace substitutes every "{api_key}" occurrence in the URI. The endpoint's own fetch
     * options are ignored, and fresh ones are built with a collection+json Accept header and
     * header override disabled.
     */
    fun map(endpointConfig: EndpointConfig): SearchConfig {
        return SearchConfig(
            endpointConfig.uri.replace(
                "{api_key}",
                "YOUR_SEARCH_API_KEY"
            ),
            FetchOptions.Builder()
                .addHeader("Accept", "application/vnd.collection+json")
                .disableHeaderOverride()
                .createFetchOptions(),
            tablet
        )
    }

    companion object {
    }
}

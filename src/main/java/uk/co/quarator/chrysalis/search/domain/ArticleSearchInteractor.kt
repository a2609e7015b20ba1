/*
 * Runs an article search in three steps: it loads the search config, fills the config's URL
 * template with the request, and passes that URL and the config's fetch options to the repository.
 */
package uk.co.quarator.chrysalis.search.domain

import io.reactivex.Single
import javax.inject.Inject
import uk.co.quarator.chrysalis.core.util.URIEncoder
import uk.co.quarator.chrysalis.search.data.SearchConfig

internal class ArticleSearchInteractor @Inject constructor(
    private val searchRepository: SearchRepository,
    private val searchConfigUseCase: SearchConfigUseCase,
    private val uriEncoder: URIEncoder
) : ArticleSearchUseCase {

    /**
     * singleOrError makes the returned Single fail unless exactly one response is emitted, whether
     * none arrive or several do.
     */
    override fun fetchResults(request: SearchRequest): Single<SearchResponse> {
        return searchConfigUseCase
            .fetchSearchConfig()
            .flatMap { searchWithConfig(request, it) }
            .singleOrError()
    }

    private fun searchWithConfig(
        request: SearchRequest,
        config: SearchConfig
    ) = with(config) {
        // Inside with(config), url on the right is the config's template. The query is URI-encoded
        // before substitution, while the page goes in as plain digits, so page 2 fills
        // {start_offset} with "2".
        val url = url
            .replace("{search_query}", uriEncoder.encode(request.query))
            .replace("{start_offset}", request.page.toString())

        searchRepository.searchResults(url, fetchOptions)
    }

    companion object
}

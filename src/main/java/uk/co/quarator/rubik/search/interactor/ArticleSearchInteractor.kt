/*
 * Fetches the search config first, then builds the full URL from its endpoint and the request, and
 * runs the repository search with the config's fetch options.
 */
package uk.co.quarator.rubik.search.interactor

import io.reactivex.Observable
import uk.co.quarator.rubik.search.interactor.model.SearchConfig
import uk.co.quarator.rubik.search.interactor.model.SearchRequest
import uk.co.quarator.rubik.search.interactor.model.SearchResponse
import uk.co.quarator.rubik.search.interactor.repository.SearchRepository

internal class ArticleSearchInteractor(
    private val searchRepository: SearchRepository,
    private val searchConfigUseCase: SearchConfigUseCase,
    private val searchUrlBuilder: (String, SearchRequest) -> String
) : ArticleSearchUseCase {
    override fun fetchResults(
        request: SearchRequest
    ): Observable<SearchResponse> =
        searchConfigUseCase
            .fetchSearchConfig()
            .flatMap { config: SearchConfig ->
                val fullSearchUrl = searchUrlBuilder(config.url, request)
                // Because of flatMap, every config emission starts its own search, and their
                // responses are merged into one stream.
                searchRepository.searchResults(fullSearchUrl, config.fetchOptions)
            }
}

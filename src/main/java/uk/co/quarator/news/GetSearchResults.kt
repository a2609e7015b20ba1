/*
 * Produces search results by fetching the provider's endpoint string, not the query, through the
 * repository with the injected FetchOptions. The query goes only to SearchResultsMapper, together
 * with the response results. The chain is subscribed on the IO scheduler.
 */
package uk.co.quarator.news

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import uk.co.quarator.colca.Repository
import uk.co.quarator.colca.source.okhttp.FetchOptions
import uk.co.quarator.news.endpoint.SearchEndpointProvider
import uk.co.quarator.news.model.SearchTopicResult
import uk.co.quarator.news.model.data.SearchTopicsResponse
import uk.co.quarator.news.model.mapper.SearchResultsMapper

class GetSearchResults @Inject constructor(
    private val networkRepository: Repository<String, FetchOptions, SearchTopicsResponse>,
    private val resultMapper: SearchResultsMapper,
    private val fetchOptions: FetchOptions,
    private val provider: SearchEndpointProvider
) {

    fun fetch(query: String): Observable<List<SearchTopicResult>> {
        // switchMap cancels an unfinished fetch whenever the provider emits a new endpoint, so
        // only the latest endpoint's response reaches the mapper.
        return provider.getEndpoint()
            .switchMap { endpoint -> getFetchObservable(endpoint) }
            .map { resultMapper.map(query, it.results) }
            .subscribeOn(Schedulers.io())
    }

    private fun getFetchObservable(query: String): Observable<SearchTopicsResponse> = networkRepository.fetch(query, fetchOptions)
}

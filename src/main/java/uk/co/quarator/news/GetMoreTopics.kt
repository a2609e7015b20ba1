/*
 * Loads search topics by fetching each endpoint string emitted by SearchEndpointProvider through
 * the network repository, using the injected FetchOptions. MoreTopicsMapper turns the response
 * sections into SearchTopic items. The chain is subscribed on the IO scheduler.
 */
package uk.co.quarator.news

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import uk.co.quarator.colca.Repository
import uk.co.quarator.colca.source.okhttp.FetchOptions
import uk.co.quarator.news.endpoint.SearchEndpointProvider
import uk.co.quarator.news.model.SearchTopic
import uk.co.quarator.news.model.data.SearchTopicsResponse
import uk.co.quarator.news.model.mapper.MoreTopicsMapper

class GetMoreTopics @Inject constructor(
    private val networkRepository: Repository<String, FetchOptions, SearchTopicsResponse>,
    private val moreTopicsMapper: MoreTopicsMapper,
    private val fetchOptions: FetchOptions,
    private val provider: SearchEndpointProvider
) {

    fun fetch(): Observable<List<SearchTopic>> {
        // switchMap drops a fetch that is still running when the provider emits a newer endpoint.
        // Null sections become an empty list, so the mapper never receives null.
        return provider.getEndpoint()
            .switchMap { query -> getFetchObservable(query) }
            .map { it.sections ?: listOf() }
            .map { moreTopicsMapper.map(it) }
            .subscribeOn(Schedulers.io())
    }

    private fun getFetchObservable(query: String): Observable<SearchTopicsResponse> = networkRepository.fetch(query, fetchOptions)
}

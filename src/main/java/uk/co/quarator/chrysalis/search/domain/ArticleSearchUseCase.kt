package uk.co.quarator.chrysalis.search.domain

import io.reactivex.Single

/**
 * Runs one search request against the configured search endpoint.
 */
interface ArticleSearchUseCase {
    fun fetchResults(request: SearchRequest): Single<SearchResponse>
}

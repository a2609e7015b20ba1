package uk.co.quarator.chrysalis.search.domain

import io.reactivex.Observable
import uk.co.quarator.colca.source.okhttp.FetchOptions

/**
 * Fetches the search results behind one search url.
 */
interface SearchRepository {
    fun searchResults(searchUri: String, options: FetchOptions): Observable<SearchResponse>
}

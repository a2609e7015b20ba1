package uk.co.quarator.news.endpoint

import io.reactivex.Observable

/**
 * Supplies the search endpoint's URL, again each time it changes.
 */
interface SearchEndpointProvider {
    fun getEndpoint(): Observable<String>
}

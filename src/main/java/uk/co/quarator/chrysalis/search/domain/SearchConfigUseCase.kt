package uk.co.quarator.chrysalis.search.domain

import io.reactivex.Observable
import uk.co.quarator.chrysalis.search.data.SearchConfig

/**
 * Supplies the search endpoint settings.
 */
interface SearchConfigUseCase {
    fun fetchSearchConfig(): Observable<SearchConfig>
}

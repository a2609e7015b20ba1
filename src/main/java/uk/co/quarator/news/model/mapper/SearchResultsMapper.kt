package uk.co.quarator.news.model.mapper

import javax.inject.Inject
import uk.co.quarator.news.model.SearchTopicResult
import uk.co.quarator.news.model.data.SearchTopicResultResponse

/**
 * Results with the same rank are all kept, in the order they arrived in the response.
 */
class SearchResultsMapper @Inject constructor() {

    // A rank of -1.0 marks a result that is not shown; the rest are sorted by rank, highest first.
    fun map(query: String, response: List<SearchTopicResultResponse>): List<SearchTopicResult> =
        response
            .map { it.calculateRank(query) to it }
            .filter { it.first != -1.0 }
            .sortedByDescending { it.first }
            .map { (_, it) -> SearchTopicResult(it.id, it.name, it.alt, it.dis) }
}

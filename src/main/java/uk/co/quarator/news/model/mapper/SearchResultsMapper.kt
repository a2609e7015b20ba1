package uk.co.quarator.news.model.mapper

import javax.inject.Inject
import uk.co.quarator.news.model.SearchTopicResult
import uk.co.quarator.news.model.data.SearchTopicResultResponse

/**
 * Results with the same rank collapse to one, because associateBy keeps only the last result for
 * each rank.
 */
class SearchResultsMapper @Inject constructor() {

    // A rank of -1.0 marks a result that is not shown; the rest are sorted by rank, highest first.
    fun map(query: String, response: List<SearchTopicResultResponse>): List<SearchTopicResult> =
        response
            .associateBy { it.calculateRank(query) }
            .filterKeys { it != -1.0 }
            .toSortedMap { left, right -> right.compareTo(left) }
            .values
            .map { SearchTopicResult(it.id, it.name, it.alt, it.dis) }
}

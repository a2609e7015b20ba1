/*
 * Top-level parsed search payload with nullable sections and a non-null results list.
 */
package uk.co.quarator.news.model.data

import androidx.annotation.Keep

@Keep
data class SearchTopicsResponse(
    val sections: List<SectionResponse>?,
    val results: List<SearchTopicResultResponse>,
)

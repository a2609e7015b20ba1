/*
 * Holds one page of search results as content items, together with the overall result count.
 */
package uk.co.quarator.chrysalis.search.domain

import uk.co.quarator.rubik.content.Content

data class SearchResponse(
    val storyPromoList: List<Content>,
    val totalResults: Int
)

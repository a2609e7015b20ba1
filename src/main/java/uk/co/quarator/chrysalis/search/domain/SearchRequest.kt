/*
 * Holds the search query and the page number that is substituted into the URL's start offset.
 */
package uk.co.quarator.chrysalis.search.domain

data class SearchRequest(
    val query: String,
    val page: Int
)

/*
 * Serializable search payload: the JSON key "q" maps to query, alongside the result entries.
 */
package uk.co.quarator.android.editmytopics.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SearchResponse(@SerialName("q") val query: String, val results: List<SearchResultResponse>)

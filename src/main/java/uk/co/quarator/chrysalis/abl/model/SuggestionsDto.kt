/*
 * Serializable wrapper that carries the decoded suggestion list inside SuggestionsResponse.
 */
package uk.co.quarator.chrysalis.abl.model

import kotlinx.serialization.Serializable

@Serializable
internal data class SuggestionsDto(
    val suggestions: List<Suggestion>
)

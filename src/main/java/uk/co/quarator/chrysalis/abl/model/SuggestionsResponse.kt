/*
 * Top-level serializable envelope whose data field holds the SuggestionsDto payload.
 */
package uk.co.quarator.chrysalis.abl.model

import kotlinx.serialization.Serializable

@Serializable
internal data class SuggestionsResponse(
    val data: SuggestionsDto
)

/*
 * Search result decoded with kotlinx.serialization; uri, title and synopsis become null when
 * absent.
 */
package uk.co.quarator.chrysalis.abl.model

import kotlinx.serialization.Serializable

@Serializable
data class SearchResultResponse(
    val uri: String? = null,
    val title: String? = null,
    val synopsis: String? = null,
)

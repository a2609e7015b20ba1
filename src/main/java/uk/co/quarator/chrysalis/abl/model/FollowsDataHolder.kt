/*
 * Serializable holder for follow lists; suggestions fall back to an empty list when absent.
 */
package uk.co.quarator.chrysalis.abl.model

import kotlinx.serialization.Serializable

@Serializable
internal data class FollowsDataHolder(
    val follows: List<FollowDTO>,
    val suggestions: List<FollowDTO> = listOf()
)

/*
 * Serializable record of one followable resource: its id, title, optional hint and follow state.
 */
package uk.co.quarator.chrysalis.abl.model

import kotlinx.serialization.Serializable

@Serializable
internal data class FollowDTO(
    val resourceId: String,
    val title: String,
    val hint: String? = null,
    val followState: FollowStateDTO,
)

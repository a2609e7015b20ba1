/*
 * Audio Badge with a brand and an optional duration, which is null when absent; serialized under
 * the AUDIO tag.
 */
package uk.co.quarator.chrysalis.abl.model

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("AUDIO")
@Keep
data class AudioBadge(
    override val brand: Brand,
    val duration: Long? = null,
) : Badge

/*
 * Badge encoded as VIDEO, carrying its brand and an optional duration that decodes to null when
 * absent.
 */
package uk.co.quarator.chrysalis.abl.model

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("VIDEO")
@Keep
public data class VideoBadge(
    override val brand: Brand,
    val duration: Long? = null,
) : Badge

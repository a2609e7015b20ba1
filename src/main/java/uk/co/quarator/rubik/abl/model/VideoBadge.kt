/*
 * A Badge with a brand and an optional duration held as a Long.
 */
package uk.co.quarator.rubik.abl.model

import androidx.annotation.Keep

@Keep
data class VideoBadge(
    override val brand: Brand,
    val duration: Long? = null
) : Badge

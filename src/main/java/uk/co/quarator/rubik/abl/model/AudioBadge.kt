/*
 * A Badge that adds an optional duration, defaulting to null, to its brand.
 */
package uk.co.quarator.rubik.abl.model

import androidx.annotation.Keep

@Keep
data class AudioBadge(
    override val brand: Brand,
    val duration: Long? = null
) : Badge

/*
 * A Badge of a brand, with its text held as a string.
 */
package uk.co.quarator.rubik.abl.model

import androidx.annotation.Keep

@Keep
data class OrderedBadge(
    override val brand: Brand,
    val text: String
) : Badge

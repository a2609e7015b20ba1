/*
 * A Badge that holds a brand and a text string.
 */
package uk.co.quarator.rubik.abl.model

import androidx.annotation.Keep

@Keep
data class GalleryBadge(
    override val brand: Brand,
    val text: String
) : Badge

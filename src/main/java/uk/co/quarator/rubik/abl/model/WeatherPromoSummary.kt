/*
 * A content item with an optional location name and link, both defaulting to null.
 */
package uk.co.quarator.rubik.abl.model

import androidx.annotation.Keep

@Keep
data class WeatherPromoSummary(
    val locationName: String? = null,
    val link: Link? = null
) : ContentItem

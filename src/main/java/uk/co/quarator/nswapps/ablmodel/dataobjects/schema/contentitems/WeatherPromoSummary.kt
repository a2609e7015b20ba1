package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Forecast
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Location
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.TrackedEvent

/**
 * The weather forecast for a place.
 */
@Serializable
@SerialName("WeatherPromoSummary")
@Keep
data class WeatherPromoSummary(
    val period: String,
    val location: Location,
    val forecast: Forecast,
    val trackedEvents: List<TrackedEvent> = emptyList(),
) : ContentItem

package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems

import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.TrackedEvent

/**
 * The weather forecast for a place.
 */
data class WeatherPromoSummary(
    val period: String,
    val location: WeatherLocation,
    val forecast: WeatherForecast,
    val trackedEvents: List<TrackedEvent> = emptyList(),
) : ContentItem

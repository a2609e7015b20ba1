/*
 * Builds business-layer weather objects field by field from schema locations and forecasts; the
 * two methods are independent of each other.
 */
package uk.co.quarator.nswapps.ablmodel.mappings.schema2business

import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.WeatherForecast
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.WeatherLocation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Forecast
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Location

/**
 * Copies a forecast's place and values; the icon keeps its schema name.
 */
class WeatherMapper {
    /**
     * Name and the current-location flag are copied unchanged.
     */
    fun mapLocation(location: Location) = WeatherLocation(
        name = location.name,
        isCurrentLocation = location.isCurrentLocation,
    )

    /**
     * Takes Celsius from the high and low temperatures with no unit conversion, and passes
     * nighttimeLayout on as isNighttimeLayout.
     */
    fun mapForecast(forecast: Forecast) = WeatherForecast(
        description = forecast.description,
        highCelsius = forecast.high.celsius,
        lowCelsius = forecast.low.celsius,
        icon = forecast.icon.name,
        isNighttimeLayout = forecast.nighttimeLayout,
    )
}

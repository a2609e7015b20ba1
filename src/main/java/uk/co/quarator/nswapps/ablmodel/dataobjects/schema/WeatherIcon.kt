/*
 * Fills Forecast.icon: kotlinx serialization matches the JSON string to a constant's name exactly,
 * so renaming or removing a constant changes which inputs decode.
 */
package uk.co.quarator.nswapps.ablmodel.dataobjects.schema

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * The icon a forecast shows, decoded by constant name.
 */
@Serializable
@Keep
enum class WeatherIcon {
    CLEAR_SKY,
    DRIZZLE,
    FOG,
    HAIL,
    HAIL_SHOWER,
    HAIL_SHOWER_NIGHT,
    HAZY,
    HEAVY_RAIN,
    HEAVY_RAIN_SHOWER,
    HEAVY_RAIN_SHOWER_NIGHT,
    HEAVY_SNOW,
    HEAVY_SNOW_SHOWER,
    HEAVY_SNOW_SHOWER_NIGHT,
    LIGHT_CLOUD,
    LIGHT_RAIN,
    LIGHT_RAIN_SHOWER,
    LIGHT_RAIN_SHOWER_NIGHT,
    LIGHT_SNOW,
    LIGHT_SNOW_SHOWER,
    LIGHT_SNOW_SHOWER_NIGHT,
    MIST,
    /**
     * A listed value like any other; nothing here maps an unknown icon name onto it.
     */
    NOT_AVAILABLE,
    PARTLY_CLOUDY,
    SANDSTORM,
    SLEET,
    SLEET_SHOWER,
    SLEET_SHOWER_NIGHT,
    SUNNY,
    SUNNY_INTERVALS,
    THICK_CLOUD,
    THUNDERSTORM,
    THUNDERY_SHOWER,
    THUNDERY_SHOWER_NIGHT,
    TROPICAL_STORM,
}

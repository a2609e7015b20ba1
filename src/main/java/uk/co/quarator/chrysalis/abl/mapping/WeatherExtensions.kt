/*
 * Converts a schema weather promo into the app's weather content entities, with one extension
 * function per schema type. The summary mapper is the entry point: it calls the location, forecast
 * and tracked-event mappers. The forecast mapper in turn maps its high and low temperatures and
 * its icon. Each function only copies and renames fields, so the entity tree has the same shape as
 * the schema tree, and no value is computed or checked.
 */
package uk.co.quarator.chrysalis.abl.mapping

import uk.co.quarator.chrysalis.content.weather.Forecast
import uk.co.quarator.chrysalis.content.weather.Location
import uk.co.quarator.chrysalis.content.weather.Temperature
import uk.co.quarator.chrysalis.content.weather.WeatherIcon
import uk.co.quarator.chrysalis.content.weather.WeatherPromoSummary
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Forecast as SchemaForecast
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Location as SchemaLocation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Temperature as SchemaTemperature
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.TrackedEvent as SchemaTrackedEvent
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.WeatherIcon as SchemaWeatherIcon
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.WeatherPromoSummary as SchemaWeatherPromoSummary

/**
 * Maps each tracked event in order, so the result has the same size and order as the input, and an
 * empty list stays empty. It is private, so only the summary mapper below uses it.
 */
private fun List<SchemaTrackedEvent>.toEntities(): List<uk.co.quarator.rubik.content.TrackedEvent> =
    map { it.toEntity() }

/**
 * The schema's celsius value is passed through unchanged as degreesCelsius; no unit conversion
 * happens.
 */
fun SchemaTemperature.toEntity() = Temperature(
    degreesCelsius = celsius
)

/**
 * Copies the name into locationName and keeps the current-location flag as it is.
 */
fun SchemaLocation.toEntity() = Location(
    locationName = name,
    isCurrentLocation = isCurrentLocation
)

/**
 * Maps high and low through the temperature mapper and the icon through the icon mapper; the
 * schema's nighttimeLayout flag becomes isNighttimeLayout.
 */
fun SchemaForecast.toEntity() = Forecast(
    description = description,
    high = high.toEntity(),
    low = low.toEntity(),
    icon = icon.toEntity(),
    isNighttimeLayout = nighttimeLayout
)

/**
 * Entry point for a whole weather promo. The schema's period is stored as date, and location,
 * forecast and tracked events go through their own mappers, so a change to any nested mapper shows
 * up in this result.
 */
fun SchemaWeatherPromoSummary.toEntity() = WeatherPromoSummary(
    date = period,
    location = location.toEntity(),
    forecast = forecast.toEntity(),
    trackedEvents = trackedEvents.toEntities()
)

/**
 * One-to-one table from schema icon to content icon. The when has no else branch, so as an
 * expression it must list every schema constant, and adding a constant to the schema type stops
 * compilation until a line is added here.
 */
fun SchemaWeatherIcon.toEntity(): WeatherIcon = when (this) {
    SchemaWeatherIcon.CLEAR_SKY -> uk.co.quarator.chrysalis.content.weather.WeatherIcon.ClearSky
    SchemaWeatherIcon.DRIZZLE -> uk.co.quarator.chrysalis.content.weather.WeatherIcon.Drizzle
    SchemaWeatherIcon.FOG -> uk.co.quarator.chrysalis.content.weather.WeatherIcon.Fog
    SchemaWeatherIcon.HAIL -> uk.co.quarator.chrysalis.content.weather.WeatherIcon.Hail
    SchemaWeatherIcon.HAIL_SHOWER -> uk.co.quarator.chrysalis.content.weather.WeatherIcon.HailShower
    SchemaWeatherIcon.HAIL_SHOWER_NIGHT -> uk.co.quarator.chrysalis.content.weather.WeatherIcon.HailShowerNight
    SchemaWeatherIcon.HAZY -> uk.co.quarator.chrysalis.content.weather.WeatherIcon.Hazy
    SchemaWeatherIcon.HEAVY_RAIN -> uk.co.quarator.chrysalis.content.weather.WeatherIcon.HeavyRain
    SchemaWeatherIcon.HEAVY_RAIN_SHOWER -> uk.co.quarator.chrysalis.content.weather.WeatherIcon.HeavyRainShower
    SchemaWeatherIcon.HEAVY_RAIN_SHOWER_NIGHT -> uk.co.quarator.chrysalis.content.weather.WeatherIcon.HeavyRainShowerNight
    SchemaWeatherIcon.HEAVY_SNOW -> uk.co.quarator.chrysalis.content.weather.WeatherIcon.HeavySnow
    SchemaWeatherIcon.HEAVY_SNOW_SHOWER -> uk.co.quarator.chrysalis.content.weather.WeatherIcon.HeavySnowShower
    SchemaWeatherIcon.HEAVY_SNOW_SHOWER_NIGHT -> uk.co.quarator.chrysalis.content.weather.WeatherIcon.HeavySnowShowerNight
    SchemaWeatherIcon.LIGHT_CLOUD -> uk.co.quarator.chrysalis.content.weather.WeatherIcon.LightCloud
    SchemaWeatherIcon.LIGHT_RAIN -> uk.co.quarator.chrysalis.content.weather.WeatherIcon.LightRain
    SchemaWeatherIcon.LIGHT_RAIN_SHOWER -> uk.co.quarator.chrysalis.content.weather.WeatherIcon.LightRainShower
    SchemaWeatherIcon.LIGHT_RAIN_SHOWER_NIGHT -> uk.co.quarator.chrysalis.content.weather.WeatherIcon.LightRainShowerNight
    SchemaWeatherIcon.LIGHT_SNOW -> uk.co.quarator.chrysalis.content.weather.WeatherIcon.LightSnow
    SchemaWeatherIcon.LIGHT_SNOW_SHOWER -> uk.co.quarator.chrysalis.content.weather.WeatherIcon.LightSnowShower
    SchemaWeatherIcon.LIGHT_SNOW_SHOWER_NIGHT -> uk.co.quarator.chrysalis.content.weather.WeatherIcon.LightSnowShowerNight
    SchemaWeatherIcon.MIST -> uk.co.quarator.chrysalis.content.weather.WeatherIcon.Mist
    SchemaWeatherIcon.NOT_AVAILABLE -> uk.co.quarator.chrysalis.content.weather.WeatherIcon.NotAvailable
    // Target names do not always follow the schema names: PARTLY_CLOUDY maps to PartlyCloud, and
    // THUNDERSTORM, THUNDERY_SHOWER and THUNDERY_SHOWER_NIGHT map to the ThunderStorm variants.
    SchemaWeatherIcon.PARTLY_CLOUDY -> uk.co.quarator.chrysalis.content.weather.WeatherIcon.PartlyCloud
    SchemaWeatherIcon.SANDSTORM -> uk.co.quarator.chrysalis.content.weather.WeatherIcon.Sandstorm
    SchemaWeatherIcon.SLEET -> uk.co.quarator.chrysalis.content.weather.WeatherIcon.Sleet
    SchemaWeatherIcon.SLEET_SHOWER -> uk.co.quarator.chrysalis.content.weather.WeatherIcon.SleetShower
    SchemaWeatherIcon.SLEET_SHOWER_NIGHT -> uk.co.quarator.chrysalis.content.weather.WeatherIcon.SleetShowerNight
    SchemaWeatherIcon.SUNNY -> uk.co.quarator.chrysalis.content.weather.WeatherIcon.Sunny
    SchemaWeatherIcon.SUNNY_INTERVALS -> uk.co.quarator.chrysalis.content.weather.WeatherIcon.SunnyIntervals
    SchemaWeatherIcon.THICK_CLOUD -> uk.co.quarator.chrysalis.content.weather.WeatherIcon.ThickCloud
    SchemaWeatherIcon.THUNDERSTORM -> uk.co.quarator.chrysalis.content.weather.WeatherIcon.ThunderStorm
    SchemaWeatherIcon.THUNDERY_SHOWER -> uk.co.quarator.chrysalis.content.weather.WeatherIcon.ThunderStormShower
    SchemaWeatherIcon.THUNDERY_SHOWER_NIGHT -> uk.co.quarator.chrysalis.content.weather.WeatherIcon.ThunderStormShowerNight
    SchemaWeatherIcon.TROPICAL_STORM -> uk.co.quarator.chrysalis.content.weather.WeatherIcon.TropicalStorm
}

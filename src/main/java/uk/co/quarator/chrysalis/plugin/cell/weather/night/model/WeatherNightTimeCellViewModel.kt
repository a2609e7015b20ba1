/*
 * Builds the night-time weather cell's model from a content-layer WeatherPromoSummary. It copies
 * period, location and forecast into the cell's own basemodel types, so the presenter reads
 * nothing from the content layer.
 */
package uk.co.quarator.chrysalis.plugin.cell.weather.night.model

import uk.co.quarator.chrysalis.content.weather.WeatherPromoSummary
import uk.co.quarator.chrysalis.plugin.cell.weather.basemodel.Forecast
import uk.co.quarator.chrysalis.plugin.cell.weather.basemodel.Location
import uk.co.quarator.chrysalis.plugin.cell.weather.basemodel.Temperature
import uk.co.quarator.chrysalis.plugin.cell.weather.helpers.WeatherHelpers
import uk.co.quarator.rubik.plugin.cell.CellViewModel

data class WeatherNightTimeCellViewModel(val period: String,
                                         val location: Location,
                                         val forecast: Forecast
) : CellViewModel() {

    companion object {
        /**
         * Maps field by field: each temperature keeps only its celsius value, and the icon goes
         * through WeatherHelpers.mapIcon before the presenter turns it into a drawable.
         */
        internal fun from(weatherPromoSummary: WeatherPromoSummary): WeatherNightTimeCellViewModel {
            return WeatherNightTimeCellViewModel(
                weatherPromoSummary.period,
                Location(weatherPromoSummary.location.name, weatherPromoSummary.location.isCurrentLocation),
                Forecast(
                    description = weatherPromoSummary.forecast.description,
                    high = Temperature(weatherPromoSummary.forecast.high.celsius),
                    low = Temperature(weatherPromoSummary.forecast.low.celsius),
                    icon = WeatherHelpers.mapIcon(weatherPromoSummary.forecast.icon)
                )
            )
        }
    }

}

/*
 * Copies a WeatherCellViewModel onto a WeatherCellView. Temperatures are shown in Celsius with the
 * caller's degrees symbol appended, the text fields pass straight through, and WeatherHelpers
 * turns the forecast icon into a drawable resource.
 */
package uk.co.quarator.chrysalis.plugin.cell.weather.day.viewholder

import uk.co.quarator.chrysalis.plugin.cell.weather.day.model.WeatherCellViewModel
import uk.co.quarator.chrysalis.plugin.cell.weather.helpers.WeatherHelpers

class WeatherCellPresenter {

    internal fun bind(weatherCellView: WeatherCellView, viewModel: WeatherCellViewModel, degreesSymbol: String) {

        weatherCellView.setLowTemp("${viewModel.forecast.low.celsius}$degreesSymbol")
        weatherCellView.setHighTemp("${viewModel.forecast.high.celsius}$degreesSymbol")
        weatherCellView.setPeriodText(viewModel.period)
        weatherCellView.setLocationText(viewModel.location.name)
        weatherCellView.setWeatherDescription(viewModel.forecast.description)

        // Both branches are needed because a recycled view may still show the icon from an earlier
        // binding.
        if (viewModel.location.isCurrentLocation) {
            weatherCellView.showCurrentLocationIcon()
        } else {
            weatherCellView.hideCurrentLocationIcon()
        }

        weatherCellView.setWeatherIconResource(WeatherHelpers.mapToResource(viewModel.forecast.icon))
    }
}

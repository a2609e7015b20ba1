/*
 * Pushes one WeatherNightTimeCellViewModel into a WeatherNightTimeCellView, formatting text and
 * choosing icon states so the view only displays what it is given.
 */
package uk.co.quarator.chrysalis.plugin.cell.weather.night.viewholder

import uk.co.quarator.chrysalis.plugin.cell.weather.helpers.WeatherHelpers
import uk.co.quarator.chrysalis.plugin.cell.weather.night.model.WeatherNightTimeCellViewModel

class WeatherNightTimeCellPresenter {

    internal fun bind(view: WeatherNightTimeCellView, viewModel: WeatherNightTimeCellViewModel, degreesSymbol: String) {
        // The symbol is appended to the celsius value, so a low of 5 with "°" becomes "5°".
        view.setLowTemp("${viewModel.forecast.low.celsius}$degreesSymbol")
        view.setPeriodText(viewModel.period)
        view.setLocationText(viewModel.location.name)
        view.setWeatherDescription(viewModel.forecast.description)

        // Both branches set the icon, so a reused view never keeps the state from an earlier
        // binding.
        if (viewModel.location.isCurrentLocation) {
            view.showCurrentLocationIcon()
        } else {
            view.hideCurrentLocationIcon()
        }
        view.setWeatherIconResource(WeatherHelpers.mapToResource(viewModel.forecast.icon))
    }
}

/*
 * Declares the display calls WeatherNightTimeCellPresenter makes, so the presenter depends on this
 * contract rather than on Android widgets.
 */
package uk.co.quarator.chrysalis.plugin.cell.weather.night.viewholder

import androidx.annotation.DrawableRes

interface WeatherNightTimeCellView {
    fun hideCurrentLocationIcon()
    fun setLocationText(locationText: String)
    fun setLowTemp(lowTemp: String)
    fun setPeriodText(periodText: String)
    fun setWeatherDescription(weatherDescription: String)
    fun setWeatherIconResource(@DrawableRes drawableResId: Int)
    fun showCurrentLocationIcon()
}

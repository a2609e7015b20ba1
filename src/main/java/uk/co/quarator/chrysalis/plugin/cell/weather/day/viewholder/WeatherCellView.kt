/*
 * Lists the display calls that WeatherCellPresenter makes to fill a day weather cell, so the
 * binding logic runs without touching Android views directly; WeatherCellViewHolder implements it.
 */
package uk.co.quarator.chrysalis.plugin.cell.weather.day.viewholder

import androidx.annotation.DrawableRes

interface WeatherCellView {
    fun setLowTemp(lowTemp: String)
    fun setHighTemp(highTemp: String)
    fun setPeriodText(periodText: String)
    fun setLocationText(locationText: String)
    fun setWeatherDescription(weatherDescription: String)
    fun showCurrentLocationIcon()
    fun hideCurrentLocationIcon()
    fun setWeatherIconResource(@DrawableRes drawableResId: Int)
}

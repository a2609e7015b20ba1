package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems

/**
 * A forecast: its text, high and low in degrees Celsius, and the name of its icon.
 */
data class WeatherForecast(
    val description: String,
    val highCelsius: Int,
    val lowCelsius: Int,
    val icon: String,
    val isNighttimeLayout: Boolean,
)

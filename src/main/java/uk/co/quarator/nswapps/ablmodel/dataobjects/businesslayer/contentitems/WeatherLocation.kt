package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems

/**
 * The place a forecast is for.
 */
data class WeatherLocation(
    val name: String,
    val isCurrentLocation: Boolean,
)

/*
 * The closed set of outcomes for one location request: a fix, an exception, or no location.
 */
package bbc.mobile.news.v3.gps

import android.location.Location

internal sealed class ResultingLocation {
    data class Success(val location: Location) : ResultingLocation()
    data class Error(val exception: Exception) : ResultingLocation()
    class Unavailable : ResultingLocation()
}

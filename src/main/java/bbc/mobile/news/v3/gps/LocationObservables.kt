/*
 * Wraps LocationRequestOnSubscribe in an Observable and unwraps each ResultingLocation. Success
 * yields its Location, Error rethrows its exception and Unavailable becomes a RuntimeException, so
 * subscribers see either a Location or an error.
 */
package bbc.mobile.news.v3.gps

import android.content.Context
import android.location.Location
import io.reactivex.Observable

private fun requestLocation(context: Context): Observable<Location> =
        Observable.create(LocationRequestOnSubscribe(context))
                .map {
                    when (it) {
                        is ResultingLocation.Success -> return@map it.location
                        is ResultingLocation.Error -> throw it.exception
                        else -> throw RuntimeException("Could not retrieve location")
                    }
                }

fun getLocation(context: Context): Observable<Location> = requestLocation(context)

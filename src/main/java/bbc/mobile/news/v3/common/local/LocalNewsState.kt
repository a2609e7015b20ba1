/*
 * Models each outcome of a local news fetch as a sealed set of states, so callers can handle every
 * case. The two failure states caused by the device carry a resolve action that sends the user to
 * grant permission or turn location on. The stateless variants compare equal by class, and
 * Successful compares by its items.
 */
package bbc.mobile.news.v3.common.local

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.Settings

import androidx.core.app.ActivityCompat

import bbc.mobile.news.v3.model.content.ItemContent

sealed class LocalNewsState {
    class PermissionDenied : LocalNewsState() {
        fun resolve(activity: Activity) {
            // The permission result comes back to the activity under request code 123, so any code
            // handling that result must match on the same number.
            ActivityCompat.requestPermissions(activity,
                    arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION),
                    123)
        }

        /**
         * The class has no fields, so any two instances are equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            return true
        }

        override fun hashCode(): Int {
            return javaClass.hashCode()
        }
    }

    class LocationServicesOff : LocalNewsState() {
        fun resolve(context: Context) {
            // Opens the system location settings screen. Nothing here fetches again afterwards, so
            // a new state only comes from a later fetch.
            context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            return true
        }

        override fun hashCode(): Int {
            return javaClass.hashCode()
        }
    }

    /**
     * Carries no error detail; the fetcher only logs the message.
     */
    class Unsuccessful : LocalNewsState(){
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            return true
        }

        override fun hashCode(): Int {
            return javaClass.hashCode()
        }
    }

    /**
     * Being a data class, two results are equal when their item lists are equal.
     */
    data class Successful(val items: List<ItemContent>) : LocalNewsState()
}

/*
 * Asks the system ConnectivityManager, fetched once at construction, about the current default
 * network on every call.
 */
package uk.co.quarator.smpan.media.model.failover

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Whether the device has a network with internet right now.
 */
open class ConnectivityChecker(context: Context) {
    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    open fun isNetworkAvailable(): Boolean {
        // No default network, or one with no known capabilities, gives false; otherwise the
        // network only has to claim internet access, not have it validated.
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}

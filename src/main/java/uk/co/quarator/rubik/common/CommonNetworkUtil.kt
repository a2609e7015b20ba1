package uk.co.quarator.rubik.common

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import dagger.Reusable
import javax.inject.Inject

/**
 * Reads the device's active network: whether it is connected, and over Wi-Fi or mobile data.
 */
@Reusable
class CommonNetworkUtil @Inject constructor(private val context: Context) {

    enum class ConnectionType {
        CONNECTION_WIFI,
        CONNECTION_MOBILE
    }

    private fun capabilities(): NetworkCapabilities? {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        return manager?.getNetworkCapabilities(manager.activeNetwork)
    }

    /**
     * True when the active network reaches the internet.
     */
    fun isConnected(): Boolean =
        capabilities()?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

    /**
     * Wi-Fi (or ethernet) or mobile data; null with no active network or one of another kind.
     */
    fun getConnectionType(): ConnectionType? {
        val capabilities = capabilities() ?: return null
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> ConnectionType.CONNECTION_WIFI
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> ConnectionType.CONNECTION_MOBILE
            else -> null
        }
    }
}

/*
 * Reports configuration fetch outcomes by sending a GET to a path built from the host, the outcome
 * and the version, and ignores the response.
 */
package uk.co.quarator.smpan.Monitoring

import uk.co.quarator.smpan.Networking.ConfigServiceNetworking
import uk.co.quarator.smpan.Networking.URLConnectionConfigServiceNetworking
import java.net.URL

class MonitoringClient @JvmOverloads constructor(val networking: ConfigServiceNetworking = URLConnectionConfigServiceNetworking()): Monitoring {

    override fun configError(baseURL: String, version: String, errorReason: String) {
        sendEvent(baseURL, version, errorReason)
    }

    override fun configSuccess(baseURL: String, version: String) {
        sendEvent(baseURL, version, null)
    }

    private fun sendEvent(baseURL: String, version: String, errorReason: String?) {
        var path = "/configservice/android/3.1.1/"
            // For example, reason "JsonNotSerializable" and version "2.10" give
            // "/configservice/android/3.1.1/e/JsonNotSerializable/2.10", while success gives
            // ".../s/2.10".
            path += if (errorReason != null) "e/${errorReason}/" else "s/"
        try {
            networking.get(URL(baseURL + path + version), null)
        } catch (e: Exception) {
            println("Error Exception" + e.localizedMessage)
        }
    }
}

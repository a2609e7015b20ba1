/*
 * Serves the stored configuration for the version derived from the service URL, and starts a
 * background refresh on every read. A read returns whatever the repository holds at that moment,
 * so a refresh started by one call is only visible to later calls. The refresh fetches through the
 * mediator and saves the body through the repository. It then reports success, a networking error
 * or a JSON error to monitoring.
 */
package uk.co.quarator.smpan.ConfigService

import android.content.Context
import org.json.JSONObject
import uk.co.quarator.smpan.ConfigRepository.ConfigRepository
import uk.co.quarator.smpan.Monitoring.Monitoring
import uk.co.quarator.smpan.Networking.RefreshRequestMediator
import java.net.URL
import java.util.concurrent.Executor

class ConfigServiceAdapter(private val context: Context,
                           private val url: URL,
                           private val repo: ConfigRepository,
                           private val executor: Executor,
                           private val refreshRequestMediator: RefreshRequestMediator,
                           private val monitoring: Monitoring,
                           private val monitoringHostName: String): ConfigService {

    override fun jsonObject(): JSONObject {
        scheduleRefresh()
        return repo.readJsonConfig(extractVersion(this.url))
    }

    private fun extractVersion(url: URL): String {
        var version = ""
        val digitsRegex = "[0-9]+".toRegex()
        val matches = digitsRegex.findAll(url.toString()).map(MatchResult::value).toList()
        for (value in matches) {
            version += "$value."
        }
        if (version.isEmpty()) {
            return "-"
        }
        return  version.dropLast(1)
    }

    private fun scheduleRefresh() {
        executor.execute {
            refreshConfig(this)
        }
    }

    companion object {

        private fun refreshConfig(adapter: ConfigServiceAdapter){
            val responseBody = adapter.refreshRequestMediator.refreshWith(adapter.url, adapter.extractVersion(adapter.url))

            // A null body is reported as a networking failure and nothing is saved, so the
            // previous configuration stays in place.
            if (responseBody == null) {
                adapter.monitoring.configError(adapter.monitoringHostName, adapter.extractVersion(adapter.url), ConfigError.NETWORKING_ERROR.description)
            } else {
                val saveSuccess = adapter.repo.saveJsonConfig(adapter.extractVersion(adapter.url),responseBody)
                if (saveSuccess) {
                    adapter.monitoring.configSuccess(adapter.monitoringHostName, adapter.extractVersion(adapter.url))
                } else {
                    adapter.monitoring.configError(adapter.monitoringHostName, adapter.extractVersion(adapter.url), ConfigError.JSON_ERROR.description)
                }
            }
        }
    }
}

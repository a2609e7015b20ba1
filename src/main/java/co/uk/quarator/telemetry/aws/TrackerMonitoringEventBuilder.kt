package co.uk.quarator.telemetry.aws

import java.net.URL
import uk.co.quarator.analytics.telemetry.model.MonitoringContext
import uk.co.quarator.analytics.telemetry.model.MonitoringEvent

/**
 * Builds the monitoring event that a telemetry tracker of a response describes.
 */
object TrackerMonitoringEventBuilder {

    private const val WEB_FALLBACK_TRACKER_TYPE = "pg_telemetry"
    private const val FALLBACK_REASON_KEY = "fallback_reason"
    private const val UNSUPPORTED_BLOCKS_KEY = "unsupported_blocks"

    /**
     * A "pg_telemetry" tracker with a fallback reason gives a WebFallback event, its unsupported
     * blocks read from a comma-separated list; any other tracker gives null.
     */
    fun buildEvent(
        type: String,
        monitorUrl: URL,
        payload: Map<String, String>,
        monitoringContext: MonitoringContext?
    ): MonitoringEvent? {
        if (type != WEB_FALLBACK_TRACKER_TYPE) return null
        val reason = payload[FALLBACK_REASON_KEY] ?: return null
        val blocks = payload[UNSUPPORTED_BLOCKS_KEY]
            ?.split(',')
            ?.map { it.trim() }
            ?.filter { it.isNotEmpty() }
            .orEmpty()
        return MonitoringEvent.WebFallback(monitorUrl, monitoringContext, reason, blocks)
    }
}

package uk.co.quarator.analytics.telemetry.service

import uk.co.quarator.analytics.telemetry.model.MonitoringEvent

/**
 * Sends monitoring events to the monitoring back end.
 */
interface MonitoringService {
    suspend fun sendMonitoringEvent(monitoringEvent: MonitoringEvent)
}

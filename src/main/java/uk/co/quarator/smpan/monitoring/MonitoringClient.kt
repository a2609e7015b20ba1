package uk.co.quarator.smpan.monitoring

import uk.co.quarator.smpan.playercontroller.media.TimeStamp

/**
 * Receives the player's metrics: timings, counters, errors and gauges, plus parameters sent
 * with each of them.
 */
interface MonitoringClient {
    fun timer(metricName: String, metricValue: TimeStamp)

    fun gauge(metricName: String, value: String)

    fun gaugeReset(metricName: String)

    fun counter(metricName: String, count: Int, source: String)

    fun error(metricName: String, count: Int, reason: String)

    fun setParameter(key: String, value: String)
}

/*
 * Monitoring client whose every method does nothing, for use wherever a MonitoringClient is
 * required but no metrics should be recorded.
 */
package uk.co.quarator.rubik.mediaplayer

import uk.co.quarator.smpan.monitoring.MonitoringClient
import uk.co.quarator.smpan.playercontroller.media.TimeStamp

/**
 * As a singleton object it holds no state, so one instance can be shared everywhere.
 */
object NullMonitoringClient : MonitoringClient {
    override fun gaugeReset(metricName: String) {
        //NOOP
    }

    override fun error(metricName: String, count: Int, reason: String) {
        //NOOP
    }

    override fun timer(metricName: String, metricValue: TimeStamp) {
        //NOOP
    }

    override fun counter(metricName: String, count: Int, source: String) {
        //NOOP
    }

    override fun setParameter(key: String, value: String) {
        //NOOP
    }

    override fun gauge(metricName: String, value: String) {
        //NOOP
    }

}

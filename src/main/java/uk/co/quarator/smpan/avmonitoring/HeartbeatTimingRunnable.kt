package uk.co.quarator.smpan.avmonitoring

/**
 * The task HeartBeatMetronome runs on each tick: it asks the timing rule, and tells the listener a
 * heartbeat is due only on the ticks the rule accepts.
 */
internal class HeartbeatTimingRunnable(
    private val timingRule: HeartbeatTimingRule,
    private val heartBeatDueListener: HeartBeatDueListener
) : Runnable {
    override fun run() {
        if (timingRule.timingRuleSatisfied()) {
            heartBeatDueListener.onHeartBeatDue()
        }
    }
}

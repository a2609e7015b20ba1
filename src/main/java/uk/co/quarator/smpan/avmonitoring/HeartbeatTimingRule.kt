package uk.co.quarator.smpan.avmonitoring

/**
 * A Heartbeat Timing rule based on ticks.
 * The first tick never satisfies the rule; the second one does,
 * and so does every sixth tick after the first.
 */
internal class HeartbeatTimingRule {

    private var tickCount = -1

    /**
     * tickCount starts at -1, so calls 2, 7, 13, 19… return true and call 1 never does.
     */
    fun timingRuleSatisfied() = (++tickCount).let { it != 0 && ((it == 1) || (it % 6) === 0) }
}

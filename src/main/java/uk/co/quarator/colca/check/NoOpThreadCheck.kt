/*
 * A ThreadCheck that does nothing, allowing blocking work on any thread.
 */
package uk.co.quarator.colca.check

class NoOpThreadCheck : ThreadCheck {
    override fun checkThread() {}
}

package uk.co.quarator.colca.check

/**
 * Run by a source before it does blocking work, to catch calls on the wrong thread.
 */
interface ThreadCheck {
    fun checkThread()
}

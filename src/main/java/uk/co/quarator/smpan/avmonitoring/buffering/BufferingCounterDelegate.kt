package uk.co.quarator.smpan.avmonitoring.buffering

/**
 * Counts the buffering intervals that the buffering states report.
 */
interface BufferingCounterDelegate {
    fun bufferingStarted()

    fun bufferingEnded()

    fun resetBuffering()
}

/*
 * Sends the latest media progress to the AV statistics provider on a fixed interval through a
 * PeriodicExecutor. Its own bus consumer stores each MediaProgressEvent's progress, and sending
 * starts once readyToStart has been called and a progress is stored, in either order.
 * stopSendingUpdates halts the runnable and drops any pending start.
 */
package uk.co.quarator.smpan.stats.av

import uk.co.quarator.eventbus.EventBus
import uk.co.quarator.smpan.annotation.SMPKeep
import uk.co.quarator.smpan.domainEvents.MediaProgressEvent
import uk.co.quarator.smpan.playercontroller.media.MediaProgress
import uk.co.quarator.smpan.timing.Interval
import uk.co.quarator.smpan.timing.PeriodicExecutor

@SMPKeep
internal class StatisticsSenderPeriodicUpdater constructor(private val avStatisticsProvider: AVStatisticsProvider, private val interval: Interval, private val periodicExecutor: PeriodicExecutor, eventBus: EventBus) {
    private val updateConsumer= MediaProgressUpdateConsumer(this)

    private var mediaProgress: MediaProgress? = null
    /**
     * True while a start waits for the first progress; the next progress event then starts sending
     * and clears it.
     */
    private var readyToStart: Boolean = false
    private var runnable: PeriodicUpdateRunnable? = null
    private var running: Boolean = false

    init {
        eventBus.register(MediaProgressEvent::class.java, updateConsumer)
    }

    private fun sendUpdateToAvStatistics() {
        // Does nothing before any progress is stored.
        mediaProgress?.let { avStatisticsProvider.updateProgress(it) }
    }

    private fun updateProgress(mediaProgress: MediaProgress) {
        this.mediaProgress = mediaProgress
    }

    fun readyToStart() {
        if (mediaProgress != null) {
            startSendingUpdates()
        } else {
            readyToStart = true
        }
    }

    fun startSendingUpdates() {
        // runnable keeps this instance so stopSendingUpdates can pass the same one to
        // stopRunnable.
        runnable = PeriodicUpdateRunnable(this)
        periodicExecutor.startRunning(runnable, interval)
        readyToStart = false
        running = true
    }

    fun stopSendingUpdates() {
        // The executor is stopped only if it was started, but both flags clear either way.
        if (running) periodicExecutor.stopRunnable(runnable)
        running = false
        readyToStart = false
    }

    private class PeriodicUpdateRunnable(private val updater: StatisticsSenderPeriodicUpdater) : Runnable {
        override fun run() {
            updater.sendUpdateToAvStatistics()
        }
    }

    private inner class MediaProgressUpdateConsumer(private val updater: StatisticsSenderPeriodicUpdater) : EventBus.Consumer<MediaProgressEvent> {

        override fun invoke(mediaProgressEvent: MediaProgressEvent) {
            updater.updateProgress(mediaProgressEvent.mediaProgress)
            if (updater.readyToStart) {
                startSendingUpdates()
            }
        }
    }
}

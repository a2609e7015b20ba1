/*
 * Checks while playing that the media position advances at the expected speed, and reports a
 * ProgressRateError when it does not. playing() installs a callback so that progress() reaches
 * checkProgress. On the first event of a window, checkProgress records a start position. Once the
 * event count reaches checkingInterval divided by progressEventInterval, it compares the position
 * gain with the expected gain scaled by playbackRate. Seeks, rate changes and leaving Playing
 * restart the window, and at most one error is reported until a stop, from the event bus or from
 * stopped(), clears the flag.
 */
package uk.co.quarator.smpan.avmonitoring

import kotlin.math.roundToInt
import uk.co.quarator.eventbus.EventBus
import uk.co.quarator.smpan.SMPObservable
import uk.co.quarator.smpan.domainEvents.SeekEvent
import uk.co.quarator.smpan.domainEvents.StopInvokedEvent
import uk.co.quarator.smpan.media.errors.ProgressRateError
import uk.co.quarator.smpan.playercontroller.media.MediaProgress
import uk.co.quarator.smpan.playercontroller.media.PlaybackRate
import uk.co.quarator.smpan.timing.Interval

/**
 * Monitors progress event rate and report when it is incorrect.
 *
 * @param checkingInterval interval in between progress checks.
 * @param progressEventInterval interval in between progress events.
 * @param eventBus event bus.
 */
class ProgressRatePeriodicMonitor (
        private val checkingInterval: Interval,
        private val progressEventInterval: Interval,
        private val bufferMarginPercentage: Int,
        eventBus: EventBus)

    : SMPObservable.PlayerState.Playing, SMPObservable.PlayerState.Stopped, SMPObservable.ProgressListener, SMPObservable.PlaybackRateListener {

    /**
     * Counts the events seen in the current window; while it is 0, the next event sets
     * startPosition.
     */
    private var progressEventCount = 0
    private var startPosition = 0L
    private var currentPosition = 0L
    private val startEventCount = 0

    /**
     * Non-null only between playing() and leavingPlaying(), so progress that arrives outside
     * Playing is dropped.
     */
    private var progressCallback: ((MediaProgress) -> Unit)? = null

    private var progressRateErrorListener: ProgressRateErrorListener? = null
    private var errorReported = false

    private var playbackRate = 1.0f

    private val stopInvokedConsumer = EventBus.Consumer { _: StopInvokedEvent -> errorReported = false }
    private val seekEventConsumer = EventBus.Consumer { _: SeekEvent -> resetEventCount() }

    init {
        eventBus.register(SeekEvent::class.java, seekEventConsumer)
        eventBus.register(StopInvokedEvent::class.java, stopInvokedConsumer)
    }

    private fun checkProgress(mediaProgress: MediaProgress) {
        if (progressEventCount == startEventCount) {
            startPosition = mediaProgress.positionInMilliseconds

        } else if (progressEventCount == progressEventsPerCheck()) {
            currentPosition = mediaProgress.positionInMilliseconds

            val percentage = computePercentage()

            // errorReported stops a lasting fault from being reported again on every window.
            if (!errorReported && !isWithinTolerance(percentage)) reportProgressRateError(percentage)

            // Returning here skips the increment, so the next event starts a new window at count 0
            // and becomes the new startPosition.
            return resetEventCount()
        }

        progressEventCount++
    }

    private fun progressEventsPerCheck(): Int {
        val checkingIntervalMs = checkingInterval.toMillis()
        val progressEventIntervalMs = progressEventInterval.toMillis()

        return (checkingIntervalMs / progressEventIntervalMs).toInt()
    }

    /**
     * With a 10 s check, 1 s progress events and rate 1.0, the expected gain is 10 × 1000 × 1.0 =
     * 10000 ms; a gain of 9000 ms gives 90, which fails a margin of 5 (95 to 105).
     */
    private fun computePercentage(): Int {
        val deltaMs = (currentPosition - startPosition).toFloat()
        val adjustedIntervalMs = progressEventsPerCheck() * progressEventInterval.toMillis() * playbackRate

        return (deltaMs / adjustedIntervalMs * 100).roundToInt()
    }

    private fun isWithinTolerance(percentage: Int): Boolean {
        return (100 - bufferMarginPercentage) <= percentage && percentage <= (100 + bufferMarginPercentage)
    }

    private fun resetEventCount() {
        if (progressEventCount != startEventCount) {
            progressEventCount = startEventCount
        }
    }

    private fun reportProgressRateError(percentage: Int) {
        val error = ProgressRateError(percentage)

        progressRateErrorListener?.sendProgressRateError(error)

        errorReported = true
    }

    fun addProgressRateErrorListener(listener: ProgressRateErrorListener) {
        progressRateErrorListener = listener
    }

    override fun leavingPlaying() {
        progressCallback = null

        resetEventCount()
    }

    override fun playbackRate(rate: PlaybackRate?) {
        if (rate != null) {
            // Changing the rate restarts the window, so a single window never mixes two rates in
            // its expected gain.
            if (playbackRate != rate.rate) {
                resetEventCount()
                playbackRate = rate.rate
            }
        }
    }

    override fun playing() {
        progressCallback = { checkProgress(it) }
    }

    override fun progress(mediaProgress: MediaProgress?) {
        if (mediaProgress != null) progressCallback?.invoke(mediaProgress)
    }

    override fun stopped() {
        errorReported = false
    }
}

package uk.co.quarator.attribution.timeout

import java.util.Timer
import java.util.TimerTask

/**
 * This class wraps a standard [Timer] and [TimerTask] to provide a simple one time timeout notification
 */
class TimerTaskTimeout(private val timer: Timer = Timer()) : Timeout {

    private var task: TimerTask? = null

    override fun start(delay: Long, timeoutListener: TimeoutListener) {
        val newTask = object : TimerTask() {
            override fun run() {
                // Runs on the Timer's background thread.
                timeoutListener.onTimeout()
            }
        }
        // Only the latest task is kept, so cancel stops just that one.
        task = newTask
        timer.schedule(newTask, delay)
    }

    override fun cancel() {
        task?.cancel()
    }
}

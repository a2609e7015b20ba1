/*
 * Checks HeartBeatMetronome's scheduling with an executor that only holds tasks, so each run of
 * the held task stands for one tick.
 */
package uk.co.quarator.smpan.avmonitoring

import org.junit.Assert.assertEquals
import org.junit.Test
import uk.co.quarator.smpan.timing.Interval
import uk.co.quarator.smpan.timing.PeriodicExecutor

class HeartBeatMetronomeTest {

    private val tasks = mutableListOf<Runnable>()
    private var interval: Interval? = null
    private val executor = object : PeriodicExecutor {
        override fun startRunning(task: Runnable, every: Interval) { tasks += task; interval = every }
        override fun stopRunnable(task: Runnable) { tasks -= task }
    }

    @Test
    fun aHeartBeatIsDueOnTheSecondTickAndEverySixthAfterItAndStopEndsTheTicks() {
        var beats = 0
        val metronome = HeartBeatMetronome(executor)
        metronome.setListener { beats++ }
        metronome.start()
        // A second start while running must not add another task.
        metronome.start()
        assertEquals(1, tasks.size)
        // Ticks are scheduled every 10 seconds.
        assertEquals(10_000L, interval!!.toMillis())

        // Runs 13 ticks and keeps those on which the listener was called; beats are expected on
        // ticks 2, 7 and 13.
        val due = (1..13).filter { val before = beats; tasks.single().run(); beats > before }
        assertEquals(listOf(2, 7, 13), due)

        metronome.stop()
        assertEquals(0, tasks.size)
        // After stop and start, the first tick does not beat, as the count starts from zero again.
        metronome.start()
        val before = beats
        tasks.single().run()
        assertEquals("a restart counts its ticks afresh", before, beats)
    }
}

/*
 * Exercises the read-state use cases from ReadStateModule against the repository it builds on the
 * Robolectric application, with a clock the test sets by hand. Marks are written and cleaned up
 * through blocking Completables on the io scheduler. An open observation and fresh one-shot reads
 * check what is stored.
 */
package uk.co.quarator.chrysalis.readstate

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit.DAYS
import java.util.concurrent.TimeUnit.SECONDS
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import uk.co.quarator.chrysalis.readstate.di.ReadStateModule
import uk.co.quarator.rubik.rubiktime.CurrentTime
import uk.co.quarator.signin.NoSignInProvider

@RunWith(RobolectricTestRunner::class)
class ReadStateTest {

    /**
     * The milliseconds that clock returns; each step of the test sets this value before the call
     * that reads it.
     */
    private var now = 0L
    private val clock = CurrentTime { now }
    private val signedOut = NoSignInProvider()
    private val repository = ReadStateModule.provideReadContentRepository(RuntimeEnvironment.getApplication())
    private val mark = ReadStateModule.provideMarkContentReadUseCase(repository, clock, signedOut)
    private val read = ReadStateModule.provideGetReadContentUseCase(repository, signedOut)
    private val cleanup = ReadStateModule.provideCleanupOldReadContentUseCase(repository, clock)

    @Test
    fun readMarksAreObservedOncePerContentAndOldOnesCleanedUp() {
        // The first emission is the empty table, before anything is marked.
        val observer = read.observeReadContents().test()
        observer.awaitCount(1)
        assertEquals(emptyList<Any>(), observer.values().last())

        now = DAYS.toMillis(1)
        mark.markContentAsRead("a").run()
        // "a" is marked at day 1 and again at day 40 below.
        now = DAYS.toMillis(40)
        mark.markContentAsRead("b").run()
        mark.markContentAsRead("a").run()

        // Marking "a" again replaces its row; the open observation sees each change of the table.
        val expected = mapOf("a" to DAYS.toMillis(40), "b" to DAYS.toMillis(40))
        assertEquals(expected, latest())
        // The open observation emits on another thread, so the test polls for up to five seconds
        // for the expected contents before it asserts.
        val deadline = System.currentTimeMillis() + 5000
        while (observer.values().last().associate { it.contentId to it.readTimestamp.time } != expected &&
            System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals(expected, observer.values().last().associate { it.contentId to it.readTimestamp.time })
        observer.dispose()

        now = DAYS.toMillis(45)
        mark.markContentAsRead("c").run()
        // At day 72, "a" and "b", both marked at day 40, fall before the cutoff, while "c", marked
        // at day 45, stays.
        now = DAYS.toMillis(72)
        cleanup.cleanUp().run()
        // Marks older than 30 days go (the cutoff is day 42).
        assertEquals(setOf("c"), latest().keys)
    }

    // Room refuses database work on the main thread, as the app's callers know.
    private fun Completable.run() = subscribeOn(Schedulers.io()).blockingAwait()

    private fun latest(): Map<String, Long> {
        // The first emission of a fresh observation, failing after five seconds if none comes.
        val items = read.observeReadContents().timeout(5, SECONDS).blockingFirst()
        return items.associate { it.contentId to it.readTimestamp.time }
    }
}

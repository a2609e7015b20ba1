/*
 * Emits an endless cycle of image indices on the main thread, one every transitionDelay seconds.
 */
package uk.co.quarator.rubik.videopackage

import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class ImageTransitionLoop(private val schedulers: Schedulers = ComputationSchedulers(),
                          private val transitionDelay: Long = DEFAULT_DELAY) {

    companion object {
        const val DEFAULT_DELAY = 4L
    }

    private fun nextIndex(current: Int, count: Int) =
            if (current < count - 1) current + 1 else 0

    fun upTo(count: Int): Observable<Int> {
        // intervalRange emits 0 to count-1 and map shifts each to the next index, so count 3 gives
        // 1, 2, 0; repeat restarts the range forever.
        return Observable.intervalRange(0L, count.toLong(), transitionDelay, transitionDelay, TimeUnit.SECONDS)
                .map { nextIndex(it.toInt(), count) }
                .repeat()
                .subscribeOn(schedulers.background)
                .observeOn(schedulers.main)

    }
}

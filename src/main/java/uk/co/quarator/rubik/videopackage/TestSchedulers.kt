/*
 * Runs both background and main work on RxJava's computation scheduler, needing no Android main
 * looper.
 */
package uk.co.quarator.rubik.videopackage

import io.reactivex.Scheduler

class TestSchedulers : Schedulers {
    override val background: Scheduler = io.reactivex.schedulers.Schedulers.computation()
    override val main: Scheduler = io.reactivex.schedulers.Schedulers.computation()
}

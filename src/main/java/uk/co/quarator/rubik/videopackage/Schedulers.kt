package uk.co.quarator.rubik.videopackage

import io.reactivex.Scheduler

/**
 * Where the image transitions of a video package run their timers (background) and draw (main).
 */
interface Schedulers {
    val background: Scheduler
    val main: Scheduler
}

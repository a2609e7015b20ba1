/*
 * Supplies RxJava's io scheduler for background work and the Android main thread for results.
 */
package uk.co.quarator.rubik.videopackage

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

class IoSchedulers : Schedulers {
    override val background: Scheduler = io.reactivex.schedulers.Schedulers.io()
    override val main = AndroidSchedulers.mainThread()
}

/*
 * Supplies RxJava's io scheduler for background work and the Android main-thread scheduler for
 * delivering results.
 */
package bbc.mobile.news.trevorvideowallinteractor.util

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class SchedulerProvider @Inject constructor() {

    fun io(): Scheduler = Schedulers.io()

    fun main() = AndroidSchedulers.mainThread()
}

/*
 * Supplies RxJava schedulers: the shared Schedulers.io() pool for blocking background work, and
 * the Android main thread for UI updates.
 */
package bbc.mobile.news.v3.util.schedulers

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/** Implements [RxJavaScheduler] using the default Android schedulers. */
class RxSchedulerProvider @Inject constructor() : RxJavaScheduler {
    override fun io(): Scheduler = Schedulers.io()
    override fun ui(): Scheduler = AndroidSchedulers.mainThread()
}

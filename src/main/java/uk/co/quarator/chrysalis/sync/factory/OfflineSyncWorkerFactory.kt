package uk.co.quarator.chrysalis.sync.factory

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import io.reactivex.Observable
import timber.log.Timber
import uk.co.quarator.chrysalis.ablinteractor.FetchRubikContentUseCase
import uk.co.quarator.chrysalis.sync.usecase.OfflineSyncUseCase
import uk.co.quarator.chrysalis.sync.worker.OfflineSyncWorker

/**
 * Creates the offline sync worker. One run fetches every feed url that [feedUrls] gives at that
 * time, so the answers are in the http cache for offline reading; when any feed fails the run is
 * retried later. Other worker classes are left to the other factories.
 */
class OfflineSyncWorkerFactory(
    private val fetchRubikContentUseCase: FetchRubikContentUseCase,
    private val feedUrls: () -> List<String>
) : WorkerFactory() {

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? =
        if (workerClassName == OfflineSyncWorker::class.java.name) {
            OfflineSyncWorker(appContext, workerParameters, FeedSyncUseCase())
        } else {
            null
        }

    private inner class FeedSyncUseCase : OfflineSyncUseCase {
        override suspend fun syncOfflineData(): ListenableWorker.Result = try {
            Observable.fromIterable(feedUrls())
                .concatMap { url -> fetchRubikContentUseCase.fetchContentItems(url).take(1) }
                .ignoreElements()
                .blockingAwait()
            ListenableWorker.Result.success()
        } catch (e: RuntimeException) {
            Timber.w(e, "Offline sync failed")
            ListenableWorker.Result.retry()
        }
    }
}

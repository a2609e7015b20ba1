/*
 * Runs the offline sync use case as a WorkManager coroutine job, switching to the IO dispatcher
 * and handing back whatever Result that use case produces.
 */
package uk.co.quarator.chrysalis.sync.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uk.co.quarator.chrysalis.sync.usecase.OfflineSyncUseCase

/**
 * Worker class to sync offline data in the background
 */
class OfflineSyncWorker(
    context: Context,
    params: WorkerParameters,
    private val syncUseCase: OfflineSyncUseCase
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): ListenableWorker.Result =
        withContext(Dispatchers.IO) {
            // Success, retry or failure is decided by the use case alone; this worker adds no
            // handling of its own.
            syncUseCase.syncOfflineData()
        }
}

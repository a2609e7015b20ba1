package uk.co.quarator.chrysalis.sync.usecase

import androidx.work.ListenableWorker

/**
 * One run of the background sync: fetches the feeds to keep for offline reading and says how the
 * run went, as the result of the work.
 */
interface OfflineSyncUseCase {
    suspend fun syncOfflineData(): ListenableWorker.Result
}

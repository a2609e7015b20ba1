package uk.co.quarator.chrysalis.sync

import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import uk.co.quarator.chrysalis.sync.worker.OfflineSyncWorker

/**
 * Schedules the periodic background sync of the feeds. Scheduling again keeps the job already
 * queued, so the home screen may call it every time it shows.
 */
@Singleton
class OfflineSyncJobScheduler @Inject constructor(private val workManager: WorkManager) {

    fun schedule(intervalHours: Long = DEFAULT_INTERVAL_HOURS, isWifiOnly: Boolean = false) {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(if (isWifiOnly) NetworkType.UNMETERED else NetworkType.CONNECTED)
            .build()
        val request = PeriodicWorkRequestBuilder<OfflineSyncWorker>(intervalHours, TimeUnit.HOURS)
            .setConstraints(constraints)
            .build()
        workManager.enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, request)
    }

    companion object {
        const val WORK_NAME = "offline_sync"
        const val DEFAULT_INTERVAL_HOURS = 6L
    }
}

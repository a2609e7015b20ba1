package uk.co.quarator.chrysalis.sync

import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import uk.co.quarator.chrysalis.sync.usecase.SyncConfigUseCase
import uk.co.quarator.chrysalis.sync.worker.OfflineSyncWorker

/**
 * Schedules the periodic background sync of the feeds as the sync settings say (off, interval,
 * Wi-Fi only). Scheduling again updates the job already queued to the current settings, so the home screen may call it every
 * time it shows.
 */
@Singleton
class OfflineSyncJobScheduler @Inject constructor(
    private val workManager: WorkManager,
    private val syncConfigUseCase: SyncConfigUseCase
) {

    fun schedule() {
        val config = syncConfigUseCase.syncConfig
        if (!config.isEnabled) {
            workManager.cancelUniqueWork(WORK_NAME)
            return
        }
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(if (config.isWifiOnly) NetworkType.UNMETERED else NetworkType.CONNECTED)
            .build()
        val request = PeriodicWorkRequestBuilder<OfflineSyncWorker>(config.intervalHours, TimeUnit.HOURS)
            .setConstraints(constraints)
            .build()
        workManager.enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.UPDATE, request)
    }

    companion object {
        const val WORK_NAME = "offline_sync"
    }
}

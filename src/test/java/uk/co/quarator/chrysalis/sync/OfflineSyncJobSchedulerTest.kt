/*
 * Checks that OfflineSyncJobScheduler queues, replaces or cancels one unique WorkManager job
 * according to the sync setting. scheduleWith builds a PreferencesRepository through a
 * java.lang.reflect.Proxy that answers only getSyncPreferences, mapping the given setting string
 * with SyncPreferenceMapper, then schedules and returns the enqueued work under WORK_NAME. Both
 * tests use the process-wide WorkManager, so each call sees what earlier calls left queued, and
 * the order of calls within a test matters.
 */
package uk.co.quarator.chrysalis.sync

import android.app.Application
import androidx.work.Configuration
import androidx.work.NetworkType
import androidx.work.WorkInfo
import androidx.work.WorkManager
import java.lang.reflect.Proxy
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import uk.co.quarator.chrysalis.core.R
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository
import uk.co.quarator.chrysalis.core.sharedpreferences.mapper.SyncPreferenceMapper
import uk.co.quarator.chrysalis.core.sync.PreferencesSyncConfig

/** The background sync is queued as the sync setting says: Wi-Fi only by default, not at all when set to never. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OfflineSyncJobSchedulerTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun scheduleWith(setting: String): List<WorkInfo> {
        // Any other method returns null from the proxy; for a primitive return type that null
        // throws, so the scheduler and PreferencesSyncConfig must call nothing else on the
        // repository.
        val preferences = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PreferencesRepository::class.java)) { _, method, _ ->
            if (method.name == "getSyncPreferences") SyncPreferenceMapper(context).map(setting) else null
        } as PreferencesRepository
        val workManager = WorkManager.getInstance(context)
        OfflineSyncJobScheduler(workManager, PreferencesSyncConfig(preferences)).schedule()
        // get() blocks until the query completes; keeping only ENQUEUED drops cancelled or
        // finished entries under the same unique name.
        return workManager.getWorkInfosForUniqueWork(OfflineSyncJobScheduler.WORK_NAME).get()
            .filter { it.state == WorkInfo.State.ENQUEUED }
    }

    @Test
    fun defaultSettingQueuesAWifiOnlySyncAndNeverCancelsIt() {
        // An earlier test of this process may have started WorkManager already.
        val executor = Executors.newSingleThreadExecutor()
        // initialize throws if WorkManager is already initialised in this process; runCatching
        // swallows that, and the earlier executor stays in use.
        runCatching { WorkManager.initialize(context, Configuration.Builder().setExecutor(executor).setTaskExecutor(executor).build()) }
        val never = context.getString(R.string.settings_sync_never)

        // The empty string is taken as the default setting: never on an empty queue leaves
        // nothing, the default then queues one job needing an unmetered network, and never again
        // cancels it.
        assertEquals(emptyList<WorkInfo>(), scheduleWith(never))
        assertEquals(NetworkType.UNMETERED, scheduleWith("").single().constraints.requiredNetworkType)
        assertEquals(emptyList<WorkInfo>(), scheduleWith(never))
    }

    @Test
    fun aChangedSettingReachesTheSyncAlreadyQueued() {
        val executor = Executors.newSingleThreadExecutor()
        runCatching { WorkManager.initialize(context, Configuration.Builder().setExecutor(executor).setTaskExecutor(executor).build()) }

        // Wi-Fi and mobile gives a CONNECTED job; rescheduling with the default must replace it,
        // so single() finds one job with UNMETERED and not two.
        assertEquals(NetworkType.CONNECTED, scheduleWith(context.getString(R.string.settings_sync_wifi_mobile)).single().constraints.requiredNetworkType)
        assertEquals(NetworkType.UNMETERED, scheduleWith("").single().constraints.requiredNetworkType)
    }
}

package uk.co.quarator.chrysalis.sync;

import androidx.work.WorkManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Nothing in this factory caches: the Singleton scope is only recorded here, and every get()
 * builds a new scheduler.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OfflineSyncJobScheduler_Factory implements Factory<OfflineSyncJobScheduler> {
  private final Provider<WorkManager> workManagerProvider;

  public OfflineSyncJobScheduler_Factory(Provider<WorkManager> workManagerProvider) {
    this.workManagerProvider = workManagerProvider;
  }

  @Override
  public OfflineSyncJobScheduler get() {
    return newInstance(workManagerProvider.get());
  }

  public static OfflineSyncJobScheduler_Factory create(
      Provider<WorkManager> workManagerProvider) {
    return new OfflineSyncJobScheduler_Factory(workManagerProvider);
  }

  // Builds the scheduler from an already resolved WorkManager, bypassing the provider.
  public static OfflineSyncJobScheduler newInstance(WorkManager workManager) {
    return new OfflineSyncJobScheduler(workManager);
  }
}

/*
 * Builds OfflineSyncJobScheduler objects for Dagger by pairing one Provider with each constructor
 * argument. Each get call pulls a WorkManager and a SyncConfigUseCase from those providers and
 * hands them to newInstance, which calls the constructor. The Singleton scope is only recorded as
 * metadata on the class, and get itself keeps no reference, so it builds a new scheduler on every
 * call.
 */
package uk.co.quarator.chrysalis.sync;

import androidx.work.WorkManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.sync.usecase.SyncConfigUseCase;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OfflineSyncJobScheduler_Factory implements Factory<OfflineSyncJobScheduler> {
  private final Provider<WorkManager> workManagerProvider;

  private final Provider<SyncConfigUseCase> syncConfigUseCaseProvider;

  public OfflineSyncJobScheduler_Factory(Provider<WorkManager> workManagerProvider,
      Provider<SyncConfigUseCase> syncConfigUseCaseProvider) {
    this.workManagerProvider = workManagerProvider;
    this.syncConfigUseCaseProvider = syncConfigUseCaseProvider;
  }

  @Override
  public OfflineSyncJobScheduler get() {
    // The two providers are asked in constructor-parameter order, so if both create objects, the
    // WorkManager is obtained before the SyncConfigUseCase.
    return newInstance(workManagerProvider.get(), syncConfigUseCaseProvider.get());
  }

  public static OfflineSyncJobScheduler_Factory create(
      Provider<WorkManager> workManagerProvider,
      Provider<SyncConfigUseCase> syncConfigUseCaseProvider) {
    return new OfflineSyncJobScheduler_Factory(workManagerProvider, syncConfigUseCaseProvider);
  }

  // Static so that code already holding both dependencies can build a scheduler without any
  // providers or a factory instance.
  public static OfflineSyncJobScheduler newInstance(WorkManager workManager,
      SyncConfigUseCase syncConfigUseCase) {
    return new OfflineSyncJobScheduler(workManager, syncConfigUseCase);
  }
}

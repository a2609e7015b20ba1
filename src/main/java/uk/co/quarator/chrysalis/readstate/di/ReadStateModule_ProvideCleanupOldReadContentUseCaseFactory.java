/*
 * Supplies a CleanupOldReadContentUseCase to the dependency graph by pulling a
 * ReadContentRepository and a CurrentTime from their providers and passing them to
 * ReadStateModule. The instance path (create, then get) and the static provide method both end in
 * the same module call, so code that already holds plain values can skip the providers.
 */
package uk.co.quarator.chrysalis.readstate.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.readstate.domain.CleanupOldReadContentUseCase;
import uk.co.quarator.chrysalis.readstate.domain.ReadContentRepository;
import uk.co.quarator.rubik.rubiktime.CurrentTime;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ReadStateModule_ProvideCleanupOldReadContentUseCaseFactory implements Factory<CleanupOldReadContentUseCase> {
  private final Provider<ReadContentRepository> readContentRepositoryProvider;

  private final Provider<CurrentTime> currentTimeProvider;

  public ReadStateModule_ProvideCleanupOldReadContentUseCaseFactory(
      Provider<ReadContentRepository> readContentRoomRepositoryProvider,
      Provider<CurrentTime> currentTimeProvider) {
    this.readContentRepositoryProvider = readContentRoomRepositoryProvider;
    this.currentTimeProvider = currentTimeProvider;
  }

  @Override
  public CleanupOldReadContentUseCase get() {
    // Both providers are asked again on every get and nothing is cached here, so whether the use
    // case is shared depends on those providers and on the module.
    return provideCleanupOldReadContentUseCase(readContentRepositoryProvider.get(), currentTimeProvider.get());
  }

  public static ReadStateModule_ProvideCleanupOldReadContentUseCaseFactory create(
      Provider<ReadContentRepository> readContentRoomRepositoryProvider,
      Provider<CurrentTime> currentTimeProvider) {
    return new ReadStateModule_ProvideCleanupOldReadContentUseCaseFactory(readContentRoomRepositoryProvider, currentTimeProvider);
  }

  public static CleanupOldReadContentUseCase provideCleanupOldReadContentUseCase(
      ReadContentRepository readContentRoomRepository, CurrentTime currentTime) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive null.
    return Preconditions.checkNotNullFromProvides(ReadStateModule.INSTANCE.provideCleanupOldReadContentUseCase(readContentRoomRepository, currentTime));
  }
}

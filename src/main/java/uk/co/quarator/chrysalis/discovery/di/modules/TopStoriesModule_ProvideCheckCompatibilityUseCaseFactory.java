package uk.co.quarator.chrysalis.discovery.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.core.remoteconfig.usecase.CheckCompatibilityUseCase;
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.RemoteConfigRepository;
import uk.co.quarator.chrysalis.core.remoteconfig.util.AppInfo;
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository;

/**
 * Builds a CheckCompatibilityUseCase through TopStoriesModule, using the same three kinds of
 * dependency as the DiscoveryModule binding.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TopStoriesModule_ProvideCheckCompatibilityUseCaseFactory implements Factory<CheckCompatibilityUseCase> {
  private final Provider<RemoteConfigRepository> remoteConfigRepositoryProvider;

  private final Provider<AppInfo> appInfoProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  /**
   * Only the providers are kept. Nothing is resolved until get() is called.
   */
  public TopStoriesModule_ProvideCheckCompatibilityUseCaseFactory(
      Provider<RemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<AppInfo> appInfoProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.appInfoProvider = appInfoProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  /**
   * Every call reads the three providers and calls the module method again. No result is held
   * between calls.
   */
  @Override
  public CheckCompatibilityUseCase get() {
    return provideCheckCompatibilityUseCase(
        remoteConfigRepositoryProvider.get(),
        appInfoProvider.get(),
        preferencesRepositoryProvider.get());
  }

  public static TopStoriesModule_ProvideCheckCompatibilityUseCaseFactory create(
      Provider<RemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<AppInfo> appInfoProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new TopStoriesModule_ProvideCheckCompatibilityUseCaseFactory(
        remoteConfigRepositoryProvider, appInfoProvider, preferencesRepositoryProvider);
  }

  /** Proxies {@link TopStoriesModule#provideCheckCompatibilityUseCase}. */
  public static CheckCompatibilityUseCase provideCheckCompatibilityUseCase(
      RemoteConfigRepository remoteConfigRepository,
      AppInfo appInfo,
      PreferencesRepository preferencesRepository) {
    // A null result from TopStoriesModule is turned into an exception here, so callers never
    // receive null.
    return Preconditions.checkNotNullFromProvides(
        TopStoriesModule.INSTANCE.provideCheckCompatibilityUseCase(
            remoteConfigRepository,
            appInfo,
            preferencesRepository));
  }
}

package uk.co.quarator.chrysalis.discovery.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.core.AppFlavour;
import uk.co.quarator.chrysalis.core.feed.GetEndpointUseCase;
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.RemoteConfigRepository;
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository;

/**
 * Builds a GetEndpointUseCase through TopStoriesModule from the remote config repository, the app
 * flavour and the preferences repository.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TopStoriesModule_ProvideGetEndpointUseCaseFactory implements Factory<GetEndpointUseCase> {
  private final Provider<RemoteConfigRepository> remoteConfigRepositoryProvider;

  private final Provider<AppFlavour> appFlavourProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public TopStoriesModule_ProvideGetEndpointUseCaseFactory(
      Provider<RemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<AppFlavour> appFlavourProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.appFlavourProvider = appFlavourProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  /**
   * Each call resolves all three providers again and builds a new result through the module. This
   * factory caches nothing.
   */
  @Override
  public GetEndpointUseCase get() {
    // The values are matched to the module method's parameters by position, so this order must
    // follow that method.
    return provideGetEndpointUseCase(
        remoteConfigRepositoryProvider.get(),
        appFlavourProvider.get(),
        preferencesRepositoryProvider.get());
  }

  public static TopStoriesModule_ProvideGetEndpointUseCaseFactory create(
      Provider<RemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<AppFlavour> appFlavourProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new TopStoriesModule_ProvideGetEndpointUseCaseFactory(
        remoteConfigRepositoryProvider, appFlavourProvider, preferencesRepositoryProvider);
  }

  /** Proxies {@link TopStoriesModule#provideGetEndpointUseCase}. */
  public static GetEndpointUseCase provideGetEndpointUseCase(
      RemoteConfigRepository remoteConfigRepository,
      AppFlavour appFlavour,
      PreferencesRepository preferencesRepository) {
    // The module method must not return null. A null result throws here.
    return Preconditions.checkNotNullFromProvides(
        TopStoriesModule.INSTANCE.provideGetEndpointUseCase(
            remoteConfigRepository,
            appFlavour,
            preferencesRepository));
  }
}

/*
 * Supplies a GetEndpointUseCase to the Dagger graph by drawing a RemoteConfigRepository, an
 * AppFlavour and a PreferencesRepository from providers and handing them to
 * provideGetEndpointUseCase on the module's static INSTANCE. The graph builds the factory once
 * through create and then calls get each time the use case is needed. Because get calls every
 * provider again on each call, sharing of the three inputs follows their own scopes. The static
 * proxy lets callers that already hold the three values build the use case without providers.
 */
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

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DiscoveryModule_ProvideGetEndpointUseCaseFactory implements Factory<GetEndpointUseCase> {
  /**
   * Stored as providers so that resolution waits until get is called rather than happening at
   * construction.
   */
  private final Provider<RemoteConfigRepository> remoteConfigRepositoryProvider;

  private final Provider<AppFlavour> appFlavourProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public DiscoveryModule_ProvideGetEndpointUseCaseFactory(
      Provider<RemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<AppFlavour> appFlavourProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.appFlavourProvider = appFlavourProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  /**
   * The arguments resolve left to right: repository, then flavour, then preferences; if one
   * provider throws, the later ones are never asked.
   */
  @Override
  public GetEndpointUseCase get() {
    return provideGetEndpointUseCase(
        remoteConfigRepositoryProvider.get(),
        appFlavourProvider.get(),
        preferencesRepositoryProvider.get());
  }

  public static DiscoveryModule_ProvideGetEndpointUseCaseFactory create(
      Provider<RemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<AppFlavour> appFlavourProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new DiscoveryModule_ProvideGetEndpointUseCaseFactory(
        remoteConfigRepositoryProvider, appFlavourProvider, preferencesRepositoryProvider);
  }

  /** Proxies {@link DiscoveryModule#provideGetEndpointUseCase}. */
  public static GetEndpointUseCase provideGetEndpointUseCase(
      RemoteConfigRepository remoteConfigRepository,
      AppFlavour appFlavour,
      PreferencesRepository preferencesRepository) {
    // A null from the module method makes checkNotNullFromProvides throw a NullPointerException
    // here, so callers can rely on a non-null use case.
    return Preconditions.checkNotNullFromProvides(
        DiscoveryModule.INSTANCE.provideGetEndpointUseCase(
            remoteConfigRepository,
            appFlavour,
            preferencesRepository));
  }
}

/*
 * Builds a GetEndpointUseCase for the dependency graph from a preferences repository, an app
 * flavour and a remote config repository, each taken from its own provider. create only stores the
 * three providers, and none of them is asked for anything until get runs. get then resolves all
 * three and passes them to the static provideGetEndpointUseCase, which calls the CoreModule
 * singleton. That static method can also be called directly with values already in hand, and a
 * null from the module fails there rather than reaching the caller.
 */
package uk.co.quarator.chrysalis.core.di.modules;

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
 * Unscoped: each get() asks the module for a new instance; nothing in this factory caches.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CoreModule_ProvideGetEndpointUseCaseFactory implements Factory<GetEndpointUseCase> {
  // Each of these providers is asked again on every get, so the scope of its own binding decides
  // whether use cases share one repository.
  private final Provider<PreferencesRepository> preferencesRepositoryProvider;
  private final Provider<AppFlavour> appFlavourProvider;
  private final Provider<RemoteConfigRepository> remoteConfigRepositoryProvider;

  public CoreModule_ProvideGetEndpointUseCaseFactory(Provider<PreferencesRepository> preferencesRepositoryProvider, Provider<AppFlavour> appFlavourProvider, Provider<RemoteConfigRepository> remoteConfigRepositoryProvider) {
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.appFlavourProvider = appFlavourProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
  }

  @Override
  public GetEndpointUseCase get() {
    // Java evaluates the arguments left to right, so the preferences provider is asked first; if
    // any provider throws, the module is never called.
    return provideGetEndpointUseCase(preferencesRepositoryProvider.get(), appFlavourProvider.get(), remoteConfigRepositoryProvider.get());
  }

  public static CoreModule_ProvideGetEndpointUseCaseFactory create(Provider<PreferencesRepository> preferencesRepositoryProvider, Provider<AppFlavour> appFlavourProvider, Provider<RemoteConfigRepository> remoteConfigRepositoryProvider) {
    return new CoreModule_ProvideGetEndpointUseCaseFactory(preferencesRepositoryProvider, appFlavourProvider, remoteConfigRepositoryProvider);
  }

  public static GetEndpointUseCase provideGetEndpointUseCase(PreferencesRepository preferencesRepository, AppFlavour appFlavour, RemoteConfigRepository remoteConfigRepository) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
    // callers of this method never receive null.
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideGetEndpointUseCase(preferencesRepository, appFlavour, remoteConfigRepository));
  }
}

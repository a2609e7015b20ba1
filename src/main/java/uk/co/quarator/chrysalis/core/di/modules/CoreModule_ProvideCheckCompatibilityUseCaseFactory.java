/*
 * Builds a CheckCompatibilityUseCase from remote config, app info and stored preferences. get()
 * asks the three providers in order (repository, app info, preferences), forwards the values to
 * CoreModule and checks the returned use case for null. The binding is unscoped, so each get()
 * gives a new use case and any state that use case holds is not shared between injection sites.
 */
package uk.co.quarator.chrysalis.core.di.modules;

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
public final class CoreModule_ProvideCheckCompatibilityUseCaseFactory implements Factory<CheckCompatibilityUseCase> {
  // The three providers are resolved on every get() rather than once, so each new use case
  // receives whatever instances the graph hands out at that moment.
  private final Provider<RemoteConfigRepository> remoteConfigRepositoryProvider;
  private final Provider<AppInfo> appInfoProvider;
  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public CoreModule_ProvideCheckCompatibilityUseCaseFactory(Provider<RemoteConfigRepository> remoteConfigRepositoryProvider, Provider<AppInfo> appInfoProvider, Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.appInfoProvider = appInfoProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  @Override
  public CheckCompatibilityUseCase get() {
    // Arguments are evaluated left to right, so an exception from the remote config repository's
    // provider stops the app info and preferences providers from being asked.
    return provideCheckCompatibilityUseCase(remoteConfigRepositoryProvider.get(), appInfoProvider.get(), preferencesRepositoryProvider.get());
  }

  public static CoreModule_ProvideCheckCompatibilityUseCaseFactory create(Provider<RemoteConfigRepository> remoteConfigRepositoryProvider, Provider<AppInfo> appInfoProvider, Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new CoreModule_ProvideCheckCompatibilityUseCaseFactory(remoteConfigRepositoryProvider, appInfoProvider, preferencesRepositoryProvider);
  }

  // Inputs pass straight to the module unchecked; only a null result raises NullPointerException.
  public static CheckCompatibilityUseCase provideCheckCompatibilityUseCase(RemoteConfigRepository remoteConfigRepository, AppInfo appInfo, PreferencesRepository preferencesRepository) {
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideCheckCompatibilityUseCase(remoteConfigRepository, appInfo, preferencesRepository));
  }
}

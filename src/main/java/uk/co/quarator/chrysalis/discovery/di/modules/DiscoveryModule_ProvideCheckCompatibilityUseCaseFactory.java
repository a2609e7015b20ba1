/*
 * Supplies a CheckCompatibilityUseCase to the Dagger graph by taking a RemoteConfigRepository, an
 * AppInfo and a PreferencesRepository from three providers and passing them to
 * provideCheckCompatibilityUseCase on the module's static INSTANCE. The graph calls create once
 * with the providers, then calls get whenever the use case is requested. get asks every provider
 * again on each call, so whether the three dependencies are shared or fresh depends on their own
 * bindings, not on this class. The static proxy method can also be called directly with ready-made
 * instances, which bypasses the providers.
 */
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

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DiscoveryModule_ProvideCheckCompatibilityUseCaseFactory implements Factory<CheckCompatibilityUseCase> {
  /**
   * Dependencies are kept as providers, so nothing is resolved when the factory is built; each one
   * is looked up only when get runs.
   */
  private final Provider<RemoteConfigRepository> remoteConfigRepositoryProvider;

  private final Provider<AppInfo> appInfoProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public DiscoveryModule_ProvideCheckCompatibilityUseCaseFactory(
      Provider<RemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<AppInfo> appInfoProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.appInfoProvider = appInfoProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  /**
   * Java evaluates the arguments left to right, so the repository is fetched first, and an
   * exception from one provider stops the later providers from being asked.
   */
  @Override
  public CheckCompatibilityUseCase get() {
    return provideCheckCompatibilityUseCase(
        remoteConfigRepositoryProvider.get(),
        appInfoProvider.get(),
        preferencesRepositoryProvider.get());
  }

  public static DiscoveryModule_ProvideCheckCompatibilityUseCaseFactory create(
      Provider<RemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<AppInfo> appInfoProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new DiscoveryModule_ProvideCheckCompatibilityUseCaseFactory(
        remoteConfigRepositoryProvider, appInfoProvider, preferencesRepositoryProvider);
  }

  /** Proxies {@link DiscoveryModule#provideCheckCompatibilityUseCase}. */
  public static CheckCompatibilityUseCase provideCheckCompatibilityUseCase(
      RemoteConfigRepository remoteConfigRepository,
      AppInfo appInfo,
      PreferencesRepository preferencesRepository) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null use case never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(
        DiscoveryModule.INSTANCE.provideCheckCompatibilityUseCase(
            remoteConfigRepository,
            appInfo,
            preferencesRepository));
  }
}

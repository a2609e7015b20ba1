/*
 * Supplies LocalFollowsMigrator as a Dagger Factory that gathers five dependencies from their
 * providers: Resources, LocalFollowsRepository, FollowsManager, PreferencesRepository and
 * AppConfigUseCase. It passes them to LocalFollowsMigratorModule.INSTANCE. The factory stores only
 * providers, so the instances are resolved when get() is called, not when the factory is built.
 * The static provideLocalFollowsMigrator takes the same five values directly and null-checks the
 * module's result.
 */
package uk.co.quarator.chrysalis.mynews.di.modules;

import android.content.res.Resources;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.core.followsmigration.LocalFollowsRepository;
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.AppConfigUseCase;
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository;
import uk.co.quarator.chrysalis.follows_migration.LocalFollowsMigrator;
import uk.co.quarator.uas.follows.FollowsManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocalFollowsMigratorModule_ProvideLocalFollowsMigratorFactory implements Factory<LocalFollowsMigrator> {
  // Providers are kept unresolved so that building the factory creates none of the dependencies;
  // each one is asked only inside get().
  private final Provider<Resources> resourcesProvider;

  private final Provider<LocalFollowsRepository> localFollowsRepositoryProvider;

  private final Provider<FollowsManager> followsManagerProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  private final Provider<AppConfigUseCase> appConfigUseCaseProvider;

  public LocalFollowsMigratorModule_ProvideLocalFollowsMigratorFactory(
      Provider<Resources> resourcesProvider,
      Provider<LocalFollowsRepository> localFollowsRepositoryProvider,
      Provider<FollowsManager> followsManagerProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<AppConfigUseCase> appConfigUseCaseProvider) {
    this.resourcesProvider = resourcesProvider;
    this.localFollowsRepositoryProvider = localFollowsRepositoryProvider;
    this.followsManagerProvider = followsManagerProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.appConfigUseCaseProvider = appConfigUseCaseProvider;
  }

  @Override
  public LocalFollowsMigrator get() {
    // Java evaluates arguments left to right, so the providers are queried in constructor order,
    // resources first and appConfigUseCase last. If one throws, the later ones are not asked and
    // no migrator is built.
    return provideLocalFollowsMigrator(resourcesProvider.get(), localFollowsRepositoryProvider.get(), followsManagerProvider.get(), preferencesRepositoryProvider.get(), appConfigUseCaseProvider.get());
  }

  public static LocalFollowsMigratorModule_ProvideLocalFollowsMigratorFactory create(
      Provider<Resources> resourcesProvider,
      Provider<LocalFollowsRepository> localFollowsRepositoryProvider,
      Provider<FollowsManager> followsManagerProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<AppConfigUseCase> appConfigUseCaseProvider) {
    // Arguments follow the constructor parameter order. Each provider has a distinct type
    // argument, so a swapped pair would fail to compile.
    return new LocalFollowsMigratorModule_ProvideLocalFollowsMigratorFactory(resourcesProvider, localFollowsRepositoryProvider, followsManagerProvider, preferencesRepositoryProvider, appConfigUseCaseProvider);
  }

  public static LocalFollowsMigrator provideLocalFollowsMigrator(Resources resources,
      LocalFollowsRepository localFollowsRepository, FollowsManager followsManager,
      PreferencesRepository preferencesRepository, AppConfigUseCase appConfigUseCase) {
    // Fails with NullPointerException if the module returns null, so callers never receive a null
    // migrator.
    return Preconditions.checkNotNullFromProvides(LocalFollowsMigratorModule.INSTANCE.provideLocalFollowsMigrator(resources, localFollowsRepository, followsManager, preferencesRepository, appConfigUseCase));
  }
}

/*
 * Creates IndexFragment instances through constructor injection. The factory holds five unresolved
 * providers, and each get() asks every provider for one value in the constructor's parameter
 * order, then hands them to newInstance, which calls the IndexFragment constructor. create() and
 * the constructor build the same kind of factory, and newInstance serves callers that already have
 * the five values.
 */
package uk.co.quarator.chrysalis.index.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.core.AppFlavour;
import uk.co.quarator.chrysalis.core.chartbeat.ChartBeat;
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository;
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory;
import uk.co.quarator.rubik.baseui.plugin.ContentCellPlugins;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class IndexFragment_Factory implements Factory<IndexFragment> {
  /**
   * These are providers rather than values, so each dependency is resolved at get() time, not when
   * the factory is built.
   */
  private final Provider<ContentCellPlugins> contentCellPluginsProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<ChartBeat> chartBeatProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  private final Provider<AppFlavour> appFlavourProvider;

  public IndexFragment_Factory(Provider<ContentCellPlugins> contentCellPluginsProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ChartBeat> chartBeatProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<AppFlavour> appFlavourProvider) {
    this.contentCellPluginsProvider = contentCellPluginsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.chartBeatProvider = chartBeatProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.appFlavourProvider = appFlavourProvider;
  }

  @Override
  public IndexFragment get() {
    // Example: two get() calls make two separate IndexFragment objects and ten provider lookups,
    // five each. Whether any dependency is shared depends on the providers themselves.
    return newInstance(contentCellPluginsProvider.get(), viewModelFactoryProvider.get(), chartBeatProvider.get(), preferencesRepositoryProvider.get(), appFlavourProvider.get());
  }

  public static IndexFragment_Factory create(
      Provider<ContentCellPlugins> contentCellPluginsProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider, Provider<ChartBeat> chartBeatProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<AppFlavour> appFlavourProvider) {
    return new IndexFragment_Factory(contentCellPluginsProvider, viewModelFactoryProvider, chartBeatProvider, preferencesRepositoryProvider, appFlavourProvider);
  }

  public static IndexFragment newInstance(ContentCellPlugins contentCellPlugins,
      ViewModelFactory viewModelFactory, ChartBeat chartBeat,
      PreferencesRepository preferencesRepository, AppFlavour appFlavour) {
    // The argument order must match the IndexFragment constructor. All five types differ, so a
    // reordering here fails to compile.
    return new IndexFragment(contentCellPlugins, viewModelFactory, chartBeat, preferencesRepository, appFlavour);
  }
}

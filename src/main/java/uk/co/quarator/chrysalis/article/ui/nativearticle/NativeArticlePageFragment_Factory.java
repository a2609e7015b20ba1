/*
 * Produces NativeArticlePageFragment instances whose seven constructor dependencies come from
 * providers held by the factory. The providers are captured at construction and resolved only when
 * get is called. Their values are then forwarded in order to newInstance, which performs the
 * actual construction. Callers that already hold concrete dependencies can use newInstance alone.
 */
package uk.co.quarator.chrysalis.article.ui.nativearticle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.core.chartbeat.ChartBeat;
import uk.co.quarator.chrysalis.core.optimizely.OptimizelyService;
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository;
import uk.co.quarator.chrysalis.core.smp.SMPViewModelWrapper;
import uk.co.quarator.chrysalis.core.stats.searchauditshared.SearchAuditFlagService;
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory;
import uk.co.quarator.rubik.baseui.plugin.ContentCellPlugins;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NativeArticlePageFragment_Factory implements Factory<NativeArticlePageFragment> {
  // Supplies the ViewModelFactory handed to the fragment; this class itself never constructs a
  // view model.
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<ContentCellPlugins> contentCellPluginsProvider;

  private final Provider<ChartBeat> chartBeatProvider;

  private final Provider<OptimizelyService> optimizelyServiceProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  private final Provider<SMPViewModelWrapper> smpViewModelWrapperProvider;

  private final Provider<SearchAuditFlagService> searchAuditFlagServiceProvider;

  // Stores the seven providers without calling them, so building this factory resolves nothing. A
  // null provider is not rejected here and only fails once get calls it.
  public NativeArticlePageFragment_Factory(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ContentCellPlugins> contentCellPluginsProvider,
      Provider<ChartBeat> chartBeatProvider,
      Provider<OptimizelyService> optimizelyServiceProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<SMPViewModelWrapper> smpViewModelWrapperProvider,
      Provider<SearchAuditFlagService> searchAuditFlagServiceProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.contentCellPluginsProvider = contentCellPluginsProvider;
    this.chartBeatProvider = chartBeatProvider;
    this.optimizelyServiceProvider = optimizelyServiceProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.smpViewModelWrapperProvider = smpViewModelWrapperProvider;
    this.searchAuditFlagServiceProvider = searchAuditFlagServiceProvider;
  }

  @Override
  public NativeArticlePageFragment get() {
    // Resolves the seven providers left to right on each call, so two get calls give two distinct
    // fragments, each fed whatever the providers return at that time. An exception from any
    // provider aborts construction.
    return newInstance(viewModelFactoryProvider.get(), contentCellPluginsProvider.get(), chartBeatProvider.get(), optimizelyServiceProvider.get(), preferencesRepositoryProvider.get(), smpViewModelWrapperProvider.get(), searchAuditFlagServiceProvider.get());
  }

  // Static factory method equivalent to the public constructor. The argument order must match the
  // field order that get relies on.
  public static NativeArticlePageFragment_Factory create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ContentCellPlugins> contentCellPluginsProvider,
      Provider<ChartBeat> chartBeatProvider,
      Provider<OptimizelyService> optimizelyServiceProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<SMPViewModelWrapper> smpViewModelWrapperProvider,
      Provider<SearchAuditFlagService> searchAuditFlagServiceProvider) {
    return new NativeArticlePageFragment_Factory(viewModelFactoryProvider, contentCellPluginsProvider, chartBeatProvider, optimizelyServiceProvider, preferencesRepositoryProvider, smpViewModelWrapperProvider, searchAuditFlagServiceProvider);
  }

  // Constructs the fragment directly. All seven parameter types differ, so the compiler rejects
  // any misordered argument list.
  public static NativeArticlePageFragment newInstance(ViewModelFactory viewModelFactory,
      ContentCellPlugins contentCellPlugins, ChartBeat chartBeat,
      OptimizelyService optimizelyService, PreferencesRepository preferencesRepository,
      SMPViewModelWrapper smpViewModelWrapper, SearchAuditFlagService searchAuditFlagService) {
    return new NativeArticlePageFragment(viewModelFactory, contentCellPlugins, chartBeat, optimizelyService, preferencesRepository, smpViewModelWrapper, searchAuditFlagService);
  }
}

/*
 * Dagger factory that constructs ArticlePageFragment with ten constructor dependencies. These
 * include the AdCellPluginProvider and PageTrackingGateway that AdvertModule supplies and the
 * ArticleShareProvider that is also given to ArticleFragment. The constructor and create only
 * store one provider per dependency. get() resolves all ten and hands them to the static
 * newInstance, which calls the fragment constructor in the same order. Nothing is cached, so each
 * get() yields a new fragment.
 */
package uk.co.quarator.chrysalis.article.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.ads.AdCellPluginProvider;
import uk.co.quarator.chrysalis.ads.PageTrackingGateway;
import uk.co.quarator.chrysalis.article.model.ArticleShareProvider;
import uk.co.quarator.chrysalis.core.chartbeat.ChartBeat;
import uk.co.quarator.chrysalis.core.optimizely.OptimizelyService;
import uk.co.quarator.chrysalis.core.remoteconfig.util.AppInfo;
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository;
import uk.co.quarator.chrysalis.core.smp.SMPViewModelWrapper;
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory;
import uk.co.quarator.rubik.baseui.plugin.ContentCellPlugins;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ArticlePageFragment_Factory implements Factory<ArticlePageFragment> {
  /**
   * The ten provider fields mirror the constructor parameters one for one and in the same order.
   * Adding a fragment dependency means a new field and matching entries in the constructor,
   * create, get and newInstance.
   */
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<ContentCellPlugins> contentCellPluginsProvider;

  private final Provider<ChartBeat> chartBeatProvider;

  private final Provider<OptimizelyService> optimizelyServiceProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  private final Provider<ArticleShareProvider> articleShareProviderProvider;

  private final Provider<AdCellPluginProvider> adCellPluginProviderProvider;

  private final Provider<PageTrackingGateway> pageTrackingGatewayProvider;

  private final Provider<AppInfo> appInfoProvider;

  private final Provider<SMPViewModelWrapper> smpViewModelWrapperProvider;

  /**
   * Stores the providers without calling them, so building the factory never creates any
   * dependency.
   */
  public ArticlePageFragment_Factory(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ContentCellPlugins> contentCellPluginsProvider,
      Provider<ChartBeat> chartBeatProvider,
      Provider<OptimizelyService> optimizelyServiceProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<ArticleShareProvider> articleShareProviderProvider,
      Provider<AdCellPluginProvider> adCellPluginProviderProvider,
      Provider<PageTrackingGateway> pageTrackingGatewayProvider, Provider<AppInfo> appInfoProvider,
      Provider<SMPViewModelWrapper> smpViewModelWrapperProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.contentCellPluginsProvider = contentCellPluginsProvider;
    this.chartBeatProvider = chartBeatProvider;
    this.optimizelyServiceProvider = optimizelyServiceProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.articleShareProviderProvider = articleShareProviderProvider;
    this.adCellPluginProviderProvider = adCellPluginProviderProvider;
    this.pageTrackingGatewayProvider = pageTrackingGatewayProvider;
    this.appInfoProvider = appInfoProvider;
    this.smpViewModelWrapperProvider = smpViewModelWrapperProvider;
  }

  @Override
  public ArticlePageFragment get() {
    // Providers are resolved left to right in constructor order. If one throws, the providers
    // after it are not called and no fragment is built.
    return newInstance(viewModelFactoryProvider.get(), contentCellPluginsProvider.get(), chartBeatProvider.get(), optimizelyServiceProvider.get(), preferencesRepositoryProvider.get(), articleShareProviderProvider.get(), adCellPluginProviderProvider.get(), pageTrackingGatewayProvider.get(), appInfoProvider.get(), smpViewModelWrapperProvider.get());
  }

  public static ArticlePageFragment_Factory create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ContentCellPlugins> contentCellPluginsProvider,
      Provider<ChartBeat> chartBeatProvider,
      Provider<OptimizelyService> optimizelyServiceProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<ArticleShareProvider> articleShareProviderProvider,
      Provider<AdCellPluginProvider> adCellPluginProviderProvider,
      Provider<PageTrackingGateway> pageTrackingGatewayProvider, Provider<AppInfo> appInfoProvider,
      Provider<SMPViewModelWrapper> smpViewModelWrapperProvider) {
    // create adds nothing beyond the constructor; both leave every provider unresolved until
    // get().
    return new ArticlePageFragment_Factory(viewModelFactoryProvider, contentCellPluginsProvider, chartBeatProvider, optimizelyServiceProvider, preferencesRepositoryProvider, articleShareProviderProvider, adCellPluginProviderProvider, pageTrackingGatewayProvider, appInfoProvider, smpViewModelWrapperProvider);
  }

  /**
   * Lets a caller that already holds all ten dependencies build the fragment without going through
   * providers.
   */
  public static ArticlePageFragment newInstance(ViewModelFactory viewModelFactory,
      ContentCellPlugins contentCellPlugins, ChartBeat chartBeat,
      OptimizelyService optimizelyService, PreferencesRepository preferencesRepository,
      ArticleShareProvider articleShareProvider, AdCellPluginProvider adCellPluginProvider,
      PageTrackingGateway pageTrackingGateway, AppInfo appInfo,
      SMPViewModelWrapper smpViewModelWrapper) {
    // All ten parameter types differ, so passing arguments to ArticlePageFragment in the wrong
    // order is a compile error rather than a silent swap.
    return new ArticlePageFragment(viewModelFactory, contentCellPlugins, chartBeat, optimizelyService, preferencesRepository, articleShareProvider, adCellPluginProvider, pageTrackingGateway, appInfo, smpViewModelWrapper);
  }
}

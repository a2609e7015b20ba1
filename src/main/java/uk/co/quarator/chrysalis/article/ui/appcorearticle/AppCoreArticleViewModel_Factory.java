/*
 * Assembles AppCoreArticleViewModel from ten collaborators. The constructor and create only store
 * the ten providers, so nothing is resolved until get runs. get then calls every provider once, in
 * the declared order, and passes the values by position to newInstance, which invokes the view
 * model constructor. Because construction happens inside newInstance, code that already holds the
 * dependencies can call it directly without providers.
 */
package uk.co.quarator.chrysalis.article.ui.appcorearticle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.analytics.core.TrackingService;
import uk.co.quarator.analytics.telemetry.service.MonitoringService;
import uk.co.quarator.chrysalis.core.chartbeat.ChartBeat;
import uk.co.quarator.chrysalis.core.network.DispatcherProvider;
import uk.co.quarator.chrysalis.core.optimizely.OptimizelyService;
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.RefreshUseCase;
import uk.co.quarator.chrysalis.core.service.ArticlePagerService;
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository;
import uk.co.quarator.chrysalis.core.stats.searchauditshared.SearchAuditFlagService;
import uk.co.quarator.chrysalis.core.stats.searchauditshared.SearchTrackingPresenter;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppCoreArticleViewModel_Factory implements Factory<AppCoreArticleViewModel> {
  // Providers are kept unresolved so that each get call asks them afresh. Whether they return
  // shared or new objects depends on how they were bound, not on this class.
  private final Provider<ArticlePagerService> articlePagerServiceProvider;

  private final Provider<ChartBeat> chartBeatProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  private final Provider<OptimizelyService> optimizelyServiceProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  private final Provider<SearchTrackingPresenter> searchTrackingPresenterProvider;

  private final Provider<SearchAuditFlagService> searchAuditFlagServiceProvider;

  private final Provider<MonitoringService> monitoringServiceProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<RefreshUseCase> refreshUseCaseProvider;

  // Accepts the ten providers in the same order as the view model constructor's parameters and
  // does no null check. A null provider only shows up as a NullPointerException when get
  // dereferences it.
  public AppCoreArticleViewModel_Factory(Provider<ArticlePagerService> articlePagerServiceProvider,
      Provider<ChartBeat> chartBeatProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<OptimizelyService> optimizelyServiceProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<SearchTrackingPresenter> searchTrackingPresenterProvider,
      Provider<SearchAuditFlagService> searchAuditFlagServiceProvider,
      Provider<MonitoringService> monitoringServiceProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<RefreshUseCase> refreshUseCaseProvider) {
    this.articlePagerServiceProvider = articlePagerServiceProvider;
    this.chartBeatProvider = chartBeatProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.optimizelyServiceProvider = optimizelyServiceProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.searchTrackingPresenterProvider = searchTrackingPresenterProvider;
    this.searchAuditFlagServiceProvider = searchAuditFlagServiceProvider;
    this.monitoringServiceProvider = monitoringServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.refreshUseCaseProvider = refreshUseCaseProvider;
  }

  @Override
  public AppCoreArticleViewModel get() {
    // Java evaluates these arguments left to right, so the providers are queried in field order.
    // If one throws, the exception leaves get, the earlier providers have already been called, and
    // no view model is built. Each successful call yields a separate AppCoreArticleViewModel.
    return newInstance(articlePagerServiceProvider.get(), chartBeatProvider.get(), preferencesRepositoryProvider.get(), optimizelyServiceProvider.get(), trackingServiceProvider.get(), searchTrackingPresenterProvider.get(), searchAuditFlagServiceProvider.get(), monitoringServiceProvider.get(), dispatcherProvider.get(), refreshUseCaseProvider.get());
  }

  // Static entry point for obtaining this factory. It adds nothing beyond calling the constructor
  // with the same arguments in the same order.
  public static AppCoreArticleViewModel_Factory create(
      Provider<ArticlePagerService> articlePagerServiceProvider,
      Provider<ChartBeat> chartBeatProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<OptimizelyService> optimizelyServiceProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<SearchTrackingPresenter> searchTrackingPresenterProvider,
      Provider<SearchAuditFlagService> searchAuditFlagServiceProvider,
      Provider<MonitoringService> monitoringServiceProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<RefreshUseCase> refreshUseCaseProvider) {
    return new AppCoreArticleViewModel_Factory(articlePagerServiceProvider, chartBeatProvider, preferencesRepositoryProvider, optimizelyServiceProvider, trackingServiceProvider, searchTrackingPresenterProvider, searchAuditFlagServiceProvider, monitoringServiceProvider, dispatcherProvider, refreshUseCaseProvider);
  }

  // Every parameter has a distinct type, so reordering the arguments here or at the constructor
  // call fails to compile rather than silently mixing up dependencies.
  public static AppCoreArticleViewModel newInstance(ArticlePagerService articlePagerService,
      ChartBeat chartBeat, PreferencesRepository preferencesRepository,
      OptimizelyService optimizelyService, TrackingService trackingService,
      SearchTrackingPresenter searchTrackingPresenter,
      SearchAuditFlagService searchAuditFlagService, MonitoringService monitoringService,
      DispatcherProvider dispatcherProvider, RefreshUseCase refreshUseCase) {
    return new AppCoreArticleViewModel(articlePagerService, chartBeat, preferencesRepository, optimizelyService, trackingService, searchTrackingPresenter, searchAuditFlagService, monitoringService, dispatcherProvider, refreshUseCase);
  }
}

/*
 * Creates SearchViewModel objects from seven held providers. get() resolves each provider in
 * parameter order and forwards the values to newInstance, which calls the view model constructor.
 * The static create mirrors the constructor, and newInstance lets callers supply concrete
 * dependencies without providers. Nothing is cached, so every get() returns a new view model built
 * from whatever the providers return at that moment.
 */
package uk.co.quarator.chrysalis.search.ui;

import androidx.paging.PagingConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.analytics.telemetry.service.MonitoringService;
import uk.co.quarator.chrysalis.core.network.DispatcherProvider;
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.AppConfigUseCase;
import uk.co.quarator.chrysalis.search.domain.ArticleSearchUseCase;
import uk.co.quarator.chrysalis.search.domain.SearchTopicsListProvider;
import uk.co.quarator.rubik.rubiktime.CurrentTime;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  /**
   * Each field keeps a provider rather than a value, so no dependency of the view model is built
   * until get() runs.
   */
  private final Provider<ArticleSearchUseCase> articleSearchUseCaseProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  /**
   * PagingConfig comes from the paging library. The view model gets whatever configuration this
   * provider yields, so paging settings are decided outside this class.
   */
  private final Provider<PagingConfig> pagingConfigProvider;

  private final Provider<CurrentTime> currentTimeProvider;

  private final Provider<SearchTopicsListProvider> searchTopicsListProvider;

  private final Provider<MonitoringService> monitoringServiceProvider;

  private final Provider<AppConfigUseCase> appConfigUseCaseProvider;

  public SearchViewModel_Factory(Provider<ArticleSearchUseCase> articleSearchUseCaseProvider,
      Provider<DispatcherProvider> dispatcherProvider, Provider<PagingConfig> pagingConfigProvider,
      Provider<CurrentTime> currentTimeProvider,
      Provider<SearchTopicsListProvider> searchTopicsListProvider,
      Provider<MonitoringService> monitoringServiceProvider,
      Provider<AppConfigUseCase> appConfigUseCaseProvider) {
    this.articleSearchUseCaseProvider = articleSearchUseCaseProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.pagingConfigProvider = pagingConfigProvider;
    this.currentTimeProvider = currentTimeProvider;
    this.searchTopicsListProvider = searchTopicsListProvider;
    this.monitoringServiceProvider = monitoringServiceProvider;
    this.appConfigUseCaseProvider = appConfigUseCaseProvider;
  }

  @Override
  public SearchViewModel get() {
    // Each view model costs seven get() calls, one per provider, made in the order of
    // newInstance's parameters.
    return newInstance(articleSearchUseCaseProvider.get(), dispatcherProvider.get(), pagingConfigProvider.get(), currentTimeProvider.get(), searchTopicsListProvider.get(), monitoringServiceProvider.get(), appConfigUseCaseProvider.get());
  }

  public static SearchViewModel_Factory create(
      Provider<ArticleSearchUseCase> articleSearchUseCaseProvider,
      Provider<DispatcherProvider> dispatcherProvider, Provider<PagingConfig> pagingConfigProvider,
      Provider<CurrentTime> currentTimeProvider,
      Provider<SearchTopicsListProvider> searchTopicsListProvider,
      Provider<MonitoringService> monitoringServiceProvider,
      Provider<AppConfigUseCase> appConfigUseCaseProvider) {
    return new SearchViewModel_Factory(articleSearchUseCaseProvider, dispatcherProvider, pagingConfigProvider, currentTimeProvider, searchTopicsListProvider, monitoringServiceProvider, appConfigUseCaseProvider);
  }

  /**
   * Passes its arguments straight to the constructor. A change to SearchViewModel's constructor
   * parameters has to be reflected here, in get(), and in both the constructor and create of this
   * factory.
   */
  public static SearchViewModel newInstance(ArticleSearchUseCase articleSearchUseCase,
      DispatcherProvider dispatcherProvider, PagingConfig pagingConfig, CurrentTime currentTime,
      SearchTopicsListProvider searchTopicsListProvider, MonitoringService monitoringService,
      AppConfigUseCase appConfigUseCase) {
    return new SearchViewModel(articleSearchUseCase, dispatcherProvider, pagingConfig, currentTime, searchTopicsListProvider, monitoringService, appConfigUseCase);
  }
}

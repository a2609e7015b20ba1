/*
 * Dagger factory that constructs ArticleViewModel from nine dependencies, among them content
 * fetching, scheduling, tracking, time and preference services. It yields the type that the
 * Provider<ArticleViewModel> in ViewModelModule_ProvidesViewModelMapFactory supplies. The
 * constructor and create only store one provider per dependency. get() resolves them all in
 * constructor order and calls the static newInstance, which invokes the view-model constructor. No
 * scope is recorded and nothing is cached, so each get() builds a new view model.
 */
package uk.co.quarator.chrysalis.article.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.analytics.core.TrackingService;
import uk.co.quarator.chrysalis.article.mapper.ArticleDirectionsMapperFactory;
import uk.co.quarator.chrysalis.core.network.RxJavaScheduler;
import uk.co.quarator.chrysalis.core.optimizely.OptimizelyService;
import uk.co.quarator.chrysalis.core.ratingprompt.RatingPromptService;
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.RefreshUseCase;
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository;
import uk.co.quarator.rubik.content.usecase.FetchContentUseCase;
import uk.co.quarator.rubik.rubiktime.CurrentTime;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ArticleViewModel_Factory implements Factory<ArticleViewModel> {
  /**
   * Each field holds the provider for the constructor parameter in the same position. Keep the
   * fields, constructor, create, get and newInstance aligned when a dependency is added or
   * removed.
   */
  private final Provider<FetchContentUseCase> fetchContentUseCaseProvider;

  private final Provider<RxJavaScheduler> rxJavaSchedulerProvider;

  private final Provider<ArticleDirectionsMapperFactory> articleDirectionsMapperFactoryProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  private final Provider<OptimizelyService> optimizelyServiceProvider;

  private final Provider<CurrentTime> currentTimeProvider;

  private final Provider<RefreshUseCase> refreshUseCaseProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  private final Provider<RatingPromptService> ratingPromptServiceProvider;

  /**
   * No provider is called here, so creating the factory triggers none of the dependencies.
   */
  public ArticleViewModel_Factory(Provider<FetchContentUseCase> fetchContentUseCaseProvider,
      Provider<RxJavaScheduler> rxJavaSchedulerProvider,
      Provider<ArticleDirectionsMapperFactory> articleDirectionsMapperFactoryProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<OptimizelyService> optimizelyServiceProvider,
      Provider<CurrentTime> currentTimeProvider, Provider<RefreshUseCase> refreshUseCaseProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<RatingPromptService> ratingPromptServiceProvider) {
    this.fetchContentUseCaseProvider = fetchContentUseCaseProvider;
    this.rxJavaSchedulerProvider = rxJavaSchedulerProvider;
    this.articleDirectionsMapperFactoryProvider = articleDirectionsMapperFactoryProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.optimizelyServiceProvider = optimizelyServiceProvider;
    this.currentTimeProvider = currentTimeProvider;
    this.refreshUseCaseProvider = refreshUseCaseProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.ratingPromptServiceProvider = ratingPromptServiceProvider;
  }

  @Override
  public ArticleViewModel get() {
    // Nine provider calls happen on every get(), left to right. An exception from any one of them
    // stops creation before the view model exists.
    return newInstance(fetchContentUseCaseProvider.get(), rxJavaSchedulerProvider.get(), articleDirectionsMapperFactoryProvider.get(), trackingServiceProvider.get(), optimizelyServiceProvider.get(), currentTimeProvider.get(), refreshUseCaseProvider.get(), preferencesRepositoryProvider.get(), ratingPromptServiceProvider.get());
  }

  public static ArticleViewModel_Factory create(
      Provider<FetchContentUseCase> fetchContentUseCaseProvider,
      Provider<RxJavaScheduler> rxJavaSchedulerProvider,
      Provider<ArticleDirectionsMapperFactory> articleDirectionsMapperFactoryProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<OptimizelyService> optimizelyServiceProvider,
      Provider<CurrentTime> currentTimeProvider, Provider<RefreshUseCase> refreshUseCaseProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<RatingPromptService> ratingPromptServiceProvider) {
    // Same as calling the constructor, offered as a static entry point.
    return new ArticleViewModel_Factory(fetchContentUseCaseProvider, rxJavaSchedulerProvider, articleDirectionsMapperFactoryProvider, trackingServiceProvider, optimizelyServiceProvider, currentTimeProvider, refreshUseCaseProvider, preferencesRepositoryProvider, ratingPromptServiceProvider);
  }

  /**
   * Usable directly when the nine dependencies are already built, bypassing the providers.
   */
  public static ArticleViewModel newInstance(FetchContentUseCase fetchContentUseCase,
      RxJavaScheduler rxJavaScheduler,
      ArticleDirectionsMapperFactory articleDirectionsMapperFactory,
      TrackingService trackingService, OptimizelyService optimizelyService,
      CurrentTime currentTime, RefreshUseCase refreshUseCase,
      PreferencesRepository preferencesRepository, RatingPromptService ratingPromptService) {
    // The nine parameter types are distinct, so an out-of-order argument list fails to compile.
    return new ArticleViewModel(fetchContentUseCase, rxJavaScheduler, articleDirectionsMapperFactory, trackingService, optimizelyService, currentTime, refreshUseCase, preferencesRepository, ratingPromptService);
  }
}

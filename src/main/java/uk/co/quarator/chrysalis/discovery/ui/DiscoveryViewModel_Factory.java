/*
 * Builds a DiscoveryViewModel by constructor injection from twelve dependencies: two content-fetch
 * use cases, a scheduler, a directions mapper, tracking and Optimizely services, a feed URL
 * builder, an offline sync scheduler, a clock, a refresh use case, a rating-prompt service and a
 * preferences repository. The graph passes one provider for each to create, and get later resolves
 * all twelve and hands them to newInstance, which calls the constructor. newInstance calls new
 * every time, so each get yields a distinct view model, and the lifetime of that object depends on
 * whoever calls get. Any added or removed view model dependency has to be reflected in the fields,
 * the constructor, create, get and newInstance together.
 */
package uk.co.quarator.chrysalis.discovery.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.analytics.core.TrackingService;
import uk.co.quarator.chrysalis.ablinteractor.FetchAppCoreContentUseCase;
import uk.co.quarator.chrysalis.ablinteractor.FetchRubikContentUseCase;
import uk.co.quarator.chrysalis.core.feed.AblFeedUrlBuilder;
import uk.co.quarator.chrysalis.core.network.RxJavaScheduler;
import uk.co.quarator.chrysalis.core.optimizely.OptimizelyService;
import uk.co.quarator.chrysalis.core.ratingprompt.RatingPromptService;
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.RefreshUseCase;
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository;
import uk.co.quarator.chrysalis.navigation.mapper.DirectionsMapper;
import uk.co.quarator.chrysalis.sync.OfflineSyncJobScheduler;
import uk.co.quarator.rubik.rubiktime.CurrentTime;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class DiscoveryViewModel_Factory implements Factory<DiscoveryViewModel> {
  /**
   * Each field keeps a provider rather than a value, so building the factory resolves nothing, and
   * every view model gets whatever its bindings yield at the moment get is called.
   */
  private final Provider<FetchRubikContentUseCase> fetchRubikContentUseCaseProvider;

  private final Provider<FetchAppCoreContentUseCase> fetchAppCoreContentUseCaseProvider;

  private final Provider<RxJavaScheduler> rxJavaSchedulerProvider;

  private final Provider<DirectionsMapper> directionsMapperProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  private final Provider<AblFeedUrlBuilder> ablFeedUrlBuilderProvider;

  private final Provider<OptimizelyService> optimizelyServiceProvider;

  private final Provider<OfflineSyncJobScheduler> offlineSyncJobSchedulerProvider;

  private final Provider<CurrentTime> currentTimeProvider;

  private final Provider<RefreshUseCase> refreshUseCaseProvider;

  private final Provider<RatingPromptService> ratingPromptServiceProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  /**
   * Stores the twelve providers in the same order as the parameters; a provider assigned to the
   * wrong field would make get pass the wrong source for that dependency.
   */
  public DiscoveryViewModel_Factory(
      Provider<FetchRubikContentUseCase> fetchRubikContentUseCaseProvider,
      Provider<FetchAppCoreContentUseCase> fetchAppCoreContentUseCaseProvider,
      Provider<RxJavaScheduler> rxJavaSchedulerProvider,
      Provider<DirectionsMapper> directionsMapperProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<AblFeedUrlBuilder> ablFeedUrlBuilderProvider,
      Provider<OptimizelyService> optimizelyServiceProvider,
      Provider<OfflineSyncJobScheduler> offlineSyncJobSchedulerProvider,
      Provider<CurrentTime> currentTimeProvider,
      Provider<RefreshUseCase> refreshUseCaseProvider,
      Provider<RatingPromptService> ratingPromptServiceProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.fetchRubikContentUseCaseProvider = fetchRubikContentUseCaseProvider;
    this.fetchAppCoreContentUseCaseProvider = fetchAppCoreContentUseCaseProvider;
    this.rxJavaSchedulerProvider = rxJavaSchedulerProvider;
    this.directionsMapperProvider = directionsMapperProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.ablFeedUrlBuilderProvider = ablFeedUrlBuilderProvider;
    this.optimizelyServiceProvider = optimizelyServiceProvider;
    this.offlineSyncJobSchedulerProvider = offlineSyncJobSchedulerProvider;
    this.currentTimeProvider = currentTimeProvider;
    this.refreshUseCaseProvider = refreshUseCaseProvider;
    this.ratingPromptServiceProvider = ratingPromptServiceProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  /**
   * The twelve providers are resolved left to right in constructor order, from the Rubik fetch use
   * case to the preferences repository. If any provider throws, no view model is built and the
   * providers after it are not asked. Because all twelve are resolved on every call, building many
   * view models resolves each dependency as many times, which matters only for unscoped bindings
   * that are costly to create.
   */
  @Override
  public DiscoveryViewModel get() {
    return newInstance(
        fetchRubikContentUseCaseProvider.get(),
        fetchAppCoreContentUseCaseProvider.get(),
        rxJavaSchedulerProvider.get(),
        directionsMapperProvider.get(),
        trackingServiceProvider.get(),
        ablFeedUrlBuilderProvider.get(),
        optimizelyServiceProvider.get(),
        offlineSyncJobSchedulerProvider.get(),
        currentTimeProvider.get(),
        refreshUseCaseProvider.get(),
        ratingPromptServiceProvider.get(),
        preferencesRepositoryProvider.get());
  }

  /**
   * Only wraps the providers in a new factory. The argument order must match the constructor's,
   * because several callers may wire this by position.
   */
  public static DiscoveryViewModel_Factory create(
      Provider<FetchRubikContentUseCase> fetchRubikContentUseCaseProvider,
      Provider<FetchAppCoreContentUseCase> fetchAppCoreContentUseCaseProvider,
      Provider<RxJavaScheduler> rxJavaSchedulerProvider,
      Provider<DirectionsMapper> directionsMapperProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<AblFeedUrlBuilder> ablFeedUrlBuilderProvider,
      Provider<OptimizelyService> optimizelyServiceProvider,
      Provider<OfflineSyncJobScheduler> offlineSyncJobSchedulerProvider,
      Provider<CurrentTime> currentTimeProvider,
      Provider<RefreshUseCase> refreshUseCaseProvider,
      Provider<RatingPromptService> ratingPromptServiceProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new DiscoveryViewModel_Factory(
        fetchRubikContentUseCaseProvider,
        fetchAppCoreContentUseCaseProvider,
        rxJavaSchedulerProvider,
        directionsMapperProvider,
        trackingServiceProvider,
        ablFeedUrlBuilderProvider,
        optimizelyServiceProvider,
        offlineSyncJobSchedulerProvider,
        currentTimeProvider,
        refreshUseCaseProvider,
        ratingPromptServiceProvider,
        preferencesRepositoryProvider);
  }

  /**
   * The parameter types are all different, so a swapped pair of arguments is caught at compile
   * time unless one type is assignable to the other. Callers that already hold the dependencies
   * can build a view model here without any providers.
   */
  public static DiscoveryViewModel newInstance(
      FetchRubikContentUseCase fetchRubikContentUseCase,
      FetchAppCoreContentUseCase fetchAppCoreContentUseCase,
      RxJavaScheduler rxJavaScheduler,
      DirectionsMapper directionsMapper,
      TrackingService trackingService,
      AblFeedUrlBuilder ablFeedUrlBuilder,
      OptimizelyService optimizelyService,
      OfflineSyncJobScheduler offlineSyncJobScheduler,
      CurrentTime currentTime,
      RefreshUseCase refreshUseCase,
      RatingPromptService ratingPromptService,
      PreferencesRepository preferencesRepository) {
    // Every call creates a new view model, and the arguments are passed through without checks, so
    // a null given by a direct caller reaches the constructor unchanged.
    return new DiscoveryViewModel(
        fetchRubikContentUseCase,
        fetchAppCoreContentUseCase,
        rxJavaScheduler,
        directionsMapper,
        trackingService,
        ablFeedUrlBuilder,
        optimizelyService,
        offlineSyncJobScheduler,
        currentTime,
        refreshUseCase,
        ratingPromptService,
        preferencesRepository);
  }
}

/*
 * Creates TopicsViewModel instances from seven injected dependencies. The constructor only stores
 * the providers, and nothing is resolved until get asks each one for a value and forwards all
 * seven to newInstance, which calls the view-model constructor. Nothing is cached and no scope is
 * recorded, so each get produces a fresh view model. The suppressed warnings cover use of Kotlin
 * internal declarations from Java alongside raw and unchecked types.
 */
package uk.co.quarator.chrysalis.topicsscreen;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.analytics.core.TrackingService;
import uk.co.quarator.chrysalis.ablinteractor.FetchRubikContentUseCase;
import uk.co.quarator.chrysalis.core.feed.AblFeedUrlBuilder;
import uk.co.quarator.chrysalis.core.network.RxJavaScheduler;
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.RefreshUseCase;
import uk.co.quarator.chrysalis.navigation.mapper.DirectionsMapper;
import uk.co.quarator.rubik.rubiktime.CurrentTime;

/**
 * The Named qualifier metadata records that at least one dependency of this binding is qualified
 * by javax.inject.Named. The provider passed in for that parameter must therefore come from the
 * binding with the matching name, not from an unqualified one of the same type.
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TopicsViewModel_Factory implements Factory<TopicsViewModel> {
  private final Provider<FetchRubikContentUseCase> fetchRubikContentUseCaseProvider;

  private final Provider<RxJavaScheduler> rxJavaSchedulerProvider;

  private final Provider<DirectionsMapper> directionsMapperProvider;

  private final Provider<AblFeedUrlBuilder> ablFeedUrlBuilderProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  private final Provider<CurrentTime> currentTimeProvider;

  private final Provider<RefreshUseCase> refreshUseCaseProvider;

  // Providers are stored without being called, so a failing dependency surfaces at the first get,
  // not when the factory is built.
  public TopicsViewModel_Factory(Provider<FetchRubikContentUseCase> fetchRubikContentUseCaseProvider,
      Provider<RxJavaScheduler> rxJavaSchedulerProvider,
      Provider<DirectionsMapper> directionsMapperProvider,
      Provider<AblFeedUrlBuilder> ablFeedUrlBuilderProvider,
      Provider<TrackingService> trackingServiceProvider, Provider<CurrentTime> currentTimeProvider,
      Provider<RefreshUseCase> refreshUseCaseProvider) {
    this.fetchRubikContentUseCaseProvider = fetchRubikContentUseCaseProvider;
    this.rxJavaSchedulerProvider = rxJavaSchedulerProvider;
    this.directionsMapperProvider = directionsMapperProvider;
    this.ablFeedUrlBuilderProvider = ablFeedUrlBuilderProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.currentTimeProvider = currentTimeProvider;
    this.refreshUseCaseProvider = refreshUseCaseProvider;
  }

  @Override
  public TopicsViewModel get() {
    // Arguments are positional; every parameter has a different type, so a reordering here or in
    // newInstance fails to compile instead of silently swapping dependencies.
    return newInstance(fetchRubikContentUseCaseProvider.get(), rxJavaSchedulerProvider.get(), directionsMapperProvider.get(), ablFeedUrlBuilderProvider.get(), trackingServiceProvider.get(), currentTimeProvider.get(), refreshUseCaseProvider.get());
  }

  // Convenience for building the factory from the same seven providers in the same order as the
  // constructor.
  public static TopicsViewModel_Factory create(
      Provider<FetchRubikContentUseCase> fetchRubikContentUseCaseProvider,
      Provider<RxJavaScheduler> rxJavaSchedulerProvider,
      Provider<DirectionsMapper> directionsMapperProvider,
      Provider<AblFeedUrlBuilder> ablFeedUrlBuilderProvider,
      Provider<TrackingService> trackingServiceProvider, Provider<CurrentTime> currentTimeProvider,
      Provider<RefreshUseCase> refreshUseCaseProvider) {
    return new TopicsViewModel_Factory(fetchRubikContentUseCaseProvider, rxJavaSchedulerProvider, directionsMapperProvider, ablFeedUrlBuilderProvider, trackingServiceProvider, currentTimeProvider, refreshUseCaseProvider);
  }

  // Static path for callers that already hold resolved dependencies; it applies no extra checks
  // before calling the constructor.
  public static TopicsViewModel newInstance(FetchRubikContentUseCase fetchRubikContentUseCase,
      RxJavaScheduler rxJavaScheduler, DirectionsMapper directionsMapper,
      AblFeedUrlBuilder ablFeedUrlBuilder, TrackingService trackingService,
      CurrentTime currentTime, RefreshUseCase refreshUseCase) {
    return new TopicsViewModel(fetchRubikContentUseCase, rxJavaScheduler, directionsMapper, ablFeedUrlBuilder, trackingService, currentTime, refreshUseCase);
  }
}

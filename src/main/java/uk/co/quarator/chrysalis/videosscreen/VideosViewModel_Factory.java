/*
 * Builds VideosViewModel instances for Dagger from seven dependency providers. The constructor and
 * create only store the providers and resolve none of them. Each get() asks every provider for its
 * value and passes the values to newInstance, which calls the view model constructor. newInstance
 * can also be called directly with dependencies already in hand, skipping the providers. Beyond
 * the seven final provider fields the factory keeps no state, so one instance can serve any number
 * of requests.
 */
package uk.co.quarator.chrysalis.videosscreen;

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
 * The empty scope metadata leaves the view model unscoped, matching get() building a new one each
 * time. The qualifier metadata records that a constructor dependency carries a Named qualifier.
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class VideosViewModel_Factory implements Factory<VideosViewModel> {
  /**
   * The fields are declared in a different order from the constructor parameters, with
   * directionsMapper before ablFeedUrlBuilder. Each assignment is matched by name, so the field
   * order has no effect.
   */
  private final Provider<FetchRubikContentUseCase> fetchRubikContentUseCaseProvider;

  private final Provider<RxJavaScheduler> rxJavaSchedulerProvider;

  private final Provider<DirectionsMapper> directionsMapperProvider;

  private final Provider<AblFeedUrlBuilder> ablFeedUrlBuilderProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  private final Provider<CurrentTime> currentTimeProvider;

  private final Provider<RefreshUseCase> refreshUseCaseProvider;

  /**
   * The parameters follow the view model's constructor order, with ablFeedUrlBuilder third and
   * directionsMapper fourth. Each Provider has a distinct type argument, so putting them in the
   * wrong order fails to compile rather than injecting the wrong value.
   */
  public VideosViewModel_Factory(
      Provider<FetchRubikContentUseCase> fetchRubikContentUseCaseProvider,
      Provider<RxJavaScheduler> rxJavaSchedulerProvider,
      Provider<AblFeedUrlBuilder> ablFeedUrlBuilderProvider,
      Provider<DirectionsMapper> directionsMapperProvider,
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
  public VideosViewModel get() {
    // Every get() resolves all seven providers and builds a new view model. The positional order
    // must match the VideosViewModel constructor, from FetchRubikContentUseCase first to
    // RefreshUseCase last. Providers are read left to right, so if one throws, the earlier ones
    // have already been resolved and no view model is built.
    return newInstance(fetchRubikContentUseCaseProvider.get(), rxJavaSchedulerProvider.get(), ablFeedUrlBuilderProvider.get(), directionsMapperProvider.get(), trackingServiceProvider.get(), currentTimeProvider.get(), refreshUseCaseProvider.get());
  }

  /**
   * Takes the same argument order as the constructor and only wraps it, as a static entry point.
   */
  public static VideosViewModel_Factory create(
      Provider<FetchRubikContentUseCase> fetchRubikContentUseCaseProvider,
      Provider<RxJavaScheduler> rxJavaSchedulerProvider,
      Provider<AblFeedUrlBuilder> ablFeedUrlBuilderProvider,
      Provider<DirectionsMapper> directionsMapperProvider,
      Provider<TrackingService> trackingServiceProvider, Provider<CurrentTime> currentTimeProvider,
      Provider<RefreshUseCase> refreshUseCaseProvider) {
    return new VideosViewModel_Factory(fetchRubikContentUseCaseProvider, rxJavaSchedulerProvider, ablFeedUrlBuilderProvider, directionsMapperProvider, trackingServiceProvider, currentTimeProvider, refreshUseCaseProvider);
  }

  /**
   * Takes the resolved values in constructor order and hands them straight to the view model, with
   * no checks or conversion on the way.
   */
  public static VideosViewModel newInstance(FetchRubikContentUseCase fetchRubikContentUseCase,
      RxJavaScheduler rxJavaScheduler, AblFeedUrlBuilder ablFeedUrlBuilder,
      DirectionsMapper directionsMapper, TrackingService trackingService,
      CurrentTime currentTime, RefreshUseCase refreshUseCase) {
    return new VideosViewModel(fetchRubikContentUseCase, rxJavaScheduler, ablFeedUrlBuilder, directionsMapper, trackingService, currentTime, refreshUseCase);
  }
}

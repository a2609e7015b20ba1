/*
 * Creates ListenViewModel instances by constructor injection. The factory keeps five providers,
 * and on each get() it draws one value from each in constructor order before calling newInstance,
 * which runs the ListenViewModel constructor. Compared with IndexViewModel_Factory, an
 * AblFeedUrlBuilder takes the place of FollowsManager and sits third in the argument list rather
 * than last.
 */
package uk.co.quarator.chrysalis.listenscreen;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.analytics.core.TrackingService;
import uk.co.quarator.chrysalis.ablinteractor.FetchRubikContentUseCase;
import uk.co.quarator.chrysalis.core.feed.AblFeedUrlBuilder;
import uk.co.quarator.chrysalis.core.network.RxJavaScheduler;
import uk.co.quarator.chrysalis.navigation.mapper.DirectionsMapper;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ListenViewModel_Factory implements Factory<ListenViewModel> {
  private final Provider<FetchRubikContentUseCase> fetchRubikContentUseCaseProvider;

  private final Provider<RxJavaScheduler> rxJavaSchedulerProvider;

  private final Provider<AblFeedUrlBuilder> ablFeedUrlBuilderProvider;

  private final Provider<DirectionsMapper> directionsMapperProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  public ListenViewModel_Factory(Provider<FetchRubikContentUseCase> fetchRubikContentUseCaseProvider,
      Provider<RxJavaScheduler> rxJavaSchedulerProvider,
      Provider<AblFeedUrlBuilder> ablFeedUrlBuilderProvider,
      Provider<DirectionsMapper> directionsMapperProvider,
      Provider<TrackingService> trackingServiceProvider) {
    this.fetchRubikContentUseCaseProvider = fetchRubikContentUseCaseProvider;
    this.rxJavaSchedulerProvider = rxJavaSchedulerProvider;
    this.ablFeedUrlBuilderProvider = ablFeedUrlBuilderProvider;
    this.directionsMapperProvider = directionsMapperProvider;
    this.trackingServiceProvider = trackingServiceProvider;
  }

  @Override
  public ListenViewModel get() {
    // Arguments are evaluated left to right. If the third provider fails, for example, the
    // DirectionsMapper and TrackingService providers are never asked and no view model is built.
    return newInstance(fetchRubikContentUseCaseProvider.get(), rxJavaSchedulerProvider.get(), ablFeedUrlBuilderProvider.get(), directionsMapperProvider.get(), trackingServiceProvider.get());
  }

  public static ListenViewModel_Factory create(
      Provider<FetchRubikContentUseCase> fetchRubikContentUseCaseProvider,
      Provider<RxJavaScheduler> rxJavaSchedulerProvider,
      Provider<AblFeedUrlBuilder> ablFeedUrlBuilderProvider,
      Provider<DirectionsMapper> directionsMapperProvider,
      Provider<TrackingService> trackingServiceProvider) {
    // Returns a new factory on each call, bound to exactly the providers passed in.
    return new ListenViewModel_Factory(fetchRubikContentUseCaseProvider, rxJavaSchedulerProvider, ablFeedUrlBuilderProvider, directionsMapperProvider, trackingServiceProvider);
  }

  public static ListenViewModel newInstance(FetchRubikContentUseCase fetchRubikContentUseCase,
      RxJavaScheduler rxJavaScheduler, AblFeedUrlBuilder ablFeedUrlBuilder,
      DirectionsMapper directionsMapper, TrackingService trackingService) {
    // Callers that already hold the five resolved values can use this directly. The order must
    // match the ListenViewModel constructor, where all five types differ.
    return new ListenViewModel(fetchRubikContentUseCase, rxJavaScheduler, ablFeedUrlBuilder, directionsMapper, trackingService);
  }
}

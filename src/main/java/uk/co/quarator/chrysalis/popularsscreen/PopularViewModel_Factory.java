/*
 * Supplies PopularViewModel instances for Dagger from seven providers, one for each constructor
 * parameter of the view model. Building the factory only stores the providers, and nothing is
 * resolved until get() runs. Each get() call then resolves all seven providers and passes the
 * values to newInstance. The QualifierMetadata entry records javax.inject.Named, so at least one
 * of these bindings is picked out in the graph by a name qualifier rather than by its type alone.
 */
package uk.co.quarator.chrysalis.popularsscreen;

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

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class PopularViewModel_Factory implements Factory<PopularViewModel> {
  /**
   * The providers are kept unresolved so that each get() asks them again instead of reusing values
   * from an earlier view model.
   */
  private final Provider<FetchRubikContentUseCase> fetchRubikContentUseCaseProvider;

  private final Provider<RxJavaScheduler> rxJavaSchedulerProvider;

  private final Provider<DirectionsMapper> directionsMapperProvider;

  private final Provider<AblFeedUrlBuilder> ablFeedUrlBuilderProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  private final Provider<CurrentTime> currentTimeProvider;

  private final Provider<RefreshUseCase> refreshUseCaseProvider;

  /**
   * This only assigns fields and calls no provider, so building the factory creates none of the
   * dependencies; the graph can wire factories before any of the objects they produce exist.
   */
  public PopularViewModel_Factory(
      Provider<FetchRubikContentUseCase> fetchRubikContentUseCaseProvider,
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
  public PopularViewModel get() {
    // Java evaluates arguments left to right, so the providers are resolved in parameter order. If
    // one of them throws, the providers after it are never called and no view model is built.
    return newInstance(fetchRubikContentUseCaseProvider.get(), rxJavaSchedulerProvider.get(), directionsMapperProvider.get(), ablFeedUrlBuilderProvider.get(), trackingServiceProvider.get(), currentTimeProvider.get(), refreshUseCaseProvider.get());
  }

  public static PopularViewModel_Factory create(
      Provider<FetchRubikContentUseCase> fetchRubikContentUseCaseProvider,
      Provider<RxJavaScheduler> rxJavaSchedulerProvider,
      Provider<DirectionsMapper> directionsMapperProvider,
      Provider<AblFeedUrlBuilder> ablFeedUrlBuilderProvider,
      Provider<TrackingService> trackingServiceProvider, Provider<CurrentTime> currentTimeProvider,
      Provider<RefreshUseCase> refreshUseCaseProvider) {
    return new PopularViewModel_Factory(fetchRubikContentUseCaseProvider, rxJavaSchedulerProvider, directionsMapperProvider, ablFeedUrlBuilderProvider, trackingServiceProvider, currentTimeProvider, refreshUseCaseProvider);
  }

  /**
   * This builds the view model directly from ready values with no providers involved. Because
   * get() goes through here too, both paths construct the view model the same way.
   */
  public static PopularViewModel newInstance(FetchRubikContentUseCase fetchRubikContentUseCase,
      RxJavaScheduler rxJavaScheduler, DirectionsMapper directionsMapper,
      AblFeedUrlBuilder ablFeedUrlBuilder, TrackingService trackingService,
      CurrentTime currentTime, RefreshUseCase refreshUseCase) {
    return new PopularViewModel(fetchRubikContentUseCase, rxJavaScheduler, directionsMapper, ablFeedUrlBuilder, trackingService, currentTime, refreshUseCase);
  }
}

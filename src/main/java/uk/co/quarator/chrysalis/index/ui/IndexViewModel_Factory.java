/*
 * Creates IndexViewModel instances by constructor injection. Five providers are held unresolved,
 * and get() takes one value from each in constructor parameter order before passing them to
 * newInstance, which calls the IndexViewModel constructor. Nothing is cached here, so every get()
 * yields a new view model.
 */
package uk.co.quarator.chrysalis.index.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.analytics.core.TrackingService;
import uk.co.quarator.chrysalis.ablinteractor.FetchRubikContentUseCase;
import uk.co.quarator.chrysalis.core.network.RxJavaScheduler;
import uk.co.quarator.chrysalis.navigation.mapper.DirectionsMapper;
import uk.co.quarator.uas.follows.FollowsManager;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class IndexViewModel_Factory implements Factory<IndexViewModel> {
  private final Provider<FetchRubikContentUseCase> fetchRubikContentUseCaseProvider;

  private final Provider<RxJavaScheduler> rxJavaSchedulerProvider;

  private final Provider<DirectionsMapper> directionsMapperProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  /**
   * Resolved on every get(), so each view model receives whatever FollowsManager the bound
   * provider returns at that moment.
   */
  private final Provider<FollowsManager> followsManagerProvider;

  public IndexViewModel_Factory(Provider<FetchRubikContentUseCase> fetchRubikContentUseCaseProvider,
      Provider<RxJavaScheduler> rxJavaSchedulerProvider,
      Provider<DirectionsMapper> directionsMapperProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<FollowsManager> followsManagerProvider) {
    this.fetchRubikContentUseCaseProvider = fetchRubikContentUseCaseProvider;
    this.rxJavaSchedulerProvider = rxJavaSchedulerProvider;
    this.directionsMapperProvider = directionsMapperProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.followsManagerProvider = followsManagerProvider;
  }

  @Override
  public IndexViewModel get() {
    // Lookups follow the constructor parameters: FetchRubikContentUseCase, RxJavaScheduler,
    // DirectionsMapper, TrackingService, then FollowsManager. Java evaluates arguments left to
    // right, so a provider that throws stops construction before the later ones are asked.
    return newInstance(fetchRubikContentUseCaseProvider.get(), rxJavaSchedulerProvider.get(), directionsMapperProvider.get(), trackingServiceProvider.get(), followsManagerProvider.get());
  }

  public static IndexViewModel_Factory create(
      Provider<FetchRubikContentUseCase> fetchRubikContentUseCaseProvider,
      Provider<RxJavaScheduler> rxJavaSchedulerProvider,
      Provider<DirectionsMapper> directionsMapperProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<FollowsManager> followsManagerProvider) {
    // Each create() call returns a distinct factory that wraps the given providers.
    return new IndexViewModel_Factory(fetchRubikContentUseCaseProvider, rxJavaSchedulerProvider, directionsMapperProvider, trackingServiceProvider, followsManagerProvider);
  }

  public static IndexViewModel newInstance(FetchRubikContentUseCase fetchRubikContentUseCase,
      RxJavaScheduler rxJavaScheduler, DirectionsMapper directionsMapper,
      TrackingService trackingService, FollowsManager followsManager) {
    // This can also be called directly with values already in hand, bypassing the providers
    // entirely.
    return new IndexViewModel(fetchRubikContentUseCase, rxJavaScheduler, directionsMapper, trackingService, followsManager);
  }
}

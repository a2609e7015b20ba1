/*
 * Builds MyNewsViewModel from five providers. Each get() obtains the My News use case, the Rx
 * scheduler, the directions mapper, the tracking service and a MyTopicsCarouselViewModel, then
 * passes them on through newInstance. The carousel view model is an ordinary dependency here, so
 * every My News view model built asks its provider for a carousel view model as well.
 */
package uk.co.quarator.chrysalis.mynews.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import uk.co.quarator.analytics.core.TrackingService;
import uk.co.quarator.chrysalis.core.network.RxJavaScheduler;
import uk.co.quarator.chrysalis.mynews.domain.MyNewsUseCase;
import uk.co.quarator.chrysalis.mynews.mytopicscarousel.MyTopicsCarouselViewModel;
import uk.co.quarator.chrysalis.navigation.mapper.DirectionsMapper;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class MyNewsViewModel_Factory implements Factory<MyNewsViewModel> {
  private final Provider<MyNewsUseCase> myNewsUseCaseProvider;

  /**
   * The scheduler the view model receives; which threads it stands for is decided by whatever this
   * provider returns.
   */
  private final Provider<RxJavaScheduler> schedulerProvider;

  private final Provider<DirectionsMapper> directionsMapperProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  /**
   * Read at each get(), so the carousel view model is resolved together with the My News view
   * model, not when the factory is made.
   */
  private final Provider<MyTopicsCarouselViewModel> myTopicsCarouselViewModelProvider;

  public MyNewsViewModel_Factory(Provider<MyNewsUseCase> myNewsUseCaseProvider, Provider<RxJavaScheduler> schedulerProvider, Provider<DirectionsMapper> directionsMapperProvider, Provider<TrackingService> trackingServiceProvider, Provider<MyTopicsCarouselViewModel> myTopicsCarouselViewModelProvider) {
    this.myNewsUseCaseProvider = myNewsUseCaseProvider;
    this.schedulerProvider = schedulerProvider;
    this.directionsMapperProvider = directionsMapperProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.myTopicsCarouselViewModelProvider = myTopicsCarouselViewModelProvider;
  }

  @Override
  public MyNewsViewModel get() {
    // All five providers are called in constructor order before the view model exists; an
    // exception from any of them means no view model is returned.
    return newInstance(myNewsUseCaseProvider.get(), schedulerProvider.get(), directionsMapperProvider.get(), trackingServiceProvider.get(), myTopicsCarouselViewModelProvider.get());
  }

  /**
   * Returns a new factory on every call; factories share only the providers they are given.
   */
  public static MyNewsViewModel_Factory create(Provider<MyNewsUseCase> myNewsUseCaseProvider, Provider<RxJavaScheduler> schedulerProvider, Provider<DirectionsMapper> directionsMapperProvider, Provider<TrackingService> trackingServiceProvider, Provider<MyTopicsCarouselViewModel> myTopicsCarouselViewModelProvider) {
    return new MyNewsViewModel_Factory(myNewsUseCaseProvider, schedulerProvider, directionsMapperProvider, trackingServiceProvider, myTopicsCarouselViewModelProvider);
  }

  /**
   * Builds the view model from dependencies the caller already holds, skipping the providers.
   */
  public static MyNewsViewModel newInstance(MyNewsUseCase myNewsUseCase, RxJavaScheduler scheduler, DirectionsMapper directionsMapper, TrackingService trackingService, MyTopicsCarouselViewModel myTopicsCarouselViewModel) {
    return new MyNewsViewModel(myNewsUseCase, scheduler, directionsMapper, trackingService, myTopicsCarouselViewModel);
  }
}

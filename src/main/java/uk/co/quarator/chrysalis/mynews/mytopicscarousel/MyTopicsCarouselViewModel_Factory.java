/*
 * Builds MyTopicsCarouselViewModel for Dagger. The six providers are stored untouched when the
 * factory is made. Each get() asks every one of them for a value, in constructor order, and hands
 * the values to newInstance. Nothing is cached, so whether a dependency is shared between view
 * models depends only on what its provider returns.
 */
package uk.co.quarator.chrysalis.mynews.mytopicscarousel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import uk.co.quarator.android.editmytopics.follows.EditMyTopicsFollowProvider;
import uk.co.quarator.chrysalis.core.optimizely.OptimizelyService;
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository;
import uk.co.quarator.chrysalis.navigation.mapper.DirectionsMapper;

/**
 * The scope annotation names no scope, which matches get() building a new view model on every
 * call.
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class MyTopicsCarouselViewModel_Factory implements Factory<MyTopicsCarouselViewModel> {
  /**
   * Like the other five provider fields, it is read only in get() and never in the constructor, so
   * dependencies are resolved when a view model is built, not when the factory is made.
   */
  private final Provider<EditMyTopicsFollowProvider> followProviderProvider;

  private final Provider<TopicsCarouselDataLoadingStateService> topicsCarouselDataLoadingStateServiceProvider;

  private final Provider<DirectionsMapper> directionsMapperProvider;

  private final Provider<TopicsCarouselTracking> topicsCarouselTrackingProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  private final Provider<OptimizelyService> optimizelyProvider;

  /**
   * Only stores the providers and calls none of them, so a failing dependency surfaces at get(),
   * not here.
   */
  public MyTopicsCarouselViewModel_Factory(Provider<EditMyTopicsFollowProvider> followProviderProvider, Provider<TopicsCarouselDataLoadingStateService> topicsCarouselDataLoadingStateServiceProvider, Provider<DirectionsMapper> directionsMapperProvider, Provider<TopicsCarouselTracking> topicsCarouselTrackingProvider, Provider<PreferencesRepository> preferencesRepositoryProvider, Provider<OptimizelyService> optimizelyProvider) {
    this.followProviderProvider = followProviderProvider;
    this.topicsCarouselDataLoadingStateServiceProvider = topicsCarouselDataLoadingStateServiceProvider;
    this.directionsMapperProvider = directionsMapperProvider;
    this.topicsCarouselTrackingProvider = topicsCarouselTrackingProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.optimizelyProvider = optimizelyProvider;
  }

  @Override
  public MyTopicsCarouselViewModel get() {
    // Calls get() on all six providers before the view model exists; an exception from any of them
    // means no view model is returned.
    return newInstance(followProviderProvider.get(), topicsCarouselDataLoadingStateServiceProvider.get(), directionsMapperProvider.get(), topicsCarouselTrackingProvider.get(), preferencesRepositoryProvider.get(), optimizelyProvider.get());
  }

  /**
   * Same as the constructor; every call returns a separate factory.
   */
  public static MyTopicsCarouselViewModel_Factory create(Provider<EditMyTopicsFollowProvider> followProviderProvider, Provider<TopicsCarouselDataLoadingStateService> topicsCarouselDataLoadingStateServiceProvider, Provider<DirectionsMapper> directionsMapperProvider, Provider<TopicsCarouselTracking> topicsCarouselTrackingProvider, Provider<PreferencesRepository> preferencesRepositoryProvider, Provider<OptimizelyService> optimizelyProvider) {
    return new MyTopicsCarouselViewModel_Factory(followProviderProvider, topicsCarouselDataLoadingStateServiceProvider, directionsMapperProvider, topicsCarouselTrackingProvider, preferencesRepositoryProvider, optimizelyProvider);
  }

  /**
   * Builds the view model from dependencies the caller already holds, skipping the providers.
   */
  public static MyTopicsCarouselViewModel newInstance(EditMyTopicsFollowProvider followProvider, TopicsCarouselDataLoadingStateService topicsCarouselDataLoadingStateService, DirectionsMapper directionsMapper, TopicsCarouselTracking topicsCarouselTracking, PreferencesRepository preferencesRepository, OptimizelyService optimizely) {
    return new MyTopicsCarouselViewModel(followProvider, topicsCarouselDataLoadingStateService, directionsMapper, topicsCarouselTracking, preferencesRepository, optimizely);
  }
}

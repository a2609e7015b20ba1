/*
 * Builds ChrysalisVideoWallViewModel objects by resolving seven dependencies from their providers:
 * a clock, a content-fetching use case, a scheduler, a preferences repository, two video delegates
 * and a tracking service. create() stores the providers, and get() reads each one once, in
 * constructor order, and passes them to newInstance, which calls the constructor. No dependency is
 * looked up when the factory is made; all seven lookups happen each time get() is called.
 */
package uk.co.quarator.chrysalis.videowall.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.analytics.core.TrackingService;
import uk.co.quarator.chrysalis.ablinteractor.FetchRubikContentUseCase;
import uk.co.quarator.chrysalis.core.network.RxJavaScheduler;
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository;
import uk.co.quarator.chrysalis.videowall.plugin.view.VideoLoadedDelegate;
import uk.co.quarator.chrysalis.videowall.plugin.view.VideoProgressDelegate;
import uk.co.quarator.rubik.rubiktime.CurrentTime;

/**
 * No scope is named, so the view model's lifetime is not tied to this factory, and each get()
 * builds a new one.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChrysalisVideoWallViewModel_Factory implements Factory<ChrysalisVideoWallViewModel> {
  private final Provider<CurrentTime> timeProvider;

  private final Provider<FetchRubikContentUseCase> fetchContentUseCaseProvider;

  private final Provider<RxJavaScheduler> schedulerProvider;

  private final Provider<PreferencesRepository> repositoryProvider;

  private final Provider<VideoProgressDelegate> progressDelegateProvider;

  private final Provider<VideoLoadedDelegate> loadedDelegateProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  public ChrysalisVideoWallViewModel_Factory(Provider<CurrentTime> timeProvider,
      Provider<FetchRubikContentUseCase> fetchContentUseCaseProvider,
      Provider<RxJavaScheduler> schedulerProvider,
      Provider<PreferencesRepository> repositoryProvider,
      Provider<VideoProgressDelegate> progressDelegateProvider,
      Provider<VideoLoadedDelegate> loadedDelegateProvider,
      Provider<TrackingService> trackingServiceProvider) {
    this.timeProvider = timeProvider;
    this.fetchContentUseCaseProvider = fetchContentUseCaseProvider;
    this.schedulerProvider = schedulerProvider;
    this.repositoryProvider = repositoryProvider;
    this.progressDelegateProvider = progressDelegateProvider;
    this.loadedDelegateProvider = loadedDelegateProvider;
    this.trackingServiceProvider = trackingServiceProvider;
  }

  @Override
  public ChrysalisVideoWallViewModel get() {
    // Java evaluates these arguments left to right. If any provider throws, construction stops,
    // the exception reaches the caller, and the providers after it are never asked.
    return newInstance(timeProvider.get(), fetchContentUseCaseProvider.get(), schedulerProvider.get(), repositoryProvider.get(), progressDelegateProvider.get(), loadedDelegateProvider.get(), trackingServiceProvider.get());
  }

  public static ChrysalisVideoWallViewModel_Factory create(Provider<CurrentTime> timeProvider,
      Provider<FetchRubikContentUseCase> fetchContentUseCaseProvider,
      Provider<RxJavaScheduler> schedulerProvider,
      Provider<PreferencesRepository> repositoryProvider,
      Provider<VideoProgressDelegate> progressDelegateProvider,
      Provider<VideoLoadedDelegate> loadedDelegateProvider,
      Provider<TrackingService> trackingServiceProvider) {
    return new ChrysalisVideoWallViewModel_Factory(timeProvider, fetchContentUseCaseProvider, schedulerProvider, repositoryProvider, progressDelegateProvider, loadedDelegateProvider, trackingServiceProvider);
  }

  // These parameters hold the already resolved objects, not Provider wrappers, so a caller such as
  // a test can pass instances directly and skip every provider.
  public static ChrysalisVideoWallViewModel newInstance(CurrentTime timeProvider,
      FetchRubikContentUseCase fetchContentUseCaseProvider, RxJavaScheduler schedulerProvider,
      PreferencesRepository repositoryProvider,
      VideoProgressDelegate progressDelegateProvider,
      VideoLoadedDelegate loadedDelegateProvider, TrackingService trackingServiceProvider) {
    return new ChrysalisVideoWallViewModel(timeProvider, fetchContentUseCaseProvider, schedulerProvider, repositoryProvider, progressDelegateProvider, loadedDelegateProvider, trackingServiceProvider);
  }
}

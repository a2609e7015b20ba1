/*
 * Creates GalleryViewModel instances from a FetchRubikContentUseCase and an RxJavaScheduler. get
 * pulls one value from each provider, use case first, and passes them to newInstance, which calls
 * the constructor. Nothing is cached, so each get yields a new view model. create only wraps the
 * providers.
 */
package uk.co.quarator.chrysalis.gallery.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.ablinteractor.FetchRubikContentUseCase;
import uk.co.quarator.chrysalis.core.network.RxJavaScheduler;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GalleryViewModel_Factory implements Factory<GalleryViewModel> {
  private final Provider<FetchRubikContentUseCase> fetchRubikContentUseCaseProvider;

  private final Provider<RxJavaScheduler> rxJavaSchedulerProvider;

  public GalleryViewModel_Factory(
      Provider<FetchRubikContentUseCase> fetchRubikContentUseCaseProvider,
      Provider<RxJavaScheduler> rxJavaSchedulerProvider) {
    this.fetchRubikContentUseCaseProvider = fetchRubikContentUseCaseProvider;
    this.rxJavaSchedulerProvider = rxJavaSchedulerProvider;
  }

  @Override
  public GalleryViewModel get() {
    // In DaggerGalleryComponent both providers are core-component adapters, so each get asks the
    // core component again for the use case and the scheduler.
    return newInstance(fetchRubikContentUseCaseProvider.get(), rxJavaSchedulerProvider.get());
  }

  public static GalleryViewModel_Factory create(
      Provider<FetchRubikContentUseCase> fetchRubikContentUseCaseProvider,
      Provider<RxJavaScheduler> rxJavaSchedulerProvider) {
    return new GalleryViewModel_Factory(fetchRubikContentUseCaseProvider, rxJavaSchedulerProvider);
  }

  public static GalleryViewModel newInstance(
      FetchRubikContentUseCase fetchRubikContentUseCase, RxJavaScheduler rxJavaScheduler) {
    return new GalleryViewModel(fetchRubikContentUseCase, rxJavaScheduler);
  }
}

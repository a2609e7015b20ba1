/*
 * Creates VerticalVideoViewModel instances for dependency injection. Each get resolves its two
 * providers and passes the results to the constructor, so every call builds a new view model. The
 * static create wraps providers, and newInstance builds from instances the caller already holds.
 */
package uk.co.quarator.chrysalis.verticalvideo.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.verticalvideo.domain.VerticalVideoInteractor;
import uk.co.quarator.chrysalis.core.network.RxJavaScheduler;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VerticalVideoViewModel_Factory implements Factory<VerticalVideoViewModel> {
  // Both providers are kept unresolved and are asked only when get runs, so each view model gets
  // whatever they supply at that time.
  private final Provider<VerticalVideoInteractor> verticalVideoInteractorProvider;

  private final Provider<RxJavaScheduler> rxJavaSchedulerProvider;

  public VerticalVideoViewModel_Factory(
      Provider<VerticalVideoInteractor> verticalVideoInteractorProvider,
      Provider<RxJavaScheduler> rxJavaSchedulerProvider) {
    this.verticalVideoInteractorProvider = verticalVideoInteractorProvider;
    this.rxJavaSchedulerProvider = rxJavaSchedulerProvider;
  }

  @Override
  public VerticalVideoViewModel get() {
    // Resolves the interactor before the scheduler.
    return newInstance(verticalVideoInteractorProvider.get(), rxJavaSchedulerProvider.get());
  }

  // Does the same as the constructor, giving callers a static entry point.
  public static VerticalVideoViewModel_Factory create(
      Provider<VerticalVideoInteractor> verticalVideoInteractorProvider,
      Provider<RxJavaScheduler> rxJavaSchedulerProvider) {
    return new VerticalVideoViewModel_Factory(verticalVideoInteractorProvider, rxJavaSchedulerProvider);
  }

  // Builds directly from instances the caller already holds, without touching any provider.
  public static VerticalVideoViewModel newInstance(
      VerticalVideoInteractor verticalVideoInteractor, RxJavaScheduler rxJavaScheduler) {
    return new VerticalVideoViewModel(verticalVideoInteractor, rxJavaScheduler);
  }
}

/*
 * Builds the ArticlePagerService from two fetch use cases, a scheduler and a clock. get() resolves
 * all four providers in constructor order, because Java evaluates arguments left to right, then
 * passes them to CoreModule and null-checks the result. Caching is left to the wrapping component,
 * so calling get() on this factory directly produces a fresh service each time.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import uk.co.quarator.chrysalis.ablinteractor.FetchBusinessResponseUseCase;
import uk.co.quarator.chrysalis.ablinteractor.FetchRubikContentUseCase;
import uk.co.quarator.chrysalis.core.network.RxJavaScheduler;
import uk.co.quarator.chrysalis.core.service.ArticlePagerService;
import uk.co.quarator.rubik.rubiktime.CurrentTime;

/**
 * The Singleton scope is only recorded here: each get() asks the module again, and the component
 * that wraps this factory keeps the first result.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CoreModule_ProvideArticlePagerServiceFactory implements Factory<ArticlePagerService> {
  // The four providers are resolved only when get() runs, so any dependency that is itself
  // unscoped yields a new instance on each call.
  private final Provider<FetchRubikContentUseCase> fetchRubikContentUseCaseProvider;
  private final Provider<FetchBusinessResponseUseCase> fetchBusinessResponseUseCaseProvider;
  private final Provider<RxJavaScheduler> schedulerProvider;
  private final Provider<CurrentTime> currentTimeProvider;

  // Only stores the providers and never calls them, so building this factory creates no dependency
  // instances.
  public CoreModule_ProvideArticlePagerServiceFactory(Provider<FetchRubikContentUseCase> fetchRubikContentUseCaseProvider, Provider<FetchBusinessResponseUseCase> fetchBusinessResponseUseCaseProvider, Provider<RxJavaScheduler> schedulerProvider, Provider<CurrentTime> currentTimeProvider) {
    this.fetchRubikContentUseCaseProvider = fetchRubikContentUseCaseProvider;
    this.fetchBusinessResponseUseCaseProvider = fetchBusinessResponseUseCaseProvider;
    this.schedulerProvider = schedulerProvider;
    this.currentTimeProvider = currentTimeProvider;
  }

  @Override
  public ArticlePagerService get() {
    // If fetchRubikContentUseCaseProvider.get() throws, the business response, scheduler and time
    // providers are never asked.
    return provideArticlePagerService(fetchRubikContentUseCaseProvider.get(), fetchBusinessResponseUseCaseProvider.get(), schedulerProvider.get(), currentTimeProvider.get());
  }

  public static CoreModule_ProvideArticlePagerServiceFactory create(Provider<FetchRubikContentUseCase> fetchRubikContentUseCaseProvider, Provider<FetchBusinessResponseUseCase> fetchBusinessResponseUseCaseProvider, Provider<RxJavaScheduler> schedulerProvider, Provider<CurrentTime> currentTimeProvider) {
    return new CoreModule_ProvideArticlePagerServiceFactory(fetchRubikContentUseCaseProvider, fetchBusinessResponseUseCaseProvider, schedulerProvider, currentTimeProvider);
  }

  // Static, so the component can call it with values it has already resolved; a null returned from
  // the module raises NullPointerException.
  public static ArticlePagerService provideArticlePagerService(FetchRubikContentUseCase fetchRubikContentUseCase, FetchBusinessResponseUseCase fetchBusinessResponseUseCase, RxJavaScheduler scheduler, CurrentTime currentTime) {
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideArticlePagerService(fetchRubikContentUseCase, fetchBusinessResponseUseCase, scheduler, currentTime));
  }
}

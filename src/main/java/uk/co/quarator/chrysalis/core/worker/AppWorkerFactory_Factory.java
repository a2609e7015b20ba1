/*
 * Supplies AppWorkerFactory to the injection graph from three providers: FetchRubikContentUseCase,
 * BuildFeedUrlUseCase and AppFlavour. get() asks each provider in the order of the constructor's
 * parameters and passes the results to newInstance, which calls that constructor. create() and
 * newInstance() are the static entry points, used either to hold this factory as a provider or to
 * build directly from values that are already at hand.
 */
package uk.co.quarator.chrysalis.core.worker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import uk.co.quarator.chrysalis.ablinteractor.FetchRubikContentUseCase;
import uk.co.quarator.chrysalis.core.AppFlavour;
import uk.co.quarator.chrysalis.core.feed.BuildFeedUrlUseCase;

/**
 * Nothing in this factory caches: the Reusable scope is only recorded here, and every get() builds
 * a new instance.
 */
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppWorkerFactory_Factory implements Factory<AppWorkerFactory> {
  private final Provider<FetchRubikContentUseCase> fetchRubikContentUseCaseProvider;
  private final Provider<BuildFeedUrlUseCase> buildFeedUrlUseCaseProvider;
  private final Provider<AppFlavour> appFlavourProvider;

  public AppWorkerFactory_Factory(Provider<FetchRubikContentUseCase> fetchRubikContentUseCaseProvider, Provider<BuildFeedUrlUseCase> buildFeedUrlUseCaseProvider, Provider<AppFlavour> appFlavourProvider) {
    this.fetchRubikContentUseCaseProvider = fetchRubikContentUseCaseProvider;
    this.buildFeedUrlUseCaseProvider = buildFeedUrlUseCaseProvider;
    this.appFlavourProvider = appFlavourProvider;
  }

  @Override
  public AppWorkerFactory get() {
    // All three providers are asked on every call. Two AppWorkerFactory objects built here
    // therefore share a dependency only if its provider returns the same instance.
    return newInstance(fetchRubikContentUseCaseProvider.get(), buildFeedUrlUseCaseProvider.get(), appFlavourProvider.get());
  }

  public static AppWorkerFactory_Factory create(Provider<FetchRubikContentUseCase> fetchRubikContentUseCaseProvider, Provider<BuildFeedUrlUseCase> buildFeedUrlUseCaseProvider, Provider<AppFlavour> appFlavourProvider) {
    return new AppWorkerFactory_Factory(fetchRubikContentUseCaseProvider, buildFeedUrlUseCaseProvider, appFlavourProvider);
  }

  public static AppWorkerFactory newInstance(FetchRubikContentUseCase fetchRubikContentUseCase, BuildFeedUrlUseCase buildFeedUrlUseCase, AppFlavour appFlavour) {
    return new AppWorkerFactory(fetchRubikContentUseCase, buildFeedUrlUseCase, appFlavour);
  }
}

/*
 * Creates DailyBriefingViewModel from providers of FetchRubikContentUseCase and RxJavaScheduler.
 * This is the instance behind DailyBriefingModule's ViewModelKey entry. Each get calls the
 * constructor through newInstance, so each call returns a new view model with its own state flow
 * starting at Loading.
 */
package uk.co.quarator.chrysalis.dailybriefing.ui;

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
public final class DailyBriefingViewModel_Factory implements Factory<DailyBriefingViewModel> {
  private final Provider<FetchRubikContentUseCase> fetchRubikContentUseCaseProvider;

  private final Provider<RxJavaScheduler> schedulerProvider;

  public DailyBriefingViewModel_Factory(
      Provider<FetchRubikContentUseCase> fetchRubikContentUseCaseProvider,
      Provider<RxJavaScheduler> schedulerProvider) {
    this.fetchRubikContentUseCaseProvider = fetchRubikContentUseCaseProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public DailyBriefingViewModel get() {
    // Both providers are read on every get, not once when the factory is built.
    return newInstance(fetchRubikContentUseCaseProvider.get(), schedulerProvider.get());
  }

  public static DailyBriefingViewModel_Factory create(
      Provider<FetchRubikContentUseCase> fetchRubikContentUseCaseProvider,
      Provider<RxJavaScheduler> schedulerProvider) {
    return new DailyBriefingViewModel_Factory(fetchRubikContentUseCaseProvider, schedulerProvider);
  }

  public static DailyBriefingViewModel newInstance(
      FetchRubikContentUseCase fetchRubikContentUseCase, RxJavaScheduler scheduler) {
    // Lets code that already holds the use case and the scheduler build the view model without
    // providers.
    return new DailyBriefingViewModel(fetchRubikContentUseCase, scheduler);
  }
}

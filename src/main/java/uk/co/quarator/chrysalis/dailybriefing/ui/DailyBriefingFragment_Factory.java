/*
 * Builds DailyBriefingFragment from three constructor dependencies: a ViewModelFactory, a
 * TrackingService and an AppConfigUseCase. The constructor and create only store providers. get
 * resolves all three providers and delegates to newInstance, which calls the fragment's
 * constructor, so every get returns a new fragment. DailyBriefingModule binds that fragment into
 * the FragmentKey map.
 */
package uk.co.quarator.chrysalis.dailybriefing.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.analytics.core.TrackingService;
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.AppConfigUseCase;
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DailyBriefingFragment_Factory implements Factory<DailyBriefingFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  private final Provider<AppConfigUseCase> useCaseProvider;

  public DailyBriefingFragment_Factory(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<AppConfigUseCase> useCaseProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public DailyBriefingFragment get() {
    // Providers are read in parameter order: view model factory, tracking service, then app config
    // use case. If any provider throws, no fragment is built.
    return newInstance(viewModelFactoryProvider.get(), trackingServiceProvider.get(), useCaseProvider.get());
  }

  public static DailyBriefingFragment_Factory create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<AppConfigUseCase> useCaseProvider) {
    return new DailyBriefingFragment_Factory(viewModelFactoryProvider, trackingServiceProvider, useCaseProvider);
  }

  public static DailyBriefingFragment newInstance(ViewModelFactory viewModelFactory,
      TrackingService trackingService, AppConfigUseCase useCase) {
    // Code that already holds all three dependencies can build the fragment without any providers.
    return new DailyBriefingFragment(viewModelFactory, trackingService, useCase);
  }
}

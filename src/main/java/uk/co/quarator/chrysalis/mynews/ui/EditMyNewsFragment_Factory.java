/*
 * Builds EditMyNewsFragment with its two constructor arguments. The fragment has no empty
 * constructor, so it has to be created through a factory like this one. Each get() reads a view
 * model factory and a tracking service from the providers and passes them to newInstance.
 */
package uk.co.quarator.chrysalis.mynews.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import uk.co.quarator.analytics.core.TrackingService;
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory;

/**
 * Unscoped: every get() returns a new fragment, never a reused one.
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class EditMyNewsFragment_Factory implements Factory<EditMyNewsFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  public EditMyNewsFragment_Factory(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<TrackingService> trackingServiceProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.trackingServiceProvider = trackingServiceProvider;
  }

  @Override
  public EditMyNewsFragment get() {
    return newInstance(viewModelFactoryProvider.get(), trackingServiceProvider.get());
  }

  public static EditMyNewsFragment_Factory create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<TrackingService> trackingServiceProvider) {
    return new EditMyNewsFragment_Factory(viewModelFactoryProvider, trackingServiceProvider);
  }

  /**
   * Builds the fragment from dependencies already in hand, skipping the providers.
   */
  public static EditMyNewsFragment newInstance(ViewModelFactory viewModelFactory,
      TrackingService trackingService) {
    return new EditMyNewsFragment(viewModelFactory, trackingService);
  }
}

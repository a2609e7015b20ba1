/*
 * Builds PopularFragment instances for Dagger from three providers: one for the view model
 * factory, one for the content cell plugins and one for the tracking service. Each get() call
 * reads a value from every provider and passes the values to newInstance, which calls the fragment
 * constructor. create() is a static way to build the factory. newInstance can also be called on
 * its own when the three values are already at hand.
 */
package uk.co.quarator.chrysalis.popularsscreen;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.analytics.core.TrackingService;
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory;
import uk.co.quarator.rubik.baseui.plugin.ContentCellPlugins;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PopularFragment_Factory implements Factory<PopularFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<ContentCellPlugins> contentCellPluginsProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  public PopularFragment_Factory(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ContentCellPlugins> contentCellPluginsProvider,
      Provider<TrackingService> trackingServiceProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.contentCellPluginsProvider = contentCellPluginsProvider;
    this.trackingServiceProvider = trackingServiceProvider;
  }

  @Override
  public PopularFragment get() {
    // Providers are read on every call and nothing is cached here, so whether two fragments share
    // a dependency depends only on how each provider is scoped.
    return newInstance(viewModelFactoryProvider.get(), contentCellPluginsProvider.get(), trackingServiceProvider.get());
  }

  public static PopularFragment_Factory create(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ContentCellPlugins> contentCellPluginsProvider,
      Provider<TrackingService> trackingServiceProvider) {
    return new PopularFragment_Factory(viewModelFactoryProvider, contentCellPluginsProvider, trackingServiceProvider);
  }

  public static PopularFragment newInstance(ViewModelFactory viewModelFactory,
      ContentCellPlugins contentCellPlugins, TrackingService trackingService) {
    // The argument order here must match the PopularFragment constructor, and get() relies on this
    // method for that order.
    return new PopularFragment(viewModelFactory, contentCellPlugins, trackingService);
  }
}

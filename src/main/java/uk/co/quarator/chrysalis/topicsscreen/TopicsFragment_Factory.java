/*
 * Supplies TopicsFragment instances whose dependencies arrive through the constructor. The three
 * providers are captured once when the factory is created, and every get call asks each of them
 * for a value. Those values are passed to newInstance in the order view-model factory,
 * content-cell plugins, tracking service. No scope is recorded and nothing is cached, so two get
 * calls always yield two distinct fragment objects.
 */
package uk.co.quarator.chrysalis.topicsscreen;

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
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TopicsFragment_Factory implements Factory<TopicsFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<ContentCellPlugins> contentCellPluginsProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  public TopicsFragment_Factory(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ContentCellPlugins> contentCellPluginsProvider,
      Provider<TrackingService> trackingServiceProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.contentCellPluginsProvider = contentCellPluginsProvider;
    this.trackingServiceProvider = trackingServiceProvider;
  }

  @Override
  public TopicsFragment get() {
    // All three providers are read again on each call, so whether two fragments share a
    // ViewModelFactory or TrackingService depends on how those providers are bound, not on this
    // factory.
    return newInstance(viewModelFactoryProvider.get(), contentCellPluginsProvider.get(), trackingServiceProvider.get());
  }

  // Only wraps the given providers; none of them is called until get runs.
  public static TopicsFragment_Factory create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ContentCellPlugins> contentCellPluginsProvider,
      Provider<TrackingService> trackingServiceProvider) {
    return new TopicsFragment_Factory(viewModelFactoryProvider, contentCellPluginsProvider, trackingServiceProvider);
  }

  // Static so that code already holding the three dependencies can build a fragment directly,
  // bypassing the providers.
  public static TopicsFragment newInstance(ViewModelFactory viewModelFactory,
      ContentCellPlugins contentCellPlugins, TrackingService trackingService) {
    return new TopicsFragment(viewModelFactory, contentCellPlugins, trackingService);
  }
}

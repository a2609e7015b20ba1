/*
 * Creates ListenFragment instances by constructor injection from three providers held unresolved.
 * get() asks each provider for one value (ViewModelFactory, then ContentCellPlugins, then
 * TrackingService) and passes them to newInstance, which calls the ListenFragment constructor, so
 * each get() returns a new fragment.
 */
package uk.co.quarator.chrysalis.listenscreen;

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
public final class ListenFragment_Factory implements Factory<ListenFragment> {
  /**
   * Stored as providers so that values are fetched on each get(), not when the factory is
   * constructed.
   */
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<ContentCellPlugins> contentCellPluginsProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  public ListenFragment_Factory(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ContentCellPlugins> contentCellPluginsProvider,
      Provider<TrackingService> trackingServiceProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.contentCellPluginsProvider = contentCellPluginsProvider;
    this.trackingServiceProvider = trackingServiceProvider;
  }

  @Override
  public ListenFragment get() {
    return newInstance(viewModelFactoryProvider.get(), contentCellPluginsProvider.get(), trackingServiceProvider.get());
  }

  public static ListenFragment_Factory create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ContentCellPlugins> contentCellPluginsProvider,
      Provider<TrackingService> trackingServiceProvider) {
    // Returns a new factory on each call, and nothing is shared between factories.
    return new ListenFragment_Factory(viewModelFactoryProvider, contentCellPluginsProvider, trackingServiceProvider);
  }

  public static ListenFragment newInstance(ViewModelFactory viewModelFactory,
      ContentCellPlugins contentCellPlugins, TrackingService trackingService) {
    // Parameter order matches the ListenFragment constructor. The three types differ, so a
    // mismatch fails to compile.
    return new ListenFragment(viewModelFactory, contentCellPlugins, trackingService);
  }
}

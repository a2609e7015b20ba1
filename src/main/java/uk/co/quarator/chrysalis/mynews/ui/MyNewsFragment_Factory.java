/*
 * Supplies MyNewsFragment instances. The four providers are stored untouched at construction. Each
 * get() pulls a view model factory, the content cell plugins, a tracking service and the
 * OptimizelyService, and hands them to the fragment's constructor in that order. Nothing is
 * cached, so every call yields a separate fragment.
 */
package uk.co.quarator.chrysalis.mynews.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import uk.co.quarator.analytics.core.TrackingService;
import uk.co.quarator.chrysalis.core.optimizely.OptimizelyService;
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory;
import uk.co.quarator.rubik.baseui.plugin.ContentCellPlugins;

/**
 * The qualifier metadata lists no qualifier, unlike the view model factories in this package, so
 * none of these four dependencies is chosen by name.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MyNewsFragment_Factory implements Factory<MyNewsFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<ContentCellPlugins> pluginsProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  private final Provider<OptimizelyService> optimizelyProvider;

  /**
   * Only stores the providers; none is called until get(), so a dependency failure shows up when a
   * fragment is built, not when the factory is made.
   */
  public MyNewsFragment_Factory(Provider<ViewModelFactory> viewModelFactoryProvider, Provider<ContentCellPlugins> pluginsProvider, Provider<TrackingService> trackingServiceProvider, Provider<OptimizelyService> optimizelyProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.pluginsProvider = pluginsProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.optimizelyProvider = optimizelyProvider;
  }

  @Override
  public MyNewsFragment get() {
    return newInstance(viewModelFactoryProvider.get(), pluginsProvider.get(), trackingServiceProvider.get(), optimizelyProvider.get());
  }

  public static MyNewsFragment_Factory create(Provider<ViewModelFactory> viewModelFactoryProvider, Provider<ContentCellPlugins> pluginsProvider, Provider<TrackingService> trackingServiceProvider, Provider<OptimizelyService> optimizelyProvider) {
    return new MyNewsFragment_Factory(viewModelFactoryProvider, pluginsProvider, trackingServiceProvider, optimizelyProvider);
  }

  /**
   * Builds the fragment from ready dependencies without touching the providers.
   */
  public static MyNewsFragment newInstance(ViewModelFactory viewModelFactory, ContentCellPlugins plugins, TrackingService trackingService, OptimizelyService optimizely) {
    return new MyNewsFragment(viewModelFactory, plugins, trackingService, optimizely);
  }
}

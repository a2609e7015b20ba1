/*
 * Builds a DiscoveryFragment through constructor injection, taking content-cell plugins, a
 * view-model factory, a tracking service, an Optimizely service and a sign-in provider from five
 * providers. The graph calls create once to wrap the providers, then calls get whenever a fragment
 * is needed. Each call resolves all five providers and passes the results to newInstance, which
 * invokes the constructor. Since newInstance always calls new, every get returns a separate
 * fragment, while the dependencies it receives are shared or not according to their own bindings.
 */
package uk.co.quarator.chrysalis.discovery.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.analytics.core.TrackingService;
import uk.co.quarator.analytics.sign_in.SignInProvider;
import uk.co.quarator.chrysalis.core.optimizely.OptimizelyService;
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory;
import uk.co.quarator.rubik.baseui.plugin.ContentCellPlugins;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DiscoveryFragment_Factory implements Factory<DiscoveryFragment> {
  /**
   * Held as providers so that each dependency is resolved at the moment a fragment is built, not
   * when the factory is built.
   */
  private final Provider<ContentCellPlugins> contentCellPluginsProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  private final Provider<OptimizelyService> optimizelyServiceProvider;

  private final Provider<SignInProvider> signInProvider;

  public DiscoveryFragment_Factory(
      Provider<ContentCellPlugins> contentCellPluginsProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<OptimizelyService> optimizelyServiceProvider,
      Provider<SignInProvider> signInProvider) {
    this.contentCellPluginsProvider = contentCellPluginsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.optimizelyServiceProvider = optimizelyServiceProvider;
    this.signInProvider = signInProvider;
  }

  /**
   * The arguments are evaluated left to right in constructor order; if a provider throws, the
   * fragment is not built and the later providers are not asked.
   */
  @Override
  public DiscoveryFragment get() {
    return newInstance(
        contentCellPluginsProvider.get(),
        viewModelFactoryProvider.get(),
        trackingServiceProvider.get(),
        optimizelyServiceProvider.get(),
        signInProvider.get());
  }

  /**
   * Only wraps the providers; no dependency is resolved until get is called.
   */
  public static DiscoveryFragment_Factory create(
      Provider<ContentCellPlugins> contentCellPluginsProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<OptimizelyService> optimizelyServiceProvider,
      Provider<SignInProvider> signInProvider) {
    return new DiscoveryFragment_Factory(
        contentCellPluginsProvider,
        viewModelFactoryProvider,
        trackingServiceProvider,
        optimizelyServiceProvider,
        signInProvider);
  }

  /**
   * The parameter order must match the DiscoveryFragment constructor exactly; callers that already
   * hold the five values can use this to build a fragment without going through the providers.
   */
  public static DiscoveryFragment newInstance(
      ContentCellPlugins contentCellPlugins,
      ViewModelFactory viewModelFactory,
      TrackingService trackingService,
      OptimizelyService optimizelyService,
      SignInProvider signInProvider) {
    return new DiscoveryFragment(
        contentCellPlugins,
        viewModelFactory,
        trackingService,
        optimizelyService,
        signInProvider);
  }
}

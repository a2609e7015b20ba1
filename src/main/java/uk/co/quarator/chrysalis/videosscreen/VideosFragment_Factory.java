/*
 * Builds VideosFragment instances for Dagger by holding one provider per constructor argument.
 * Every get() call resolves all five providers at that moment. create() wraps the providers in a
 * factory, and newInstance() does the actual construction, so get() and any direct caller go
 * through the same constructor call.
 */
package uk.co.quarator.chrysalis.videosscreen;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.analytics.core.TrackingService;
import uk.co.quarator.chrysalis.core.AppFlavour;
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory;
import uk.co.quarator.rubik.baseui.plugin.ContentCellPlugins;
import uk.co.quarator.rubik.mediaplayer.SMPViewModel;

/**
 * Dagger factory that builds a VideosFragment from five providers. Each get() call constructs a
 * new fragment.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VideosFragment_Factory implements Factory<VideosFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<ContentCellPlugins> contentPluginsProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  private final Provider<SMPViewModel> smpViewModelProvider;

  private final Provider<AppFlavour> appFlavourProvider;

  /**
   * Only stores the providers. Nothing is resolved here, so a failing provider shows up at get()
   * and not while the factory is being wired.
   */
  public VideosFragment_Factory(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ContentCellPlugins> contentPluginsProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<SMPViewModel> smpViewModelProvider, Provider<AppFlavour> appFlavourProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.contentPluginsProvider = contentPluginsProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.smpViewModelProvider = smpViewModelProvider;
    this.appFlavourProvider = appFlavourProvider;
  }

  @Override
  public VideosFragment get() {
    // The arguments are read left to right in the order of the VideosFragment constructor: view
    // model factory, content plugins, tracking service, player view model, then flavour. If one
    // provider throws, the providers before it have already been resolved and no fragment is
    // built.
    return newInstance(viewModelFactoryProvider.get(), contentPluginsProvider.get(), trackingServiceProvider.get(), smpViewModelProvider.get(), appFlavourProvider.get());
  }

  /**
   * Static entry point for the component wiring. It returns the same thing as calling the
   * constructor.
   */
  public static VideosFragment_Factory create(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ContentCellPlugins> contentPluginsProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<SMPViewModel> smpViewModelProvider, Provider<AppFlavour> appFlavourProvider) {
    return new VideosFragment_Factory(viewModelFactoryProvider, contentPluginsProvider, trackingServiceProvider, smpViewModelProvider, appFlavourProvider);
  }

  /**
   * Builds the fragment from dependencies the caller has already resolved, with no providers
   * involved. get() passes its freshly resolved values through here.
   */
  public static VideosFragment newInstance(ViewModelFactory viewModelFactory,
      ContentCellPlugins contentPlugins, TrackingService trackingService, SMPViewModel smpViewModel,
      AppFlavour appFlavour) {
    return new VideosFragment(viewModelFactory, contentPlugins, trackingService, smpViewModel, appFlavour);
  }
}

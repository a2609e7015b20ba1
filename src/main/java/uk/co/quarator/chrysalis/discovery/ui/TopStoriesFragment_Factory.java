/*
 * Builds a TopStoriesFragment through constructor injection from five dependencies: content-cell
 * plugins, a view-model factory, a profile router, a preferences repository and a tracking
 * service. create wraps one provider for each, and get resolves all five on every call and passes
 * them to newInstance, which calls the constructor. Because newInstance always uses new, each get
 * returns its own fragment, while the five dependencies are shared or not according to their
 * bindings. The five parameter lists (fields, constructor, create, get, newInstance) must stay in
 * the same order for the values to reach the right constructor slots.
 */
package uk.co.quarator.chrysalis.discovery.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.analytics.core.TrackingService;
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository;
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory;
import uk.co.quarator.chrysalis.discovery.ui.profile.ProfileRouter;
import uk.co.quarator.rubik.baseui.plugin.ContentCellPlugins;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TopStoriesFragment_Factory implements Factory<TopStoriesFragment> {
  /**
   * Providers are stored instead of values, so nothing is resolved until a fragment is actually
   * requested.
   */
  private final Provider<ContentCellPlugins> contentCellPluginsProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<ProfileRouter> profileRouterProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  public TopStoriesFragment_Factory(
      Provider<ContentCellPlugins> contentCellPluginsProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ProfileRouter> profileRouterProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<TrackingService> trackingServiceProvider) {
    this.contentCellPluginsProvider = contentCellPluginsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.profileRouterProvider = profileRouterProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.trackingServiceProvider = trackingServiceProvider;
  }

  /**
   * The arguments are evaluated left to right, so the plugins are resolved first and the tracking
   * service last; an exception from any provider stops the build and skips the ones after it.
   */
  @Override
  public TopStoriesFragment get() {
    return newInstance(
        contentCellPluginsProvider.get(),
        viewModelFactoryProvider.get(),
        profileRouterProvider.get(),
        preferencesRepositoryProvider.get(),
        trackingServiceProvider.get());
  }

  /**
   * Only wraps the five providers; resolving them is left to each get call.
   */
  public static TopStoriesFragment_Factory create(
      Provider<ContentCellPlugins> contentCellPluginsProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ProfileRouter> profileRouterProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<TrackingService> trackingServiceProvider) {
    return new TopStoriesFragment_Factory(
        contentCellPluginsProvider,
        viewModelFactoryProvider,
        profileRouterProvider,
        preferencesRepositoryProvider,
        trackingServiceProvider);
  }

  /**
   * The parameters follow the TopStoriesFragment constructor's order; this path lets a caller
   * holding all five values build a fragment without providers, and passes any null through
   * unchecked.
   */
  public static TopStoriesFragment newInstance(
      ContentCellPlugins contentCellPlugins,
      ViewModelFactory viewModelFactory,
      ProfileRouter profileRouter,
      PreferencesRepository preferencesRepository,
      TrackingService trackingService) {
    return new TopStoriesFragment(
        contentCellPlugins,
        viewModelFactory,
        profileRouter,
        preferencesRepository,
        trackingService);
  }
}

/*
 * Fills the injectable fields of an IndexFragment from six providers. injectMembers first sets the
 * five inherited ContentFragment members through the static helpers of the ContentFragment
 * injector, then sets the fragment's own pageTrackingGateway field. Every injection calls get on
 * each provider, so whether instances are shared depends on how those providers are bound. The
 * constructor and create only store the providers.
 */
package bbc.mobile.news.v3.indexui;

import bbc.mobile.news.v3.analytics.PageTrackingGateway;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.quarator.rubik.baseui.ContentFragment_MembersInjector;
import uk.co.quarator.rubik.baseui.mapper.ScreenRequestMapper;
import uk.co.quarator.rubik.baseui.plugin.ContentCellPlugins;
import uk.co.quarator.rubik.baseui.util.ContentStats;
import uk.co.quarator.rubik.di.ViewModelFactory;
import uk.co.quarator.rubik.uiaction.ScreenLauncherContract;

@QualifierMetadata
@DaggerGenerated
public final class IndexFragment_MembersInjector implements MembersInjector<IndexFragment> {
  private final Provider<ScreenLauncherContract.Launcher> launcherProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<ScreenRequestMapper> screenRequestMapperProvider;

  private final Provider<ContentStats> statsProvider;

  private final Provider<ContentCellPlugins> pluginsProvider;

  private final Provider<PageTrackingGateway> pageTrackingGatewayProvider;

  /**
   * Providers are only stored here, not called; nothing is resolved until injectMembers runs.
   */
  public IndexFragment_MembersInjector(Provider<ScreenLauncherContract.Launcher> launcherProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ScreenRequestMapper> screenRequestMapperProvider,
      Provider<ContentStats> statsProvider, Provider<ContentCellPlugins> pluginsProvider,
      Provider<PageTrackingGateway> pageTrackingGatewayProvider) {
    this.launcherProvider = launcherProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.screenRequestMapperProvider = screenRequestMapperProvider;
    this.statsProvider = statsProvider;
    this.pluginsProvider = pluginsProvider;
    this.pageTrackingGatewayProvider = pageTrackingGatewayProvider;
  }

  public static MembersInjector<IndexFragment> create(
      Provider<ScreenLauncherContract.Launcher> launcherProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ScreenRequestMapper> screenRequestMapperProvider,
      Provider<ContentStats> statsProvider, Provider<ContentCellPlugins> pluginsProvider,
      Provider<PageTrackingGateway> pageTrackingGatewayProvider) {
    return new IndexFragment_MembersInjector(launcherProvider, viewModelFactoryProvider, screenRequestMapperProvider, statsProvider, pluginsProvider, pageTrackingGatewayProvider);
  }

  @Override
  public void injectMembers(IndexFragment instance) {
    ContentFragment_MembersInjector.injectLauncher(instance, launcherProvider.get());
    ContentFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    ContentFragment_MembersInjector.injectScreenRequestMapper(instance, screenRequestMapperProvider.get());
    ContentFragment_MembersInjector.injectStatsReporter(instance, statsProvider.get());
    ContentFragment_MembersInjector.injectPlugins(instance, pluginsProvider.get());
    injectPageTrackingGateway(instance, pageTrackingGatewayProvider.get());
  }

  /**
   * Writes the field directly, so pageTrackingGateway must be visible from this package. Component
   * code can also call this on its own to set just this field.
   */
  @InjectedFieldSignature("bbc.mobile.news.v3.indexui.IndexFragment.pageTrackingGateway")
  public static void injectPageTrackingGateway(IndexFragment instance,
      PageTrackingGateway pageTrackingGateway) {
    instance.pageTrackingGateway = pageTrackingGateway;
  }
}

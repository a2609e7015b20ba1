/*
 * Dagger members injector that fills an ArticleFragment's injected fields from seven providers
 * stored at construction. injectMembers first sets five fields through
 * ContentFragment_MembersInjector's static helpers, then the fragment's own article menu plugins
 * and page tracking gateway through the two helpers below. Every provider is asked for a value on
 * every injection, so whether instances are shared depends only on how each provider was built.
 * Fields are written directly from this class, so none of them can be private in ArticleFragment.
 */
package bbc.mobile.news.v3.articleui;

import bbc.mobile.news.v3.analytics.PageTrackingGateway;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.quarator.rubik.baseui.ContentFragment_MembersInjector;
import uk.co.quarator.rubik.baseui.mapper.ScreenRequestMapper;
import uk.co.quarator.rubik.baseui.plugin.ContentCellPlugins;
import uk.co.quarator.rubik.baseui.plugin.menu.ArticleMenuPlugins;
import uk.co.quarator.rubik.baseui.util.ContentStats;
import uk.co.quarator.rubik.di.ViewModelFactory;
import uk.co.quarator.rubik.uiaction.ScreenLauncherContract;

@QualifierMetadata
@DaggerGenerated
public final class ArticleFragment_MembersInjector implements MembersInjector<ArticleFragment> {
  private final Provider<ScreenLauncherContract.Launcher> launcherProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<ScreenRequestMapper> screenRequestMapperProvider;

  private final Provider<ContentStats> contentStatsProvider;

  private final Provider<ContentCellPlugins> contentCellPluginsProvider;

  private final Provider<ArticleMenuPlugins> articleMenuPluginsProvider;

  private final Provider<PageTrackingGateway> pageTrackingGatewayProvider;

  /**
   * Only stores the providers; none is asked for a value until injectMembers runs.
   */
  public ArticleFragment_MembersInjector(Provider<ScreenLauncherContract.Launcher> launcherProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ScreenRequestMapper> screenRequestMapperProvider,
      Provider<ContentStats> contentStatsProvider,
      Provider<ContentCellPlugins> contentCellPluginsProvider,
      Provider<ArticleMenuPlugins> articleMenuPluginsProvider,
      Provider<PageTrackingGateway> pageTrackingGatewayProvider) {
    this.launcherProvider = launcherProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.screenRequestMapperProvider = screenRequestMapperProvider;
    this.contentStatsProvider = contentStatsProvider;
    this.contentCellPluginsProvider = contentCellPluginsProvider;
    this.articleMenuPluginsProvider = articleMenuPluginsProvider;
    this.pageTrackingGatewayProvider = pageTrackingGatewayProvider;
  }

  @Override
  public void injectMembers(ArticleFragment instance) {
    // Names differ between provider and target here: the ContentStats value goes into the stats
    // reporter field and the ContentCellPlugins value into the plugins field.
    ContentFragment_MembersInjector.injectLauncher(instance, launcherProvider.get());
    ContentFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    ContentFragment_MembersInjector.injectScreenRequestMapper(instance, screenRequestMapperProvider.get());
    ContentFragment_MembersInjector.injectStatsReporter(instance, contentStatsProvider.get());
    ContentFragment_MembersInjector.injectPlugins(instance, contentCellPluginsProvider.get());
    // The two fields declared on ArticleFragment itself are set last, after the five handled by
    // ContentFragment_MembersInjector.
    injectArticleMenuPlugins(instance, articleMenuPluginsProvider.get());
    injectPageTrackingGateway(instance, pageTrackingGatewayProvider.get());
  }

  /**
   * Static equivalent of the constructor that returns the MembersInjector interface type.
   */
  public static MembersInjector<ArticleFragment> create(
      Provider<ScreenLauncherContract.Launcher> launcherProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ScreenRequestMapper> screenRequestMapperProvider,
      Provider<ContentStats> contentStatsProvider,
      Provider<ContentCellPlugins> contentCellPluginsProvider,
      Provider<ArticleMenuPlugins> articleMenuPluginsProvider,
      Provider<PageTrackingGateway> pageTrackingGatewayProvider) {
    return new ArticleFragment_MembersInjector(launcherProvider, viewModelFactoryProvider, screenRequestMapperProvider, contentStatsProvider, contentCellPluginsProvider, articleMenuPluginsProvider, pageTrackingGatewayProvider);
  }

  /**
   * Writes the field named in the annotation with no null check, so a null from the provider is
   * stored unchanged.
   */
  @InjectedFieldSignature("bbc.mobile.news.v3.articleui.ArticleFragment.articleMenuPlugins")
  public static void injectArticleMenuPlugins(ArticleFragment instance,
      ArticleMenuPlugins articleMenuPlugins) {
    instance.articleMenuPlugins = articleMenuPlugins;
  }

  /**
   * Public and static, so the gateway can be set on its own without a provider or the other six
   * injections.
   */
  @InjectedFieldSignature("bbc.mobile.news.v3.articleui.ArticleFragment.pageTrackingGateway")
  public static void injectPageTrackingGateway(ArticleFragment instance,
      PageTrackingGateway pageTrackingGateway) {
    instance.pageTrackingGateway = pageTrackingGateway;
  }
}

/*
 * Implements Dagger's MembersInjector for PictureGridFragment. It holds one Provider for each of
 * the fragment's three injected fields, and injectMembers takes a value from each Provider and
 * writes it straight into the matching field. Those fields are therefore package-private rather
 * than private.
 */
package bbc.mobile.news.v3.fragments;

import bbc.mobile.news.v3.common.fetchers.ItemFetcher;
import bbc.mobile.news.v3.model.content.ItemContent;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Named;
import javax.inject.Provider;

import uk.co.quarator.rubik.baseui.plugin.menu.ArticleMenuPlugins;
import uk.co.quarator.rubik.uiaction.ScreenLauncherContract;

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
public final class PictureGridFragment_MembersInjector implements
    MembersInjector<PictureGridFragment> {
  /**
   * Holds Providers rather than values, so a value is requested anew on each injectMembers call.
   */
  private final Provider<ItemFetcher<ItemContent>> mItemContentFetcherProvider;

  private final Provider<ArticleMenuPlugins> articleMenuPluginsProvider;

  private final Provider<ScreenLauncherContract.Launcher> mLauncherProvider;

  public PictureGridFragment_MembersInjector(
      Provider<ItemFetcher<ItemContent>> mItemContentFetcherProvider,
      Provider<ArticleMenuPlugins> articleMenuPluginsProvider,
      Provider<ScreenLauncherContract.Launcher> mLauncherProvider) {
    this.mItemContentFetcherProvider = mItemContentFetcherProvider;
    this.articleMenuPluginsProvider = articleMenuPluginsProvider;
    this.mLauncherProvider = mLauncherProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<PictureGridFragment> create(
      Provider<ItemFetcher<ItemContent>> mItemContentFetcherProvider,
      Provider<ArticleMenuPlugins> articleMenuPluginsProvider,
      Provider<ScreenLauncherContract.Launcher> mLauncherProvider) {
    return new PictureGridFragment_MembersInjector(mItemContentFetcherProvider,
        articleMenuPluginsProvider, mLauncherProvider);
  }

  @Override
  public void injectMembers(PictureGridFragment instance) {
    // Each Provider is called once per injection, in this order: fetcher, menu plugins, launcher.
    injectMItemContentFetcher(instance, mItemContentFetcherProvider.get());
    injectArticleMenuPlugins(instance, articleMenuPluginsProvider.get());
    injectMLauncher(instance, mLauncherProvider.get());
  }

  /**
   * Static so that a single field can be set without a full injector.
   */
  @InjectedFieldSignature("bbc.mobile.news.v3.fragments.PictureGridFragment.articleMenuPlugins")
  public static void injectArticleMenuPlugins(PictureGridFragment instance,
      ArticleMenuPlugins articleMenuPlugins) {
    instance.articleMenuPlugins = articleMenuPlugins;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.fragments.PictureGridFragment.mItemContentFetcher")
  @Named("item-fetcher")
  public static void injectMItemContentFetcher(PictureGridFragment instance,
      ItemFetcher<ItemContent> mItemContentFetcher) {
    instance.mItemContentFetcher = mItemContentFetcher;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.fragments.PictureGridFragment.mLauncher")
  public static void injectMLauncher(PictureGridFragment instance, ScreenLauncherContract.Launcher mLauncher) {
    instance.mLauncher = mLauncher;
  }
}

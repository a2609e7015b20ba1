/*
 * Fills the three injected fields of a NavDrawerFragment: injectMembers takes one value from each
 * Provider, in content provider, navigation manager, local news fetcher order, and passes it to a
 * static setter that assigns the field directly. The fetcher binding is qualified as
 * "cached-local-news-state-fetcher", which the @Named on its setter and the class's qualifier
 * metadata record, so the component must supply that named binding. Providers are kept from
 * construction and queried again on every injectMembers call.
 */
package bbc.mobile.news.v3.fragments;

import bbc.mobile.news.v3.common.fetchers.Empty;
import bbc.mobile.news.v3.common.fetchers.Fetcher;
import bbc.mobile.news.v3.common.local.LocalNewsState;
import bbc.mobile.news.v3.common.provider.DefaultContentProvider;
import bbc.mobile.news.v3.managers.navigationitem.NavigationItemManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Named;
import javax.inject.Provider;

@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NavDrawerFragment_MembersInjector implements MembersInjector<NavDrawerFragment> {
  private final Provider<DefaultContentProvider> mDefaultContentProvider;

  private final Provider<NavigationItemManager> mNavigationItemManagerProvider;

  private final Provider<Fetcher<Empty, LocalNewsState>> mLocalNewsFetcherProvider;

  public NavDrawerFragment_MembersInjector(
      Provider<DefaultContentProvider> mDefaultContentProvider,
      Provider<NavigationItemManager> mNavigationItemManagerProvider,
      Provider<Fetcher<Empty, LocalNewsState>> mLocalNewsFetcherProvider) {
    this.mDefaultContentProvider = mDefaultContentProvider;
    this.mNavigationItemManagerProvider = mNavigationItemManagerProvider;
    this.mLocalNewsFetcherProvider = mLocalNewsFetcherProvider;
  }

  @Override
  public void injectMembers(NavDrawerFragment instance) {
    // A provider that throws stops injection midway, leaving the fields after it unset.
    injectMDefaultContentProvider(instance, mDefaultContentProvider.get());
    injectMNavigationItemManager(instance, mNavigationItemManagerProvider.get());
    injectMLocalNewsFetcher(instance, mLocalNewsFetcherProvider.get());
  }

  public static MembersInjector<NavDrawerFragment> create(
      Provider<DefaultContentProvider> mDefaultContentProvider,
      Provider<NavigationItemManager> mNavigationItemManagerProvider,
      Provider<Fetcher<Empty, LocalNewsState>> mLocalNewsFetcherProvider) {
    return new NavDrawerFragment_MembersInjector(mDefaultContentProvider, mNavigationItemManagerProvider, mLocalNewsFetcherProvider);
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.fragments.NavDrawerFragment.mDefaultContentProvider")
  public static void injectMDefaultContentProvider(NavDrawerFragment instance,
      DefaultContentProvider mDefaultContentProvider) {
    instance.mDefaultContentProvider = mDefaultContentProvider;
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.fragments.NavDrawerFragment.mNavigationItemManager")
  public static void injectMNavigationItemManager(NavDrawerFragment instance,
      NavigationItemManager mNavigationItemManager) {
    instance.mNavigationItemManager = mNavigationItemManager;
  }

  @Named("cached-local-news-state-fetcher")
  @InjectedFieldSignature("bbc.mobile.news.v3.fragments.NavDrawerFragment.mLocalNewsFetcher")
  public static void injectMLocalNewsFetcher(NavDrawerFragment instance,
      Fetcher<Empty, LocalNewsState> mLocalNewsFetcher) {
    // Direct field write, so the field must not be private; the same holds for the other two
    // setters.
    instance.mLocalNewsFetcher = mLocalNewsFetcher;
  }
}

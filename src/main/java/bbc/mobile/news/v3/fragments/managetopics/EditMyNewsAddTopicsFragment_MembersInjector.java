/*
 * Fills the injectable fields of an EditMyNewsAddTopicsFragment from five providers: a
 * FollowManager, a Fetcher from Empty to LocalNewsState, and three FollowGroupModelSource values.
 * The constructor or create stores the providers. injectMembers then calls get on each provider
 * and passes the result to a static inject method that sets one fragment field. The static methods
 * can also be called on their own with a ready value. Three providers share the type
 * FollowGroupModelSource, so only the @Named qualifiers on the inject methods tell those bindings
 * apart.
 */
package bbc.mobile.news.v3.fragments.managetopics;

import bbc.mobile.news.v3.common.fetchers.Empty;
import bbc.mobile.news.v3.common.fetchers.Fetcher;
import bbc.mobile.news.v3.common.local.LocalNewsState;
import bbc.mobile.news.v3.common.managers.FollowManager;
import bbc.mobile.news.v3.fragments.managetopics.sources.FollowGroupModelSource;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Named;
import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
public final class EditMyNewsAddTopicsFragment_MembersInjector implements MembersInjector<EditMyNewsAddTopicsFragment> {
  /**
   * Providers are read only inside injectMembers, so each injection calls get again on every
   * provider rather than reusing a value held at construction.
   */
  private final Provider<FollowManager> mFollowManagerProvider;

  private final Provider<Fetcher<Empty, LocalNewsState>> mLocationFetcherProvider;

  /**
   * This and the next two providers have the same type and are matched to fields only by position,
   * so swapping constructor arguments would compile and hand the fragment the wrong source.
   */
  private final Provider<FollowGroupModelSource> mStaticFilesProvider;

  private final Provider<FollowGroupModelSource> mTrendingProvider;

  private final Provider<FollowGroupModelSource> mSuggestedProvider;

  public EditMyNewsAddTopicsFragment_MembersInjector(Provider<FollowManager> mFollowManagerProvider,
      Provider<Fetcher<Empty, LocalNewsState>> mLocationFetcherProvider,
      Provider<FollowGroupModelSource> mStaticFilesProvider,
      Provider<FollowGroupModelSource> mTrendingProvider,
      Provider<FollowGroupModelSource> mSuggestedProvider) {
    this.mFollowManagerProvider = mFollowManagerProvider;
    this.mLocationFetcherProvider = mLocationFetcherProvider;
    this.mStaticFilesProvider = mStaticFilesProvider;
    this.mTrendingProvider = mTrendingProvider;
    this.mSuggestedProvider = mSuggestedProvider;
  }

  @Override
  public void injectMembers(EditMyNewsAddTopicsFragment instance) {
    injectMFollowManager(instance, mFollowManagerProvider.get());
    injectMLocationFetcher(instance, mLocationFetcherProvider.get());
    injectMStaticFiles(instance, mStaticFilesProvider.get());
    // Trending is set before suggested here, unlike the order of the inject methods below; each
    // call writes a separate field.
    injectMTrending(instance, mTrendingProvider.get());
    injectMSuggested(instance, mSuggestedProvider.get());
  }

  public static MembersInjector<EditMyNewsAddTopicsFragment> create(
      Provider<FollowManager> mFollowManagerProvider,
      Provider<Fetcher<Empty, LocalNewsState>> mLocationFetcherProvider,
      Provider<FollowGroupModelSource> mStaticFilesProvider,
      Provider<FollowGroupModelSource> mTrendingProvider,
      Provider<FollowGroupModelSource> mSuggestedProvider) {
    return new EditMyNewsAddTopicsFragment_MembersInjector(mFollowManagerProvider, mLocationFetcherProvider, mStaticFilesProvider, mTrendingProvider, mSuggestedProvider);
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.fragments.managetopics.EditMyNewsAddTopicsFragment.mFollowManager")
  public static void injectMFollowManager(EditMyNewsAddTopicsFragment instance,
      FollowManager mFollowManager) {
    instance.followManager = mFollowManager;
  }

  /**
   * The argument must be the binding qualified as cached-local-news-state-fetcher; it ends up in
   * localNewsStateFetcher.
   */
  @Named("cached-local-news-state-fetcher")
  @InjectedFieldSignature("bbc.mobile.news.v3.fragments.managetopics.EditMyNewsAddTopicsFragment.mLocationFetcher")
  public static void injectMLocationFetcher(EditMyNewsAddTopicsFragment instance,
      Fetcher<Empty, LocalNewsState> mLocationFetcher) {
    instance.localNewsStateFetcher = mLocationFetcher;
  }

  /**
   * Qualified as trevor; the value is stored in the fragment's trevorSource field.
   */
  @Named("trevor")
  @InjectedFieldSignature("bbc.mobile.news.v3.fragments.managetopics.EditMyNewsAddTopicsFragment.mStaticFiles")
  public static void injectMStaticFiles(EditMyNewsAddTopicsFragment instance,
      FollowGroupModelSource mStaticFiles) {
    instance.trevorSource = mStaticFiles;
  }

  /**
   * Qualified as suggested and stored in suggestedSource.
   */
  @Named("suggested")
  @InjectedFieldSignature("bbc.mobile.news.v3.fragments.managetopics.EditMyNewsAddTopicsFragment.mSuggested")
  public static void injectMSuggested(EditMyNewsAddTopicsFragment instance,
      FollowGroupModelSource mSuggested) {
    instance.suggestedSource = mSuggested;
  }

  /**
   * Qualified as trending and stored in trendingSource.
   */
  @Named("trending")
  @InjectedFieldSignature("bbc.mobile.news.v3.fragments.managetopics.EditMyNewsAddTopicsFragment.mTrending")
  public static void injectMTrending(EditMyNewsAddTopicsFragment instance,
      FollowGroupModelSource mTrending) {
    instance.trendingSource = mTrending;
  }
}

/*
 * Supplies a TopicOverrideProvider by resolving the follow-topics fetcher for FollowingJsonModel
 * and passing it to BaseModule.provideTopicOverrideUtils; the result is null-checked before it is
 * returned.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.v3.common.fetchers.ModelFetcher;
import bbc.mobile.news.v3.common.provider.TopicOverrideProvider;
import bbc.mobile.news.v3.model.content.FollowingJsonModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The singleton scope is recorded for the component; get() here makes a new provider on each call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class BaseModule_ProvideTopicOverrideUtilsFactory implements Factory<TopicOverrideProvider> {
  /**
   * Typed on ModelFetcher<FollowingJsonModel>, so only a fetcher bound under that exact generic
   * type can be wired in.
   */
  private final Provider<ModelFetcher<FollowingJsonModel>> followTopicsFetcherProvider;

  public BaseModule_ProvideTopicOverrideUtilsFactory(
      Provider<ModelFetcher<FollowingJsonModel>> followTopicsFetcherProvider) {
    this.followTopicsFetcherProvider = followTopicsFetcherProvider;
  }

  @Override
  public TopicOverrideProvider get() {
    return provideTopicOverrideUtils(followTopicsFetcherProvider.get());
  }

  public static BaseModule_ProvideTopicOverrideUtilsFactory create(
      Provider<ModelFetcher<FollowingJsonModel>> followTopicsFetcherProvider) {
    return new BaseModule_ProvideTopicOverrideUtilsFactory(followTopicsFetcherProvider);
  }

  public static TopicOverrideProvider provideTopicOverrideUtils(
      ModelFetcher<FollowingJsonModel> followTopicsFetcher) {
    // The name matches the module method's name, which differs from the type it returns; a null
    // return throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(BaseModule.provideTopicOverrideUtils(followTopicsFetcher));
  }
}

/*
 * Supplies TrevorFollowGroupModels from a single ModelFetcher of FollowingJsonModel through
 * EditMyNewsAddTopicsModule.createTrevorFollowGroupModels, building a new object on every get.
 */
package bbc.mobile.news.v3.fragments.managetopics;

import bbc.mobile.news.v3.common.fetchers.ModelFetcher;
import bbc.mobile.news.v3.fragments.managetopics.sources.TrevorFollowGroupModels;
import bbc.mobile.news.v3.model.content.FollowingJsonModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class EditMyNewsAddTopicsModule_ProvideTrevorFollowGroupModelsFactory implements Factory<TrevorFollowGroupModels> {
  /**
   * The only dependency; it is read on each get, not at construction.
   */
  private final Provider<ModelFetcher<FollowingJsonModel>> fetcherProvider;

  public EditMyNewsAddTopicsModule_ProvideTrevorFollowGroupModelsFactory(
      Provider<ModelFetcher<FollowingJsonModel>> fetcherProvider) {
    this.fetcherProvider = fetcherProvider;
  }

  @Override
  public TrevorFollowGroupModels get() {
    return provideTrevorFollowGroupModels(fetcherProvider.get());
  }

  /**
   * Same as calling the constructor directly.
   */
  public static EditMyNewsAddTopicsModule_ProvideTrevorFollowGroupModelsFactory create(
      Provider<ModelFetcher<FollowingJsonModel>> fetcherProvider) {
    return new EditMyNewsAddTopicsModule_ProvideTrevorFollowGroupModelsFactory(fetcherProvider);
  }

  public static TrevorFollowGroupModels provideTrevorFollowGroupModels(
      ModelFetcher<FollowingJsonModel> fetcher) {
    // The module result is checked for null before it is returned, so a null provision fails with
    // an exception instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(EditMyNewsAddTopicsModule.createTrevorFollowGroupModels(fetcher));
  }
}

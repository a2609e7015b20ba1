/*
 * Dagger-generated factory that builds a CollectionPagerViewModel from a FollowManager. get pulls
 * a FollowManager from the provider and passes it to newInstance, which calls the constructor, so
 * each get call builds a new view model.
 */
package bbc.mobile.news.v3.ui.collection;

import bbc.mobile.news.v3.common.managers.FollowManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CollectionPagerViewModel_Factory implements Factory<CollectionPagerViewModel> {
  private final Provider<FollowManager> followManagerProvider;

  public CollectionPagerViewModel_Factory(Provider<FollowManager> followManagerProvider) {
    this.followManagerProvider = followManagerProvider;
  }

  @Override
  public CollectionPagerViewModel get() {
    return newInstance(followManagerProvider.get());
  }

  public static CollectionPagerViewModel_Factory create(
      Provider<FollowManager> followManagerProvider) {
    return new CollectionPagerViewModel_Factory(followManagerProvider);
  }

  /**
   * Can be used without a provider when a FollowManager is already at hand.
   */
  public static CollectionPagerViewModel newInstance(FollowManager followManager) {
    return new CollectionPagerViewModel(followManager);
  }
}

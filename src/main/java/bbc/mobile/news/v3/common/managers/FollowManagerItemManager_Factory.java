/*
 * Creates the follow-based item manager for the injector from two providers: one for the item
 * collection manager and one for the follow manager. get pulls a value from each provider and
 * builds a new manager on every call. newInstance lets other code build one directly from
 * ready-made dependencies.
 */
package bbc.mobile.news.v3.common.managers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class FollowManagerItemManager_Factory implements Factory<FollowManagerItemManager> {
  private final Provider<ItemCollectionManager> itemCollectionManagerProvider;

  private final Provider<FollowManager> followManagerProvider;

  public FollowManagerItemManager_Factory(
      Provider<ItemCollectionManager> itemCollectionManagerProvider,
      Provider<FollowManager> followManagerProvider) {
    this.itemCollectionManagerProvider = itemCollectionManagerProvider;
    this.followManagerProvider = followManagerProvider;
  }

  @Override
  public FollowManagerItemManager get() {
    return newInstance(
        itemCollectionManagerProvider.get(), followManagerProvider.get());
  }

  public static FollowManagerItemManager_Factory create(
      Provider<ItemCollectionManager> itemCollectionManagerProvider,
      Provider<FollowManager> followManagerProvider) {
    return new FollowManagerItemManager_Factory(
        itemCollectionManagerProvider, followManagerProvider);
  }

  public static FollowManagerItemManager newInstance(
      ItemCollectionManager itemCollectionManager, FollowManager followManager) {
    return new FollowManagerItemManager(itemCollectionManager, followManager);
  }
}

package bbc.mobile.news.v3.app;

import dagger.MembersInjector;

/**
 * Declares no injection methods for CollectionPagerActivity: its injected fields are BaseActivity's.
 */
public final class CollectionPagerActivity_MembersInjector implements MembersInjector<CollectionPagerActivity> {
  @Override
  public void injectMembers(CollectionPagerActivity instance) {
  }
}

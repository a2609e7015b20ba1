package bbc.mobile.news.v3.app;

import dagger.MembersInjector;

/**
 * Declares no injection methods for CollectionPagerActivity.
 */
public final class CollectionPagerActivity_MembersInjector implements MembersInjector<CollectionPagerActivity> {}

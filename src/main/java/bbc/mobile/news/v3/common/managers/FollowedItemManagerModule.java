package bbc.mobile.news.v3.common.managers;

import dagger.Binds;

/**
 * The followed topics' content comes from the follow manager's topics, fetched and ordered by the
 * collection aggregator.
 */
@dagger.Module
public abstract class FollowedItemManagerModule {

    @Binds
    abstract FollowedItemManager bindFollowedItemManager(FollowManagerItemManager manager);

    @Binds
    abstract ItemCollectionManager bindItemCollectionManager(ItemCollectionAggregator aggregator);
}

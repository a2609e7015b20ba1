/*
 * Declares how the three follow-group model sources for the add-topics screen are built, each from
 * its own dependencies. The class is abstract and every provider method is static, so no module
 * instance is needed. Each call constructs a new object.
 */
package bbc.mobile.news.v3.fragments.managetopics;

import android.content.Context;

import bbc.mobile.news.v3.common.fetchers.ItemFetcher;
import bbc.mobile.news.v3.common.fetchers.ModelFetcher;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.common.provider.DefaultContentProvider;
import bbc.mobile.news.v3.fragments.managetopics.sources.SuggestedFollowGroupModels;
import bbc.mobile.news.v3.fragments.managetopics.sources.TrendingFollowGroupModels;
import bbc.mobile.news.v3.fragments.managetopics.sources.TrevorFollowGroupModels;
import bbc.mobile.news.v3.managers.MetricsManager;
import bbc.mobile.news.v3.model.content.FollowingJsonModel;
import bbc.mobile.news.v3.model.content.ItemContent;

import dagger.Provides;

import javax.inject.Named;

@dagger.Module
public abstract class EditMyNewsAddTopicsModule {

    /**
     * The fetcher parameter must be the binding qualified as item-fetcher-with-cache, not an
     * unqualified ItemFetcher.
     */
    @Provides
    static TrendingFollowGroupModels createTrendingFollowGroupModels(Context context, AppConfigurationProvider provider, @Named("item-fetcher-with-cache") ItemFetcher<ItemContent> fetcher){
        return new TrendingFollowGroupModels(context, provider, fetcher);
    }

    @Provides
    static SuggestedFollowGroupModels createSuggestedFollowGroupModels(Context context, DefaultContentProvider provider, MetricsManager metricsManager) {
        return new SuggestedFollowGroupModels(context, provider, metricsManager);
    }

    /**
     * Needs only the FollowingJsonModel fetcher, unlike the other two sources, which also take a
     * Context.
     */
    @Provides
    static TrevorFollowGroupModels createTrevorFollowGroupModels(ModelFetcher<FollowingJsonModel> modelModelFetcher) {
        return new TrevorFollowGroupModels(modelModelFetcher);
    }
}

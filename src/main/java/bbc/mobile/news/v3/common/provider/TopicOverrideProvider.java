package bbc.mobile.news.v3.common.provider;

import bbc.mobile.news.v3.common.fetchers.LazyModelFetcherObserver;
import bbc.mobile.news.v3.common.fetchers.ModelFetcher;
import bbc.mobile.news.v3.model.content.FollowingJsonModel;

/**
 * Holds the topic overrides from the latest following model; each update replaces the array.
 */
public class TopicOverrideProvider extends LazyModelFetcherObserver<FollowingJsonModel> {

    private FollowingJsonModel.TopicOverride[] topicOverrides;

    @Override
    protected void onUpdate(FollowingJsonModel result) {
        topicOverrides = result.getTopicOverrides();
    }

    public FollowingJsonModel.TopicOverride[] getTopicOverrides() {
        // Waits for the first update, so calling this on the main thread can stall it.
        blockUntilPopulated();
        // Returns the stored array itself, so changes made by one caller are seen by later
        // callers.
        return topicOverrides;
    }

    public TopicOverrideProvider(ModelFetcher<FollowingJsonModel> dataModelFetcher) {
        super(dataModelFetcher);
    }
}

/*
 * Holds the topic overrides from the latest following model and uses them to rename topic
 * collections inside an item collection. onUpdate stores the array from each model, and readers
 * call blockUntilPopulated first. Reads therefore go through the base fetcher observer's wait
 * before they use the array.
 */
package bbc.mobile.news.v3.common.provider;

import bbc.mobile.news.v3.common.fetchers.LazyModelFetcherObserver;
import bbc.mobile.news.v3.common.fetchers.ModelFetcher;
import bbc.mobile.news.v3.model.content.FollowingJsonModel;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.model.content.RelationModel;
import bbc.mobile.news.v3.model.content.TrevorItem;

public class TopicOverrideProvider extends LazyModelFetcherObserver<FollowingJsonModel> {

    /**
     * Null until onUpdate first runs, or whenever the model returns null. Each update replaces the
     * whole array.
     */
    private FollowingJsonModel.TopicOverride[] topicOverrides;

    @Override
    protected void onUpdate(FollowingJsonModel result) {
        topicOverrides = result.getTopicOverrides();
    }

    public FollowingJsonModel.TopicOverride[] getTopicOverrides() {
        blockUntilPopulated();
        return topicOverrides;
    }

    /**
     * Points the collection's topics (the collections it relates to) that an override names by
     * their old id at the override's new id. An override without a new id changes nothing here.
     * Waits for the overrides like getTopicOverrides.
     */
    public void applyTopicOverridesToItemCollection(ItemCollection collection) {
        final FollowingJsonModel.TopicOverride[] overrides = getTopicOverrides();
        if (overrides == null || collection.getRelations() == null) {
            return;
        }
        for (RelationModel relation : collection.getRelations()) {
            final TrevorItem topic = relation.getContent();
            // Only relations whose content is an ItemCollection with a non-null id can be renamed.
            // Other content is skipped.
            if (!(topic instanceof ItemCollection) || topic.getId() == null) {
                continue;
            }
            for (FollowingJsonModel.TopicOverride override : overrides) {
                // The first override that matches the old id and has a non-empty new id wins. For
                // example, a topic old-a with overrides [old-a to empty, old-a to new-b] ends up
                // as new-b.
                if (override != null && topic.getId().equals(override.getContentIdOld())
                        && override.getContentId() != null && override.getContentId().length() > 0) {
                    // Changes the topic object in place, so the caller's collection sees the new
                    // id without anything being returned.
                    topic.setId(override.getContentId());
                    break;
                }
            }
        }
    }

    public TopicOverrideProvider(ModelFetcher<FollowingJsonModel> dataModelFetcher) {
        super(dataModelFetcher);
    }
}

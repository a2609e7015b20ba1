/*
 * Collects the topic collections that a collection links to: it filters the collection's relations
 * for collection-to-topic ones and takes each match's content.
 */
package bbc.mobile.news.v3.content.model.content;

import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.model.content.ItemFilterer;
import bbc.mobile.news.v3.model.content.RelationModel;
import bbc.mobile.news.v3.model.content.TrevorItem;

import java.util.ArrayList;
import java.util.List;

public class ContentUtils {

    public static List<ItemCollection> getTrendingTopics(ItemCollection collection) {
        List<ItemCollection> trendingTopics = new ArrayList<>();
        List<RelationModel> topicsRelation = ItemFilterer.filter(new TrevorItem.RelationFilter("bbc.mobile.news.collection", "bbc.mobile.news.topic"), collection.getRelations());
        // A null filter result leaves the list empty, so callers get an empty list rather than
        // null.
        if (topicsRelation != null) {
            for (RelationModel rel : topicsRelation) {
                // Each matching relation's content must be an ItemCollection, or the cast throws
                // ClassCastException.
                trendingTopics.add((ItemCollection) rel.getContent());
            }
        }

        return trendingTopics;
    }
}

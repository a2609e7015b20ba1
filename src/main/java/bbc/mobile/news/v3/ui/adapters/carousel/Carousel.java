/*
 * Turns one ItemCollection into a carousel row model for a diffable list. The constructor filters
 * the collection's items, keeps at most the first 12, and builds two parallel lists of equal
 * length. One holds a RelationModel wrapping each kept item; the other holds the source collection
 * at the same index. The row's type is the collection id, and its fingerprint adds the ETag.
 */
package bbc.mobile.news.v3.ui.adapters.carousel;

import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemFilterer;
import bbc.mobile.news.v3.model.content.RelationModel;

import java.util.ArrayList;
import java.util.List;

import uk.co.quarator.cubit.adapter.Diffable;

public class Carousel implements Diffable {
    private final List<RelationModel> relations = new ArrayList<>();
    /**
     * Every entry is the same followedCollection, added once per relation.
     */
    private final List<ItemCollection> collections = new ArrayList<>();
    private final ItemCollection followedCollection;
    /**
     * For example, 15 filtered items give extraCount 3 with 12 kept, and 10 items give 0 with all
     * 10 kept.
     */
    private final int extraCount;

    public Carousel(ItemCollection itemCollection) {
        List<ItemContent> items = ItemFilterer.filter(itemCollection);
        followedCollection = itemCollection;
        // At most 12 items are shown; the rest are only counted
        extraCount = Math.max(0, items.size() - 12);
        items = extraCount == 0 ? items : items.subList(0, 12);

        for (ItemContent item : items) {
            relations.add(toRelationModel(item));
            collections.add(followedCollection);
        }
    }

    public int getExtraCount() {
        return extraCount;
    }

    public List<RelationModel> getRelations() {
        return relations;
    }

    public List<ItemCollection> getCollections() {
        return collections;
    }

    public String getFollowId() {
        return followedCollection.getId();
    }

    public String getFollowName() {
        return followedCollection.getName();
    }

    private RelationModel toRelationModel(ItemContent item) {
        RelationModel model = new RelationModel();
        model.setItemContent(item);
        model.setType("bbc.mobile.news.item");
        return model;
    }

    @Override
    public String getType() {
        return followedCollection.getId();
    }

    @Override
    public String getFingerprint() {
        // A new ETag on the same collection changes the fingerprint while getType stays the same.
        return followedCollection.getId() + followedCollection.getETag();
    }
}

/*
 * Wraps one ItemCollectionManager response as a diffable list entry, keyed by its content id plus
 * the id of its homed collection. itemTheSame, equals and hashCode all derive from that one key,
 * so wrappers of different responses that share the key compare equal, and DiffUtil neither moves
 * nor rebinds them.
 */
package bbc.mobile.news.v3.fragments.mynews.time.adapters.items;

import bbc.mobile.news.v3.common.managers.FollowManagerItemManager;
import bbc.mobile.news.v3.common.managers.ItemCollectionManager;
import bbc.mobile.news.v3.model.app.FollowModel;
import bbc.mobile.news.v3.model.content.ItemContent;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

import uk.co.quarator.rubik.plugin.util.Diffable;

public abstract class BaseItemContentMyNewsByTimeItem implements Diffable {

    private final ItemCollectionManager.Response response;

    BaseItemContentMyNewsByTimeItem(ItemCollectionManager.Response response) {
        this.response = response;
    }

    @Override
    public boolean itemTheSame(@NotNull Diffable other) {
        // Two items of the same subclass with the same key count as the same item. DiffUtil then
        // relies on equals through contentsTheSame to decide whether to rebind.
        return this.getClass() == other.getClass()
                && Objects.equals(identityKey(), ((BaseItemContentMyNewsByTimeItem) other).identityKey());
    }

    @Override
    public boolean contentsTheSame(@NotNull Diffable other) {
        return equals(other);
    }

    @Override
    public int hashCode() {
        return Objects.hash(identityKey());
    }

    /**
     * Builds the key by string concatenation: content id "x1" in collection "c7" gives "x1c7", and
     * with no homed collection the key is just "x1".
     */
    private String identityKey() {
        return response.getContent()
                       .getId()
                + (response.getContent()
                           .getHomedCollection() != null ?
                response.getContent()
                        .getHomedCollection()
                        .getId() : "");
    }

    @Override
    public boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }

        // instanceof admits any subclass, so a story item and a media item with the same key are
        // equal; only itemTheSame tells the two subclasses apart.
        if(!(obj instanceof BaseItemContentMyNewsByTimeItem)) {
            return false;
        }

        BaseItemContentMyNewsByTimeItem item = (BaseItemContentMyNewsByTimeItem) obj;
        return Objects.equals(identityKey(), item.identityKey());
    }

    /**
     * Casts the response's request, so this throws ClassCastException unless that request is a
     * FollowModelRequest.
     */
    public FollowModel getFollowedItem() {
        return ((FollowManagerItemManager.FollowModelRequest) response.getRequest()).getFollowedItem();
    }

    public ItemContent getItemContent() {
        return response.getContent();
    }
}

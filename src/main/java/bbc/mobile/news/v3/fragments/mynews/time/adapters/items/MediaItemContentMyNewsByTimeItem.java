/*
 * Media story entry, kept as its own subclass so that itemTheSame, which compares classes, never
 * matches it with a plain story that has the same key.
 */
package bbc.mobile.news.v3.fragments.mynews.time.adapters.items;

import bbc.mobile.news.v3.common.managers.ItemCollectionManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import uk.co.quarator.rubik.plugin.util.Diffable;

public class MediaItemContentMyNewsByTimeItem extends BaseItemContentMyNewsByTimeItem {

    public MediaItemContentMyNewsByTimeItem(ItemCollectionManager.Response response) {
        super(response);
    }

    @Nullable
    @Override
    public Object getPayload(@NotNull Diffable other) {
        return null;
    }

}

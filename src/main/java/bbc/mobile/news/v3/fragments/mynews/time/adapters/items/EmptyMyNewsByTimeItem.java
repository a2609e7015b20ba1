/*
 * Marks the empty state as a single diffable entry. Every instance counts as the same item with
 * the same contents, so swapping one empty marker for another causes no change in the list.
 */
package bbc.mobile.news.v3.fragments.mynews.time.adapters.items;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import uk.co.quarator.rubik.plugin.util.Diffable;

public class EmptyMyNewsByTimeItem implements Diffable {

    @Override
    public boolean itemTheSame(@NotNull Diffable other) {
        return this.getClass() == other.getClass();
    }

    @Override
    public boolean contentsTheSame(@NotNull Diffable other) {
        return equals(other);
    }

    @Nullable
    @Override
    public Object getPayload(@NotNull Diffable other) {
        return null;
    }

    @Override
    public int hashCode() {
        // A fixed string hash keeps every instance's hash equal, and equals below relies on that.
        return "empty".hashCode();
    }

    @Override
    public boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        EmptyMyNewsByTimeItem item = (EmptyMyNewsByTimeItem) obj;
        return hashCode() == item.hashCode();
    }
}

/*
 * Marks the loading row as one diffable entry, and every instance matches every other, so
 * replacing the loader with a fresh instance leaves the same row in place.
 */
package bbc.mobile.news.v3.fragments.mynews.time.adapters.items;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import uk.co.quarator.rubik.plugin.util.Diffable;

public class LoadingMyNewsByTimeItem implements Diffable {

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
        // A fixed constant shared by all instances, on which equals below rests.
        return 3552126;
    }

    @Override
    public boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        LoadingMyNewsByTimeItem item = (LoadingMyNewsByTimeItem) obj;
        return hashCode() == item.hashCode();
    }
}

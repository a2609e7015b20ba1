package bbc.mobile.news.v3.fragments.mynews.topic.model.group;

import bbc.mobile.news.v3.fragments.mynews.topic.model.Group;
import bbc.mobile.news.v3.ui.adapters.chrome.Copyright;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import uk.co.quarator.rubik.plugin.util.Diffable;

public class Footer implements Group {

    private final List<Diffable> items = new ArrayList<>();

    public Footer() {
        items.add(new Copyright());
    }

    @Override public void update() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Footer)) return false;
        Footer footer = (Footer) o;
        return Objects.equals(items, footer.items);
    }

    @Override
    public boolean contentsTheSame(@NotNull Diffable newItem) {
        return equals(newItem);
    }

    @Override
    public List<Diffable> getChildren() {
        // Returns the internal list itself rather than a copy.
        return items;
    }

    /**
     * Used for partial View updates.
     * @param newItem - The new item to be displayed in the RecyclerView
     * @return always null
     */
    @Nullable
    @Override
    public Object getPayload(@NotNull Diffable newItem) {
        return null;
    }

    @Override
    public int hashCode() {
        return Objects.hash(items);
    }

    @Override
    public boolean itemTheSame(@NotNull Diffable newItem) {
        // Any two footers count as the same item; contentsTheSame then compares their rows.
        return getClass() == newItem.getClass();
    }
}

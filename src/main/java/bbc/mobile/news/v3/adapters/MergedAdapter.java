/*
 * Positions are resolved by walking the parts in order and subtracting each part's getCount()
 * until the remainder falls inside one part, so every lookup is linear in the number of parts. The
 * table of view type ids is built once, in the constructor, from each part's getViewTypeIds,
 * dropping duplicates and keeping first-seen order. A single observer is registered on every part,
 * so a change in any part is reported as a change of the whole adapter.
 */
package bbc.mobile.news.v3.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One list adapter made of several BBCBaseAdapters, one after the other. The view type ids of the
 * parts are mapped to the dense view types 0..n-1 that a ListView wants;
 * {@link #mappedViewIdToViewId(int)} maps them back.
 */
public class MergedAdapter extends BaseAdapter implements BBCBaseAdapter {

    /**
     * Unmodifiable view of the list that the Builder copied, so the parts and their order are
     * fixed after construction.
     */
    private final List<BBCBaseAdapter> adapters;
    /**
     * The index in this list is the dense view type given to the ListView; the value is the part's
     * own id.
     */
    private final List<Integer> viewTypeIds = new ArrayList<>();

    private MergedAdapter(List<BBCBaseAdapter> adapters) {
        this.adapters = Collections.unmodifiableList(adapters);
        DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        };
        for (BBCBaseAdapter adapter : adapters) {
            for (Integer id : adapter.getViewTypeIds()) {
                // Example: parts declaring [3, 5] and [5, 7, 3] give [3, 5, 7], so two parts that
                // share an id also share recycled views.
                if (!viewTypeIds.contains(id)) {
                    viewTypeIds.add(id);
                }
            }
            adapter.registerDataSetObserver(observer);
        }
    }

    /**
     * @return the view type id of the part for a view type that getItemViewType returned
     */
    public int mappedViewIdToViewId(int mappedViewId) {
        // The inverse of getItemViewType: with the table [3, 5, 7], 2 maps back to 7, and an index
        // outside the table is returned unchanged.
        return mappedViewId >= 0 && mappedViewId < viewTypeIds.size() ? viewTypeIds.get(mappedViewId) : mappedViewId;
    }

    @Override
    public int getCount() {
        int count = 0;
        for (BBCBaseAdapter adapter : adapters) {
            count += adapter.getCount();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        for (BBCBaseAdapter adapter : adapters) {
            int size = adapter.getCount();
            // Example: with parts of 2 and 3 rows, position 3 skips the first part, becomes 1 and
            // is row 1 of the second part.
            if (position < size) {
                return adapter.getItem(position);
            }
            position -= size;
        }
        // Reached only when the position is at or past the total count.
        return null;
    }

    @Override
    public long getItemId(int position) {
        for (BBCBaseAdapter adapter : adapters) {
            int size = adapter.getCount();
            if (position < size) {
                return adapter.getItemId(position);
            }
            position -= size;
        }
        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        for (BBCBaseAdapter adapter : adapters) {
            int size = adapter.getCount();
            if (position < size) {
                int type = adapter.getItemViewType(position);
                // IGNORE_ITEM_VIEW_TYPE passes through untouched, so the list still skips
                // recycling for that row.
                return type == Adapter.IGNORE_ITEM_VIEW_TYPE ? type : viewTypeIds.indexOf(type);
            }
            position -= size;
        }
        return Adapter.IGNORE_ITEM_VIEW_TYPE;
    }

    @Override
    public int getViewTypeCount() {
        // At least 1, because a ListView rejects a view type count below one, which an empty table
        // would otherwise give.
        return Math.max(1, viewTypeIds.size());
    }

    @Override
    public Integer[] getViewTypeIds() {
        return viewTypeIds.toArray(new Integer[0]);
    }

    @Override
    public boolean areAllItemsEnabled() {
        for (BBCBaseAdapter adapter : adapters) {
            if (!adapter.areAllItemsEnabled()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isEnabled(int position) {
        for (BBCBaseAdapter adapter : adapters) {
            int size = adapter.getCount();
            if (position < size) {
                return adapter.isEnabled(position);
            }
            position -= size;
        }
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        for (BBCBaseAdapter adapter : adapters) {
            int size = adapter.getCount();
            if (position < size) {
                return adapter.getView(position, convertView, parent);
            }
            position -= size;
        }
        return null;
    }

    /**
     * Collects the parts in the order they are added.
     */
    public static class Builder {
        private final List<BBCBaseAdapter> adapters = new ArrayList<>();

        public Builder add(BBCBaseAdapter adapter) {
            adapters.add(adapter);
            return this;
        }

        public MergedAdapter build() {
            return new MergedAdapter(new ArrayList<>(adapters));
        }
    }
}

/*
 * Adapts one object, given at construction or null, as a list of exactly one item, while
 * subclasses supply the view, its type and the type ids.
 */
package bbc.mobile.news.v3.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * An adapter that contains a single view.
 */
public abstract class SingleViewAdapter extends BaseAdapter implements BBCBaseAdapter {

    public SingleViewAdapter() {
        this(null);
    }

    public SingleViewAdapter(Object obj) {
        mObj = obj;
    }

    private Object mObj;

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return mObj;
    }

    @Override
    public long getItemId(int position) {
        // With no object, the id falls back to the position, which is 0 for the single item.
        return (mObj != null) ? mObj.hashCode() : position;
    }

    @Override
    public abstract int getItemViewType(int position);

    @Override
    public abstract View getView(int position, View convertView, ViewGroup parent);

    @Override
    public abstract Integer[] getViewTypeIds();

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean hasStableIds() {
        // Ids count as stable only when they come from the held object's hash.
        return mObj != null;
    }
}

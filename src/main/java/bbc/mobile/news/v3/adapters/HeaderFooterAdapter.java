/*
 * Every position the list asks about is first checked against the header slot at 0 and the footer
 * slot at getCount() - 1. Any other position is shifted down by headerCount() and handed to the
 * wrapped adapter. Header and footer rows get view types 3 and 5, their own views from
 * getHeaderView and getFooterView, and negative ids. Changes reported by the wrapped adapter are
 * passed on to this adapter's own observers, so a list bound to the wrapper refreshes along with
 * it.
 */
package bbc.mobile.news.v3.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Wraps a BBCBaseAdapter and adds a header row before its rows and, when enabled, a footer row
 * after them. The header and footer rows are not selectable.
 */
public abstract class HeaderFooterAdapter extends BaseAdapter implements BBCBaseAdapter {

    /**
     * Fixed view type ids for the extra rows; they are appended to the wrapped adapter's ids in
     * getViewTypeIds and counted in getViewTypeCount.
     */
    protected static final int HEADER_VIEW_TYPE = 3;
    protected static final int FOOTER_VIEW_TYPE = 5;
    private static final Integer[] headerFooterViewTypes = new Integer[]{HEADER_VIEW_TYPE, FOOTER_VIEW_TYPE};

    protected final BBCBaseAdapter wrapped;
    /**
     * Both flags are read on every call rather than cached, so changing one changes getCount and
     * every position mapping at once.
     */
    protected boolean headerEnabled = true;
    protected boolean footerEnabled = false;

    public HeaderFooterAdapter(BBCBaseAdapter wrapped) {
        this.wrapped = wrapped;
        wrapped.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        });
    }

    private int headerCount() {
        return headerEnabled ? 1 : 0;
    }

    private boolean isHeader(int position) {
        return headerEnabled && position == 0;
    }

    private boolean isFooter(int position) {
        // Example: 4 wrapped rows with header and footer on give getCount() 6, so the footer is
        // position 5 and positions 1 to 4 map to wrapped rows 0 to 3.
        return footerEnabled && position == getCount() - 1;
    }

    @Override
    public int getCount() {
        return wrapped.getCount() + headerCount() + (footerEnabled ? 1 : 0);
    }

    @Override
    public Object getItem(int position) {
        return isHeader(position) || isFooter(position) ? null : wrapped.getItem(position - headerCount());
    }

    @Override
    public long getItemId(int position) {
        // The header at 0 gets id -1 and a footer at position 5 gets -6, so the two extra rows
        // never share an id with each other.
        return isHeader(position) || isFooter(position) ? -1 - position : wrapped.getItemId(position - headerCount());
    }

    @Override
    public boolean hasStableIds() {
        return wrapped.hasStableIds();
    }

    @Override
    public boolean areAllItemsEnabled() {
        // False because the header and footer rows are disabled, whatever the wrapped adapter
        // reports.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return !isHeader(position) && !isFooter(position) && wrapped.isEnabled(position - headerCount());
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return HEADER_VIEW_TYPE;
        }
        if (isFooter(position)) {
            return FOOTER_VIEW_TYPE;
        }
        return wrapped.getItemViewType(position - headerCount());
    }

    @Override
    public int getViewTypeCount() {
        // Adds exactly two, for the header and footer types, whether or not those rows are
        // enabled.
        return wrapped.getViewTypeCount() + headerFooterViewTypes.length;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (isHeader(position)) {
            return getHeaderView(convertView, parent);
        }
        if (isFooter(position)) {
            return getFooterView(convertView, parent);
        }
        return wrapped.getView(position - headerCount(), convertView, parent);
    }

    /**
     * The untitled header: an empty row.
     */
    public View getHeaderView(View convertView, ViewGroup parent) {
        return convertView != null ? convertView : new View(parent.getContext());
    }

    public abstract View getFooterView(View convertView, ViewGroup parent);

    /**
     * The footer row: an empty row in the given context, or the recycled view.
     */
    protected View inflateFooterView(View convertView, ViewGroup parent, LayoutInflater inflater, Context context) {
        return convertView != null ? convertView : new View(context);
    }

    protected void applyBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    /**
     * @return the view types of the header and footer rows
     */
    public Integer[] getHeaderFooterViewTypes() {
        return headerFooterViewTypes;
    }

    @Override
    public Integer[] getViewTypeIds() {
        Integer[] own = wrapped.getViewTypeIds();
        Integer[] extra = getHeaderFooterViewTypes();
        Integer[] all = new Integer[own.length + extra.length];
        System.arraycopy(own, 0, all, 0, own.length);
        System.arraycopy(extra, 0, all, own.length, extra.length);
        return all;
    }
}

/*
 * Wraps a BBCBaseAdapter to add a header and footer, optionally styled with a theme, and marks
 * every position as not enabled. getView builds a LayoutInflater once from the themed parent
 * context before delegating to the parent. getHeaderView later uses that cached inflater to build
 * a titled header whose background and text colour come from theme attributes. With no title set,
 * the header is left to the parent adapter. Two extra view types are added to the parent's count
 * and header/footer type list, and position 0 reports type 2 or 3 depending on whether a title is
 * set.
 */
package bbc.mobile.news.v3.adapters;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.util.Utils;

/**
 * The default HeaderFooterAdapter for adding non-selectable view header and footers.
 */
@SuppressWarnings("unused")
public class SimpleHeaderFooterAdapter extends HeaderFooterAdapter {

    /**
     * Used both in the view type count and in the header/footer type list, so those two stay in
     * step.
     */
    private static final Integer[] extraViewTypes = new Integer[]{2, 4};
    protected String headerTitle;
    protected LayoutInflater inflater;
    /**
     * -1 means no theme, and wrapWithTheme then returns the context unchanged.
     */
    private int themeId = -1;

    public SimpleHeaderFooterAdapter(BBCBaseAdapter wrapped) {
        super(wrapped);
    }

    /**
     * Set the title of the header,
     * if this is null, it will not be visible
     *
     * @param headerTitle the header title
     * @return the simple header footer adapter
     */
    public SimpleHeaderFooterAdapter setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
        return this;
    }

    /**
     * Set the theme to be used for the header and footers.
     *
     * @param themeId the theme id
     * @return the simple header footer adapter
     */
    public SimpleHeaderFooterAdapter setThemeId(int themeId) {
        this.themeId = themeId;
        return this;
    }

    protected Context wrapWithTheme(Context context) {
        if (themeId != -1) {
            return new ContextThemeWrapper(context, themeId);
        } else return context;
    }

    /**
     * Returns false for every position, not only the header and footer, so no row of the wrapped
     * list is enabled either.
     */
    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The inflater is built once, from the first parent seen, with the theme applied;
        // getHeaderView inflates with it, so getView must have run before a titled header is
        // built.
        if (inflater == null) {
            inflater = (LayoutInflater) wrapWithTheme(parent.getContext()).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        return super.getView(position, convertView, parent);
    }

    @Override
    public View getFooterView(View convertView, ViewGroup parent) {
        // The footer gets a freshly themed context on each call, together with the inflater cached
        // in getView.
        return inflateFooterView(convertView, parent, inflater, wrapWithTheme(parent.getContext()));
    }

    @Override
    public View getHeaderView(View convertView, ViewGroup parent) {
        // A recycled view is reused as it is; a new one is inflated only when a title exists.
        if (convertView == null && headerTitle != null) {
            convertView = inflater.inflate(R.layout.module_header_view_with_divider, parent, false);
        }
        // If there is a title but the view has no title TextView, the view is returned unchanged.
        if(convertView != null && headerTitle != null) {
            TextView title = (TextView) convertView.findViewById(R.id.module_header_title);
            if (title != null) {
                title.setText(headerTitle);
                // Index 0 reads the theme's background drawable and index 1 reads headerColor; a
                // null attribute set means both come only from the themed context.
                TypedArray styles = wrapWithTheme(parent.getContext()).obtainStyledAttributes(null, new int[]{android.R.attr.colorBackground, R.attr.headerColor});
                Drawable drawable = styles.getDrawable(0);
                applyBackground(title, drawable);
                // The default of 0 means that an unset headerColor leaves the text colour from the
                // layout.
                int col = styles.getColor(1, 0);
                if (col != 0) {
                    title.setTextColor(col);
                }
                // The TypedArray is recycled after both reads so the framework can reuse it.
                styles.recycle();
            }


        } else {
            // Reached only when headerTitle is null, since a title always leads to a non-null view
            // above, so an untitled header is built by the parent.
            convertView = super.getHeaderView(convertView, parent);
        }

        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // Two more types than the parent; for example, a parent count of 3 gives 5.
        return extraViewTypes.length + super.getViewTypeCount();
    }

    @Override
    public Integer[] getHeaderFooterViewTypes() {
        Integer[] parentIds = super.getHeaderFooterViewTypes();
        // Combines the parent's header/footer types with types 2 and 4.
        return Utils.concatenate(parentIds, extraViewTypes);
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 with the header enabled gives 3 when there is no title and 2 when there is
        // one; any other position, or a disabled header, uses the parent's type.
        return position == 0 && headerTitle == null && headerEnabled ? 3 :
                position == 0 && headerTitle != null && headerEnabled ? 2 : super.getItemViewType(position);
    }

}

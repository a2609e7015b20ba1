/*
 * Shows related content items as a list under a header: getAdapter wraps an inner adapter in a
 * SimpleHeaderFooterAdapter titled with the module title and themed with getThemeResId. Subclasses
 * supply the row view type, row layout and view type ids, and may override the theme and analytics
 * label. Rows are ItemLayout views built in a context themed the same way. A tap sends a click
 * event, sets a referring action and opens the item through the ItemActions in the action
 * collection.
 */
package bbc.mobile.news.v3.modules.item;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ActionCollection;
import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.adapters.BBCBaseAdapter;
import bbc.mobile.news.v3.adapters.SimpleHeaderFooterAdapter;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.analytics.Echo;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.modules.BaseModule;
import bbc.mobile.news.v3.view.ItemLayout;

/**
 * Base module to display related Articles below an Article or Media item.
 */
public abstract class BaseRelatedItemModule extends BaseModule {

    /**
     * May be null, which getCount treats as an empty list.
     */
    private final ItemContent[] items;

    public BaseRelatedItemModule(ActionCollection actions, String sectionTitle, ItemContent[] items) {
        super(actions, sectionTitle);
        this.items = items;
    }

    public BBCBaseAdapter getAdapter() {
        // Each call builds a new inner adapter and a new wrapper, so callers should keep the one
        // they get.
        final BBCBaseAdapter adapter = new NormalArticleAdapter();
        return new SimpleHeaderFooterAdapter(adapter).setHeaderTitle(getTitle()).setThemeId(getThemeResId());
    }


    /**
     * The style to use in this access point
     */
    public int getThemeResId() {
        return R.style.AppTheme;
    }

    protected abstract int getRowViewType();

    protected abstract int getLayoutResId();

    protected String getAnalyticsLabel() {
        return "related-story-link";
    }

    protected abstract Integer[] getViewTypes();

    private Context createThemedContext(Context context) {
        return new ContextThemeWrapper(context, getThemeResId());

    }

    /**
     * One flat list of related items. Every row uses the same view type from getRowViewType().
     */
    private class NormalArticleAdapter extends BaseAdapter implements BBCBaseAdapter {


        private Context context;

        @Override
        public int getViewTypeCount() {
            // One type is enough because getItemViewType returns getRowViewType for every row.
            return 1;
        }

        @Override
        public Integer[] getViewTypeIds() {
            return BaseRelatedItemModule.this.getViewTypes();
        }

        @Override
        public int getItemViewType(int position) {
            return getRowViewType();
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public int getCount() {
            return items != null ? items.length : 0;
        }

        @Override
        public Object getItem(int i) {
            return getItemContent(i);
        }

        public ItemContent getItemContent(int position) {
            return items[position];
        }

        @Override
        public long getItemId(int i) {
            // Ids come from each item's hashCode, which hasStableIds promises stay fixed while the
            // list is shown.
            return items[i].hashCode();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // The themed context is made from the first parent seen and reused for every later
            // row.
            if (this.context == null) {
                this.context = createThemedContext(parent.getContext());
            }

            View v;
            // A recycled ItemLayout only gets new data; its layout resource and actions were
            // already set when it was created.
            if (convertView != null && convertView instanceof ItemLayout) {
                v = convertView;
                ((ItemLayout) v).setViewData(getItemContent(position));
            } else {
                v = new ItemLayout(context);

                ((ItemLayout) v).setViewData(getItemContent(position));

                ((ItemLayout) v).setLayoutResId(getLayoutResId());
                ((ItemLayout) v).setActions(actions.get(ItemActions.class));
            }

            // The listener is set on every bind so the captured position matches the row now
            // shown, not the one the view was first made for.
            v.setOnClickListener(view -> onItemClick(position, view));

            return v;
        }

        void onItemClick(int adapterPosition, View view) {
            CommonManager.get().getAnalyticsManager().sendClickAction(getAnalyticsLabel(), Echo.AnalyticsEventsHelper.emptyLabelMap());
            CommonManager.get().getAnalyticsManager().setReferringAction("from-related-story-link");
            // The item is opened with no surrounding collection, after the analytics calls so the
            // referring action is already set.
            actions.get(ItemActions.class).openItem(getItemContent(adapterPosition), (ItemCollection) null, view);
        }
    }
}

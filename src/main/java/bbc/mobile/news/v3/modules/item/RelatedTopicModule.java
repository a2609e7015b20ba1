/*
 * Shows a titled list of topic links, one row per ItemCollection. The constructor wraps a
 * LinkAdapter in a SimpleHeaderFooterAdapter whose header is the module title, and getAdapter
 * returns that one instance every time. Rows read the tag list on each query. Tapping a row sends
 * analytics, then opens the topic through the item actions.
 */
package bbc.mobile.news.v3.modules.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ActionCollection;
import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.adapters.BBCBaseAdapter;
import bbc.mobile.news.v3.adapters.SimpleHeaderFooterAdapter;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.analytics.Echo;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.modules.BaseModule;

import java.util.List;

public class RelatedTopicModule extends BaseModule {

    private final List<ItemCollection> tags;
    private final SimpleHeaderFooterAdapter adapter;

    public RelatedTopicModule(ActionCollection actions, String title, List<ItemCollection> tags) {
        super(actions, title);
        // The list is kept by reference, so changes to it show up the next time the adapter is
        // queried; a null list makes getCount throw.
        this.tags = tags;

        LinkAdapter mAdapter = new LinkAdapter();
        // Called after super so getTitle returns the title passed to the constructor.
        adapter = new SimpleHeaderFooterAdapter(mAdapter).setHeaderTitle(getTitle());
    }

    public BBCBaseAdapter getAdapter() {
        return adapter;
    }


    class LinkAdapter extends BaseAdapter implements BBCBaseAdapter {

        private final Integer[] viewTypes = new Integer[]{
                6,
        };

        private LayoutInflater inflater;

        private LinkAdapter() {}

        @Override
        public Object getItem(int i) {
            return getItemCollection(i);
        }

        @Override
        public int getCount() {
            return tags.size();
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        public ItemCollection getItemCollection(int position) {
            return tags.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 6, the view type; since hasStableIds returns false, the list
            // does not rely on these ids.
            return viewTypes[0];
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            if (inflater == null) {
                inflater = LayoutInflater.from(parent.getContext());
            }
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.collection_link_item_itemview, parent, false);
            }
            TextView topicName = (TextView) convertView.findViewById(R.id.item_layout_name);
            topicName.setText(getItemCollection(position).getName());
            // Prefixes the localized "button" string so accessibility services announce the row as
            // a button with the topic name.
            topicName.setContentDescription(parent.getContext().getString(R.string.button) + " " + getItemCollection(position).getName());
            // The listener is replaced on every bind with the current position, so a recycled row
            // opens the topic it now shows.
            convertView.setOnClickListener(view -> onTopicClicked(position, view));

            return convertView;
        }

        /**
         * The click event and the referring action are recorded before navigation, so the opened
         * collection can read the referring action.
         */
        void onTopicClicked(int i, View v) {
            CommonManager.get().getAnalyticsManager()
                    .sendClickAction("related-topic-link", Echo.AnalyticsEventsHelper.emptyLabelMap());
            CommonManager.get().getAnalyticsManager().setReferringAction("from-related-topic-link");
            actions.get(ItemActions.class).openItemCollection(getItemCollection(i));

        }

        @Override
        public Integer[] getViewTypeIds() {
            return viewTypes;
        }
    }

}

/*
 * Supplies a one-row, non-clickable list adapter that renders an article's headline header through
 * an ItemLayout. The module holds the content, the layout resource and the hide-metadata flag. The
 * adapter is created on the first getAdapter call, reused afterwards, and reads those module
 * fields on each getView, so setters take effect on the next render. The headline text scale is
 * cached in the adapter from the saved font-size preference. resetTextScale clears it and notifies
 * the list so the next getView reloads it. getView also hides metadata for live primary media,
 * hides the byline when there is no contributor, and sizes the headline.
 */
package bbc.mobile.news.v3.modules.item;

import android.content.res.Configuration;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ActionCollection;
import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.adapters.BBCBaseAdapter;
import bbc.mobile.news.v3.adapters.SingleViewAdapter;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemMedia;
import bbc.mobile.news.v3.modules.BaseModule;
import bbc.mobile.news.v3.view.ItemLayout;

/**
 * Module providing the header of a news article
 * Creates an adapter which delegates to an ItemLayout
 */
public class ItemHeaderModule extends BaseModule {

    //Content
    private final ItemContent content;

    //View
    private ItemHeaderAdapter headerAdapter;
    /**
     * Only views built in the convertView == null branch use this value; a recycled ItemLayout
     * keeps the layout it was created with.
     */
    private int layoutResId = R.layout.item_headline_and_timestamp;
    private boolean hideMetadata = false;

    public ItemHeaderModule(ActionCollection actions, ItemContent item) {
        super(actions, "LargeArticleModule");
        this.content = item;
    }


    public BBCBaseAdapter getAdapter() {
        // Keeping a single instance lets resetTextScale reach the adapter; if getAdapter has never
        // been called, resetTextScale does nothing.
        if (headerAdapter == null)
            headerAdapter = new ItemHeaderAdapter(content);
        return headerAdapter;
    }

    public void resetTextScale() {
        if (headerAdapter != null) {
            // Null marks the scale as unloaded so getView re-reads the preference before the
            // notified redraw.
            headerAdapter.setTextScale(null);
            headerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only read inside getView, so a change shows up on the next render of the row.
     */
    public void setHideMetadata(boolean hide) {
        hideMetadata = hide;
    }

    protected int getLayoutResId() {
        return this.layoutResId;
    }

    public void setLayoutResId(int layout) {
        this.layoutResId = layout;
    }

    private class ItemHeaderAdapter extends SingleViewAdapter {

        /**
         * The single view type id, matching the value returned by getItemViewType.
         */
        private final Integer[] viewTypes = new Integer[] {
                12
        };

        private Float textScale = null;

        public ItemHeaderAdapter(ItemContent item) {
            super(item);
        }

        @Override
        public boolean isEnabled(int position) {
            return false;
        }

        /**
         * Synchronized together with getView so the scale cannot be cleared halfway through a
         * render.
         */
        public synchronized void setTextScale(Float scale) {
            this.textScale = scale;
        }

        @Override
        public synchronized View getView(int position, View convertView, ViewGroup parent) {

            // Lazily loads the preference once and keeps it until setTextScale(null) resets it.
            if (textScale == null) {
                textScale = SharedPreferencesManager.getFontSize();
            }

            // A new ItemLayout gets its layout and item actions once; a recycled one only receives
            // the new data.
            if (convertView == null) {
                ItemLayout item = new ItemLayout(parent.getContext());
                item.setLayoutResId(getLayoutResId());
                item.setActions(actions.get(ItemActions.class));
                item.setViewData(getItem(position));
                convertView = item;
            } else {
                ((ItemLayout) convertView).setViewData(getItem(position));
            }

            TextView headline_TV = (TextView) convertView.findViewById(R.id.item_layout_name);

            // Timestamp, pipe and topic are hidden only when the primary media is live; each
            // lookup is null-checked because the chosen layout may not contain that view.
            if (hideMetadata) {
                ItemMedia media = content.getFirstPrimaryMedia();

                View timestamp = convertView.findViewById(R.id.item_layout_last_updated);
                View pipe = convertView.findViewById(R.id.pipe);
                View topic = convertView.findViewById(R.id.item_layout_home_section);

                if (media != null && media.isLive()) {
                    if (timestamp != null) {
                        timestamp.setVisibility(View.GONE);
                    }
                    if (pipe != null) {
                        pipe.setVisibility(View.GONE);
                    }
                    if (topic != null) {
                        topic.setVisibility(View.GONE);
                    }
                    // Top padding is dropped on tablets, or on any device not in portrait
                    // orientation, keeping the other three padding values.
                    if (headline_TV != null &&
                            (convertView.getResources().getBoolean(R.bool.is_tablet)
                                    || convertView.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT)) {
                        headline_TV.setPadding(headline_TV.getPaddingLeft(), 0, headline_TV.getPaddingRight(), headline_TV.getPaddingBottom());
                    }
                }
            }

            if (content.getContributor() == null) {
                View container = convertView.findViewById(R.id.byline_container);
                if (container != null) {
                    container.setVisibility(View.GONE);
                }
            }

            if (headline_TV != null) {
                // clearSpans removes the span from the previous render, so repeated getView calls
                // do not compound. Two stacked 1.2 spans would give 1.44 times the size instead of
                // 1.2.
                SpannableStringBuilder builder = new SpannableStringBuilder(headline_TV.getText());
                builder.clearSpans();
                //This will make sure this span applies to the ENTIRE string
                builder.setSpan(new RelativeSizeSpan(this.textScale), 0, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                headline_TV.setText(builder);
            }
            convertView.setFocusableInTouchMode(true);
            return convertView;
        }

        @Override
        public int getItemViewType(int position) {
            return 12;
        }

        @Override
        public Integer[] getViewTypeIds() {
            return viewTypes;
        }

        @Override
        public long getItemId(int position) {
            // The id comes from the name's hash, so items with equal names share an id, and a null
            // name throws a NullPointerException.
            return ((ItemContent) getItem(position)).getName().hashCode();
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

    }

}

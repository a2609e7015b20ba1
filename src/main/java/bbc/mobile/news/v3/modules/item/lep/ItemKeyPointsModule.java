/*
 * Shows a live event's key points as a list module: a header row with the key-points label, then
 * one row per key-point string from the event. getAdapter returns a new adapter on every call. The
 * adapter reads the event's key-point list on each call, so position 0 is always the header and
 * position n is list index n-1. Every row is disabled, each key point is drawn with a red leading
 * bullet span, and only the last row gets extra bottom padding.
 */
package bbc.mobile.news.v3.modules.item.lep;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ActionCollection;
import bbc.mobile.news.v3.adapters.BBCBaseAdapter;
import bbc.mobile.news.v3.model.content.ItemLiveEvent;
import bbc.mobile.news.v3.modules.BaseModule;
import bbc.mobile.news.v3.text.presentation.SpanFactory;

public class ItemKeyPointsModule extends BaseModule {

    /**
     * Not cached per adapter: getCount, getItemId and getView all fetch the key-point list from
     * this event each time they run.
     */
    private ItemLiveEvent liveEvent;

    public ItemKeyPointsModule(ActionCollection actionCollection, String style, ItemLiveEvent liveEvent) {
        super(actionCollection, style);
        this.liveEvent = liveEvent;
    }

    @Override
    public BBCBaseAdapter getAdapter() {
        return new KeyPointsModule();
    }

    private class KeyPointsModule extends BaseAdapter implements BBCBaseAdapter {

        /**
         * The two view type ids reported through getViewTypeIds; getItemViewType returns 23 for
         * the header and the first entry, 17, for every key-point row.
         */
        private final Integer[] viewTypes = new Integer[]{17, 23};
        /**
         * Created from the first parent seen in getView and reused after that.
         */
        private LayoutInflater inflater;

        @Override
        public Object getItem(int position) {
            return getKeyPoint(position);
        }

        /**
         * A null key-point list gives 0, so the header is hidden too; an empty list still gives 1,
         * a header with no points; 3 key points give 4.
         */
        @Override
        public int getCount() {
            // one header row followed by the key points
            return liveEvent.getKeyPoints() != null ? liveEvent.getKeyPoints().size() + 1 : 0;
        }

        @Override
        public boolean isEnabled(int position) {
            // No row, header included, can be selected or clicked.
            return false;
        }

        public String getKeyPoint(int position) {
            // Shifted by one because row 0 is the header, so position 1 reads index 0; valid only
            // for positions 1 to getCount() - 1.
            return liveEvent.getKeyPoints().get(position - 1);
        }

        @Override
        public long getItemId(int position) {
            // Ids are string hash codes, so two key points with the same text share an id; the
            // header hashes the constant "Header".
            return position == 0 ? "Header".hashCode() : getKeyPoint(position).hashCode();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (inflater == null) {
                inflater = LayoutInflater.from(parent.getContext());
            }
            if (position == 0) {
                // A non-null convertView is reused as is, relying on the list to hand back only
                // views of the same view type.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_header_lep_inverse, parent, false);
                }
                TextView title = (TextView) convertView.findViewById(R.id.module_header_title);
                title.setText(R.string.label_key_points);

            } else {
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_key_point, parent, false);
                }
                TextView keyPoint = (TextView) convertView.findViewById(R.id.key_point);
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                String keyPointText = getKeyPoint(position);
                // The span covers the whole text with SPAN_EXCLUSIVE_INCLUSIVE, so it would also
                // cover anything later appended at the end.
                spannableStringBuilder.append(keyPointText).setSpan(SpanFactory.getLeadingBulletSpanRed(parent.getContext()), 0, keyPointText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                keyPoint.setText(spannableStringBuilder);

                // Padding is set on both branches because rows are recycled: a view that was once
                // the last row must lose its extra padding when reused elsewhere. With 3 key
                // points, only position 3 gets the double margin.
                if (position == getCount() - 1) {
                    convertView.setPadding(convertView.getPaddingLeft(), convertView.getPaddingTop(), convertView.getPaddingRight(), convertView.getResources().getDimensionPixelSize(R.dimen.double_standard_vertical_margin));
                } else {
                    convertView.setPadding(convertView.getPaddingLeft(), convertView.getPaddingTop(), convertView.getPaddingRight(), 0);
                }
            }
            return convertView;
        }

        @Override
        public Integer[] getViewTypeIds() {
            return this.viewTypes;
        }

        @Override
        public int getItemViewType(int position) {
            // Header maps to 23 and all key points to 17, matching the two ids in viewTypes.
            return position == 0 ? 23 : viewTypes[0];
        }

        @Override
        public boolean hasStableIds() {
            // Relies on getItemId, which derives ids from header and key-point text.
            return true;
        }
    }
}

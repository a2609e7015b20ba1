/*
 * Shows who is reporting a live event as a two-row list module: a header row with the
 * live-reporting label and a row that turns the event's primary contributors into one sentence.
 * getAdapter returns a new adapter on every call. The contributor list is read from the event each
 * time the second row is bound. The adapter reports view type ids 19 and 4; the header uses 4 and
 * the reporters row 19.
 */
package bbc.mobile.news.v3.modules.item.lep;

import android.text.SpannableString;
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
import bbc.mobile.news.v3.model.content.ItemPerson;
import bbc.mobile.news.v3.modules.BaseModule;

import java.util.List;

public class ItemLiveEventReportersModule extends BaseModule {

    /**
     * Read in getView whenever the reporters row is bound.
     */
    private ItemLiveEvent liveEvent;

    public ItemLiveEventReportersModule(ActionCollection actionCollection, String style, ItemLiveEvent liveEvent) {
        super(actionCollection, style);
        this.liveEvent = liveEvent;
    }

    @Override
    public BBCBaseAdapter getAdapter() {
        return new LiveEventTabsModule();
    }

    private class LiveEventTabsModule extends BaseAdapter implements BBCBaseAdapter {

        /**
         * The header takes the second entry, 4, and the reporters row the first, 19.
         */
        private final Integer[] viewTypes = new Integer[]{19, 4};
        private LayoutInflater inflater;

        @Override
        public Object getItem(int position) {
            return getItemText(position);
        }

        /**
         * Always two rows; when there are no contributors the second row still exists, with its
         * text hidden.
         */
        @Override
        public int getCount() {
            return 2; // one header row and one reporters row
        }

        public String getItemText(int position) {
            // Returns null for every position, so getItem yields null for both rows.
            return null;
        }

        @Override
        public boolean isEnabled(int position) {
            // Neither row can be selected or clicked.
            return false;
        }

        @Override
        public long getItemId(int position) {
            // Both rows report this same id.
            return ("REPORTERS").hashCode();
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Created from the first parent seen and reused after that.
            if (inflater == null) {
                inflater = LayoutInflater.from(parent.getContext());
            }
            if (position == 0) {
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_header_lep, parent, false);
                }
                TextView title = (TextView) convertView.findViewById(R.id.module_header_title);
                title.setText(R.string.label_live_reporting);
            } else {
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_live_event_reporters, parent, false);
                }

                TextView text = (TextView) convertView.findViewById(R.id.text);
                List<ItemPerson> byline = liveEvent.getPrimaryContributors();
                // A null or empty byline hides only the text view; the row itself is left in
                // place.
                if (byline != null && byline.size() > 0) {
                    // Set back to visible because a recycled row may have had its text hidden by
                    // an earlier bind.
                    convertView.setVisibility(View.VISIBLE);
                    text.setVisibility(View.VISIBLE);

                    SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();
                    String reporting = parent.getResources().getString(R.string.reporting_by);
                    spannableBuilder.append(reporting);
                    // Every separator comes before its name: a space before the first, the
                    // reporting-and string before the last when there are at least two, and ", "
                    // before the rest. For three names: prefix, space, A, comma, B, and-string, C,
                    // then a full stop.
                    for (int i = 0; i < byline.size(); i++) {
                        ItemPerson person = byline.get(i);
                        if (i > 0 && i == byline.size() - 1) {
                            spannableBuilder.append(parent.getContext().getString(R.string.reporting_and));
                        } else if (i > 0) {
                            spannableBuilder.append(", ");
                        } else if (i == 0) {
                            spannableBuilder.append(" ");
                        }
                        SpannableString name = new SpannableString(person.getName());
                        spannableBuilder.append(name);
                    }
                    // The full stop is added once, after the last name.
                    spannableBuilder.append(".");
                    text.setText(spannableBuilder);
                } else {
                    text.setVisibility(View.GONE);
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
            // Header returns 4 and the reporters row returns the first entry, 19.
            return position == 0 ? 4 : viewTypes[0];
        }
    }
}

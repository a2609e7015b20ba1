/*
 * Builds the label maps reported for analytics about one item in a newstream. Both public getters
 * start from the same four base labels: position, total, item name and newstream id. They then let
 * a subclass add its own entries. The getters are final, so subclasses can only add entries
 * through the append hooks.
 */
package bbc.mobile.news.v3.ui.newstream.items;

import bbc.mobile.news.v3.item.newstream.ItemState;
import bbc.mobile.news.v3.item.newstream.NewstreamMeta;

import java.util.HashMap;

public abstract class NewstreamAnalyticsDelegate implements NewstreamItemAnalytics {

    private final String itemName;
    private final String newstreamId;
    private final int position;
    private final int total;

    /**
     * Takes the position as given, with no adjustment, and reads the newstream id from meta.
     */
    protected NewstreamAnalyticsDelegate(final NewstreamMeta meta,
                                         final int newstreamPosition,
                                         final int itemsTotal,
                                         final String itemName) {
        this.position = newstreamPosition;
        this.total = itemsTotal;
        this.itemName = itemName;
        this.newstreamId = meta.getNewstreamId();
    }

    protected NewstreamAnalyticsDelegate(final String newstreamId,
                                         final ItemState state,
                                         final String itemName) {
        // ItemState's index counts from zero, but the reported position counts from one. For
        // example, a current index of 0 out of a total of 10 is reported as position "1" and total
        // "10".
        this.position = state.getCurrentIndex() + 1;
        this.total = state.getTotal();
        this.itemName = itemName;
        this.newstreamId = newstreamId;
    }

    private HashMap<String, String> buildBaseAnalytics(){
        // A new map is built on every call, so callers and subclasses can change the returned map
        // without affecting later calls.
        HashMap<String, String> labels = new HashMap<>();
        labels.put("ten_to_watch_position", String.valueOf(position));
        labels.put("ten_to_watch_total", String.valueOf(total));
        labels.put("b_ap_st_pl", itemName);
        labels.put("app_context", newstreamId);
        return labels;
    }

    @Override
    public final HashMap<String, String> getAnalyticsData(){
        HashMap<String, String> labels = buildBaseAnalytics();
        // Base labels are written first, so a subclass that puts a key with the same name replaces
        // the base value.
        appendCustomAnalyticsData(labels);
        return labels;
    }

    @Override
    public final HashMap<String, String> getCloseAnalyticsLabels(){
        HashMap<String, String> labels = buildBaseAnalytics();
        appendCustomCloseAnalyticsLabels(labels);
        return labels;
    }

    @Override
    public String getCounterName() {
        // Returns no counter name by default. Subclasses override this to supply one.
        return null;
    }

    /**
     * Required hook: every subclass must add its item-specific labels to the map passed in here.
     */
    public abstract void appendCustomAnalyticsData(HashMap<String, String> labels);

    /**
     * Optional hook that does nothing by default. Without an override, the close labels hold only
     * the four base entries.
     */
    public void appendCustomCloseAnalyticsLabels(HashMap<String, String> labels){
    }
}

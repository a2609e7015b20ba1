/*
 * Adds story-specific labels to the analytics reported by the shared newstream delegate, which is
 * given the newstream id, item state and item title.
 */
package bbc.mobile.news.v3.ui.newstream.items.story;

import bbc.mobile.news.v3.item.newstream.ItemState;
import bbc.mobile.news.v3.item.newstream.NewstreamMeta;
import bbc.mobile.news.v3.model.app.newstream.NewstreamItem;
import bbc.mobile.news.v3.ui.newstream.items.NewstreamAnalyticsDelegate;

import java.util.HashMap;

class StoryItemNewstreamAnalyticsDelegate extends NewstreamAnalyticsDelegate {

    private final NewstreamItem newstreamItem;
    private final NewstreamMeta newstreamMeta;

    public StoryItemNewstreamAnalyticsDelegate(NewstreamMeta newstreamMeta, ItemState itemState, NewstreamItem newstreamItem) {
        super(newstreamMeta.getNewstreamId(), itemState, newstreamItem.getTitle());
        this.newstreamItem = newstreamItem;
        this.newstreamMeta = newstreamMeta;
    }

    @Override
    public void appendCustomAnalyticsData(HashMap<String, String> labels) {
        // HashMap.put replaces any label already under these keys; the format is always reported
        // as video, and the ad flag is sent as 1 or 0.
        labels.put("page_type", newstreamItem.getPageType());
        labels.put("b_ap_homeindex", newstreamItem.getSection());
        labels.put("b_av_format", "video");
        labels.put("media_id", newstreamItem.getVPID());
        labels.put("b_ap_ad_enabled", newstreamMeta.isAdvertisingAllowed() ? "1" : "0");
    }

    @Override
    public String getCounterName() {
        return newstreamItem.getCountername();
    }

    @Override
    public void appendCustomCloseAnalyticsLabels(HashMap<String, String> labels) {
        // On close, only the media id is added.
        labels.put("media_id", newstreamItem.getVPID());
    }
}

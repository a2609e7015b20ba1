/*
 * Checks the analytics labels a StoryItemNewstreamAnalyticsDelegate builds for a story item in the
 * newstream. A shared builder makes a delegate from a fixed item, stream metadata and item state.
 * The tests compare label values for the shown event and for the close event.
 */
package bbc.mobile.news.v3.ui.newstream.items.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import bbc.mobile.news.v3.item.newstream.ItemState;
import bbc.mobile.news.v3.item.newstream.NewstreamItemImpl;
import bbc.mobile.news.v3.item.newstream.NewstreamMeta;

import java.util.HashMap;

import org.junit.Test;

public class StoryItemNewstreamAnalyticsDelegateTest {

    /**
     * The advertising flag goes into both the item and the stream metadata. ItemState.create(2,
     * 10) sets position 2 of 10, which the labels report one-based.
     */
    private static StoryItemNewstreamAnalyticsDelegate delegate(boolean advertising) {
        NewstreamItemImpl item = NewstreamItemImpl.builder()
                .id("story").title("A story").summary("Summary").contentLength(95).url("http://localhost/story")
                .shareUrl("http://localhost/share").VPID("p0001").section("uk").pageType("video")
                .countername("news.video.story").portraitSafe(false).allowAdvertising(advertising).hideSummary(false)
                .build();
        return new StoryItemNewstreamAnalyticsDelegate(
                NewstreamMeta.create("ten-to-watch", 1L, "news.newstream", advertising), ItemState.create(2, 10), item);
    }

    @Test
    public void shownLabelsReportTheOneBasedPositionAndTheStory() {
        // Position 2 in the item state becomes the label "3", and the total of 10 becomes "10".
        HashMap<String, String> labels = delegate(true).getAnalyticsData();
        assertEquals("3", labels.get("ten_to_watch_position"));
        assertEquals("10", labels.get("ten_to_watch_total"));
        assertEquals("A story", labels.get("b_ap_st_pl"));
        assertEquals("ten-to-watch", labels.get("app_context"));
        assertEquals("video", labels.get("b_av_format"));
        assertEquals("p0001", labels.get("media_id"));
        assertEquals("uk", labels.get("b_ap_homeindex"));
        assertEquals("1", labels.get("b_ap_ad_enabled"));
        // With advertising off, the same label reads "0" instead of "1".
        assertEquals("0", delegate(false).getAnalyticsData().get("b_ap_ad_enabled"));
        assertEquals("news.video.story", delegate(true).getCounterName());
    }

    @Test
    public void closeLabelsAreTheBaseSetAndTheMediaId() {
        HashMap<String, String> labels = delegate(true).getCloseAnalyticsLabels();
        assertEquals("3", labels.get("ten_to_watch_position"));
        assertEquals("p0001", labels.get("media_id"));
        assertFalse(labels.containsKey("b_av_format"));
        // The close labels number five in all, and the format label from the shown set is not
        // among them.
        assertEquals(5, labels.size());
    }
}

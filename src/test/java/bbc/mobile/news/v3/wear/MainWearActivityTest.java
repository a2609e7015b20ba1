/*
 * Drives MainWearActivity as if the phone had sent a collection of top stories. The test checks
 * that the content area is visible and the pager shows the first headline. It then moves the pager
 * to the third story and loads a new collection in which that story has moved to index 1. The
 * pager is expected to follow the story by its id. The main looper is idled after each step,
 * because the pager's update is checked only after queued work runs.
 */
package bbc.mobile.news.v3.wear;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import bbc.mobile.news.wear.common.communication.WearCommunicationConstants;
import bbc.mobile.news.wear.common.domain.WearDataCollection;
import bbc.mobile.news.wear.common.domain.WearItemContent;
import bbc.mobile.news.wear.common.domain.WearItemContentCollection;
import bbc.mobile.news.wear.common.domain.WearUserPreferences;
import bbc.mobile.news.v3.wear.ui.ScrollableGridViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The watch's story grid: the collection the phone sends shows as pages, and when a reload brings a
 * new collection the reader stays on the story they were reading, wherever it now stands in its row.
 */
@RunWith(RobolectricTestRunner.class)
public class MainWearActivityTest {

    @Test
    public void showsTheCollectionAndKeepsTheSelectedStoryOnReload() {
        // setup() takes the activity through create, start and resume before any data arrives.
        MainWearActivity activity = Robolectric.buildActivity(MainWearActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Three stories, titled "Story /news/a", "Story /news/b" and "Story /news/c" by the
        // collection helper.
        activity.onDataCollectionLoaded(collection("/news/a", "/news/b", "/news/c"));
        shadowOf(Looper.getMainLooper()).idle();
        ScrollableGridViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.content_area_fragment).getVisibility());
        assertEquals("Story /news/a", ((TextView) pager.findViewById(R.id.headline_text)).getText().toString());
        // Row 0, column 2: the third story, /news/c.
        pager.setCurrentItem(0, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Story /news/c", ((TextView) pager.findViewById(R.id.headline_text)).getText().toString());
        // /news/c is now the second of three.
        activity.onDataCollectionLoaded(collection("/news/x", "/news/c", "/news/y"));
        shadowOf(Looper.getMainLooper()).idle();
        // x is 1, not the 2 it held before, so the pager followed the story rather than keeping
        // its column.
        assertEquals(1, pager.getCurrentItem().x);
        assertEquals("Story /news/c", ((TextView) pager.findViewById(R.id.headline_text)).getText().toString());
    }

    /**
     * Each id becomes an item titled "Story " plus the id, with an empty summary. All items go
     * into one TOP_STORIES collection.
     */
    private static WearDataCollection collection(String... ids) {
        List<WearItemContent> items = new ArrayList<>();
        for (String id : ids) {
            items.add(WearItemContent.Builder.wearItemContentBuilder().withId(id).withTitle("Story " + id).withSummaryText("").build());
        }
        return WearDataCollection.Builder.wearDataCollectionBuilder()
                .withTopStoriesContentCollection(WearItemContentCollection.Builder.wearItemContentCollectionBuilder()
                        .withWearItemContentList(items)
                        .withWearContentCollectionType(WearCommunicationConstants.WearContentCollectionType.TOP_STORIES).build())
                .withWearUserPreferences(WearUserPreferences.Builder.wearUserPreferencesBuilder().withMenuVibrationEnabled(true).build())
                .build();
    }
}

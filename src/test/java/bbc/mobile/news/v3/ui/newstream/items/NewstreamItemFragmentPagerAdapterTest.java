/*
 * Builds a NewstreamItemFragmentPagerAdapter over two stories with a test factory. The factory's
 * story and complete pages are anonymous fragments that match only their own item instance, and
 * its ad pages are null. The test then asks the adapter where it places the page it returns for
 * index 2.
 */
package bbc.mobile.news.v3.ui.newstream.items;

import bbc.mobile.news.v3.item.newstream.NewstreamItemImpl;
import bbc.mobile.news.v3.model.app.newstream.NewstreamItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NewstreamItemFragmentPagerAdapterTest {

    /** The complete page holds the last story's item, and stays after that story when the pages change. */
    @Test
    public void theCompletePageKeepsItsPlaceAfterTheLastStory() {
        ArrayList<NewstreamItem> items = new ArrayList<>();
        items.add(item("quay"));
        items.add(item("pier"));
        // With two stories at pages 0 and 1, getItem(2) below asks for the page after them, the
        // complete page.
        NewstreamItemFragmentPagerAdapter adapter = new NewstreamItemFragmentPagerAdapter(null, items,
                new NewstreamItemFragmentPagerAdapter.FragmentFactory() {
                    @Override
                    public NewstreamItemFragment createCompleteFragment(NewstreamItemFragmentPagerAdapter.PageComplete page) {
                        return holding(page.item);
                    }

                    @Override
                    public NewstreamItemFragment createStoryFragment(NewstreamItemFragmentPagerAdapter.PageStory page, int position, int total) {
                        return holding(page.item);
                    }

                    @Override
                    public NewstreamItemFragment createAdFragment(NewstreamItemFragmentPagerAdapter.PageAd page) {
                        return null;
                    }
                });
        NewstreamItemFragment complete = adapter.getItem(2);
        // The complete page holds the last story's item, the same instance as the story at index
        // 1. So a position found by item match alone could come out as 1, and expecting 2 keeps
        // the page after that story.
        assertEquals(2, adapter.getItemPosition(complete));
    }

    private static NewstreamItem item(String name) {
        return NewstreamItemImpl.builder().id("/news/av/" + name).title(name).summary(name).contentLength(42)
                .url("/news/av/" + name).portraitSafe(true).shareUrl("http://localhost:8080/news/av/" + name)
                .allowAdvertising(false).hideSummary(false).VPID("p0clip01").imageId("").holderImageId("").build();
    }

    /** A page that holds this item, as a story or complete page shows it. */
    private static NewstreamItemFragment holding(NewstreamItem item) {
        // The item is matched by reference, not by field values, so only the instance handed to
        // the factory matches.
        return new NewstreamItemFragment() {
            @Override
            public boolean hasNewstreamItem(NewstreamItem newstreamItem) {
                return newstreamItem == item;
            }
        };
    }
}

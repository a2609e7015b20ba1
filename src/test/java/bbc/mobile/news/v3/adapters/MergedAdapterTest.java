package bbc.mobile.news.v3.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** How an article page's sections are merged into one list: positions, view types, headers. */
@RunWith(RobolectricTestRunner.class)
public class MergedAdapterTest {

    /** A one-row section with the given shared view type id. */
    private static SingleViewAdapter section(final int viewTypeId, Object item) {
        return new SingleViewAdapter(item) {
            @Override
            public int getItemViewType(int position) {
                return viewTypeId;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return null;
            }

            @Override
            public Integer[] getViewTypeIds() {
                return new Integer[]{viewTypeId};
            }
        };
    }

    @Test
    public void sectionsFollowInOrderAndViewTypesMapBackToTheirIds() {
        MergedAdapter merged = new MergedAdapter.Builder()
                .add(section(13, "media"))
                .add(section(15, "commentary"))
                .add(section(13, "more media"))
                .build();

        assertEquals(3, merged.getCount());
        assertEquals("commentary", merged.getItem(1));
        assertEquals("more media", merged.getItem(2));
        // Shared ids count once, and the dense types map back to the sections' ids.
        assertEquals(2, merged.getViewTypeCount());
        assertEquals(merged.getItemViewType(0), merged.getItemViewType(2));
        assertEquals(15, merged.mappedViewIdToViewId(merged.getItemViewType(1)));
        assertEquals(13, merged.mappedViewIdToViewId(merged.getItemViewType(2)));
    }

    @Test
    public void headerRowComesFirstAndIsNotSelectable() {
        HeaderFooterAdapter withHeader = new HeaderFooterAdapter(section(7, "story")) {
            @Override
            public View getFooterView(View convertView, ViewGroup parent) {
                return convertView;
            }
        };
        MergedAdapter merged = new MergedAdapter.Builder().add(withHeader).build();

        assertEquals(2, merged.getCount());
        assertFalse(merged.isEnabled(0));
        assertEquals(HeaderFooterAdapter.HEADER_VIEW_TYPE, merged.mappedViewIdToViewId(merged.getItemViewType(0)));
        assertEquals(7, merged.mappedViewIdToViewId(merged.getItemViewType(1)));
        assertEquals("story", merged.getItem(1));
    }
}

/*
 * Shows an item with its rank in a most-popular list. setLayoutResId must run first, because it
 * caches the view that displays the position. setViewData unwraps MostPopularData, binds the inner
 * data through ItemLayout, then shows or hides the position view. Data of any other type is
 * ignored.
 */
package bbc.mobile.news.v3.widget;

import bbc.mobile.news.v3.view.ItemLayout;
import android.content.Context;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.layout.MostPopularLayoutable;

public class MostPopularLayout extends ItemLayout {

    private TextView positionView;

    public MostPopularLayout(final Context context) {
        super(context);
    }

    @Override public void setLayoutResId(final int layoutResId) {
        super.setLayoutResId(layoutResId);
        positionView = (TextView) findViewById(R.id.item_layout_position);
    }

    @Override public void setViewData(final Object data) {
        if (data instanceof MostPopularLayoutable.MostPopularData) {
            final MostPopularLayoutable.MostPopularData mostPopularData = (MostPopularLayoutable.MostPopularData) data;
            super.setViewData(mostPopularData.data);
            if (positionView != null) {
                // A position of 0 means no rank, so the view is cleared and removed from the
                // layout.
                if (mostPopularData.position != 0) {
                    positionView.setText(String.valueOf(mostPopularData.position));
                    positionView.setVisibility(VISIBLE);
                } else {
                    positionView.setText(null);
                    positionView.setVisibility(GONE);
                }
            }
        }
    }
}

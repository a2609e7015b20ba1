package bbc.mobile.news.v3.view;

import android.graphics.Rect;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import bbc.mobile.news.v3.layout.LayoutManagerAdapter;
import bbc.mobile.news.v3.layout.LayoutResult;
import bbc.mobile.news.v3.layout.Layoutable;

/**
 * Gives each layoutable of a layout result its share of a 12-span grid row, from the width of its
 * rect against the width of the layout: a full-width item spans 12, a half 6, a third 4. Without
 * an adapter or a layout result every item takes the whole row.
 */
public class LayoutableSpanSizeLookUp extends GridLayoutManager.SpanSizeLookup {

    public static final int SPAN_COUNT = 12;

    @Nullable
    private LayoutManagerAdapter adapter;

    public LayoutableSpanSizeLookUp(@Nullable LayoutManagerAdapter adapter) {
        this.adapter = adapter;
    }

    public void setAdapter(@Nullable LayoutManagerAdapter adapter) {
        this.adapter = adapter;
        invalidateSpanIndexCache();
    }

    @Override
    public int getSpanSize(int position) {
        LayoutResult result = adapter == null ? null : adapter.getLayoutResult();
        if (result == null || result.getWidth() <= 0 || position >= result.getLayoutables().size()) {
            return SPAN_COUNT;
        }
        Layoutable layoutable = result.getLayoutables().get(position);
        Rect rect = layoutable.getViewRect();
        if (rect == null) {
            return SPAN_COUNT;
        }
        int span = Math.round(SPAN_COUNT * (float) rect.width() / result.getWidth());
        return Math.max(1, Math.min(SPAN_COUNT, span));
    }
}

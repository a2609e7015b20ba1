package bbc.mobile.news.v3.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import bbc.mobile.news.v3.R;

/**
 * Spaces the items of a layoutable grid: half the standard margin on each side, so neighbours sit
 * a standard margin apart, and the standard margin below each item.
 */
public class LayoutableItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int half = view.getResources().getDimensionPixelSize(R.dimen.view_half_standard_margin);
        int full = view.getResources().getDimensionPixelSize(R.dimen.view_standard_margin);
        outRect.set(half, 0, half, full);
    }
}

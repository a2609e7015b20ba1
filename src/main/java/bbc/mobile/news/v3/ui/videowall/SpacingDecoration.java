/*
 * Adds fixed pixel spacing around RecyclerView items: left and right on every item, top only above
 * the first item, and bottom on every item except the last, so each gap between items appears once
 * and the list ends without extra space.
 */
package bbc.mobile.news.v3.ui.videowall;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingDecoration extends RecyclerView.ItemDecoration {


    private int top;
    private int left;
    private int right;
    private int bottom;

    public SpacingDecoration(int top, int left, int right, int bottom) {
        this.top = top;
        this.left = left;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {

        // Example with 3 items: position 0 gets top and bottom, position 1 only bottom, and
        // position 2 neither; all three get left and right.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = top;
        }

        outRect.left = left;
        outRect.right = right;

        if (parent.getChildAdapterPosition(view) != parent.getAdapter().getItemCount() - 1) {
            outRect.bottom = bottom;
        }
    }
}

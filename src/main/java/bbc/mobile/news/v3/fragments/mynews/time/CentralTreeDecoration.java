/*
 * Draws a tree behind the cards of a RecyclerView: a vertical trunk down the centre and a
 * horizontal branch from the trunk to the vertical middle of each card. getItemOffsets spaces each
 * item by its layout position and pushes position 2 further down than position 1. onDraw walks the
 * attached children before they are drawn, so the lines sit under the cards. Both methods treat
 * the last adapter position specially: it gets no margins and no branch.
 */
package bbc.mobile.news.v3.fragments.mynews.time;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.fragments.mynews.time.adapters.MyNewsByTimeAdapter;

class CentralTreeDecoration extends RecyclerView.ItemDecoration {

    private final Paint dividerPaint;
    private final int horizontalMargin;
    private final int verticalMargin;
    /**
     * This extra top offset is added only at position 2, which staggers it against position 1.
     */
    private final int treeOffset;
    public CentralTreeDecoration(Context context) {
        this.dividerPaint = new Paint();
        Resources resources = context.getResources();
        horizontalMargin = resources.getDimensionPixelSize(R.dimen.double_standard_horizontal_margin);
        verticalMargin = resources.getDimensionPixelSize(R.dimen.standard_vertical_margin);
        treeOffset = context.getResources().getDimensionPixelSize(R.dimen.myn_offset);
        this.dividerPaint.setColor(ContextCompat.getColor(context, R.color.mynews_divider));
        // The stroke width sets the thickness of both the trunk and the branches.
        this.dividerPaint.setStrokeWidth(resources.getDimensionPixelSize(R.dimen.divider_height));
    }

    /**
     * Sets the margins of each item; the last item gets none.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // The superclass call zeroes outRect, so any side not set below stays 0.
        super.getItemOffsets(outRect, view, parent, state);

        // The layout position is compared with the adapter's last index; with 12 items, only
        // position 11 takes this branch.
        if (parent.getChildLayoutPosition(view) == parent.getAdapter().getItemCount() - 1) {
            outRect.left = 0;
            outRect.right = 0;
            outRect.bottom = 0;
        } else {
            outRect.right = outRect.left = horizontalMargin;
            outRect.bottom = verticalMargin;
        }

        // The first two cards get a top offset, the second one shifted further down
        if (parent.getChildLayoutPosition(view) == 1) {
            outRect.top = verticalMargin;
        } else if (parent.getChildLayoutPosition(view) == 2) {
            // With verticalMargin 16 and treeOffset 40, position 1 gets a top offset of 16 px and
            // position 2 gets 56 px.
            outRect.top = verticalMargin + treeOffset;
        } else {
            outRect.top = 0;
        }
    }

    /**
     * Draws the central trunk and the branches to each card before the children are rendered.
     */
    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {

        // The adapter is cast to MyNewsByTimeAdapter; when it is empty, no trunk or branch is
        // drawn at all.
        if (parent.getAdapter() != null && !((MyNewsByTimeAdapter)parent.getAdapter()).isEmpty()) {
            int centerX = parent.getMeasuredWidth() / 2;
            int startY = 0;
            int endY = 0;
            int itemCount = parent.getAdapter().getItemCount();
            // The name notwithstanding, this holds the layout position of the child most recently
            // visited; after the loop it is incremented to the position that follows.
            int positionAfterLastChild = 0;

            // Only attached children are visited, so lines cover the visible window only, and
            // startY stays 0 unless position 0 is on screen.
            for (int cpt = 0; cpt < parent.getChildCount(); cpt++) {
                View child = parent.getChildAt(cpt);
                positionAfterLastChild = parent.getChildLayoutPosition(child);
                if (positionAfterLastChild == 0) {
                    startY = child.getTop();
                }
                // The last adapter position gets no branch and leaves endY unchanged.
                if (positionAfterLastChild != itemCount - 1) {
                    endY = child.getTop() + (child.getBottom() - child.getTop()) / 2;
                    // Odd positions such as 1 and 3 branch from the card's right edge to the
                    // centre. Even positions branch from the centre to the card's left edge.
                    // Position 0 gives (0 - 1) % 2 = -1 in Java, so it takes the left-edge branch.
                    if ((positionAfterLastChild - 1) % 2 == 0) {
                        canvas.drawLine(child.getRight(), endY, centerX, endY, dividerPaint);
                    } else {
                        canvas.drawLine(centerX, endY, child.getLeft(), endY, dividerPaint);
                    }
                }
            }

            // Tree end condition : if a content view follows the last visible child, extend the trunk to the bottom of the list
            positionAfterLastChild++;
            if (positionAfterLastChild < itemCount) {
                int viewType = parent.getAdapter().getItemViewType(positionAfterLastChild);
                if (viewType == R.id.view_type_my_news_by_time_item_content
                        || viewType == R.id.view_type_my_news_by_time_media_item_content) {
                    endY = parent.getBottom();
                }
            }

            // The trunk is skipped when both ends coincide. For example, when only the last item
            // is attached, startY and endY both stay 0.
            if (endY != startY) {
                canvas.drawLine(centerX, startY, centerX, endY, dividerPaint);
            }
        }
    }
}

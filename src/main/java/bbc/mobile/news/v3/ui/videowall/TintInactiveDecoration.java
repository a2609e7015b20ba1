/*
 * Darkens RecyclerView items that are not active by drawing a filled rectangle in the given colour
 * over them after the children are drawn. Visible items reported by
 * LinearLayoutManagerUtils.getVisibleItems get a partial tint scaled by their overlap ratio. Every
 * other child with a view in the range from g() to i() + 1 gets the full tint.
 */
package bbc.mobile.news.v3.ui.videowall;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.ColorInt;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

class TintInactiveDecoration extends RecyclerView.ItemDecoration {

    /**
     * Full tint alpha on the 0 to 255 scale; it is also the cap for partial tints.
     */
    private final float alpha = 204f;
    private final Paint paint;

    TintInactiveDecoration(@ColorInt int colour) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(colour);
        paint.setAlpha((int) alpha);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        List<LinearLayoutManagerUtils.LayoutItem> activeItems = LinearLayoutManagerUtils.getVisibleItems(parent, layoutManager);
        for (LinearLayoutManagerUtils.LayoutItem item : activeItems) {
            if (item.getOverlapRatio() > 0) {
                // Copied so that changing the alpha here leaves the shared paint at full tint for
                // the second loop.
                Paint inactivePartsPaint = new Paint(paint);
                // Example: an overlap ratio of 0.1 with calibration 3 gives 0.1 × 3 × 204 = 61.2,
                // so the alpha is 61; a ratio of 0.5 gives 306, which is capped at 204. Position 1
                // while g() returns 0 uses 6, so that item darkens twice as fast.
                double calibration = (item.getPosition() == 1 && layoutManager.g() == 0) ? 6 : 3;
                inactivePartsPaint.setAlpha((int) Math.min((item.getOverlapRatio() * calibration * alpha), 204));
                c.drawRect(
                        layoutManager.getDecoratedLeft(item.getView()),
                        layoutManager.getDecoratedTop(item.getView()),
                        layoutManager.getDecoratedRight(item.getView()),
                        layoutManager.getDecoratedBottom(item.getView()),
                        inactivePartsPaint
                );
            }
        }
        // containsPosition skips children already handled by the first loop, so no child is tinted
        // twice. findViewByPosition returns null for positions with no view, and those are
        // skipped.
        for (int i = layoutManager.g(); i <= layoutManager.i() + 1; i++) {
            View child = layoutManager.findViewByPosition(i);
            if (child != null) {
                boolean shouldTint = !LinearLayoutManagerUtils.containsPosition(activeItems, i);
                if (shouldTint) {
                    c.drawRect(
                            layoutManager.getDecoratedLeft(child),
                            layoutManager.getDecoratedTop(child),
                            layoutManager.getDecoratedRight(child),
                            layoutManager.getDecoratedBottom(child),
                            paint
                    );
                }
            }
        }
    }
}

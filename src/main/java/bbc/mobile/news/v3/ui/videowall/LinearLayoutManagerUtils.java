/*
 * Works out which rows of a vertical list are on screen and which one counts as the top item. The
 * first and last visible rows are measured for how many pixels they stick out past the top or
 * bottom edge. That count is divided by the row height to get an overlap ratio, and the first
 * fully visible row is added with ratio 0. getTopPosition returns the list's end positions when an
 * end is fully shown, and otherwise the least clipped row.
 */
package bbc.mobile.news.v3.ui.videowall;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class LinearLayoutManagerUtils {
    /**
     * A negative top means the child extends above the list; for example, top -30 gives 30 and top
     * 10 gives 0.
     */
    private static final Overlap topOverlap = (rv, child) -> {
        int top = child.getTop();
        return Math.abs(Math.min(top, 0));
    };
    /**
     * Child coordinates are relative to the list, so a bottom of 1100 in a list 1000 high gives
     * 100, and a child inside the list gives 0.
     */
    private static final Overlap bottomOverlap = (rv, child) -> {
        int bottom = child.getBottom();
        int height = rv.getBottom() - rv.getTop();
        return Math.max(bottom - height, 0);
    };

    /**
     * The list has at most three entries: the top edge row, the bottom edge row, and the first
     * fully visible row when its position is not already in the list.
     */
    @NonNull static List<LayoutItem> getVisibleItems(RecyclerView recyclerView, LinearLayoutManager layoutManager) {
        List<LayoutItem> visibleItems = collectEdgeItems(recyclerView, layoutManager);

        LayoutItem fullyVisibleItem = getFullyVisibleItem(layoutManager);
        if (fullyVisibleItem != null && !containsPosition(visibleItems, fullyVisibleItem.getPosition())) {
            visibleItems.add(fullyVisibleItem);
        }
        return visibleItems;
    }

    static int getTopPosition(RecyclerView recyclerView, LinearLayoutManager layoutManager) {
        // The start check comes first, so when the whole list fits on screen, position 0 wins over
        // the last index.
        if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
            return 0;
        }

        if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
            return layoutManager.getItemCount() - 1;
        }

        List<LayoutItem> formerVisibleItems = getVisibleItems(recyclerView, layoutManager);

        // This list is empty only when no edge view is found and no row is fully visible.
        if (formerVisibleItems.isEmpty()) {
            return RecyclerView.NO_POSITION;
        } else {
            // The sort is ascending and stable, so ties keep the order top, bottom, fully visible.
            // For example, ratios 0.3, 0.5 and 0 make the fully visible row first.
            Collections.sort(formerVisibleItems, (first, second) -> Float.compare(first.getOverlapRatio(), second.getOverlapRatio()));
            // The chosen layout position is turned into an adapter position through its view
            // holder.
            return recyclerView.findViewHolderForLayoutPosition(formerVisibleItems.get(0).getPosition()).getAdapterPosition();
        }
    }

    /**
     * This is a linear scan by layout position; it matches the first entry found.
     */
    static boolean containsPosition(List<LayoutItem> visible, int position) {
        for (LayoutItem added : visible) {
            if (added.getPosition() == position) {
                return true;
            }
        }
        return false;
    }

    private static List<LayoutItem> collectEdgeItems(RecyclerView recyclerView, LinearLayoutManager layoutManager) {
        List<LayoutItem> layoutItems = new ArrayList<>();

        LayoutItem topItem = createEdgeItem(recyclerView, layoutManager, layoutManager.findFirstVisibleItemPosition(), topOverlap);
        LayoutItem bottomItem = createEdgeItem(recyclerView, layoutManager, layoutManager.findLastVisibleItemPosition(), bottomOverlap);

        if (topItem != null) {
            layoutItems.add(topItem);
        }
        if (bottomItem != null) {
            layoutItems.add(bottomItem);
        }
        return layoutItems;
    }

    @Nullable
    private static LayoutItem getFullyVisibleItem(LinearLayoutManager layoutManager) {
        final int position = layoutManager.findFirstCompletelyVisibleItemPosition();
        // A fully visible row is given overlap 0, so its ratio is 0.
        return position != RecyclerView.NO_POSITION ? new LayoutItemImpl(layoutManager.findViewByPosition(position), position, 0) : null;
    }

    @Nullable
    private static LayoutItem createEdgeItem(RecyclerView recyclerView, LinearLayoutManager layoutManager,
                                             int position, Overlap overlapCalculator) {
        View view = layoutManager.findViewByPosition(position);

        // Null is returned when no view is found for the position or no list is given; the caller
        // then skips that edge.
        if (view != null && recyclerView != null) {
            return new LayoutItemImpl(view, position, overlapCalculator.computeOverlap(recyclerView, view));
        } else {
            return null;
        }
    }

    /**
     * Computes how many pixels of a child view lie outside the visible area of the RecyclerView.
     */
    private interface Overlap {
        int computeOverlap(RecyclerView recyclerView, View child);
    }

    interface LayoutItem {
        View getView();

        int getPosition();

        float getOverlapRatio();
    }

    private static class LayoutItemImpl implements LayoutItem {
        private final View view;
        private final int position;
        private final float overlapRatio;

        private LayoutItemImpl(View view, int position, int overlap) {
            this.view = view;
            this.position = position;
            // For example, an overlap of 100 on a 400-high view gives 0.25. A zero-height view
            // gives NaN or Infinity, which Float.compare sorts after all finite ratios.
            this.overlapRatio = (float) overlap / (float) view.getHeight();
        }

        @Override
        public View getView() {
            return view;
        }

        @Override
        public int getPosition() {
            return position;
        }

        @Override
        public float getOverlapRatio() {
            return overlapRatio;
        }
    }
}

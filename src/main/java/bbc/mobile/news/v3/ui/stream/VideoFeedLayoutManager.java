package bbc.mobile.news.v3.ui.stream;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A custom layout manager which uses the center of the RecyclerView as the center
 * when scrolling to a new position and can always report a center position.
 */
public class VideoFeedLayoutManager extends LinearLayoutManager {

    private Context context;

    public VideoFeedLayoutManager(Context context) {
        super(context);
        this.context = context;
    }

    // Smooth scrolls so that the target item ends up centred in the list
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(context) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return VideoFeedLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }

            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd,
                    int preferredSnapPosition) {
                // Returns the distance that puts the view's midpoint on the box's midpoint. For a
                // box 0..1000 and a view 100..300, this gives 500 - 200 = 300.
                return (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2;
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Scales with screen density: 50 / 400 dpi gives 0.125, and 50 / 200 dpi gives
                // 0.25.
                return 50f / displayMetrics.densityDpi;
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    public int findCenterPosition() {
        // Prefer the first completely visible item where there is one
        if (findFirstCompletelyVisibleItemPosition() == findLastVisibleItemPosition()) {
            return findLastVisibleItemPosition();
        } else if (findFirstCompletelyVisibleItemPosition() != RecyclerView.NO_POSITION) {
            return findFirstCompletelyVisibleItemPosition();
        }

        // Otherwise estimate the center from the visible range
        double centerPosition = (findFirstVisibleItemPosition() + findLastVisibleItemPosition()) / 2d;
        // Halves round up, so an average of 4.5 gives 5.
        return (int) Math.round(centerPosition);
    }
}

/*
 * Lays out a horizontal RecyclerView carousel in which every child is measured to one fixed page
 * width, read in pixels from a dimension resource. onMeasure gives the list the height of the item
 * at position 0 plus vertical padding, so every page is expected to be about that height.
 * smoothScrollToPosition drives a LinearSmoothScroller whose direction comes from this layout
 * manager.
 */
package bbc.mobile.news.v3.layout;

import android.content.Context;
import android.graphics.PointF;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.View.MeasureSpec;

public class ItemCarouselLayoutManager extends LinearLayoutManager {

	private final Context mContext;
	private final float mPageWidth;

	public ItemCarouselLayoutManager(Context context, final int pageWidthDimensionId) {
		super(context, LinearLayoutManager.HORIZONTAL, false);
		mContext = context;
		mPageWidth = context.getResources().getDimensionPixelSize(pageWidthDimensionId);		
	}
	
	@Override
	public void measureChildWithMargins(View child, int parentWidthUsed, int parentHeightUsed) {		
		// Width is forced to the page width and height is left unconstrained; margins and the
		// used-space arguments are ignored.
		child.measure(MeasureSpec.makeMeasureSpec((int) mPageWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
	}
	
	@Override
	protected int getExtraLayoutSpace(RecyclerView.State state) {		
		// No extra space is laid out beyond the visible area.
		return 0;
	}
		
	@Override
	public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
		int width = MeasureSpec.getSize(widthSpec);
		
		View v = null;
		// getViewForPosition throws IndexOutOfBoundsException when the adapter has no item 0; v
		// then stays null and the height is the padding alone.
		try {
			v = recycler.getViewForPosition(0);
		} catch (IndexOutOfBoundsException e) {
		}

		if (v == null) {
			setMeasuredDimension(width, getPaddingTop() + getPaddingBottom());
		} else {
			measureChildWithMargins(v, width, 0);
			setMeasuredDimension(width, v.getMeasuredHeight() + getPaddingTop() + getPaddingBottom());
		}
	}

	public void smoothScrollToPosition(int position) {
		
        LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(mContext) {

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return ItemCarouselLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }
        };

        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
		
	}
	
}

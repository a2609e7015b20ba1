/*
 * Lays out a horizontal carousel. Each item is measured to a fixed fraction of the available
 * width, read as a float resource, and the carousel's height comes from its first item alone.
 * smoothScrollToPosition runs a LinearSmoothScroller that takes its direction from this manager's
 * scroll vector.
 */
package bbc.mobile.news.v3.layout;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import bbc.mobile.news.v3.R;

public class AvCarouselLayoutManager extends LinearLayoutManager {

    private Context mContext;
    /**
     * The fraction of the width given to each item. With 0.8 and a width of 1000, items are
     * measured 800 wide.
     */
    private Float mPageWidth;

    public AvCarouselLayoutManager(Context context) {
        super(context, LinearLayoutManager.HORIZONTAL, false);
        mContext = context;

        TypedValue value = new TypedValue();
        context.getResources().getValue(R.dimen.av_carousel_page_width, value, false);
        mPageWidth = value.getFloat();
    }

    @Override
    public void measureChildWithMargins(View child, int usedWidth, int usedHeight) {
        final float width;
        // usedWidth is treated as the base width, not as space already used. Zero, as ordinary
        // layout passes supply here, means this manager's own width. Margins are not applied.
        if(usedWidth == 0){
            width = getWidth();
        }else{
            width = usedWidth;
        }
        int itemWidth = (int) (width * mPageWidth);
        int widthSpec = View.MeasureSpec.makeMeasureSpec(itemWidth, View.MeasureSpec.EXACTLY);
        // The height is unspecified, so each item takes whatever height its content needs at the
        // fixed width.
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        child.measure(widthSpec, heightSpec);
    }

    @Override
    protected int getExtraLayoutSpace(RecyclerView.State state) {
        // No extra space is laid out beyond what the base class asks for, so items are not
        // prepared ahead off-screen.
        return 0;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int width = View.MeasureSpec.getSize(widthSpec);
        // The height comes from the first item alone; with no items the default measuring is used.
        if (state.getItemCount() == 0) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }
        View view = recycler.getViewForPosition(0);
        // The spec width is passed as the base width, so the first item is sized as in layout. Its
        // height sets the carousel's height.
        measureChildWithMargins(view, width, 0);

        // For example, a 200 px item with 8 px padding top and bottom gives 216.
        final int pageHeight = view.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();

        setMeasuredDimension(width, pageHeight);
    }

    public void smoothScrollToPosition(int position) {
        // The anonymous scroller gets its direction toward the target from this manager.
        LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(mContext) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return AvCarouselLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }
        };
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
}

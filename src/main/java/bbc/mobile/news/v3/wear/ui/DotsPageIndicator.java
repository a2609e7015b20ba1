/*
 * Draws one dot per column of the pager's current row and fades the whole view out after each page
 * selection. setPager makes this view the pager's page-change listener, so another listener must
 * be set here instead; the page-selected, page-scrolled and scroll-state callbacks are passed on
 * to it. selectDot stores the row and column that onDraw reads, and columnCount asks the pager's
 * adapter on every draw, so a changed adapter shows on the next redraw.
 */
package bbc.mobile.news.v3.wear.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.wearable.view.GridPagerAdapter;
import android.support.wearable.view.GridViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * One dot for each column of the pager's current row, the current column's dot larger and in the
 * selected colour. The dots show when the page changes and fade out after the fade-out delay.
 * Page changes are passed on to the listener set here.
 */
public class DotsPageIndicator extends View implements GridViewPager.OnPageChangeListener {

    /**
     * Length of the fade from full to zero alpha; it starts only after dotFadeOutDelay has passed.
     */
    private static final long FADE_OUT_MILLIS = 250;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private GridViewPager pager;
    private GridViewPager.OnPageChangeListener onPageChangeListener;
    private int dotColor;
    private int dotColorSelected;
    /**
     * Stays 0 until set, so by default the fade begins as soon as a dot is selected.
     */
    private int dotFadeOutDelay;
    private int dotRadius;
    private int dotRadiusSelected;
    /**
     * Gap between the edges of two selected-size dots; onDraw spaces every dot by that size,
     * whatever its own radius.
     */
    private int dotSpacing;
    /**
     * Row and column of the selected page; column is matched against each dot's index in onDraw,
     * and row picks the adapter row whose columns are counted.
     */
    private int row;
    private int column;

    public DotsPageIndicator(Context context) {
        super(context);
    }

    public DotsPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPager(GridViewPager pager) {
        this.pager = pager;
        pager.setOnPageChangeListener(this);
        // The pager's current item is a point whose y is the row and x the column, hence the
        // swapped order to match selectDot(row, column).
        selectDot(pager.getCurrentItem().y, pager.getCurrentItem().x);
    }

    public void setOnPageChangeListener(GridViewPager.OnPageChangeListener listener) {
        onPageChangeListener = listener;
    }

    public void setDotColor(int color) {
        dotColor = color;
        invalidate();
    }

    public void setDotColorSelected(int color) {
        dotColorSelected = color;
        invalidate();
    }

    public void setDotFadeOutDelay(int delayMillis) {
        // Read only by selectDot, so a fade already scheduled keeps its old delay until the next
        // page is selected.
        dotFadeOutDelay = delayMillis;
    }

    public void setDotRadius(int radius) {
        dotRadius = radius;
        requestLayout();
    }

    public void setDotRadiusSelected(int radius) {
        dotRadiusSelected = radius;
        requestLayout();
    }

    public void setDotSpacing(int spacing) {
        dotSpacing = spacing;
        requestLayout();
    }

    /** Marks the dot of (row, column), shows the dots, and fades them out after the delay. */
    public void selectDot(int row, int column) {
        this.row = row;
        this.column = column;
        // Stops an earlier fade part-way so it cannot keep lowering the alpha that the next line
        // resets to 1.
        animate().cancel();
        setAlpha(1f);
        // For example, with a delay of 1000 the dots stay fully visible for 1 s and then fade out
        // over 250 ms.
        animate().alpha(0f).setStartDelay(dotFadeOutDelay).setDuration(FADE_OUT_MILLIS);
        invalidate();
    }

    private int columnCount() {
        GridPagerAdapter adapter = pager == null ? null : pager.getAdapter();
        // Gives 0 dots before setPager, with no adapter, or when the stored row is past the
        // adapter's last row, so onDraw then draws nothing.
        return adapter == null || row >= adapter.getRowCount() ? 0 : adapter.getColumnCount(row);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = columnCount();
        int step = 2 * dotRadiusSelected + dotSpacing;
        // The row of dots is centred. With width 100, three dots, selected radius 4 and spacing 6:
        // step is 14, the first centre is (100 - 28) / 2 = 36, and dots fall at 36, 50 and 64.
        float x = (getWidth() - (count - 1) * step) / 2f;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++, x += step) {
            // If the stored column is past the last dot, every dot is drawn unselected.
            paint.setColor(i == column ? dotColorSelected : dotColor);
            canvas.drawCircle(x, y, i == column ? dotRadiusSelected : dotRadius, paint);
        }
    }

    @Override
    public void onPageScrolled(int row, int column, float rowOffset, float columnOffset, int rowOffsetPixels, int columnOffsetPixels) {
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageScrolled(row, column, rowOffset, columnOffset, rowOffsetPixels, columnOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int row, int column) {
        // The dots are updated before the forwarded listener is told of the new page.
        selectDot(row, column);
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageSelected(row, column);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageScrollStateChanged(state);
        }
    }
}

/*
 * Draws a row of rectangular page indicators and fills the selected one with a different paint.
 * The constructor reads colours, sizes, page count, selection and alignment from styled
 * attributes. onMeasure sizes the view to fit exactly the padding plus all indicators. onDraw
 * centres the row vertically and starts it at an x offset chosen by the alignment. setPages and
 * setAlignment request a new layout because they change the size or the start offset, while
 * setCurrentPage only needs a redraw.
 */
package bbc.mobile.news.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import bbc.mobile.news.R;
import bbc.mobile.news.helper.BBCLog;

public class PageView extends View {
    public static final String TAG = PageView.class.getSimpleName();

    public static final int ALIGN_CENTER = 0;
    public static final int ALIGN_RIGHT = 1;
    public static final int ALIGN_LEFT = 2;

    private final static int SELECTED_COLOR = Color.RED;
    private final static int UNSELECTED_COLOR = Color.GRAY;
    private final static int NO_OF_PAGES = 9;
    private final static int SELECTED_PAGE = 1;

    private final static int INDICATOR_WIDTH_DIP = 12;
    private final static int INDICATOR_HEIGHT_DIP = 12;
    private final static int INDICATOR_SPACING_DIP = 3;
    
    /**
     * These are positions in the TypedArray obtained for R.styleable.PageView, and are passed
     * straight to the TypedArray getters.
     */
    private final static int INDICATOR_SPACEING_INDEX = 0;
    private final static int INDICATOR_HEIGHT_INDEX = 1;
    private final static int INDICATOR_WIDTH_INDEX = 2;
    private final static int SELECTED_PAGE_INDEX = 3;
    private final static int PAGES_INDEX = 4;
    private final static int SELECTED_COLOR_INDEX = 5;
    private final static int UNSELECTED_COLOR_INDEX = 6;
    private final static int ALIGNMENT_INDEX = 7;

    private Paint mSelectedPaint;
    private Paint mUnselectedPaint;


    private int mIndicatorSpacing;
    private int mIndicatorHeight;
    private int mIndicatorWidth;

    private int mSelectedPage;
    private int mPages;

    private int mAlignment;

    public PageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public PageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PageView, defStyle, 0);
        
        mSelectedPaint = new Paint();
        mUnselectedPaint = new Paint();
        mSelectedPaint.setColor(a.getColor(SELECTED_COLOR_INDEX, SELECTED_COLOR));
        mUnselectedPaint.setColor(a.getColor(UNSELECTED_COLOR_INDEX, UNSELECTED_COLOR));
        
        // The *_DIP defaults are given to getDimensionPixelSize as plain pixel counts and are not
        // scaled, so with no attributes set each indicator is 12 by 12 pixels with 3 pixels of
        // spacing.
        mIndicatorWidth = a.getDimensionPixelSize(INDICATOR_WIDTH_INDEX, INDICATOR_WIDTH_DIP);
        mIndicatorHeight = a.getDimensionPixelSize(INDICATOR_HEIGHT_INDEX, INDICATOR_HEIGHT_DIP);
        mIndicatorSpacing = a.getDimensionPixelSize(INDICATOR_SPACEING_INDEX, INDICATOR_SPACING_DIP);
        
        mPages = a.getInteger(PAGES_INDEX, NO_OF_PAGES);
        // Pages are zero-based, so the default of 1 highlights the second indicator.
        mSelectedPage = a.getInteger(SELECTED_PAGE_INDEX, 1);
        mAlignment = a.getInteger(ALIGNMENT_INDEX, ALIGN_CENTER);
        
        a.recycle();
    }

    public void setPages(int pages) {
        mPages = pages;
        // The page count sets the measured width, so a new layout is needed and not just a redraw.
        requestLayout();
    }

    public void setAlignment(int alignment) {
        // Values outside ALIGN_CENTER..ALIGN_LEFT (0..2) are ignored without any change or new
        // layout.
        if (alignment < 0 || alignment > 2) {
            return;
        }
        mAlignment = alignment;
        requestLayout();
    }

    public int getCurrentPage() {
        return mSelectedPage;
    }

    public void setCurrentPage(int page) {
        // There is no range check: a page outside 0..mPages-1 leaves every indicator unselected.
        // The size does not change, so a redraw is enough.
        mSelectedPage = page;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each indicator takes its width plus one spacing. With the defaults, cells start at x,
        // x+15, x+30, and so on.
        final int cellWidth = mIndicatorWidth + mIndicatorSpacing;
        // This centres the indicator in the space between the paddings. For example, with padding
        // 4 at top and bottom the measured height is 12+4+4=20, so y = 4 + (20-4-4-12)/2 = 4.
        final int y = getPaddingTop()
                + (getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - mIndicatorHeight) / 2;
        int x = getStartDrawOffsetX();

        for (int i=0; i < mPages; i++) {
            if (i == mSelectedPage) {
                drawBox(canvas, x, y, mIndicatorWidth, mIndicatorHeight, mSelectedPaint);
            } else {
                drawBox(canvas, x, y, mIndicatorWidth, mIndicatorHeight, mUnselectedPaint);
            }
            x = x + cellWidth;
        }
    }
    
    /**
     * Any alignment other than ALIGN_RIGHT or ALIGN_LEFT, including ALIGN_CENTER, uses the centre
     * branch, which ignores padding. For example, a width of 200 with 135 pixels of indicators
     * gives 100 - 67 = 33.
     */
    private int getStartDrawOffsetX() {
        int startX = 0;
        if (mAlignment == ALIGN_RIGHT) {
            startX = getMeasuredWidth() - getPaddingRight() - getWidthOfAllIndicators();
        } else if (mAlignment == ALIGN_LEFT) {
            startX = getPaddingLeft();
        } else {
            // align center
            startX = getMeasuredWidth() / 2 - getWidthOfAllIndicators() / 2;
        }
        return startX;
    }
    
    private int getWidthOfAllIndicators() {
        // A trailing spacing is counted after the last indicator, so 9 default pages take 9*12 +
        // 9*3 = 135 pixels.
        return (mIndicatorWidth * mPages) + (mPages * mIndicatorSpacing);
    }
    
    private static final void drawBox(Canvas canvas, int x, int y, int w, int h, Paint paint) {
        canvas.drawRect(x, y, x + w, y + h, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's measure specs are ignored. Building an EXACTLY spec and then reading its
        // size gives back the same value, so the view is always exactly padding plus indicators,
        // for example 135x12 with no padding.
        final int width = getPaddingLeft() + getWidthOfAllIndicators() + getPaddingRight();
        final int height = mIndicatorHeight + getPaddingTop() + getPaddingBottom();

        final int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        final int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        BBCLog.i(TAG, "onMeasure() width=" + width + "  height=" + height);
        setMeasuredDimension(MeasureSpec.getSize(widthSpec), MeasureSpec.getSize(heightSpec));
    }
    


}

/*
 * Builds one text tab per page from a ViewPager adapter's titles and draws an indicator line under
 * the current tab. The pager's page-change callbacks drive it: onPageScrolled stores the position
 * and fraction into mScrollPosition and mScrollOffset and scrolls the row,
 * onPageScrollStateChanged keeps mScrollState, and dispatchDraw reads the stored pair to place the
 * indicator. setViewPager has to be called before any tab appears, and notifyDataSetChanged again
 * after the adapter's pages change.
 */
package bbc.mobile.news.v3.view.support;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scrolling row of tabs, one per page of a {@link ViewPager}, with an indicator under the
 * selected tab that follows the pager's scrolling. The owner forwards the pager's page change
 * callbacks to it.
 */
public class RibbonTabContainer extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private static final int INDICATOR_HEIGHT_DP = 3;
    private static final int TAB_PADDING_DP = 16;

    private final LinearLayout mTabStrip;
    private final Paint mIndicatorPaint = new Paint();
    private final int mIndicatorHeight;
    private final int mTabPadding;

    private ViewPager mViewPager;
    private int mScrollPosition;
    private float mScrollOffset;
    private int mScrollState = ViewPager.SCROLL_STATE_IDLE;

    public RibbonTabContainer(Context context) {
        this(context, null);
    }

    public RibbonTabContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RibbonTabContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        float density = getResources().getDisplayMetrics().density;
        // The dp values are truncated to whole pixels: 3 dp at density 2.625 is 7.875, which
        // becomes 7 px.
        mIndicatorHeight = (int) (INDICATOR_HEIGHT_DP * density);
        mTabPadding = (int) (TAB_PADDING_DP * density);
        mTabStrip = new LinearLayout(context);
        mTabStrip.setOrientation(LinearLayout.HORIZONTAL);
        // WRAP_CONTENT lets the strip grow wider than the view so it can scroll, while
        // setFillViewport stretches it when the tabs are narrower.
        addView(mTabStrip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setSelectedIndicatorColor(int color) {
        mIndicatorPaint.setColor(color);
        invalidate();
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the tabs from the pager's adapter titles.
     */
    public void notifyDataSetChanged() {
        mTabStrip.removeAllViews();
        if (mViewPager == null || mViewPager.getAdapter() == null) {
            return;
        }
        PagerAdapter adapter = mViewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(mTabPadding, 0, mTabPadding, 0);
            // A tap goes through the pager, so the indicator then moves through the pager's own
            // scroll callbacks.
            tab.setOnClickListener(v -> mViewPager.setCurrentItem(position));
            mTabStrip.addView(tab, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // The indicator is reset to the pager's current page with no offset, because the old
        // position may lie past the new tab count.
        mScrollPosition = mViewPager.getCurrentItem();
        mScrollOffset = 0f;
        updateSelection(mScrollPosition);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (position < 0 || position >= mTabStrip.getChildCount()) {
            return;
        }
        mScrollPosition = position;
        mScrollOffset = positionOffset;
        View tab = mTabStrip.getChildAt(position);
        // Scrolls so that the point moving across the tab sits in the middle of the view. With tab
        // left 300, width 100, offset 0.5 and view width 400, the row scrolls to 300 + 50 - 150 =
        // 200.
        scrollTo(tab.getLeft() + (int) (tab.getWidth() * positionOffset) - (getWidth() - tab.getWidth()) / 2, 0);
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // While the pager is dragging or settling, onPageScrolled already moves the indicator, so
        // jumping it here would snap it early. Only when the pager is idle does this move it.
        if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
            mScrollPosition = position;
            mScrollOffset = 0f;
            invalidate();
        }
        // Each tab's selected state follows the selected page, whatever the scroll state.
        updateSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
    }

    private void updateSelection(int position) {
        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            mTabStrip.getChildAt(i).setSelected(i == position);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // This guard covers an empty strip or a position left over from before a rebuild.
        if (mScrollPosition < 0 || mScrollPosition >= mTabStrip.getChildCount()) {
            return;
        }
        View tab = mTabStrip.getChildAt(mScrollPosition);
        float left = tab.getLeft();
        float right = tab.getRight();
        // The indicator slides toward the right neighbour: with tab 0 at 0–100, tab 1 at 100–250
        // and offset 0.4, left is 40 and right is 160.
        if (mScrollOffset > 0f && mScrollPosition + 1 < mTabStrip.getChildCount()) {
            View next = mTabStrip.getChildAt(mScrollPosition + 1);
            left += (next.getLeft() - left) * mScrollOffset;
            right += (next.getRight() - right) * mScrollOffset;
        }
        int bottom = getHeight();
        // Drawn after the children so that it lies over the tabs, along the bottom edge.
        canvas.drawRect(left, bottom - mIndicatorHeight, right, bottom, mIndicatorPaint);
    }
}

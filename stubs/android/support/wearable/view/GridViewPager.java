/*
 * Stand-in for the Android Wear support library's two-dimensional pager (the library is not served
 * by any registry): it shows one page of its adapter at a time, rows down and columns across. A
 * swipe across moves one column; a swipe up or down moves one row, to that row's first column.
 * The page change listener hears of each page selected.
 */
package android.support.wearable.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class GridViewPager extends FrameLayout {

    /**
     * This stub never calls onPageScrolled or onPageScrollStateChanged, because it only jumps
     * between pages. The library's pager reports scroll offsets and state changes while a swipe is
     * under way.
     */
    public interface OnPageChangeListener {
        void onPageScrolled(int row, int column, float rowOffset, float columnOffset, int rowOffsetPixels, int columnOffsetPixels);

        void onPageSelected(int row, int column);

        void onPageScrollStateChanged(int state);
    }

    private final int touchSlop;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            showPage(current.y, current.x);
        }
    };

    private GridPagerAdapter adapter;
    private OnPageChangeListener listener;
    private final Point current = new Point();
    private Object page;
    private float downX;
    private float downY;

    public GridViewPager(Context context) {
        this(context, null);
    }

    public GridViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(GridPagerAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
            dropPage();
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        showPage(0, 0);
    }

    public GridPagerAdapter getAdapter() {
        return adapter;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    /** The page shown: x is its column, y its row. */
    public Point getCurrentItem() {
        return new Point(current);
    }

    public void setCurrentItem(int row, int column) {
        setCurrentItem(row, column, true);
    }

    /**
     * In this stub, smoothScroll is ignored and the page is swapped at once. In the library, a
     * true value animates the move to the new page.
     */
    public void setCurrentItem(int row, int column, boolean smoothScroll) {
        showPage(row, column);
        if (listener != null) {
            listener.onPageSelected(current.y, current.x);
        }
    }

    private void showPage(int row, int column) {
        dropPage();
        if (adapter == null || adapter.getRowCount() == 0) {
            current.set(0, 0);
            return;
        }
        int shownRow = Math.max(0, Math.min(row, adapter.getRowCount() - 1));
        int shownColumn = Math.max(0, Math.min(column, adapter.getColumnCount(shownRow) - 1));
        current.set(shownColumn, shownRow);
        page = adapter.instantiateItem(this, shownRow, shownColumn);
    }

    private void dropPage() {
        if (page != null) {
            adapter.destroyItem(this, current.y, current.x, page);
            page = null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            return false;
        }
        return event.getAction() == MotionEvent.ACTION_MOVE && dragged(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (dragged(event)) {
                    float dx = event.getX() - downX;
                    float dy = event.getY() - downY;
                    if (Math.abs(dx) >= Math.abs(dy)) {
                        setCurrentItem(current.y, current.x + (dx < 0 ? 1 : -1));
                    } else {
                        setCurrentItem(current.y + (dy < 0 ? 1 : -1), 0);
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    private boolean dragged(MotionEvent event) {
        return Math.max(Math.abs(event.getX() - downX), Math.abs(event.getY() - downY)) > touchSlop;
    }
}

/*
 * A GridViewPager that lets a page's inner ScrollViewStateDetector take vertical drags until that
 * scroll view reaches its edge, and that reports long presses through a callback. Both touch entry
 * points follow the same order: disabled check, long-press timer update, then down-position reset
 * or intercept test. Stored last coordinates and accumulated distances link successive events, and
 * the scroll view found during a drag is kept for resetScrollView.
 */
package bbc.mobile.news.v3.wear.ui;

import android.content.Context;
import android.os.Handler;
import android.support.wearable.view.GridViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import bbc.mobile.news.v3.wear.R;

public class ScrollableGridViewPager extends GridViewPager {

    private float lastX;
    private float lastY;
    /**
     * Total absolute travel on each axis since the last ACTION_DOWN, used to tell a vertical drag
     * from a horizontal swipe.
     */
    private float accumulatedDx;
    private float accumulatedDy;
    /**
     * Set in shouldIntercept from the current page and cleared again by resetScrollView.
     */
    private ScrollViewStateDetector scrollView;

    private LongPressListener longPressListener;

    // To disable scrolling on the grid view pager.
    private boolean disabled = false;

    private final Handler handler = new Handler();
    /**
     * Posted 750 ms after ACTION_DOWN; any later event that moves the touch removes it before it
     * runs.
     */
    private final Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            if (longPressListener != null) {
                longPressListener.onLongPress();
            }
        }
    };

    public ScrollableGridViewPager(Context context) {
        super(context);
    }

    public ScrollableGridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollableGridViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        // Consuming every event while disabled keeps both the pager and its children from
        // scrolling.
        if (disabled) {
            return true;
        }

        // Runs before setDownPosition and shouldIntercept, so lastX and lastY still hold the
        // previous position when it checks whether the touch moved.
        updateLongPressTimer(event);

        boolean returnValue;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.setDownPosition(event);
                returnValue = super.onInterceptTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (this.shouldIntercept(event)) {
                    // When shouldIntercept says the inner scroll view should handle the drag, the
                    // pager returns false and leaves the event to its child.
                    returnValue = false;
                } else {
                    returnValue = super.onInterceptTouchEvent(event);
                }
                break;
            default:
                returnValue = super.onInterceptTouchEvent(event);
        }
        return returnValue;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (disabled) {
            return true;
        }

        updateLongPressTimer(event);

        boolean returnValue;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.setDownPosition(event);
                returnValue = super.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (this.shouldIntercept(event)) {
                    returnValue = false;
                } else {
                    returnValue = super.onTouchEvent(event);
                }
                break;
            default:
                returnValue = super.onTouchEvent(event);
        }
        return returnValue;
    }

    /**
     * Each new gesture starts from zero accumulated travel so earlier gestures cannot sway the
     * intercept decision.
     */
    private void setDownPosition(MotionEvent event) {
        accumulatedDx = 0f;
        accumulatedDy = 0f;
        lastX = event.getX();
        lastY = event.getY();
    }

    private boolean shouldIntercept(MotionEvent event) {

        boolean intercept = false;

        float currentX = event.getX();
        float currentY = event.getY();

        accumulatedDx += Math.abs(currentX - lastX);
        accumulatedDy += Math.abs(currentY - lastY);
        // True when Y stayed the same or grew since the last event, that is, the finger moved down
        // the screen.
        boolean isMotionUp = (currentY - lastY >= 0);

        lastX = currentX;
        lastY = currentY;

        // Once vertical travel exceeds 40 pixels, or horizontal travel is at least as large as
        // vertical, the pager keeps the gesture; e.g. dx 30 and dy 20 gives false.
        if (accumulatedDy > 40 || accumulatedDx >= accumulatedDy) {
            return intercept;
        }

        // Pages are looked up by a tag equal to their item position, so a page without that tag
        // leaves intercept false.
        View currentView = findViewWithTag(getCurrentItem());
        if (currentView != null) {
            scrollView = (ScrollViewStateDetector) currentView.findViewById(R.id.scrollView);

            // Moving down at the top or up at the bottom means the inner view cannot scroll
            // further, so the pager keeps the drag.
            if (isMotionUp && scrollView.isAtTop()) {
                return intercept;
            }
            if (!isMotionUp && scrollView.isAtBottom()) {
                return intercept;
            }
            intercept = true;
        }

        return intercept;
    }

    /**
     * Returns the last scroll view used to its top and drops the reference, so the next drag looks
     * the page up again.
     */
    public void resetScrollView() {
        if (scrollView != null) {
            scrollView.scrollToTop();
        }
        scrollView = null;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    // Long press detection:

    private void updateLongPressTimer(MotionEvent event) {
        // A move event without any change of position leaves the timer running
        if (event.getAction() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - lastX) == 0 && Math.abs(event.getY() - lastY) == 0) {
            // Do nothing
        } else {
            // ACTION_DOWN restarts the timer; UP, CANCEL and any move that changes position cancel
            // it.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Stop previous timer (if there is one, just in case):
                handler.removeCallbacks(longPressRunnable);
                handler.postDelayed(longPressRunnable, 750L);
            } else {
                // Stop the timer.
                handler.removeCallbacks(longPressRunnable);
            }
        }
    }

    /**
     * Passing null stops long-press callbacks, since the runnable checks for a listener before
     * calling it.
     */
    public void setLongPressCallback(LongPressListener mListener) {
        this.longPressListener = mListener;
    }

}

/*
 * Turns ViewPager callbacks into one onPageSwipe call for page changes made by dragging. The
 * scroll state recorded in onPageScrollStateChanged gates a swipe flag. The first onPageScrolled
 * seen while dragging raises the flag. The next onPageScrolled or onPageSelected seen while idle
 * or settling lowers it, and fires onPageSwipe only if the position differs from the last one
 * recorded.
 */
package bbc.mobile.news.v3.ui.walkthrough;

import androidx.viewpager.widget.ViewPager;

public abstract class HintPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    private boolean swipeInProgress = false;
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;
    /**
     * -1 means no page has been recorded yet, so the first completed swipe fires onPageSwipe
     * whatever its position.
     */
    private int currentPosition = -1;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (!swipeInProgress && scrollState == ViewPager.SCROLL_STATE_DRAGGING) {
            swipeInProgress = true;
        } else if (swipeInProgress) {
            if (scrollState == ViewPager.SCROLL_STATE_IDLE
                    || scrollState == ViewPager.SCROLL_STATE_SETTLING) {
                swipeInProgress = false;

                if (currentPosition != position) {
                    currentPosition = position;
                    onPageSwipe();
                }
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);

        // Example: the user drags away from recorded page 0 and releases, so the state becomes
        // settling; onPageSelected(1) then clears the flag, records 1 and fires onPageSwipe.
        if (swipeInProgress) {
            if (scrollState == ViewPager.SCROLL_STATE_IDLE
                    || scrollState == ViewPager.SCROLL_STATE_SETTLING) {
                swipeInProgress = false;

                if (currentPosition != position) {
                    currentPosition = position;
                    onPageSwipe();
                }
                return;
            }
        }

        // A selection with no swipe in progress, such as one set in code, only records the
        // position and never fires onPageSwipe.
        currentPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
    }

    public abstract void onPageSwipe();
}

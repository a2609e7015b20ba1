package bbc.mobile.news.v3.walkthrough;

import android.support.v4.view.ViewPager;

/**
 * Calls onPageSwipe once for each user drag that ends on a different page. Selections without a
 * drag only record the page.
 */
public abstract class HintPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    private boolean mSwiping = false;
    private int mState = 0;
    /**
     * Starts at -1, so no real position matches before the first selection.
     */
    private int mCurrent = -1;

    @Override
    public void onPageScrollStateChanged(int state) {
        mState = state;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // We cannot listen for a swipe action directly, and it's impossible to tell if a swipe is left or right.
        // Crux here is to detect any drag and then on settling wait for the selected page
        // to change, only reporting once a page has actually been swiped.
        if (!mSwiping && mState == ViewPager.SCROLL_STATE_DRAGGING) {
            mSwiping = true;
        } else if (mSwiping && (mState == ViewPager.SCROLL_STATE_IDLE || mState == ViewPager.SCROLL_STATE_SETTLING)) {
            mSwiping = false;
            if (mCurrent != position) {
                mCurrent = position;
                onPageSwipe();
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // The selection can arrive before or after the scroll callback that ends the drag. Both
        // paths clear mSwiping, so one swipe reports at most once.
        if (mSwiping && (mState == ViewPager.SCROLL_STATE_IDLE || mState == ViewPager.SCROLL_STATE_SETTLING)) {
            mSwiping = false;
            if (mCurrent != position) {
                mCurrent = position;
                onPageSwipe();
            }
        } else {
            mCurrent = position;
        }
    }

    public abstract void onPageSwipe();
}

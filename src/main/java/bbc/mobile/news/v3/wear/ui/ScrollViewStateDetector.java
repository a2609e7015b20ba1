/*
 * A ScrollView that records, after each scroll change, whether it sits at its top edge, its bottom
 * edge, both or neither, so other views can query the flags.
 */
package bbc.mobile.news.v3.wear.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * Custom scroll view to detect whether it is at the top or the bottom.
 * (does not detect when it is in the middle)
 */

public class ScrollViewStateDetector extends ScrollView{

    /**
     * Start as at top and not at bottom, which holds until the first scroll change recomputes
     * both.
     */
    private boolean atBottom = false;
    private boolean atTop = true;

    public ScrollViewStateDetector(Context context) {
        super(context);
    }

    public ScrollViewStateDetector(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollViewStateDetector(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {

        View view = getChildAt(getChildCount()-1);
        // Difference is how much content still lies below the viewport, e.g. child top 0, bottom
        // 1000, height 400, scrollY 600 gives 0, which counts as at the bottom.
        int difference = (view.getBottom() - (getHeight() + getScrollY() + view.getTop()));

        // Content shorter than the view gives a difference of zero or less at scrollY 0, so both
        // flags are set together.
        if(getScrollY()==0 && difference <= 0) {
            atBottom = true;
            atTop = true;
        } else if(difference <= 0) {
            atBottom = true;
            atTop = false;
        }  else if(getScrollY()==0) {
            atTop = true;
            atBottom = false;
        } else {
            atTop = false;
            atBottom = false;
        }

        super.onScrollChanged(x, y, oldx, oldy);
    }

    public void scrollToTop() {
        scrollTo(0, 0);

    }

    public boolean isAtBottom() {
        return atBottom;
    }

    public boolean isAtTop() {
        return atTop;
    }

}

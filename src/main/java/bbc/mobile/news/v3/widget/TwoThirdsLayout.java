/*
 * Sets the height to two thirds of the width whenever the parent does not give an exact height.
 */
package bbc.mobile.news.v3.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A FrameLayout whose height is two thirds of its width, unless the height is given exactly.
 */
public class TwoThirdsLayout extends FrameLayout {

    public TwoThirdsLayout(Context context) {
        super(context);
    }

    public TwoThirdsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TwoThirdsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST limits are also replaced, so the height can exceed what the parent offered.
        // Integer division rounds down: a width of 301 gives a height of 200.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            final int width = MeasureSpec.getSize(widthMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(width * 2 / 3, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

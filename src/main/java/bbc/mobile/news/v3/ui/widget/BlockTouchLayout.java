package bbc.mobile.news.v3.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A FrameLayout that keeps touches from its children: they go on to the views behind it instead.
 */
public class BlockTouchLayout extends FrameLayout {

    public BlockTouchLayout(Context context) {
        super(context);
    }

    public BlockTouchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlockTouchLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}

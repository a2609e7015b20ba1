package bbc.mobile.news.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * This is a ListView that wraps the app {@link android.content.Context} in a {@link ContextWrapperEdgeEffect}
 */
public class NewsListView extends ListView{

    public NewsListView(Context context, AttributeSet attrs) {
        // Both constructors pass the wrapped context to super. A constructor that skips the wrap
        // would not get ContextWrapperEdgeEffect.
        super(new ContextWrapperEdgeEffect(context), attrs);
    }

    public NewsListView(Context context, AttributeSet attrs, int defStyle) {
        super(new ContextWrapperEdgeEffect(context), attrs, defStyle);
    }

    /**
     * Swallows NPEs thrown while drawing the children and retries the
     * repaint after a 1/60 sec delay.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        try
        {
            super.dispatchDraw(canvas);
        }
        catch(NullPointerException e)
        {
            // 1000/60 is integer division, so the retry comes about 16 ms later, roughly one
            // frame.
            postInvalidateDelayed(1000/60);
        }
    }

}

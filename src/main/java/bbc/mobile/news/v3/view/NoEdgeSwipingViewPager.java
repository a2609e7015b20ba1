package bbc.mobile.news.v3.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import bbc.mobile.news.v3.common.util.BBCLog;

import java.lang.reflect.Field;

/**
 * Subclass of ViewPager without the default edge gutter for swiping.
 */
public class NoEdgeSwipingViewPager extends ViewPagerEx {
    /**
     * Logging tag
     */
    private static final String TAG = NoEdgeSwipingViewPager.class.getSimpleName();

    public NoEdgeSwipingViewPager(Context context) {
        super(context);
        initView();
    }

    public NoEdgeSwipingViewPager(Context context, AttributeSet attrs)  {
        super(context, attrs);
        initView();
    }

    protected void initView() {
        // Remove the default gutter size of ViewPager
        try {
            // Reads a private ViewPager field by reflection. A zero gutter means no edge zone gets
            // special swipe handling. If the field is missing, the error is logged and the default
            // stays.
            Field defaultGutterSizeField = ViewPager.class.getDeclaredField("mDefaultGutterSize");
            defaultGutterSizeField.setAccessible(true);
            defaultGutterSizeField.setInt(this, 0);
        } catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException e) {
            BBCLog.e(TAG,"initView",e);
        }
    }

    /**
     * Reports scrollable in both directions even on the first and last pages.
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        // Always report that horizontal scrolling is possible
        return true;
    }
}

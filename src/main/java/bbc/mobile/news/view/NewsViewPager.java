package bbc.mobile.news.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * This is a {@link ViewPager} that wraps the app {@link android.content.Context} in a {@link ContextWrapperEdgeEffect}
 */
public class NewsViewPager extends ViewPager {

    public NewsViewPager(Context context) {
        // Delegates so that the context is wrapped exactly once, in the two-argument constructor.
        this(context, null);
    }

    public NewsViewPager(Context context, AttributeSet attrs) {
        super(new ContextWrapperEdgeEffect(context), attrs);
    }

}

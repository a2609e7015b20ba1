/*
 * Adds nothing to FrameLayout's layout; the three constructors only forward their arguments, so
 * the container can be created in code or inflated from XML, with or without a default style.
 */
package bbc.mobile.news.v3.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 *
 * A container view group for the Ribbon Bar.
 */
public class RibbonContainerFrameLayout extends FrameLayout {

    public RibbonContainerFrameLayout(Context context) {
        super(context);
    }

    public RibbonContainerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RibbonContainerFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

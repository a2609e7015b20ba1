/*
 * Sizes a LinearLayout the way a dialog window is sized. The theme's windowMinWidthMajor and
 * windowMinWidthMinor values are read once at construction. Each measure pass picks one of them by
 * screen orientation and forces the width to it, less the horizontal margins. Display metrics are
 * cached at construction and refreshed on configuration change, so onMeasure sees the current
 * screen size. The parent must supply MarginLayoutParams.
 */
package bbc.mobile.news.v3.common.walkthrough;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class FakeDialogWindowLayout extends LinearLayout {

    private static final int[] minWidthAttrs = {
            android.R.attr.windowMinWidthMajor,
            android.R.attr.windowMinWidthMinor};

    private final TypedValue majorMinWidth = new TypedValue();
    private final TypedValue minorMinWidth = new TypedValue();

    private DisplayMetrics displayMetrics;

    public FakeDialogWindowLayout(Context context) {
        super(context);
        readWindowMinWidths(context, null);
    }

    public FakeDialogWindowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readWindowMinWidths(context, attrs);
    }

    public FakeDialogWindowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readWindowMinWidths(context, attrs);
    }

    @SuppressLint("ResourceType")
    private void readWindowMinWidths(Context context, AttributeSet attrs) {
        displayMetrics = context.getResources().getDisplayMetrics();
        // Values come from the context's theme, and indices 0 and 1 follow the order in
        // minWidthAttrs.
        final TypedArray a = context.obtainStyledAttributes(minWidthAttrs);
        a.getValue(0, majorMinWidth);
        a.getValue(1, minorMinWidth);
        a.recycle();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        displayMetrics = getResources().getDisplayMetrics();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A portrait screen (width less than height) uses the minor value; a landscape or square
        // one uses the major value.
        final TypedValue windowMinWidth = displayMetrics.widthPixels < displayMetrics.heightPixels
                ? minorMinWidth : majorMinWidth;
        // An attribute the theme leaves undefined has TYPE_NULL, and then the parent's width spec
        // is kept as given.
        if (windowMinWidth.type != TypedValue.TYPE_NULL) {
            final ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)
                    getLayoutParams();
            switch (windowMinWidth.type) {
                case TypedValue.TYPE_DIMENSION: {
                    int minWidth = (int) windowMinWidth.getDimension(displayMetrics);
                    widthMeasureSpec = MeasureSpec.makeMeasureSpec(minWidth - lp.leftMargin -
                            lp.rightMargin, MeasureSpec.EXACTLY);
                    break;
                }
                case TypedValue.TYPE_FRACTION: {
                    // Both base and parent base are the screen width, so 90% or 90%p on a
                    // 1080px-wide screen gives 972, and with 16px side margins the width becomes
                    // exactly 940.
                    int minWidth = (int) windowMinWidth.getFraction(displayMetrics.widthPixels,
                            displayMetrics.widthPixels);
                    widthMeasureSpec = MeasureSpec.makeMeasureSpec(minWidth - lp.leftMargin -
                            lp.rightMargin, MeasureSpec.EXACTLY);
                    break;
                }
            }
        }
        // Measures again with the forced EXACTLY width; for any other value type the original spec
        // is passed through.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

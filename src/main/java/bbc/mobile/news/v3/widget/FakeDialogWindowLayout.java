/*
 * Keeps its width at the platform's minimum dialog window width, so a plain layout looks like a
 * dialog window. The theme's minor and major minimum widths are read once at construction.
 * onMeasure picks the minor width when the screen is portrait and the major width otherwise, then
 * forces that width minus the horizontal margins.
 */
package bbc.mobile.news.v3.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class FakeDialogWindowLayout extends LinearLayout {

    /**
     * Attribute indices 0 and 1 here are the indices read in initView.
     */
    private static int[] WIDTH_ATTRS = {
        android.R.attr.windowMinWidthMajor,
        android.R.attr.windowMinWidthMinor
    };

    private final TypedValue mMinWidthMajor = new TypedValue();
    private final TypedValue mMinWidthMinor = new TypedValue();

    /**
     * Refreshed on configuration change so rotation switches between the minor and major width.
     */
    private DisplayMetrics mMetrics;

    public FakeDialogWindowLayout(Context context) {
        super(context);
        initView(context, null);
    }

    public FakeDialogWindowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public FakeDialogWindowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        mMetrics = context.getResources().getDisplayMetrics();

        TypedArray ta = context.obtainStyledAttributes(WIDTH_ATTRS);
        ta.getValue(0, mMinWidthMajor);
        ta.getValue(1, mMinWidthMinor);
        ta.recycle();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mMetrics = getResources().getDisplayMetrics();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Portrait (width below height) uses the minor width; landscape or square uses the major
        // width.
        TypedValue tv =
                mMetrics.widthPixels < mMetrics.heightPixels ? mMinWidthMinor : mMinWidthMajor;

        if (tv.type != TypedValue.TYPE_NULL) {
            // The parent must supply margin layout params, or this cast throws.
            final ViewGroup.MarginLayoutParams lp =
                    (ViewGroup.MarginLayoutParams) getLayoutParams();
            if (tv.type == TypedValue.TYPE_DIMENSION) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(
                        (int) tv.getDimension(mMetrics)
                                - lp.leftMargin - lp.rightMargin,
                        MeasureSpec.EXACTLY);
            } else if (tv.type == TypedValue.TYPE_FRACTION) {
                // A fraction is taken of the screen width, e.g. 65% of 1080 px is 702, minus
                // margins of 16 and 16 gives an exact 670.
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(
                        (int) tv.getFraction(mMetrics.widthPixels, mMetrics.widthPixels)
                                - lp.leftMargin - lp.rightMargin,
                        MeasureSpec.EXACTLY);
            }
        }

        // Measures again so children are laid out at the forced width; an unset or other-typed
        // value keeps the first measurement.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

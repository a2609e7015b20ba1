package bbc.mobile.news.v3.layout.layoutables;

import android.view.View;

import bbc.mobile.news.v3.analytics.BaseAnalyticsManager;

/**
 * Base for grid items. It holds pixel margins, which default to 0, and requires a span size
 * counted in grid columns.
 */
public abstract class Layoutable
{
    private int mMarginBottom;
    private int mMarginLeft;
    private int mMarginRight;
    private int mMarginTop;

    /**
     * Applies the same value to all four sides.
     */
    public void setMargin(int margin)
    {
        setMarginBottom(margin);
        setMarginLeft(margin);
        setMarginRight(margin);
        setMarginTop(margin);
    }

    /**
     * The argument order is top, left, bottom, right. This differs from Android's
     * MarginLayoutParams.setMargins(left, top, right, bottom), so check the order when passing
     * values between them.
     */
    public void setMargins(int top, int left, int bottom, int right)
    {
        setMarginBottom(bottom);
        setMarginLeft(left);
        setMarginRight(right);
        setMarginTop(top);
    }

    /**
     * Get the data payload for this layoutable as an untyped Object. Implementers
     * should expect Adapter implementations to use introspection to get the specific
     * data class used by this Layoutable.
     */
    public abstract Object getData();

    /**
     * @return The Layout Resource Id that may be used to display a view of the type
     * returned by getViewClass().
     */
    public abstract int getLayoutResId();

    /**
     * @return A View.OnClickListener to be attached to the created View, or null if
     * the view is not clickable.
     */
    public abstract View.OnClickListener getOnClickListener();

    /**
     * Return the analytics name of the model referring to this layoutable.
     */
    public abstract BaseAnalyticsManager.AnalyticsModel getReferringModel();

    /**
     * Get the width of this grid item as an integer relative to the number of columns that make up the entire width of the screen.
     * e.g. if the design specifies 4 columns and this item should span two columns, this method would return the integer "2" directly - not 2/4 or similar.
     * @return an integer equalling the number of columns of a standard-width grid this item should span.
     */
    public abstract int getSpanSize();

    /**
     * Margins are stored as given, with no range check, so negative values are kept.
     */
    public int getMarginBottom()
    {
        return mMarginBottom;
    }

    public void setMarginBottom(int marginBottom)
    {
        mMarginBottom = marginBottom;
    }

    /**
     * Returns the left margin of this item in pixels.
     * The default value is '0'.
     * @return The left margin in pixels.
     */
    public int getMarginLeft()
    {
        return mMarginLeft;
    }

    /**
     * Sets the left margin in pixels (not dp).
     * @param marginLeft The value to set the left margin to.
     */
    public void setMarginLeft(int marginLeft)
    {
        mMarginLeft = marginLeft;
    }

    public int getMarginRight()
    {
        return mMarginRight;
    }

    public void setMarginRight(int marginRight)
    {
        mMarginRight = marginRight;
    }

    public int getMarginTop()
    {
        return mMarginTop;
    }

    public void setMarginTop(int marginTop)
    {
        mMarginTop = marginTop;
    }
}

package bbc.mobile.news.v3.layout;

import android.graphics.Rect;
import android.view.View;

import bbc.mobile.news.v3.analytics.BaseAnalyticsManager;

/**
 * One item placed by the layout: its data, its size and position in the parent, the view used to
 * show it, its click handling and its analytics.
 */
public interface Layoutable
{
    /**
     * Get the data payload for this layoutable as an untyped Object. Implementers
     * should expect Adapter implementations to use introspection to get the specific
     * data class used by this Layoutable.
     */
    public Object getData();

    /**
     * Get a rect that defines this layoutable position/size in the container.
     * @return a Rect that's position/size is relative to the parent.
     */
    public Rect getViewRect();

    /**
     * @return The View class to be instantiated to hold the data provided by
     * getData().
     */
    public Class<? extends View> getViewClass();

    /**
     * @return The Layout Resource Id that may be used to display a view of the type
     * returned by getViewClass().
     */
    public int getLayoutResId();

    /**
     * @return A View.OnClickListener to be attached to the created View, or null if
     * the view is not clickable.
     */
    public View.OnClickListener getOnClickListener();

    /**
     * Return the analytics name of the model referring to this layoutable
     */
    public BaseAnalyticsManager.AnalyticsModel getReferringModel();

    /**
     * @return The unique Id of this item
     */
    public int getId();
}

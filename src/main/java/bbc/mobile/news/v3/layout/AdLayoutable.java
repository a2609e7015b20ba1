package bbc.mobile.news.v3.layout;

import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;

import bbc.mobile.news.v3.analytics.BaseAnalyticsManager;

import java.util.Map;

/**
 * This layoutable allows space to be made for ads.
 */
public class AdLayoutable implements Layoutable
{
    private final Rect mRect;
    /**
     * Non-null on purpose: a null listener would mark the view as not clickable, but the ad
     * handles its own taps.
     */
    private final View.OnClickListener mClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(final View v)
        {
            // Ads handle their own clicks.
        }
    };
    private final int mLayoutResId;

    /**
     * Creates a new AdLayoutable with zero height.
     * @param parentWidth the parent width for this layoutable.
     * @param layoutId the layout resource id for this layoutable.
     */
    public AdLayoutable(int parentWidth, int layoutId)
    {
        mLayoutResId = layoutId;
        mRect = new Rect(0, 0, parentWidth, 0);
    }

    /**
     * Hidden while the height is zero, as it is after construction. The rect from getViewRect is
     * mutable, so callers can give it a height.
     */
    public boolean isHidden()
    {
        return mRect.height() == 0;
    }

    @Override
    public Map<String, Object> getData()
    {
        return null;
    }

    @Override
    public Rect getViewRect()
    {
        return mRect;
    }

    @Override
    public Class<? extends View> getViewClass()
    {
        return LinearLayout.class;
    }

    @Override
    public int getLayoutResId()
    {
        return mLayoutResId;
    }

    @Override
    public View.OnClickListener getOnClickListener()
    {
        return mClickListener;
    }

    @Override
    public BaseAnalyticsManager.AnalyticsModel getReferringModel()
    {
        return null;
    }

    @Override
    public int getId()
    {
        // Every ad layoutable returns the same id, the hash of a fixed string.
        return "adlayoutable".hashCode();
    }
}

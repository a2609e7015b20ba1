/*
 * Describes the sport promo row from a config map. The constructor borrows an item_sport_promo
 * view from the LayoutResult, measures it at the given width with the map, keeps the measured size
 * as a rect at the origin and releases the view. Clicks go to the view's own onClick().
 */
package bbc.mobile.news.v3.layout;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.analytics.BaseAnalyticsManager;
import bbc.mobile.news.v3.widget.SportPromo;

import java.util.Map;

public class SportPromoLayoutable implements Layoutable
{
    private final Map<String, Object> mData;
    private final Rect mRect;
    private final int mLayoutResId;

    public SportPromoLayoutable(LayoutResult pLayoutResult, int pWidth, Map<String, Object> pSportPromoConfig)
    {
        // The id and data must be set first, since the acquire and measure calls below read them
        // through getLayoutResId() and getData().
        mLayoutResId = R.layout.item_sport_promo;
        mData = pSportPromoConfig;
        RecyclerView.ViewHolder holder = pLayoutResult.acquireView(getLayoutResId());
        View v = holder.itemView;
        pLayoutResult.measureViewWithFixedWidth(v, getData(), pWidth);
        mRect = new Rect(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        pLayoutResult.releaseView(holder);
    }

    @Override
    public Map<String, Object> getData()
    {
        return mData;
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
        // Every instance returns the same id, so the layout manager cannot tell two sport promos
        // apart when matching its saved top item.
        return "sportpromo".hashCode();
    }

    private final View.OnClickListener mClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            ((SportPromo) v).onClick();
        }
    };
}

/*
 * Describes an image banner row from a config map. The constructor borrows an item_image_banner
 * view, measures it at the given width with that map, keeps the measured size as a rect at the
 * origin and releases the view. Clicks are forwarded to the view itself.
 */
package bbc.mobile.news.v3.layout;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.analytics.BaseAnalyticsManager;
import bbc.mobile.news.v3.widget.ImageBanner;

import java.util.Map;

public class ImageBannerLayoutable implements Layoutable
{
	private final Map<String, Object> mData;
	private final Rect mRect;
    private final int mLayoutResId;

	public ImageBannerLayoutable(LayoutResult pLayoutResult, int pWidth, Map<String, Object> pImageBannerConfig)
	{
        // Both fields are set before the acquire and measure calls, which read them through
        // getLayoutResId() and getData().
        mLayoutResId = R.layout.item_image_banner;
		mData = pImageBannerConfig;
		RecyclerView.ViewHolder holder = pLayoutResult.acquireView(getLayoutResId());
		View v = holder.itemView;
		pLayoutResult.measureViewWithFixedWidth(v, getData(), pWidth);
		mRect = new Rect(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
		pLayoutResult.releaseView(holder);
	}

	@Override
	public Object getData()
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
		return null;
	}

    @Override
    public int getLayoutResId()
    {
        return mLayoutResId;
    }

	private final View.OnClickListener mClickListener = new View.OnClickListener()
	{
		// The cast holds because viewIdToView builds an ImageBanner for item_image_banner; any
		// other view would throw ClassCastException.
		@Override
		public void onClick(View v)
		{
			((ImageBanner)v).onClick(v);
		}
	};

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
		return "imageBanner".hashCode();
	}
}

/*
 * Describes the most-popular tab switcher row, built from an array of tab models. The constructor
 * measures a borrowed view_tab_switcher view at the given width with that array and keeps the size
 * as a rect at the origin. Because its layout id is a constant, the constructor can call
 * getLayoutResId() before any field is set.
 */
package bbc.mobile.news.v3.layout;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.analytics.BaseAnalyticsManager;
import bbc.mobile.news.v3.widget.MostPopularTabSwitcherLayout;
import bbc.mobile.news.v3.widget.StandardTabsLayout;

public class MostPopularTabSwitcherLayoutable implements Layoutable
{
	private final StandardTabsLayout.TabModel[] mData;
	private final Rect mRect;

	public MostPopularTabSwitcherLayoutable(LayoutResult pLayoutResult, int pWidth, StandardTabsLayout.TabModel[] pTabsData)
	{
		mData = pTabsData;
		RecyclerView.ViewHolder holder = pLayoutResult.acquireView(getLayoutResId());
		View v = holder.itemView;
		pLayoutResult.measureViewWithFixedWidth(v, pTabsData, pWidth);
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
		return MostPopularTabSwitcherLayout.class;
	}

	@Override
	public int getLayoutResId()
	{
		// The layout manager excludes this id from its slide-in animation, and viewIdToView builds
		// a MostPopularTabSwitcherLayout for it.
		return R.layout.view_tab_switcher;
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
		return "tabs".hashCode();
	}

	private final View.OnClickListener mClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
		}
	};
}

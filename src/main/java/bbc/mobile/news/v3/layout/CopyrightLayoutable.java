package bbc.mobile.news.v3.layout;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.analytics.BaseAnalyticsManager;

public class CopyrightLayoutable implements Layoutable
{
    private final int mLayoutResId;
	private final Rect mRect;

	public CopyrightLayoutable(LayoutResult pLayoutResult, int pWidth)
	{
        // Set before getLayoutResId() is called below; until then the field holds 0.
        mLayoutResId = R.layout.item_copyright;
		RecyclerView.ViewHolder holder = pLayoutResult.acquireView(getLayoutResId());
		View v = holder.itemView;
		pLayoutResult.measureViewWithFixedWidth(v, getData(), pWidth);
		mRect = new Rect(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
		pLayoutResult.releaseView(holder);
	}

	@Override
	public String[] getData()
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
		return "copyright".hashCode();
	}

	private final View.OnClickListener mClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			//do nothing
		}
	};
}

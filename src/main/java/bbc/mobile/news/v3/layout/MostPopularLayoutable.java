/*
 * Lays out one most-popular entry, pairing its RelationModel with a rank. It measures a borrowed
 * view from the LayoutResult once in the constructor and keeps the measured size as a rect at the
 * origin. The referring analytics model names a fixed presenter and adds the slot figures from the
 * info holder. The id is derived from the content id.
 */
package bbc.mobile.news.v3.layout;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import bbc.mobile.news.v3.analytics.AnalyticsLayoutInformationHolder;
import bbc.mobile.news.v3.analytics.BaseAnalyticsManager;
import bbc.mobile.news.v3.model.content.RelationModel;
import bbc.mobile.news.v3.widget.MostPopularLayout;

public class MostPopularLayoutable implements Layoutable
{
    private final MostPopularData mData;
    private final Rect mRect;
    private final int mLayoutResId;
    private final AnalyticsLayoutInformationHolder mInfoHolder;
    private final int mSlotInPresenter;

    public MostPopularLayoutable(final LayoutResult result, final RelationModel data, final int layoutResId, final int width, final int rank,
            final AnalyticsLayoutInformationHolder analyticsInfo, final int slotInPresenter)
    {
        // Measuring uses this wrapper rather than the bare model, so the bound view sees the rank
        // as well; for example, rank 3 is stored as position 3.
        mData = new MostPopularData(data, rank);
        mLayoutResId = layoutResId;
        mSlotInPresenter = slotInPresenter;
        mInfoHolder = new AnalyticsLayoutInformationHolder(analyticsInfo);
        // mLayoutResId is assigned above because getLayoutResId reads it.
        RecyclerView.ViewHolder viewH = result.acquireView(getLayoutResId());
        View view = viewH.itemView;
        result.measureViewWithFixedWidth(view, mData, width);
        mRect = new Rect(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        result.releaseView(viewH);
    }

    @Override
    public MostPopularData getData()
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
        return MostPopularLayout.class;
    }

    @Override
    public int getLayoutResId()
    {
        return mLayoutResId;
    }

    @Override
    public View.OnClickListener getOnClickListener()
    {
        return null;
    }

    @Override
    public BaseAnalyticsManager.AnalyticsModel getReferringModel()
    {
        // Unlike the collection layoutable, this uses the constructor without a module name and
        // fixes the presenter name.
        return new BaseAnalyticsManager.AnalyticsModel("from-story-link", "from-tap", "presenter-most-popular", mInfoHolder.getSlotInPage(), mInfoHolder.getModuleOnPage(), mSlotInPresenter);
    }

    @Override
    public int getId()
    {
        // Each link in the chain is checked, so a missing model, content or id gives 0 instead of
        // throwing.
        if (mData != null && mData.data != null && mData.data.getContent() != null)
        {
            final String contentId = mData.data.getContent().getId();
            if (contentId != null)
            {
                return contentId.hashCode();
            }
        }
        return 0;
    }

    /**
     * Payload type returned by getData, holding the model and the rank passed to the outer
     * constructor as position.
     */
    public static class MostPopularData
    {
        public final RelationModel data;
        public final int position;

        public MostPopularData(final RelationModel data, final int position)
        {
            this.data = data;
            this.position = position;
        }
    }
}

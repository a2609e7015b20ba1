package bbc.mobile.news.v3.layout;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import bbc.mobile.news.v3.analytics.AnalyticsLayoutInformationHolder;
import bbc.mobile.news.v3.analytics.BaseAnalyticsManager;
import bbc.mobile.news.v3.model.content.RelationModel;
import bbc.mobile.news.v3.view.ItemLayout;

/**
 * One collection item. Its size is measured once, at construction, for a fixed width.
 */
public class CollectionLayoutable implements Layoutable
{
    private final Rect mRect;
    private final RelationModel mData;
    private final int mLayoutResId;
    private final String mPresenterName;
    private final AnalyticsLayoutInformationHolder mInfoHolder;
    private final int mSlotInPresenter;

    private String mAnalyticsModuleName;

    /**
     * Same as the seven-argument constructor, but also sets the analytics module name, which is
     * otherwise left null.
     */
    public CollectionLayoutable(final LayoutResult result, RelationModel data, int layoutResId, int width, String presenterName,
            AnalyticsLayoutInformationHolder analyticsInfo, int slotInPresenter, String analyticsModuleName)
    {
        this(result, data, layoutResId, width, presenterName, analyticsInfo, slotInPresenter);
        mAnalyticsModuleName = analyticsModuleName;
    }

    public CollectionLayoutable(final LayoutResult result, RelationModel data, int layoutResId, int width, String presenterName,
            AnalyticsLayoutInformationHolder analyticsInfo, int slotInPresenter)
    {
        mData = data;
        mLayoutResId = layoutResId;
        mSlotInPresenter = slotInPresenter;
        mInfoHolder = new AnalyticsLayoutInformationHolder(analyticsInfo);
        mPresenterName = presenterName;
        // Borrows a view from the result, measures it with this item's data at the given width,
        // and keeps only the measured size. The view is released only after its width and height
        // have been read. A new width needs a new layoutable.
        RecyclerView.ViewHolder viewH = result.acquireView(getLayoutResId());
        View view = viewH.itemView;
        result.measureViewWithFixedWidth(view, data, width);
        mRect = new Rect(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        result.releaseView(viewH);
    }

    @Override
    public RelationModel getData()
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
        return ItemLayout.class;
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
        // The module name is null when this was built with the seven-argument constructor.
        return new BaseAnalyticsManager.AnalyticsModel("from-story-link", "from-tap", mPresenterName, mAnalyticsModuleName, mInfoHolder.getSlotInPage(), mInfoHolder.getModuleOnPage(), mSlotInPresenter);
    }

    @Override
    public int getId()
    {
        // The id is the hash of the content id. Items with no data, no content or no content id
        // all share id 0.
        if (mData != null && mData.getContent() != null)
        {
            final String contentId = mData.getContent().getId();
            if (contentId != null)
            {
                return contentId.hashCode();
            }
        }
        return 0;
    }
}

/*
 * Represents a section header holding a title and an optional content id. Its size is measured
 * once in the constructor by borrowing and releasing a view from the LayoutResult, as the other
 * layoutables do. Its data is a new two-element array, title then content id, which is used both
 * for measuring and as the payload. A tap records analytics and opens the collection for the
 * content id, and it does nothing when that id is null.
 */
package bbc.mobile.news.v3.layout;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.analytics.BaseAnalyticsManager;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.widget.ItemHeaderLayout;

public class HeaderLayoutable implements Layoutable
{
    private final Rect mRect;
    private final String mTitle;
    private final String mContentId;
    private final int mLayoutResId;

    private final ItemActions mActions;
    private final View.OnClickListener mClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(final View v)
        {
            if (mContentId != null)
            {
                // The referring action is set before the click action is sent and before the
                // collection opens, so the analytics for the next screen can pick it up.
                BBCNewsApp.get().getAnalyticsManager().setReferringAction(new BaseAnalyticsManager.AnalyticsModel("from-section-header", "from-tap"));
                BBCNewsApp.get().getAnalyticsManager().sendAction("click", "show-all", BaseAnalyticsManager.AnalyticsEventsHelper.emptyLabelMap());
                mActions.actionOpenItemCollection(mContentId);
            }
        }
    };

    public HeaderLayoutable(final LayoutResult result, ItemActions actions, String title, String contentId, int layoutResId, int width)
    {
        mTitle = title;
        mContentId = contentId;
        mLayoutResId = layoutResId;
        mActions = actions;

        // getLayoutResId and getData read the fields assigned above, so those assignments must
        // come before measuring.
        RecyclerView.ViewHolder viewH = result.acquireView(getLayoutResId());
        View view = viewH.itemView;
        result.measureViewWithFixedWidth(view, getData(), width);
        mRect = new Rect(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        result.releaseView(viewH);
    }

    @Override
    public String[] getData()
    {
        return new String[] { mTitle, mContentId };
    }

    @Override
    public Rect getViewRect()
    {
        return mRect;
    }

    @Override
    public Class<? extends View> getViewClass()
    {
        return ItemHeaderLayout.class;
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
        // The id is the hash of the title, so headers with equal titles share an id, and a null
        // title gives 0.
        return mTitle != null ? mTitle.hashCode() : 0;
    }
}

package bbc.mobile.news.v3.layout.presenters;

import android.content.Context;
import android.graphics.Rect;

import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.analytics.AnalyticsLayoutInformationHolder;
import bbc.mobile.news.v3.layout.CopyrightLayoutable;
import bbc.mobile.news.v3.layout.LayoutResult;
import bbc.mobile.news.v3.layout.NoDataRequiredPresenter;
import bbc.mobile.news.v3.layout.Presenter;
import bbc.mobile.news.v3.layout.model.LayoutModule;
import bbc.mobile.news.v3.model.content.RelationModel;

import java.util.List;

public class CopyrightPresenter implements Presenter,NoDataRequiredPresenter {
    @Override
    public int present(Context context, LayoutResult layoutResult, Rect viewRect, List<RelationModel> objectList, LayoutModule module, ItemActions itemActions, AnalyticsLayoutInformationHolder analyticsLayoutInformationHolder) {
        Rect theRect = new Rect(viewRect);
        int top = theRect.top;

        CopyrightLayoutable layoutable = new CopyrightLayoutable(layoutResult, theRect.width());
        // True when the current top still lies inside the RecyclerView's measured height, meaning
        // the content so far is shorter than the view.
        boolean scrollOnCopyright = layoutResult.getRecyclerView().getMeasuredHeight() > top;

        layoutable.getViewRect().offset(theRect.left, top);
        if (scrollOnCopyright) {
            int height = layoutable.getViewRect().height();
            layoutable.getViewRect().bottom = layoutResult.getRecyclerView().getMeasuredHeight() - layoutResult.getRecyclerView().getPaddingTop();
            layoutable.getViewRect().top = layoutResult.getRecyclerView().getMeasuredHeight() - layoutResult.getRecyclerView().getPaddingTop() - height;
        }
        // Pinning can put the rect above the content when less than its height is left, so it is
        // moved back down to top. Example: measured height 1000, no padding, rect height 100 and
        // top 950 give 900..1000, which then becomes 950..1050.
        if (layoutable.getViewRect().top < top) {
            layoutable.getViewRect().offsetTo(layoutable.getViewRect().left, top);
        }
        layoutResult.addLayoutable(layoutable);
        top += layoutable.getViewRect().height();

        // This is only the layoutable's height and never includes the gap left by pinning.
        return top - theRect.top;
    }

}

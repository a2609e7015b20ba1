/*
 * Places one image banner at the top of the available area, sized from the area's width and the
 * module config, and reports the vertical space it used. The data list is never read, so the
 * banner is laid out whatever the content.
 */
package bbc.mobile.news.v3.layout.presenters;

import android.content.Context;
import android.graphics.Rect;

import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.analytics.AnalyticsLayoutInformationHolder;
import bbc.mobile.news.v3.layout.ImageBannerLayoutable;
import bbc.mobile.news.v3.layout.LayoutResult;
import bbc.mobile.news.v3.layout.NoDataRequiredPresenter;
import bbc.mobile.news.v3.layout.Presenter;
import bbc.mobile.news.v3.layout.model.LayoutModule;
import bbc.mobile.news.v3.model.content.RelationModel;

import java.util.List;

public class ImageBannerPresenter implements Presenter, NoDataRequiredPresenter
{
    @Override

    public int present(Context context, LayoutResult results, Rect available, List<RelationModel> data, LayoutModule module,ItemActions actions,AnalyticsLayoutInformationHolder layoutInfo)
    {
        int top = available.top;
        ImageBannerLayoutable item = new ImageBannerLayoutable(results, available.width(), module.getConfig());
        item.getViewRect().offset(available.left, top);
        results.addLayoutable(item);
        top += item.getViewRect().height();
        // Returns the banner's height, e.g. a top of 100 and a banner height of 60 give 60.
        return top - available.top;
    }
}

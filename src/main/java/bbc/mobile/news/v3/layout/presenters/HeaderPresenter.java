/*
 * Draws an optional module title and reports the vertical space it used. With both a title and a
 * content value in the config, the header uses the clickable layout and is given that value; with
 * only a title, the plain layout is used and no value is passed. With no config or no title
 * nothing is added and the height is 0. The header spans the rect less two half margins each side
 * and sits at the rect's top.
 */
package bbc.mobile.news.v3.layout.presenters;

import android.content.Context;
import android.graphics.Rect;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.analytics.AnalyticsLayoutInformationHolder;
import bbc.mobile.news.v3.layout.HeaderLayoutable;
import bbc.mobile.news.v3.layout.LayoutResult;
import bbc.mobile.news.v3.layout.NoDataRequiredPresenter;
import bbc.mobile.news.v3.layout.Presenter;
import bbc.mobile.news.v3.layout.model.LayoutModule;
import bbc.mobile.news.v3.model.content.RelationModel;

import java.util.List;

public class HeaderPresenter implements Presenter, NoDataRequiredPresenter {
    @Override
    public int present(Context context, LayoutResult result, Rect rect, List<RelationModel> contents, LayoutModule layoutModule, ItemActions actions, AnalyticsLayoutInformationHolder analyticsLayoutInformationHolder) {
        int xMargins = context.getResources().getDimensionPixelSize(R.dimen.view_half_standard_margin);
        Rect maxBounds = new Rect(rect);
        maxBounds.inset(xMargins*2, 0);

        int startY = maxBounds.top;

        // A null config means no header and a returned height of 0.
        if (layoutModule.getConfig() != null) {
            String header = (String) layoutModule.getConfig().get("title");
            // Both values are cast from Object, so a non-String value throws ClassCastException.
            String trackingLink = (String) layoutModule.getConfig().get("content");
            if (header != null && trackingLink != null) {
                HeaderLayoutable headerLayoutable = new HeaderLayoutable(result, actions, header, trackingLink, R.layout.view_module_header_clickable, maxBounds.width());
                headerLayoutable.getViewRect().offset(maxBounds.left, startY);
                result.addLayoutable(headerLayoutable);
                startY += headerLayoutable.getViewRect().height();
            } else if (header != null) {
                HeaderLayoutable headerLayoutable = new HeaderLayoutable(result, actions, header, null, R.layout.view_module_header, maxBounds.width());
                headerLayoutable.getViewRect().offset(maxBounds.left, startY);
                result.addLayoutable(headerLayoutable);
                startY += headerLayoutable.getViewRect().height();
            }
        }

        // The header's height, or 0 when no header was added; no spacing is added below it.
        return startY - maxBounds.top;
    }
}

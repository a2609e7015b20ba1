/*
 * Places a single sport promo, built from the module config, inside a rect inset by the standard
 * margin on the left and right. It returns the promo's height plus one margin of spacing. The
 * relation list is not read.
 */
package bbc.mobile.news.v3.layout.presenters;

import android.content.Context;
import android.graphics.Rect;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.analytics.AnalyticsLayoutInformationHolder;
import bbc.mobile.news.v3.layout.LayoutResult;
import bbc.mobile.news.v3.layout.NoDataRequiredPresenter;
import bbc.mobile.news.v3.layout.Presenter;
import bbc.mobile.news.v3.layout.SportPromoLayoutable;
import bbc.mobile.news.v3.layout.model.LayoutModule;
import bbc.mobile.news.v3.model.content.RelationModel;

import java.util.List;

public class SportPromoPresenter implements Presenter, NoDataRequiredPresenter {
    @Override
    public int present(Context ctx,
                       LayoutResult result,
                       Rect originalRect,
                       List<RelationModel> relationModelList,
                       LayoutModule layoutModule,
                       ItemActions itemActions,
                       AnalyticsLayoutInformationHolder slotInfo) {

        Rect rect = new Rect(originalRect);

        int margin = ctx.getResources()
                        .getDimensionPixelSize(R.dimen.view_standard_margin);
        // Only the horizontal edges are inset; the top stays at originalRect.top.
        rect.inset(margin, 0);

        int top = rect.top;

        SportPromoLayoutable layoutable = new SportPromoLayoutable(result,
                                                                   rect.width(),
                                                                   layoutModule.getConfig());

        // The promo's view rect is shifted by the inset left edge and the current top, which puts
        // it in page coordinates.
        layoutable.getViewRect().offset(rect.left, top);

        result.addLayoutable(layoutable);

        top += layoutable.getViewRect().height();

        // top minus rect.top is the promo's height. For example, a 200px promo with a 16px margin
        // returns 216.
        return top - rect.top + margin;
    }
}

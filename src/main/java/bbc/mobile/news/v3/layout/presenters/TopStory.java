/*
 * Lays out only the first relation, as a full-width top-story view, and returns its height plus
 * one standard margin. Media-format content switches to the inverse top-story layout. The
 * analytics slot counter advances once.
 */
package bbc.mobile.news.v3.layout.presenters;

import android.content.Context;
import android.graphics.Rect;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.analytics.AnalyticsLayoutInformationHolder;
import bbc.mobile.news.v3.layout.CollectionLayoutable;
import bbc.mobile.news.v3.layout.LayoutResult;
import bbc.mobile.news.v3.layout.Presenter;
import bbc.mobile.news.v3.layout.model.LayoutModule;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.RelationModel;
import bbc.mobile.news.v3.util.InternalTypes;

import java.util.List;

public class TopStory implements Presenter {
    public TopStory() {
    }

    @Override
    public int present(Context ctx, LayoutResult result, Rect originalRect, List<RelationModel> relationModelList, LayoutModule layoutModule, ItemActions itemActions, AnalyticsLayoutInformationHolder slotInfo) {

        int horizontalMargin = ctx.getResources().getDimensionPixelSize(R.dimen.view_standard_margin);
        int layout = R.layout.view_item_top_story;
        // An empty list fails here, so callers must pass at least one relation. The relation's
        // content must be an ItemContent.
        RelationModel relationModel = relationModelList.get(0);
        if (InternalTypes.isMediaFormat(((ItemContent)relationModel.getContent()).getFormat())){
            layout = R.layout.view_item_top_story_inverse;
        }

        CollectionLayoutable view = new CollectionLayoutable(result, relationModel, layout, originalRect.width(), "presenter-top-story", slotInfo, 1);
        // Advances the shared analytics slot so that later presenters number their items after
        // this one.
        slotInfo.incrementSlotInPage();

        int top = 0;
        // Only the vertical position is set, so the view's left edge stays at x 0.
        view.getViewRect().offset(0,originalRect.top);
        result.addLayoutable(view);
        top += view.getViewRect().height();

        // For example, a 300px view with a 16px margin returns 316.
        return top + horizontalMargin;
    }
}

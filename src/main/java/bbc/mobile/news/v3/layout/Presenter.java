/*
 * Places one layout module: present adds layoutables to the LayoutResult within the bounding box
 * and returns the vertical space used, which LayoutResult adds to the box's top.
 */
package bbc.mobile.news.v3.layout;

import android.content.Context;
import android.graphics.Rect;

import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.analytics.AnalyticsLayoutInformationHolder;
import bbc.mobile.news.v3.layout.model.LayoutModule;
import bbc.mobile.news.v3.model.content.RelationModel;

import java.util.List;

public interface Presenter {
    public int present(Context context, LayoutResult layoutResult, Rect boundingBox, List<RelationModel> relationModels, LayoutModule module, ItemActions actions, AnalyticsLayoutInformationHolder analyticsLayoutInformationHolder);
}

/*
 * A presenter that lays nothing out: present always returns 0 and ignores its arguments, while
 * getRatio supplies a fixed 1 to 1 pair that subclasses can override.
 */
package bbc.mobile.news.v3.layout.presenters;

import android.content.Context;
import android.graphics.Rect;

import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.analytics.AnalyticsLayoutInformationHolder;
import bbc.mobile.news.v3.layout.LayoutResult;
import bbc.mobile.news.v3.layout.Presenter;
import bbc.mobile.news.v3.layout.model.LayoutModule;
import bbc.mobile.news.v3.model.content.RelationModel;

import java.util.List;

public class RatioPresenter implements Presenter {

    public int present(Context context, LayoutResult result, Rect drawRect,
                       List<RelationModel> relations, LayoutModule module, ItemActions actions,
                       AnalyticsLayoutInformationHolder info) {
        // Nothing is laid out here
        return 0;
    }

    /**
     * A new array is built on each call, so a caller may change the returned pair without
     * affecting later calls.
     */
    protected int[] getRatio() {
        return new int[]{1, 1};
    }

}

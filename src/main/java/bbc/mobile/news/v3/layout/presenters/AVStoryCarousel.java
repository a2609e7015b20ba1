/*
 * Presents a module as an optional title header followed by an AV carousel of the given relations.
 * Both are added to the LayoutResult, and the vertical space used is returned. The carousel is
 * measured once with a borrowed view at the full available width and placed below the header. It
 * takes one analytics page slot per relation.
 */
package bbc.mobile.news.v3.layout.presenters;

import android.content.Context;
import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.analytics.AnalyticsLayoutInformationHolder;
import bbc.mobile.news.v3.analytics.BaseAnalyticsManager;
import bbc.mobile.news.v3.layout.HeaderLayoutable;
import bbc.mobile.news.v3.layout.LayoutResult;
import bbc.mobile.news.v3.layout.Layoutable;
import bbc.mobile.news.v3.layout.Presenter;
import bbc.mobile.news.v3.layout.model.LayoutModule;
import bbc.mobile.news.v3.model.content.RelationModel;
import bbc.mobile.news.v3.widget.AvCarouselView;

import java.util.List;

public class AVStoryCarousel implements Presenter {

    @Override
    public int present(Context context, LayoutResult layoutResult, Rect viewRect, List<RelationModel> objectList, LayoutModule module, ItemActions itemActions, final AnalyticsLayoutInformationHolder analyticsLayoutInformationHolder) {
        int standardMargin = context.getResources().getDimensionPixelSize(R.dimen.view_half_standard_margin);

        /* Add a header with the module's title. */
        int top = viewRect.top;
        if (module.getConfig() != null) {
            final String title = (String)module.getConfig().get("title");
            final String contentId = (String)module.getConfig().get("content");
            final String style = (String)module.getConfig().get("style");
            // A title with a content id gives a clickable header, using the digest layout when
            // style is "digest". A title alone gives a plain header, and no title gives no header.
            if (title != null && contentId != null) {
                int layout = "digest".equals(style) ? R.layout.view_module_header_clickable_digest : R.layout.view_module_header_clickable;
                HeaderLayoutable headerLayoutable = new HeaderLayoutable(layoutResult, itemActions, title, contentId, layout, viewRect.width());
                // Headers are indented by twice the half margin, while the carousel below starts
                // at the module's left edge.
                headerLayoutable.getViewRect().offset(viewRect.left + standardMargin * 2, top);
                layoutResult.addLayoutable(headerLayoutable);
                top += headerLayoutable.getViewRect().height();
            } else if (title != null) {
                HeaderLayoutable  headerLayoutable = new HeaderLayoutable(layoutResult, itemActions, title, null, R.layout.view_module_header, viewRect.width());
                headerLayoutable.getViewRect().offset(viewRect.left + standardMargin * 2, top);
                layoutResult.addLayoutable(headerLayoutable);
                top += headerLayoutable.getViewRect().height();
            }
        }

        // Measured at top 0 and then shifted, so its rect ends up at (viewRect.left, top).
        AVCarouselLayoutable layoutable = new AVCarouselLayoutable(layoutResult, objectList, 0, viewRect.width(), analyticsLayoutInformationHolder);
        layoutResult.addLayoutable(layoutable);
        layoutable.getViewRect().offset(viewRect.left, top);
        // Advances the shared page slot once per relation, after the carousel has built its own
        // holder from it.
        for (int i = 0; i < objectList.size(); i++) {
            analyticsLayoutInformationHolder.incrementSlotInPage();
        }
        top += layoutable.getViewRect().height();

        // Adds twice the half margin as bottom spacing that no layoutable covers. For example, a
        // 40 px header, a 200 px carousel and an 8 px half margin return 40+200+16=256.
        return top - viewRect.top + standardMargin * 2;
    }

    private static class AVCarouselLayoutable implements Layoutable {
        private final List<RelationModel> mList;

        private final Rect mRect;
        private final AnalyticsLayoutInformationHolder mAnalyticsInfo;

        public AVCarouselLayoutable(LayoutResult layoutResult, List<RelationModel> list, int top, final int width, final AnalyticsLayoutInformationHolder layoutInformation) {
            this.mList = list;
            // The view is held only long enough to measure it with the list at the fixed width. It
            // is released once the rect is taken from its measured size.
            RecyclerView.ViewHolder viewHolder = layoutResult.acquireView(getLayoutResId());
            View view = viewHolder.itemView;

            layoutResult.measureViewWithFixedWidth(view, list, width);
            mRect = new Rect(0, top, view.getMeasuredWidth(), view.getMeasuredHeight() + top);
            layoutResult.releaseView(viewHolder);
            // Constructed from the passed holder before present's slot increments run.
            mAnalyticsInfo = new AnalyticsLayoutInformationHolder(layoutInformation);
        }

        @Override
        public Object getData() {
            return mList;
        }

        @Override
        public Rect getViewRect() {
            return mRect;
        }

        @Override
        public Class<? extends View> getViewClass() {
            return AvCarouselView.class;
        }

        @Override
        public int getLayoutResId() {
            return -1;
        }

        @Override
        public View.OnClickListener getOnClickListener() {
            return null;
        }

        @Override
        public BaseAnalyticsManager.AnalyticsModel getReferringModel() {
            // Builds a new analytics model on each call from this holder's slot and module
            // numbers.
            return new BaseAnalyticsManager.AnalyticsModel("from-story-link", "from-tap", "presenter-av", mAnalyticsInfo.getSlotInPage(), mAnalyticsInfo.getModuleOnPage(), 1);
        }

        @Override
        public int getId() {
            // Every carousel returns the same id.
            return "av".hashCode();
        }
    }
}

/*
 * Lays out relations in a grid of N equal columns, with an optional header and an optional MPU ad
 * cell at a configured row and column. N comes from getNumberOfStoriesPerRow: 2 here, and changed
 * by subclasses. present reads the config, places the header, decides how many rows to draw, then
 * calls presentRow once per row, adding each row's height to top. presentRow stretches every story
 * in a row to the tallest one. getRelationModel maps a grid cell to a list index, stepping past
 * the ad cell. The return value is the total height used.
 */
package bbc.mobile.news.v3.layout.presenters;

import android.content.Context;
import android.graphics.Rect;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.analytics.AnalyticsLayoutInformationHolder;
import bbc.mobile.news.v3.layout.AdLayoutable;
import bbc.mobile.news.v3.layout.CollectionLayoutable;
import bbc.mobile.news.v3.layout.HeaderLayoutable;
import bbc.mobile.news.v3.layout.LayoutResult;
import bbc.mobile.news.v3.layout.Layoutable;
import bbc.mobile.news.v3.layout.Presenter;
import bbc.mobile.news.v3.layout.model.LayoutModule;
import bbc.mobile.news.v3.managers.AdvertManager;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.RelationModel;
import bbc.mobile.news.v3.util.InternalTypes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class XStoriesPerRow implements Presenter {
    public XStoriesPerRow() {
    }

    @Override
    public int present(Context ctx,
                       LayoutResult result,
                       Rect originalRect,
                       List<RelationModel> relationModelList,
                       LayoutModule layoutModule,
                       ItemActions itemActions,
                       AnalyticsLayoutInformationHolder slotInfo) {

        int horizontalMargin = ctx.getResources().getDimensionPixelSize(R.dimen.view_half_standard_margin);
        // Columns share the width left after one margin on each side, using integer division. For
        // example, 1080px with an 8px half margin and N=3 gives (1080 - 16) / 3 = 354.
        int columnWidth = (originalRect.width() - (horizontalMargin * 2)) / this.getNumberOfStoriesPerRow();

        int top = originalRect.top;
        int layout = this.getLayoutIdFromConfig(layoutModule.getConfig());
        String layoutLog = this.getLayoutStringFromConfig(layoutModule.getConfig());

        // "showIncompleteRows" must be a Boolean. It decides both whether the header can appear
        // with fewer than N stories and whether a partial last row is drawn.
        boolean showRows = false;
        if (layoutModule.getConfig() != null && layoutModule.getConfig().get("showIncompleteRows") != null) {
            showRows = (Boolean) layoutModule.getConfig().get("showIncompleteRows");
        }

        if (layoutModule.getConfig() != null) {
            String title = (String) layoutModule.getConfig().get("title");
            String contentId = (String) layoutModule.getConfig().get("content");
            String style = (String) layoutModule.getConfig().get("style");

            // The header is drawn only when there is at least one full row or partial rows are
            // allowed. A title plus a content id gives a clickable header; a title alone gives a
            // plain one.
            if (relationModelList.size() >= this.getNumberOfStoriesPerRow() || showRows) {
                if (title != null && contentId != null) {
                    HeaderLayoutable headerView = new HeaderLayoutable(result, itemActions, title, contentId, R.layout.view_module_header_clickable, originalRect.width());
                    // The header is inset by twice the half margin, which aligns it with the story
                    // columns.
                    headerView.getViewRect().inset(horizontalMargin * 2, 0);
                    headerView.getViewRect().offset(originalRect.left, top);
                    result.addLayoutable(headerView);
                    top += headerView.getViewRect().height();
                } else if (title != null) {
                    HeaderLayoutable headerView = new HeaderLayoutable(result, itemActions, title, null, R.layout.view_module_header, originalRect.width());
                    headerView.getViewRect().inset(horizontalMargin * 2, 0);
                    headerView.getViewRect().offset(originalRect.left, top);
                    result.addLayoutable(headerView);
                    top += headerView.getViewRect().height();
                }
            }
        }

        final AdInfo adInfo;
        // The ad applies only when "showMpu" is exactly Boolean.TRUE. In that case "adRow" and
        // "adColumn" must be present as Doubles and are floored, so 1.0 becomes 1.
        if (layoutModule.getConfig() != null && Boolean.TRUE.equals(layoutModule.getConfig().get("showMpu"))) {
            adInfo = new AdInfo((int) Math.floor((Double) layoutModule.getConfig().get
                    ("adRow")), (int) Math.floor((Double) layoutModule.getConfig().get("adColumn")));
        } else {
            adInfo = new AdInfo();
        }

        // The ad takes up one grid cell, so it counts as an item.
        final int totalItems = relationModelList.size() + (adInfo.showAd ? 1 : 0);
        // For example, 7 stories plus an ad gives 8 items with N=3. Showing incomplete rows gives
        // ceil(8/3) = 3 rows; otherwise floor gives 2 rows, and the last two items are not drawn.
        final int rowCount = (int) (showRows ? Math.ceil((float) totalItems / this.getNumberOfStoriesPerRow()) : Math.floor((float) totalItems / this.getNumberOfStoriesPerRow()));

        // relIndex is the grid index of each row's first cell: 0, N, 2N and so on.
        for (int i = 0, relIndex = 0; i < rowCount; i += 1, relIndex += this.getNumberOfStoriesPerRow()) {
            // Every row starts with a minHeight of 0. presentRow raises it itself when the row
            // needs equalising.
            top += presentRow(result, originalRect, relationModelList, layout, columnWidth, top, 0, relIndex, horizontalMargin, layoutLog, slotInfo, adInfo);
        }

        // The total height is measured from originalRect.top. It includes the header and every
        // row's trailing margin.
        return top - originalRect.top;
    }

    /**
     * Builds one row of up to N cells and returns the row's height plus twice the half margin.
     * Layoutables are collected first and added to result only after the row is complete. If a
     * restart with a larger minHeight abandons a pass, that pass leaves nothing in result.
     */
    private int presentRow(LayoutResult result, Rect originalRect, List<RelationModel> relationModelList, int layout, int columnWidth, int top, int minHeight, int relIndex, int horizontalMargin, String layoutLog, AnalyticsLayoutInformationHolder slotInfo, AdInfo adInfo) {
        int ret = 0;
        List<Layoutable> layoutables = new ArrayList<>();
        // Slot increments made while building go on rowSlotInfo. The shared slotInfo is advanced
        // only in the final loop, once per placed cell.
        AnalyticsLayoutInformationHolder rowSlotInfo = new AnalyticsLayoutInformationHolder(slotInfo);

        final int totalItems = relationModelList.size() + (adInfo.showAd ? 1 : 0);

        // The loop stops at N columns or at the last item, whichever comes first, so the final row
        // can be partial.
        for (int column = 0; column < this.getNumberOfStoriesPerRow() && column + relIndex < totalItems; column++) {
            Layoutable layoutable;
            // relIndex / N gives the row number. For example, relIndex 6 with N=3 is row 2. The ad
            // takes the cell where that row equals adRow and the column equals adColumn.
            if (adInfo.showAd && relIndex / getNumberOfStoriesPerRow() == adInfo.adRow && column == adInfo.adColumn) {
                // The ad cell has the column width minus margins. Its height does not feed into
                // the row's equalised height.
                layoutable = new AdLayoutable(columnWidth - (horizontalMargin * 2), R.layout.gnl_article_mpu_container);
                rowSlotInfo.incrementSlotInPage();
                // The x position is column * columnWidth plus twice the half margin, then shifted
                // by originalRect.left. For example, column 1 with 354px columns and an 8px half
                // margin gives 370 + left.
                layoutable.getViewRect().offset(column * columnWidth + (horizontalMargin * 2), top);
                layoutable.getViewRect().offset(originalRect.left, 0);
            } else {
                RelationModel model = this.getRelationModel(relationModelList, relIndex,
                        column, adInfo);

                int viewLayout = layout;
                if (InternalTypes.isMediaFormat(((ItemContent) model.getContent()).getFormat())) {
                    // Media-format items use the inverse variant of the chosen layout.
                    viewLayout = OneStoryPerRow.getInverse(layout);
                }
                // The position argument is the 1-based grid index, and it counts the ad cell.
                layoutable = new CollectionLayoutable(result, model, viewLayout, columnWidth - (horizontalMargin * 2), String.format("presenter-%s-story-per-row", this.getNumberOfStoriesPerRow()) + "-" + layoutLog, rowSlotInfo, relIndex + column + 1);
                rowSlotInfo.incrementSlotInPage();
                layoutable.getViewRect().offset(column * columnWidth + (horizontalMargin * 2), top);
                layoutable.getViewRect().offset(originalRect.left, 0);

                // On a rerun, a story shorter than minHeight is extended at the bottom to reach
                // it.
                if (minHeight > 0 && layoutable.getViewRect().height() < minHeight) {
                    int diff = layoutable.getViewRect().height();
                    layoutable.getViewRect().bottom += minHeight - diff;
                }

                int view_height = layoutable.getViewRect().height();
                // The first story's height sets the starting row height.
                ret = ret == 0 ? view_height : ret;

                // A taller item was found: redo the row with every item stretched to its height
                if (view_height > ret) {
                    ret = view_height;
                    // The whole row is rebuilt with the taller height as minHeight. Each restart
                    // uses a strictly larger minHeight, so the recursion ends.
                    return presentRow(result, originalRect, relationModelList, layout, columnWidth, top, ret, relIndex, horizontalMargin, layoutLog, slotInfo, adInfo);
                }

                // Shorter stories are padded at the bottom to the row height. For example, a 280px
                // story in a 300px row grows by 20px.
                layoutable.getViewRect().bottom += ret - view_height;
            }

            layoutables.add(layoutable);
        }

        for (Layoutable layoutable : layoutables) {
            result.addLayoutable(layoutable);
            // The shared slot counter advances once for every cell placed, the ad included.
            slotInfo.incrementSlotInPage();
        }

        // For example, a 300px row with an 8px half margin returns 316.
        ret += horizontalMargin * 2;
        return ret;
    }

    /**
     * Maps a grid cell to a list index. Cells after the ad cell shift back by one. For example,
     * with the ad at row 0, column 1 and N=3, cell 2 reads index 1.
     */
    private RelationModel getRelationModel(List<RelationModel> relationModelList, int relIndex, int column, AdInfo adInfo) {
        int i = relIndex + column;
        // Skip over the slot taken by the ad
        if (adInfo.showAd && relIndex + column > adInfo.adRow * getNumberOfStoriesPerRow() + adInfo
                .adColumn) {
            i--;
        }
        return relationModelList.get(i);
    }

    /**
     * Holds the ad's position. The no-argument form means no ad.
     */
    private static class AdInfo {
        public final boolean showAd;

        public final int adRow;

        public final int adColumn;

        public AdInfo(int adRow, int adColumn) {
            // Even when "showMpu" is set, the ad is shown only if AdvertManager reports that
            // inline article ads are enabled.
            this.showAd = AdvertManager.get().getInlineArticleAdsEnabled();
            this.adRow = adRow;
            this.adColumn = adColumn;
        }

        public AdInfo() {
            this.showAd = false;
            this.adRow = 0;
            this.adColumn = 0;
        }
    }

    /**
     * Maps the config "style" to an item layout resource, with single-large as the default.
     * Unknown styles keep the default. "featured-large" and "featured-large-phone" share the same
     * layout.
     */
    private int getLayoutIdFromConfig(Map<String, Object> config) {
        int layout = R.layout.view_item_single_large;
        if (config != null && config.containsKey("style")) {
            String style = (String) config.get("style");
            switch (style) {
                case "featured":
                    layout = R.layout.view_item_featured_normal;
                    break;
                case "featured-large":
                    layout = R.layout.view_item_featured_large_phone;
                    break;
                case "featured-large-right-cutout":
                    layout = R.layout.view_item_featured_large_right_cutout;
                    break;
                case "featured-large-left-cutout":
                    layout = R.layout.view_item_featured_large_left_cutout;
                    break;
                case "featured-large-right-premier":
                    layout = R.layout.view_item_featured_large_premier_right;
                    break;
                case "featured-large-left-premier":
                    layout = R.layout.view_item_featured_large_premier_left;
                    break;
                case "featured-phone":
                    layout = R.layout.view_item_featured_normal_phone;
                    break;
                case "featured-large-phone":
                    layout = R.layout.view_item_featured_large_phone;
                    break;
                case "photo-gallery":
                    layout = R.layout.view_item_photogallery;
                    break;
                case "digest":
                    layout = R.layout.view_item_digest_headline;
                    break;
                case "secondary-top-story":
                    layout = R.layout.view_item_single_secondary_top_story;
                    break;
            }
        }
        return layout;
    }

    /**
     * Gives the style label used in analytics names, alongside getLayoutIdFromConfig. Unknown
     * styles fall back to "style-normal-large". "featured-phone" shares "style-featured-normal"
     * with "featured".
     */
    private String getLayoutStringFromConfig(Map<String, Object> config) {
        String layoutString = "style-normal-large";
        if (config != null && config.containsKey("style")) {
            String style = (String) config.get("style");
            switch (style) {
                case "featured":
                    layoutString = "style-featured-normal";
                    break;
                case "featured-large":
                    layoutString = "style-featured-large";
                    break;
                case "featured-large-right-cutout":
                    layoutString = "style-featured-large-right-cutout";
                    break;
                case "featured-large-left-cutout":
                    layoutString = "style-featured-large-left-cutout";
                    break;
                case "featured-large-right-premier":
                    layoutString = "style-featured-large-right-premier";
                    break;
                case "featured-large-left-premier":
                    layoutString = "style-featured-large-left-premier";
                    break;
                case "featured-phone":
                    layoutString = "style-featured-normal";
                    break;
                case "featured-large-phone":
                    layoutString = "style-featured-large";
                    break;
                case "photo-gallery":
                    layoutString = "style-photo-gallery";
                    break;
                case "digest":
                    layoutString = "style-digest";
                    break;
                case "secondary-top-story":
                    layoutString = "style-secondary-top-story";
                    break;
            }
        }
        return layoutString;
    }

    /**
     * The default is two columns. ThreeStoriesPerRow and TwoStoriesPerRow override this, and every
     * row and index calculation reads it.
     */
    protected int getNumberOfStoriesPerRow() {
        return 2;
    }

}

/*
 * Lays out two stories in one row with the cutout on the left: the first story fills about two
 * thirds of a box inset by two half margins each side, and the second sits in the last third. Each
 * view is built at its width, measured and offset into place, and the small one is stretched to
 * the taller of the two heights. Media-format stories use the inverse layouts, and the result is
 * that height plus two half margins.
 */
package bbc.mobile.news.v3.layout.presenters;

import android.content.Context;
import android.graphics.Rect;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.analytics.AnalyticsLayoutInformationHolder;
import bbc.mobile.news.v3.layout.CollectionLayoutable;
import bbc.mobile.news.v3.layout.LayoutResult;
import bbc.mobile.news.v3.layout.Layoutable;
import bbc.mobile.news.v3.layout.Presenter;
import bbc.mobile.news.v3.layout.model.LayoutModule;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.RelationModel;
import bbc.mobile.news.v3.util.InternalTypes;

import java.util.List;

/**
 * One large cutout on the left and a small story on the side
 */
public class Featured2_1 implements Presenter {
    @Override
    public int present(Context context, LayoutResult result, Rect rect, List<RelationModel> contents, LayoutModule layoutModule, ItemActions actions, AnalyticsLayoutInformationHolder analyticsLayoutInformationHolder) {
        int maxHeight = 0;
        int xMargins = context.getResources().getDimensionPixelSize(R.dimen.view_half_standard_margin);

        Rect maxBounds = new Rect(rect);
        maxBounds.inset(xMargins*2, 0);

        // Generate three locations
        int oneThirdWidth = maxBounds.width() / 3;

        // Fill in the big cutout
        Rect largeViewRect = new Rect(maxBounds);
        // Worked example with rect 0..1000 and a half margin of 10: box 20..980, third 320; the
        // cutout spans 20..650 (630 wide), and the small story starts two half margins later at
        // 670 and is built 310 wide, ending at 980.
        largeViewRect.right = (oneThirdWidth*2) + xMargins;

        // Only indexes 0 and 1 are read, so contents needs two stories; the first becomes the
        // cutout.
        RelationModel relationModel = contents.get(0);
        int viewLayoutResId = R.layout.view_item_featured_large_left_cutout;
        if (InternalTypes.isMediaFormat(((ItemContent)relationModel.getContent()).getFormat())) {
            viewLayoutResId = R.layout.view_item_featured_large_left_cutout_inverse;
        }

        // Fill in the big cutout
        Layoutable largeFeatured = new CollectionLayoutable(result, relationModel, viewLayoutResId, largeViewRect.width(), "presenter-featured-style-featured-large-left-cutout", analyticsLayoutInformationHolder, 1);
        analyticsLayoutInformationHolder.incrementSlotInPage();

        int largeFeaturedHeight = largeFeatured.getViewRect().height();
        largeFeatured.getViewRect().offset(largeViewRect.left, largeViewRect.top);
        result.addLayoutable(largeFeatured);
        if (largeFeaturedHeight > maxHeight) {
            maxHeight = largeFeaturedHeight;
        }

        // Fill in the small one, right of the big one
        largeViewRect.left = largeViewRect.right + xMargins*2;
        largeViewRect.right = largeViewRect.left + oneThirdWidth;

        relationModel = contents.get(1);

        viewLayoutResId = R.layout.view_item_featured_large_phone;
        if (InternalTypes.isMediaFormat(((ItemContent)relationModel.getContent()).getFormat())) {
            viewLayoutResId = R.layout.view_item_featured_large_phone_inverse;
        }

        // One half margin narrower than its third, which brings its right edge back to the box's
        // right edge.
        Layoutable largeFeatured2 = new CollectionLayoutable(result, relationModel, viewLayoutResId, largeViewRect.width() - xMargins, "presenter-featured-style-featured-large", analyticsLayoutInformationHolder, 2);
        analyticsLayoutInformationHolder.incrementSlotInPage();
        largeFeaturedHeight = largeFeatured2.getViewRect().height();
        if (largeFeaturedHeight > maxHeight) {
            maxHeight = largeFeaturedHeight;
        }
        // Only the small view is stretched; if it is taller, the cutout keeps its own height.
        largeFeatured2.getViewRect().bottom = largeFeatured2.getViewRect().bottom + (maxHeight - largeFeatured2.getViewRect().height());
        largeFeatured2.getViewRect().offset(largeViewRect.left, largeViewRect.top);
        result.addLayoutable(largeFeatured2);

        // Height of the taller view plus two half margins of spacing.
        return maxHeight + xMargins*2;
    }
}

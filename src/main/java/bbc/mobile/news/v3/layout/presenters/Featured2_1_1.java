/*
 * Lays out three stories with the first as a two-unit cutout on the left and the second and third
 * as one-unit stories to its right, inside a box inset by two half margins each side and split
 * into four units. Each view is built at its width, measured and offset into place, with a running
 * maxHeight tracking the tallest so far. After all three are placed every bottom is reset so they
 * share that height. Media-format stories use the inverse layouts, and the returned height adds
 * two half margins.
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
 * Featured cutout presenter, large on the left
 */
public class Featured2_1_1 implements Presenter {
    /**
     * Reads indexes 0 to 2, so contents needs three stories; Featured's triple loop checks this
     * before calling.
     */
    @Override
    public int present(Context context, LayoutResult result, Rect rect, List<RelationModel> contents, LayoutModule layoutModule, ItemActions actions, AnalyticsLayoutInformationHolder analyticsLayoutInformationHolder) {
        int maxHeight = 0;
        int xMargins = context.getResources().getDimensionPixelSize(R.dimen.view_half_standard_margin);

        Rect maxBounds = new Rect(rect);
        maxBounds.inset(xMargins*2, 0);

        // Split the width into four units
        int oneFifthWidth = maxBounds.width() / 4;

        // Fill in the big cutout
        Rect largeViewRect = new Rect(maxBounds);
        // Worked example with rect 0..1000 and a half margin of 10: box 20..980, unit 240; the
        // cutout spans 20..480 (460 wide), the second story 500..730 and the third 750..980, each
        // 230 wide.
        largeViewRect.right = (oneFifthWidth*2);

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

        // Fill in the first small one, right of the big one
        largeViewRect.left = largeViewRect.right + (xMargins*2);
        largeViewRect.right = largeViewRect.left + oneFifthWidth - xMargins;

        relationModel = contents.get(1);

        viewLayoutResId = R.layout.view_item_featured_large_phone;
        if (InternalTypes.isMediaFormat(((ItemContent)relationModel.getContent()).getFormat())) {
            viewLayoutResId = R.layout.view_item_featured_large_phone_inverse;
        }

        Layoutable largeFeatured2 = new CollectionLayoutable(result, relationModel, viewLayoutResId, largeViewRect.width(), "presenter-featured-style-featured-large", analyticsLayoutInformationHolder, 2);
        analyticsLayoutInformationHolder.incrementSlotInPage();
        largeFeaturedHeight = largeFeatured2.getViewRect().height();
        if (largeFeaturedHeight > maxHeight) {
            maxHeight = largeFeaturedHeight;
        }
        // Stretched to the tallest height so far; the final pass covers any taller view added
        // later.
        largeFeatured2.getViewRect().bottom = largeFeatured2.getViewRect().bottom + (maxHeight - largeFeatured2.getViewRect().height());
        largeFeatured2.getViewRect().offset(largeViewRect.left, largeViewRect.top);
        result.addLayoutable(largeFeatured2);

        // Fill in the second small one, right of the first small one
        largeViewRect.left = largeViewRect.right + (xMargins*2);
        largeViewRect.right = largeViewRect.left + oneFifthWidth - xMargins;

        relationModel = contents.get(2);

        viewLayoutResId = R.layout.view_item_featured_large_phone;
        if (InternalTypes.isMediaFormat(((ItemContent)relationModel.getContent()).getFormat())) {
            viewLayoutResId = R.layout.view_item_featured_large_phone_inverse;
        }

        Layoutable largeFeatured3 = new CollectionLayoutable(result, relationModel, viewLayoutResId, largeViewRect.width(), "presenter-featured-style-featured-large", analyticsLayoutInformationHolder, 3);
        analyticsLayoutInformationHolder.incrementSlotInPage();
        largeFeaturedHeight = largeFeatured3.getViewRect().height();
        if (largeFeaturedHeight > maxHeight) {
            maxHeight = largeFeaturedHeight;
        }
        largeFeatured3.getViewRect().bottom = largeFeatured3.getViewRect().bottom + (maxHeight - largeFeatured3.getViewRect().height());
        largeFeatured3.getViewRect().offset(largeViewRect.left, largeViewRect.top);
        result.addLayoutable(largeFeatured3);

        // Final pass: all three views take the tallest height, including the cutout, which was not
        // stretched earlier.
        largeFeatured.getViewRect().bottom = largeFeatured.getViewRect().top + maxHeight;
        largeFeatured2.getViewRect().bottom = largeFeatured2.getViewRect().top + maxHeight;
        largeFeatured3.getViewRect().bottom = largeFeatured3.getViewRect().top + maxHeight;
        // The row's height plus two half margins of spacing below it.
        return xMargins*2 + maxHeight;
    }
}

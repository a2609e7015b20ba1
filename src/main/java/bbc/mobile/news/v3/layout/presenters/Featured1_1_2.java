/*
 * Lays out three stories in one row, inside a box inset by two half margins each side and split
 * into four equal units: the third story as a two-unit cutout on the right, then the second and
 * the first as one-unit stories stepping leftwards. Each view is built at its target width,
 * measured and moved into place, while a running maxHeight tracks the tallest so far. Once all
 * three exist, every view's bottom is set so they share that height. Media-format stories switch
 * to the inverse layout variants, and the returned height is the shared height plus two half
 * margins.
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
 * Featured cutout presenter in numbers fashion similar to 1_2
 */
public class Featured1_1_2 implements Presenter {
    /**
     * Reads indexes 0 to 2, so contents must hold at least three stories; Featured's triple loop
     * checks this before calling.
     */
    @Override
    public int present(Context context, LayoutResult result, Rect rect, List<RelationModel> contents, LayoutModule layoutModule, ItemActions actions, AnalyticsLayoutInformationHolder analyticsLayoutInformationHolder) {
        int maxHeight = 0;
        int xMargins = context.getResources().getDimensionPixelSize(R.dimen.view_half_standard_margin);

        Rect maxBounds = new Rect(rect);
        // Two half margins come off each side; only widths are set here, heights come from the
        // built views.
        maxBounds.inset(xMargins*2, 0);

        // Split the width into four units
        int oneFifthWidth = maxBounds.width() / 4;

        // Fill in the big right one
        Rect largeViewRect = new Rect(maxBounds);
        // Worked example with rect 0..1000 and a half margin of 10: the box is 20..980, width 960,
        // unit 240; the cutout spans 500..980 (480 wide), the second story 260..480 and the first
        // 20..240, each 220 wide.
        largeViewRect.left = oneFifthWidth*2 + xMargins*2;
        largeViewRect.right = maxBounds.right;

        RelationModel relationModel = contents.get(2);
        int viewLayoutResId = R.layout.view_item_featured_large_right_cutout;
        // Media-format stories take the inverse cutout layout; the cast requires the content to be
        // an ItemContent.
        if (InternalTypes.isMediaFormat(((ItemContent)relationModel.getContent()).getFormat())) {
            viewLayoutResId = R.layout.view_item_featured_large_right_cutout_inverse;
        }

        // Fill in the big cutout
        Layoutable largeFeatured = new CollectionLayoutable(result, relationModel, viewLayoutResId, largeViewRect.width(), "presenter-featured-style-featured-large-right-cutout", analyticsLayoutInformationHolder, 1);
        analyticsLayoutInformationHolder.incrementSlotInPage();
        // Height is read before the move; offset shifts the rect without changing its size.
        int largeFeaturedHeight = largeFeatured.getViewRect().height();
        largeFeatured.getViewRect().offset(largeViewRect.left, largeViewRect.top);
        result.addLayoutable(largeFeatured);
        if (largeFeaturedHeight > maxHeight) {
            maxHeight = largeFeaturedHeight;
        }

        // Fill in the first small one, left of the big one
        largeViewRect.right = largeViewRect.left - xMargins*2;
        // Steps one unit left: the right edge sits two half margins before the previous left edge,
        // and the left edge one unit before that plus two half margins, so each small view is a
        // unit minus two half margins wide.
        largeViewRect.left = (largeViewRect.right - oneFifthWidth) + (xMargins*2);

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
        // Stretches the bottom so this view's height equals the tallest seen so far; a taller view
        // built later is handled by the final pass below.
        largeFeatured2.getViewRect().bottom = largeFeatured2.getViewRect().bottom + (maxHeight - largeFeatured2.getViewRect().height());
        largeFeatured2.getViewRect().offset(largeViewRect.left, largeViewRect.top);
        result.addLayoutable(largeFeatured2);

        // Fill in the second small one, left of the first small one
        largeViewRect.right = largeViewRect.left - xMargins*2;
        largeViewRect.left = (largeViewRect.right - oneFifthWidth) + (xMargins*2);

        relationModel = contents.get(0);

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

        // Final pass: all three views get the tallest height, including the cutout, which was not
        // stretched earlier.
        largeFeatured.getViewRect().bottom = largeFeatured.getViewRect().top + maxHeight;
        largeFeatured2.getViewRect().bottom = largeFeatured2.getViewRect().top + maxHeight;
        largeFeatured3.getViewRect().bottom = largeFeatured3.getViewRect().top + maxHeight;
        // The row's height plus two half margins of spacing below it.
        return xMargins*2 + maxHeight;
    }
}

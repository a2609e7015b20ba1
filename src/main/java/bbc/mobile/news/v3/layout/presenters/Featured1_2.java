/*
 * Lays out two stories in one row, inside a box inset by two half margins each side and split into
 * thirds: the second story as a wide cutout on the right and the first as a narrow story on the
 * left. Each view is built at its width, measured and moved into place, and the small one is
 * stretched to the taller of the two heights while the cutout keeps its own. Media-format stories
 * use the inverse layouts, and the returned height is the taller height plus two half margins.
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
 * One large cutout and a small story on the side
 */
public class Featured1_2 implements Presenter {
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
        // cutout is built 640 wide from 320 and shifted right by three half margins in total,
        // ending at 350..990, while the small story is built 310 wide at 20..330.
        largeViewRect.left = oneThirdWidth;
        largeViewRect.right = maxBounds.right - xMargins*2;

        // Only indexes 0 and 1 are read; the second story becomes the cutout.
        RelationModel relationModel = contents.get(1);
        int viewLayoutResId = R.layout.view_item_featured_large_right_cutout;
        if (InternalTypes.isMediaFormat(((ItemContent)relationModel.getContent()).getFormat())) {
            viewLayoutResId = R.layout.view_item_featured_large_right_cutout_inverse;
        }

        // Fill in the big cutout
        Layoutable largeFeatured = new CollectionLayoutable(result, relationModel, viewLayoutResId, largeViewRect.width(), "presenter-featured-style-featured-large-right-cutout", analyticsLayoutInformationHolder, 1);
        analyticsLayoutInformationHolder.incrementSlotInPage();
        int largeFeaturedHeight = largeFeatured.getViewRect().height();
        largeFeatured.getViewRect().offset(largeViewRect.left + xMargins*2, largeViewRect.top);

        // Small optical adjustment on the big one
        largeFeatured.getViewRect().offset(xMargins, 0);

        result.addLayoutable(largeFeatured);
        if (largeFeaturedHeight > maxHeight) {
            maxHeight = largeFeaturedHeight;
        }

        // Fill in the small one
        largeViewRect = new Rect(maxBounds);
        largeViewRect.left = maxBounds.left;
        largeViewRect.right = maxBounds.left + (oneThirdWidth);

        relationModel = contents.get(0);

        viewLayoutResId = R.layout.view_item_featured_large_phone;
        if (InternalTypes.isMediaFormat(((ItemContent)relationModel.getContent()).getFormat())) {
            viewLayoutResId = R.layout.view_item_featured_large_phone_inverse;
        }

        // Built one half margin narrower than its third of the box.
        Layoutable largeFeatured2 = new CollectionLayoutable(result, relationModel, viewLayoutResId, largeViewRect.width() - xMargins, "presenter-featured-style-featured-large", analyticsLayoutInformationHolder, 2);
        analyticsLayoutInformationHolder.incrementSlotInPage();
        largeFeaturedHeight = largeFeatured2.getViewRect().height();
        if (largeFeaturedHeight > maxHeight) {
            maxHeight = largeFeaturedHeight;
        }
        // Only the small view is stretched; if it is the taller one, the cutout keeps its shorter
        // height.
        largeFeatured2.getViewRect().bottom = largeFeatured2.getViewRect().bottom + (maxHeight - largeFeatured2.getViewRect().height());
        largeFeatured2.getViewRect().offset(largeViewRect.left, largeViewRect.top);
        result.addLayoutable(largeFeatured2);

        // Height of the taller view plus two half margins of spacing.
        return maxHeight + xMargins*2;
    }
}

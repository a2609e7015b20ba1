/*
 * Lays out a featured module: an optional title header, then a run of large alternating rows, then
 * the leftover stories in uniform small rows. The config picks the large-row style, how many large
 * rows to draw and how many small stories share a row. Each row is handed to another presenter
 * with a dummy layout module, and each returns the height it used. A working Rect, maxBounds,
 * carries the running top edge, so header, large rows and remainder stack strictly in that order.
 * Stories are taken from the front of a copied list, so every row gets the next unused items, and
 * the result is the total height added below rect.top.
 */
package bbc.mobile.news.v3.layout.presenters;

import android.content.Context;
import android.graphics.Rect;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.analytics.AnalyticsLayoutInformationHolder;
import bbc.mobile.news.v3.layout.HeaderLayoutable;
import bbc.mobile.news.v3.layout.LayoutResult;
import bbc.mobile.news.v3.layout.Presenter;
import bbc.mobile.news.v3.layout.model.LayoutModule;
import bbc.mobile.news.v3.model.content.RelationModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter for featured stories
 * <p>
 * Config params:
 * large-featured-style (required value)
 * supported values:
 *   "single-alternating-cutout" - alternates left/right large featured stories
 *   "single-alternating-premier" - alternates left/right premier featured stories
 *   "double-alternating-cutout" - alternates double (2_1, 1_2) large featured stories
 *   "triple-alternating-cutout" - alternates triple (2_1_1, 1_1_2) large featured stories
 * max-large-featured-rows (number type, only matters for the double and triple large figure)
 * large-featured-rows-even (only used for single-alternating-cutout and single-alternating-premier. Number type)
 * large-featured-rows-odd (only used for single-alternating-cutout and single-alternating-premier. Number type)
 * remainder-stories-per-row (number type, 1 to 4)
 * <p>
 * Large featured rows first, then the remaining stories laid out remainder-stories-per-row per row
 */
public class Featured implements Presenter {
    @Override
    public int present(Context context, LayoutResult result, Rect rect, List<RelationModel> contents, LayoutModule layoutModule, ItemActions actions, AnalyticsLayoutInformationHolder analyticsLayoutInformationHolder) {
        // Working copy of the bounds; only its top moves, so rect keeps the original top for the
        // final height sum.
        Rect maxBounds = new Rect(rect);

        // The Object config value is cast, so a non-String throws ClassCastException; a missing
        // key leaves null, and the switch below then throws NullPointerException.
        String largeFeaturedStyle = (String) layoutModule.getConfig().get("large-featured-style");

        // Stays 0 for unrecognised styles, so no large rows are drawn for them.
        int maxLargeFeaturedRows = 0;
        // Numeric config values must be boxed Doubles: the cast unboxes them, so a missing key
        // throws NullPointerException and an Integer throws ClassCastException; floor then
        // truncates, e.g. 2.0 gives 2.
        int storiesPerRow = (int) Math.floor((double) layoutModule.getConfig().get("remainder-stories-per-row"));
        // For the single styles the row limit depends on the parity of the total story count: 6
        // stories read large-featured-rows-even, 7 read large-featured-rows-odd.
        if ("single-alternating-cutout".equals(largeFeaturedStyle) || "single-alternating-premier".equals(largeFeaturedStyle)) {
            if (contents.size() % 2 == 0) {
                maxLargeFeaturedRows = (int) Math.floor((double)layoutModule.getConfig().get("large-featured-rows-even"));
            } else {
                maxLargeFeaturedRows = (int) Math.floor((double)layoutModule.getConfig().get("large-featured-rows-odd"));
            }
        } else if ("double-alternating-cutout".equals(largeFeaturedStyle) || "triple-alternating-cutout".equals(largeFeaturedStyle)) {
            maxLargeFeaturedRows = (int) Math.floor((double)layoutModule.getConfig().get("max-large-featured-rows"));
            // The configured maximum is reduced by (stories minus maximum) modulo the per-row
            // count. With 10 stories, a maximum of 3 and 2 per row: (10 - 3) % 2 = 1, so 2 large
            // rows remain allowed. A per-row count of 0 throws ArithmeticException here.
            int remainderStories = (contents.size() - maxLargeFeaturedRows) % storiesPerRow;
            maxLargeFeaturedRows -= remainderStories;
        }

        // Single styles always qualify for the header; double needs at least two stories and
        // triple at least three; any other style gets no header even when a title is set.
        if ("single-alternating-cutout".equals(largeFeaturedStyle) || "single-alternating-premier".equals(largeFeaturedStyle) ||
                ("double-alternating-cutout".equals(largeFeaturedStyle) && contents.size() >= 2) ||
                ("triple-alternating-cutout".equals(largeFeaturedStyle) && contents.size() >= 3)) {
            String header = (String) layoutModule.getConfig().get("title");
            if (header != null) {
                // Built at the full rect width, inset by the standard margin on both sides and
                // placed at the current top; its height then pushes maxBounds down so the first
                // row starts beneath it.
                HeaderLayoutable headerLayoutable = new HeaderLayoutable(result, actions, header, null, R.layout.view_module_header, rect.width());
                int xMargin = context.getResources().getDimensionPixelSize(R.dimen.view_standard_margin);
                headerLayoutable.getViewRect().inset(xMargin, 0);
                headerLayoutable.getViewRect().offset(rect.left, maxBounds.top);
                result.addLayoutable(headerLayoutable);
                maxBounds.top += headerLayoutable.getViewRect().height();
            }
        }
        // A copy, so consuming stories never alters the caller's list.
        List<RelationModel> remainingContents = new ArrayList<>(contents);
        switch (largeFeaturedStyle) {
            case "single-alternating-cutout":
            case "single-alternating-premier":
                // One story per pass: even rows take the right-hand style and odd rows the left,
                // so rows 0, 1, 2 go right, left, right. The loop ends at the row limit or when
                // stories run out.
                for (int i = 0; i < maxLargeFeaturedRows && i < remainingContents.size(); i++) {
                    Presenter largeFeaturedPresenter = new OneStoryPerRow();
                    Map<String, Object> layoutModuleConfig = new HashMap<>();
                    if (i % 2 == 0) {
                        if ("single-alternating-cutout".equals(largeFeaturedStyle)) {
                            layoutModuleConfig.put("style", "featured-large-right-cutout");
                        } else if ("single-alternating-premier".equals(largeFeaturedStyle)) {
                            layoutModuleConfig.put("style", "featured-large-right-premier");
                        }
                    } else {
                        if ("single-alternating-cutout".equals(largeFeaturedStyle)) {
                            layoutModuleConfig.put("style", "featured-large-left-cutout");
                        } else if ("single-alternating-premier".equals(largeFeaturedStyle)) {
                            layoutModuleConfig.put("style", "featured-large-left-premier");
                        }
                    }
                    // The child's returned height moves the shared top down for the next row; the
                    // module counter rises once per row, and the used story is dropped by copying
                    // the tail into a fresh list.
                    maxBounds.top += largeFeaturedPresenter.present(context, result, maxBounds, remainingContents.subList(0, 1), LayoutModule.getDummyLayoutModule(layoutModuleConfig), actions, analyticsLayoutInformationHolder);
                    analyticsLayoutInformationHolder.incrementModuleOnPage();
                    remainingContents = new ArrayList<>(remainingContents.subList(1, remainingContents.size()));
                }
                break;
            case "double-alternating-cutout":
                // Two stories per row, alternating Featured2_1 (cutout on the left) and
                // Featured1_2 (cutout on the right); with fewer than two stories left the loop
                // stops.
                for (int i = 0; i < maxLargeFeaturedRows && remainingContents.size() >= 2; i++) {
                    Presenter largeFeaturedPresenter;
                    if (i % 2 == 0) {
                        largeFeaturedPresenter = new Featured2_1();
                    } else {
                        largeFeaturedPresenter = new Featured1_2();
                    }
                    maxBounds.top += largeFeaturedPresenter.present(context, result, maxBounds, remainingContents.subList(0, 2), LayoutModule.getDummyLayoutModule(null), actions, analyticsLayoutInformationHolder);
                    analyticsLayoutInformationHolder.incrementModuleOnPage();
                    remainingContents = new ArrayList<>(remainingContents.subList(2, remainingContents.size()));
                }
                break;
            case "triple-alternating-cutout":
                // Same pattern with three stories per row, alternating Featured2_1_1 and
                // Featured1_1_2.
                for (int i = 0; i < maxLargeFeaturedRows && remainingContents.size() >= 3; i++) {
                    Presenter largeFeaturedPresenter;
                    if (i % 2 == 0) {
                        largeFeaturedPresenter = new Featured2_1_1();
                    } else {
                        largeFeaturedPresenter = new Featured1_1_2();
                    }
                    maxBounds.top += largeFeaturedPresenter.present(context, result, maxBounds, remainingContents.subList(0, 3), LayoutModule.getDummyLayoutModule(null), actions, analyticsLayoutInformationHolder);
                    analyticsLayoutInformationHolder.incrementModuleOnPage();
                    remainingContents = new ArrayList<>(remainingContents.subList(3, remainingContents.size()));
                }
                break;
        }

        Presenter smallFeaturedPresenter;
        // Only 1 to 4 stories per row are supported
        if (storiesPerRow == 1) {
            smallFeaturedPresenter = new OneStoryPerRow();
        } else if (storiesPerRow == 2) {
            smallFeaturedPresenter = new TwoStoriesPerRow();
        } else if (storiesPerRow == 3) {
            smallFeaturedPresenter = new ThreeStoriesPerRow();
        } else if (storiesPerRow == 4) {
            smallFeaturedPresenter = new FourStoriesPerRow();
        } else {
            // Any other count ends layout here with a reported height of 0, and the remaining
            // stories are not placed.
            return 0;
        }

        // Every remaining story, possibly none, goes to the one small-row presenter with style
        // featured-large.
        Map<String, Object> layoutModuleConfig = new HashMap<>();
        layoutModuleConfig.put("style", "featured-large");
        maxBounds.top += smallFeaturedPresenter.present(context, result, maxBounds, remainingContents, LayoutModule.getDummyLayoutModule(layoutModuleConfig), actions, analyticsLayoutInformationHolder);

        // Total height used: header, large rows and remainder, measured from the original top.
        return maxBounds.top - rect.top;
    }
}

/*
 * Lays out a module as two columns and returns the height of the tallest column. The module's
 * "presenters" config is a list of entries. Each entry holds a "filter", which picks relations
 * from the shared list, and a "presenter" name, which is resolved through the app's presenter
 * manager. When the config has a "backup-style" key, only the first two entries are considered. If
 * exactly one of them matches items, it is drawn across the full width; if neither matches,
 * nothing is drawn. Otherwise every entry goes through addPresenter in order, and each call slides
 * the shared Rect one column to the right.
 */
package bbc.mobile.news.v3.layout.presenters;

import android.content.Context;
import android.graphics.Rect;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.analytics.AnalyticsLayoutInformationHolder;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.layout.LayoutResult;
import bbc.mobile.news.v3.layout.Presenter;
import bbc.mobile.news.v3.layout.model.LayoutModule;
import bbc.mobile.news.v3.layout.model.ModuleFilter;
import bbc.mobile.news.v3.model.content.RelationModel;
import bbc.mobile.news.v3.model.filter.FinderUtils;
import bbc.mobile.news.v3.common.util.BBCLog;

import java.util.List;
import java.util.Map;

public class SideBySide implements Presenter {
    public static final String TAG = SideBySide.class.getSimpleName();

    public SideBySide() {
    }

    @Override
    public int present(Context ctx, LayoutResult result, Rect originalRect, List<RelationModel> relationModelList, LayoutModule layoutModule, ItemActions itemActions, AnalyticsLayoutInformationHolder slotInfo) {
        Rect rect;
        boolean nativeLayouts;
        int top = 0;
        // The unchecked cast expects "presenters" to hold a list of maps. A missing key logs an
        // error and returns a height of 0, so the module takes no space.
        List<Map<String, Object>> digestConfig = (List<Map<String, Object>>) layoutModule.getConfig().get("presenters");
        if (digestConfig == null) {
            BBCLog.e(TAG, "Null digest config in presenter");
            return top;
        }
        int space = ctx.getResources().getDimensionPixelSize(R.dimen.view_standard_margin);

        // Each column is half the full width, rounded down by integer division.
        int width = originalRect.width() / 2;

        rect = new Rect(originalRect);
        // The right edge is set to width plus half the margin. For example, with a 1000px width
        // and a 16px margin this gives 500 + 8 = 508.
        rect.right = (width + (space / 2));

        // Only the presence of "backup-style" matters here; its value is never read.
        boolean nativeDisplayType = layoutModule.getConfig().containsKey("backup-style");
        if (nativeDisplayType) {
            Map<String, Object> leftContent = null;
            Map<String, Object> rightContent = null;
            List<RelationModel> leftList = null;
            List<RelationModel> rightList = null;
            if (digestConfig.size() > 0) {
                leftContent = digestConfig.get(0);
                Map<String, Object> filter = (Map<String, Object>) leftContent.get("filter");
                leftList = FinderUtils.findIn(relationModelList, ModuleFilter.getFromConfig(filter));
            }
            if (digestConfig.size() > 1) {
                rightContent = digestConfig.get(1);
                Map<String, Object> filter = (Map<String, Object>) rightContent.get("filter");
                rightList = FinderUtils.findIn(relationModelList, ModuleFilter.getFromConfig(filter));
            }

            // A side counts as filled only when its entry exists and its filter matched at least
            // one relation.
            boolean hasItemsLeft = leftList != null && leftList.size() > 0;
            boolean hasItemsRight = rightList != null && rightList.size() > 0;

            // Only one side has items: present it across the full width
            nativeLayouts = hasItemsLeft != hasItemsRight;

            if (nativeLayouts) {
                if (!hasItemsRight || !hasItemsLeft) {

                    // Only one side is filled at this point, so its config entry and its filtered
                    // list are chosen together.
                    Map<String, Object> activeContent = hasItemsLeft ? leftContent : rightContent;
                    List<RelationModel> activeList = hasItemsLeft ? leftList : rightList;

                    Presenter presenter = BBCNewsApp.get().getPresenterManager().getPresenter(activeContent.get("presenter").toString());
                    // The lone side gets the whole originalRect rather than half. Its style is
                    // forced to "featured-large-left-cutout" through a dummy layout module.
                    int tempHeight = presenter.present(ctx, result, originalRect, activeList,
                                                            LayoutModule.getDummyLayoutModule(activeContent, "featured-large-left-cutout"),
                                                            itemActions, slotInfo);

                    // Because top is still 0 here, this simply takes the child's height.
                    if (tempHeight > top) {
                        top = tempHeight;
                    }
                }
            } else if (hasItemsLeft && hasItemsRight) {
                // addPresenter filters relationModelList again with each entry's own filter. The
                // left call must run first because it moves rect over to the right column.
                top = addPresenter(ctx, result, relationModelList, itemActions, slotInfo, space, width, top, rect, leftContent);
                top = addPresenter(ctx, result, relationModelList, itemActions, slotInfo, space, width, top, rect, rightContent);
            }
        } else {
            // Without "backup-style", every entry is laid out, even if its filter finds nothing.
            // Each one lands in the next column position.
            for (Map<String, Object> content : digestConfig) {
                top = addPresenter(ctx, result, relationModelList, itemActions, slotInfo, space, width, top, rect, content);
            }
        }
        return top;
    }

    /**
     * Filters the relations with the entry's "filter" and runs the named presenter inside rect. It
     * returns the larger of top and the child's height, then mutates rect in place so the next
     * call draws one column to the right.
     */
    private int addPresenter(Context ctx, LayoutResult result, List<RelationModel> relationModelList, ItemActions itemActions, AnalyticsLayoutInformationHolder slotInfo, int space, int width, int top, Rect rect, Map<String, Object> content) {
        int tempHeight;
        Map<String, Object> filter = (Map<String, Object>) content.get("filter");
        List<RelationModel> filteredRelationModelList = FinderUtils.findIn(relationModelList,
                                                                ModuleFilter.getFromConfig(filter));
        Presenter presenter = BBCNewsApp.get().getPresenterManager().getPresenter(content.get("presenter").toString());
        tempHeight = presenter.present(ctx, result, rect, filteredRelationModelList,
                                            LayoutModule.getDummyLayoutModule(content),
                                            itemActions, slotInfo);
        if (tempHeight > top) {
            top = tempHeight;
        }
        // The next column overlaps the previous right edge by one margin. For example, with a
        // 500px width and a 16px margin, 508 becomes left 492 and right 1000.
        rect.left = rect.right - space;
        rect.right = rect.left + width + (space / 2);
        return top;
    }
}

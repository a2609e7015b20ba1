package bbc.mobile.news.v3.layout.presenters;

import android.content.Context;
import android.content.res.Configuration;

import bbc.mobile.news.v3.layout.model.LayoutFilter;
import bbc.mobile.news.v3.layout.model.LayoutMap;
import bbc.mobile.news.v3.layout.model.LayoutModel;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.model.filter.FinderUtils;
import bbc.mobile.news.v3.common.util.BBCLog;

import java.util.List;

/**
 * Builds a layout filter from an item and the device orientation, and returns the most specific
 * matching layout from a layout map.
 */
public class LayoutUtils {
    private static final String TAG = "LayoutUtils";

    /**
     * Create a filter and get the corresponding layout model, using the given map's values.
     *
     * @param item the item for which to get the layout model.
     * @param layoutMap the map to lookup.
     * @param context used for gettings configuration info.
     * @return the layout model, if a valid model is found.
     * @throws IllegalArgumentException if a valid model is not found.
     */
    public static LayoutModel getLayoutModel(ItemCollection item, LayoutMap layoutMap, Context context) {
        Configuration config = context.getResources().getConfiguration();

        LayoutFilter.Builder builder = new LayoutFilter.Builder()
                .setContent(item.getId());

        // Format is optional; when it is null the filter is built without a format.
        if (item.getFormat() != null) {
            builder.setFormat(item.getFormat().toString());
        }

        builder.setSite(item.getSite());
        // Any orientation other than portrait, including an undefined one, is filtered as
        // "landscape".
        builder.setOrientation(config.orientation == Configuration.ORIENTATION_PORTRAIT ? "portrait" : "landscape");
        LayoutFilter layoutFilter = builder.build();

        List<LayoutModel> layoutModelList = FinderUtils.findIn(layoutMap.values(),
                new LayoutFilter.ByFilter(layoutFilter));

        // No match is fatal rather than falling back to a default layout; the filter is logged and
        // put in the exception text.
        if (layoutModelList == null || layoutModelList.size() == 0) {
            BBCLog.e(TAG, "Cannot find valid layout for: " + layoutFilter);
            throw new IllegalArgumentException("Cannot find valid layout for: " + layoutFilter);
        }

        // When several models match, the one with the highest specificity wins.
        return LayoutFilter.getLayoutWithHighestSpecificity(layoutModelList);
    }

}

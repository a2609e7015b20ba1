/*
 * Layout item that shows the two most-popular tabs as one row. It hands the tab array to the tab
 * switcher view as its data, gives no analytics referrer, and returns a click listener that does
 * nothing.
 */
package bbc.mobile.news.v3.layout.layoutables;

import android.view.View;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.analytics.AnalyticsModel;
import bbc.mobile.news.v3.common.layout.layoutables.Layoutable;
import bbc.mobile.news.v3.widget.StandardTabsLayout;

/**
 * Layoutable which deals with the 2 button tab switcher for most popular.
 */
public class MostPopularTabSwitcherLayoutable extends Layoutable {

    /**
     * Stored as given, so later changes to the caller's array show through getData.
     */
    private final StandardTabsLayout.TabModel[] tabModels;

    public MostPopularTabSwitcherLayoutable(StandardTabsLayout.TabModel[] tabs) {
        tabModels = tabs;
    }

    @Override
    public AnalyticsModel getReferringModel() {
        return null;
    }

    @Override
    public int getSpanSize() {
        // A fixed span of 12, whatever the page's column count is.
        return 12;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.view_tab_switcher;
    }

    @Override
    public Object getData() {
        return tabModels;
    }

    @Override
    public View.OnClickListener getOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are handled by the individual tabs.
            }
        };
    }

}

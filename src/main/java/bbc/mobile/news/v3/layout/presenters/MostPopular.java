/*
 * Lays out the most-popular module in one of two forms, chosen by the config's "style". For
 * "tablet", it shows the read and watched lists side by side. Each half gets a header and a
 * filtered slice of the data, which a nested MostPopular lays out into its own LayoutResult before
 * the two results are merged into the page result. Otherwise it adds a header, an optional
 * read/watched tab switcher and one numbered item per relation. Tab clicks need a
 * MostPopularTabFragment to have been set through setFragment beforehand.
 */
package bbc.mobile.news.v3.layout.presenters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.analytics.AnalyticsLayoutInformationHolder;
import bbc.mobile.news.v3.common.analytics.Echo;
import bbc.mobile.news.v3.common.layout.model.ModuleFilter;
import bbc.mobile.news.v3.common.provider.AdvertStatusProvider;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.fragments.MostPopularTabFragment;
import bbc.mobile.news.v3.layout.LayoutResult;
import bbc.mobile.news.v3.layout.Presenter;
import bbc.mobile.news.v3.layout.layoutables.HeaderLayoutable;
import bbc.mobile.news.v3.layout.layoutables.MostPopularLayoutable;
import bbc.mobile.news.v3.layout.layoutables.MostPopularTabSwitcherLayoutable;
import bbc.mobile.news.v3.layout.model.LayoutModule;
import bbc.mobile.news.v3.model.content.RelationModel;
import bbc.mobile.news.v3.model.filter.FinderUtils;
import bbc.mobile.news.v3.widget.StandardTabsLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the "most popular" list
 *
 */
public class MostPopular extends Presenter implements SetFragment {

    private static final String TAG = MostPopular.class.getSimpleName();

    private MostPopularTabFragment tabFragment;
    /**
     * Set to true by the public constructor and to false for the nested presenters that the tablet
     * style creates.
     */
    private final boolean addTopMargin;

    public MostPopular() {
        this.addTopMargin = true;
    }

    /**
     * Used only by the tablet branch, for its nested halves.
     */
    private MostPopular(boolean addTopMargin){
        this.addTopMargin = addTopMargin;
    }

    @Override
    public void present(Context context, LayoutResult result,
            List<RelationModel> data, LayoutModule layoutModule,
            ItemActions itemActions, AnalyticsLayoutInformationHolder module) {

        int margin = context.getResources().getDimensionPixelSize(R.dimen.view_standard_margin);

        // Read here so that both nested results get the app's current ads-enabled flag.
        AdvertStatusProvider advertStatusProvider = ((BBCNewsApp) context.getApplicationContext()).getApplicationInjector().getAdvertStatusProvider();
        Map<String, Object> config = layoutModule.getConfig();

        // A missing style, or any value other than "tablet", falls through to the single-list
        // layout.
        if ("tablet".equals(config.get("style"))) {

            String titleRead = (String) config.get("title-read");
            String titleReadIdString = (String) config.get("title-read-id");
            if (titleReadIdString != null) {
                // getIdentifier returns 0 when no string resource has that name; the literal
                // title-read text is then kept, which may be null.
                int titleReadId = context.getResources().getIdentifier(titleReadIdString, "string", context.getPackageName());
                if (titleReadId != 0) {
                    titleRead = context.getString(titleReadId);
                }
            }
            else {
                if (titleRead != null) {
                    // Only logged; the literal title is still used.
                    BBCLog.v(TAG, "title-read-id is missing from layout file. There should be a title-read-id wherever there is a title-read.");
                }
            }

            String titleWatched = (String) config.get("title-watched");
            String titleWatchedIdString = (String) config.get("title-watched-id");
            if (titleWatchedIdString != null) {
                int titleWatchedId = context.getResources().getIdentifier(titleWatchedIdString, "string", context.getPackageName());
                if (titleWatchedId != 0) {
                    titleWatched = context.getString(titleWatchedId);
                }
            }
            else {
                if (titleWatched != null) {
                    BBCLog.v(TAG, "title-watched-id is missing from layout file. There should be a title-watched-id wherever there is a title-watched.");
                }
            }

            // Integer division: 12 columns give 6 per half, while an odd count such as 5 gives 2
            // per half, leaving one column over.
            int columnsToSpan = getColumnCount() / 2;

            HeaderLayoutable headerLayoutable = new HeaderLayoutable(itemActions, titleRead, null, R.layout.view_module_header_nopadding, columnsToSpan);
            headerLayoutable.setMargins(0, margin, 0, margin);
            result.addLayoutable(headerLayoutable);

            Map<String, Object> readConfig = new HashMap<>();
            readConfig.put("style", "most-read");
            // Unchecked cast; a "filter-read" value that is not a map throws ClassCastException
            // here.
            Map<String, Object> filterMap = (Map<String, Object>) layoutModule.getConfig().get("filter-read");

            // The read half passes the ModuleFilter straight to findIn, while the watched half
            // below wraps it in a RelationFilter.
            List<RelationModel> modRelations = FinderUtils.findIn(data, ModuleFilter.getFromConfig(filterMap));

            // The nested presenter sees only the "style" key. It therefore takes the single-list
            // branch, shows no tab switcher and picks its item layout from that style.
            Presenter presenter = new MostPopular(false);
            // Each half gets a separate result so it can be laid out at half width before merging;
            // the result shares the page's container, page model and settings.
            LayoutResult resultLeft = new LayoutResult(result.getContainer(), null, null, new DummyLayoutModel(), result.getPageModel(), result.getPageSettings(), null, advertStatusProvider.getAdsEnabled(), null);

            presenter.presentWithColumns(context, resultLeft, modRelations, LayoutModule.getDummyLayoutModule(readConfig), itemActions, module, columnsToSpan);

            // Advancing the module counter between the halves makes the watched half count as a
            // separate module.
            module.incrementModuleOnPage();

            headerLayoutable = new HeaderLayoutable(itemActions, titleWatched, null, R.layout.view_module_header_nopadding, columnsToSpan);
            headerLayoutable.setMargins(0, margin, margin, margin);
            result.addLayoutable(headerLayoutable);

            Map<String, Object> watchedConfig = new HashMap<>();
            watchedConfig.put("style", "most-watched");

            filterMap = (Map<String, Object>) layoutModule.getConfig().get("filter-watched");

            modRelations = FinderUtils.findIn(data, new RelationModel.RelationFilter(ModuleFilter.getFromConfig(filterMap)));

            LayoutResult resultRight = new LayoutResult(result.getContainer(), null, null, new DummyLayoutModel(), result.getPageModel(), result.getPageSettings(), null, advertStatusProvider.getAdsEnabled(), null);

            presenter.presentWithColumns(context, resultRight, modRelations, LayoutModule.getDummyLayoutModule(watchedConfig), itemActions, module, columnsToSpan);

            // The two halves' layoutables reach the page result only through this call; until then
            // they live in resultLeft and resultRight.
            mergeSideBySide(result, resultLeft, resultRight, readConfig, watchedConfig, margin, getColumnCount());

        }
        else {
            int layoutId = R.layout.view_item_most_popular_read;

            int leftMargin = context.getResources().getDimensionPixelSize(R.dimen.view_standard_margin);

            addHeader(result, layoutModule, itemActions, leftMargin, leftMargin, 0, leftMargin);

            // Both entries stay null if the style is neither "most-read" nor "most-watched".
            StandardTabsLayout.TabModel[] tabModels = new StandardTabsLayout.TabModel[2];

            if (layoutModule.getConfig() != null) {
                String tabStyle = (String) layoutModule.getConfig().get("style");

                // The tab for the current style is marked selected and has no listener; the other
                // tab gets the click handler that switches to it.
                if ("most-read".equals(tabStyle)) {
                    tabModels[0] = new StandardTabsLayout.TabModel(context.getString(R.string.most_read), true, null);
                    tabModels[1] = new StandardTabsLayout.TabModel(context.getString(R.string.most_watched), false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onMostWatchedClick(v);
                        }
                    });
                    layoutId = R.layout.view_item_most_popular_read;
                }
                else if ("most-watched".equals(tabStyle)) {
                    tabModels[0] = new StandardTabsLayout.TabModel(context.getString(R.string.most_read), false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onMostReadClick(v);
                        }
                    });
                    tabModels[1] = new StandardTabsLayout.TabModel(context.getString(R.string.most_watched), true, null);
                    layoutId = R.layout.view_item_most_popular_watched;
                }
            }

            ModuleFilter filter = layoutModule.getFilter();

            // With no filter, numbering starts at 1; with one, it continues after the offset, so
            // an offset of 10 numbers the items 11, 12 and so on.
            int index;
            if (null == filter) {
                index = 0;
            }
            else {
                index = filter.getOffset();
            }

            // Boolean.TRUE.equals is false for a missing key or a non-Boolean value such as the
            // string "true", so the switcher is then left out.
            if (Boolean.TRUE.equals(layoutModule.getConfig().get("show-tab-switcher"))) {
                MostPopularTabSwitcherLayoutable layoutable = new MostPopularTabSwitcherLayoutable(tabModels);
                result.addLayoutable(layoutable);
            }

            // i is the 1-based position within this list, while index is the running number shown,
            // which includes any filter offset.
            for (int i = 1; i <= data.size(); i++) {
                RelationModel model = data.get(i - 1);
                index = index + 1;

                MostPopularLayoutable layoutable = new MostPopularLayoutable(model, layoutId, index, module, i, getColumnCount());

                // One page slot is counted for each item added.
                module.incrementSlotInPage();

                layoutable.setMargins(0, leftMargin, leftMargin, leftMargin);

                result.addLayoutable(layoutable);
            }
        }
    }

    void onMostWatchedClick(View v) {
        CommonManager.get().getAnalyticsManager().sendClickAction("tab-switcher", Echo.AnalyticsEventsHelper.emptyLabelMap());
        CommonManager.get().getAnalyticsManager().setReferringAction("from-tab-switcher");
        // Needs setFragment to have been given a MostPopularTabFragment first; tab 1 is most
        // watched, matching the order of the tab array.
        tabFragment.selectTab(1);
    }

    void onMostReadClick(View v) {
        CommonManager.get().getAnalyticsManager().sendClickAction("tab-switcher", Echo.AnalyticsEventsHelper.emptyLabelMap());
        CommonManager.get().getAnalyticsManager().setReferringAction("from-tab-switcher");
        // Tab 0 is most read.
        tabFragment.selectTab(0);
    }


    @Override
    public void setFragment(Fragment fragment) {
        // A null or any other fragment type leaves the current tab fragment unchanged.
        if (fragment != null) {
            if (fragment instanceof MostPopularTabFragment) {
                tabFragment = (MostPopularTabFragment) fragment;
            }
        }
    }
}

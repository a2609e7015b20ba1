/*
 * Hosts a two-page pager under a tab bar. onCreateView builds the adapter, adds one tab per page,
 * restores the last saved page and listens for page changes to move the tab highlight, save the
 * page and send analytics. Tab clicks move the pager and pager changes move the highlight, so both
 * are kept in step. Menu, refresh, scroll-to-top and back calls go to whichever page the adapter
 * last recorded as primary. The tab bar is shown only when the adapter reports more than one page.
 */
package bbc.mobile.news.v3.fragments.mynews;

import android.database.DataSetObserver;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.analytics.Echo;
import bbc.mobile.news.v3.common.managers.UserPreferences;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.fragments.BaseFragment;
import bbc.mobile.news.v3.ui.fragment.FragmentFactory;
import bbc.mobile.news.v3.util.AccessibilityUtils;
import bbc.mobile.news.v3.widget.StandardTabsLayout;

public class MyNewsTabFragment extends BaseFragment {
    private ViewPager viewPager;
    private StandardTabsLayout tabsLayout;
    private MyNewsFragmentAdapter adapter;

    public static MyNewsTabFragmentFactory newFactory() {
        return new MyNewsTabFragmentFactory();
    }

    public static MyNewsTabFragment newInstance() {
        return new MyNewsTabFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets this fragment take part in the options menu; handleOptionsItem passes item
        // selections on to the current page.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_myn, container, false);

        viewPager = (ViewPager) v.findViewById(R.id.my_news_pager);

        // The child fragment manager makes the page fragments children of this fragment, so they
        // follow its lifecycle.
        adapter = new MyNewsFragmentAdapter(getChildFragmentManager(), UserPreferences.get());
        viewPager.setAdapter(adapter);

        String byCategory = getString(R.string.by_category);
        String byTime = getString(R.string.by_time);

        tabsLayout = (StandardTabsLayout) v.findViewById(R.id.my_news_tab_bar);

        // Tabs are added in adapter order, so tab index equals page position; showCategoryPage,
        // showTimePage and setSelectedTab all rely on that match.
        tabsLayout.addTab(new StandardTabsLayout.TabModel(byCategory, false, this::showCategoryPage));
        tabsLayout.addTab(new StandardTabsLayout.TabModel(byTime, false, this::showTimePage));

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                tabsLayout.setSelectedTab(position);
                // The saved index is what getMyNewsTabPreference returns the next time the view is
                // created.
                SharedPreferencesManager.setMyNewsTabPreference(position);
                CommonManager.get().getAnalyticsManager()
                        .sendClickAction("tab-switcher", Echo.AnalyticsEventsHelper.emptyLabelMap());
                CommonManager.get().getAnalyticsManager().setReferringAction("from-tab-switcher");
            }
        });

        // Restores the last page saved by onPageSelected; the stored value is used as a pager
        // position, so it has to be 0 or 1.
        int tabPreference = SharedPreferencesManager.getMyNewsTabPreference();

        viewPager.setCurrentItem(tabPreference);

        // Re-checks tab visibility whenever the adapter announces a data change.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                updateTabsVisibility();
            }
        });

        // Called once here because the observer only reacts to later changes.
        updateTabsVisibility();

        return v;
    }

    void showCategoryPage(View view) {
        viewPager.setCurrentItem(0);
    }

    void showTimePage(View view) {
        viewPager.setCurrentItem(1);
    }

    @Override
    public void onResume() {
        super.onResume();

        // On return to the foreground, visibility is checked again and the highlighted tab is
        // matched to the page the pager is showing.
        updateTabsVisibility();

        tabsLayout.setSelectedTab(viewPager.getCurrentItem());
    }

    @Override
    public boolean handleOptionsItem(int i) {
        Fragment frag = getCurrentFragment();
        // With no recorded page, the base class handles the item instead.
        return frag != null ? ((BaseFragment) frag).handleOptionsItem(i) : super.handleOptionsItem(i);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    BaseFragment getCurrentFragment() {
        // The adapter is null until onCreateView runs, so callers get null rather than an
        // exception.
        return adapter != null ? adapter.getCurrentFragment() : null;
    }

    @Override
    public void onContentRefresh() {
        super.onContentRefresh();
        Fragment frag = getCurrentFragment();
        if (frag != null) {
            ((BaseFragment) frag).onContentRefresh();
        }

        // onRefreshFinished runs right after forwarding, whether or not a page received the
        // refresh.
        onRefreshFinished();
    }

    @Override
    public void onScrollToTop() {
        BaseFragment frag = getCurrentFragment();
        if (frag != null) {
            frag.onScrollToTop();
        }
    }

    @Override
    public boolean canGoBack() {
        BaseFragment frag = getCurrentFragment();
        // Without a current page, back is reported as not handled.
        return frag != null && frag.canGoBack();
    }

    private void updateTabsVisibility() {
        tabsLayout.setVisibility(adapter.getCount() > 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            // Each time the fragment becomes visible to the user, its accessibility text is
            // announced on its view.
            AccessibilityUtils.announce(getView(), getAccessibilityText());
        }
    }

    /**
     * Lets callers create this fragment through the FragmentFactory interface, paired with the
     * fixed tag returned by getFragmentTag.
     */
    public static class MyNewsTabFragmentFactory implements FragmentFactory {
        @Override
        public Fragment createFragment() {
            return MyNewsTabFragment.newInstance();
        }

        @Override
        public String getFragmentTag() {
            return "MyNewsTabFragment";
        }
    }
}

/*
 * Hosts the topic-management screen: a two-page ViewPager with EditMyNewsTopicsFragment first and
 * EditMyNewsAddTopicsFragment second, plus a search action that can follow a topic straight from a
 * suggestion. Injection runs in onAttach before the tracking service is handed to the stats
 * delegate. The create, pause, save-state and visibility callbacks are forwarded to that delegate,
 * which is exposed through getParentStatsDelegate. On phones, tabs are wired to the pager, and if
 * the followed list is empty the pager jumps to the add-topics page. On tablets both pages show
 * side by side at half width.
 */
package bbc.mobile.news.v3.fragments.managetopics;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.ContextManager;
import bbc.mobile.news.v3.common.managers.FollowManager;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.fragments.BaseFragment;
import bbc.mobile.news.v3.model.app.FollowModel;
import bbc.mobile.news.v3.ui.widget.BBCSnackbar;
import bbc.mobile.news.v3.util.SearchViewBuilder;

import com.google.android.material.tabs.TabLayout;

import dagger.android.support.AndroidSupportInjection;

import java.util.List;

import javax.inject.Inject;

import uk.co.quarator.analytics.TrackingService;
import uk.co.quarator.news.GetSearchResults;

public class EditMyNewsTabFragment extends BaseFragment implements DelegateToParentFragmentStatsDelegate.ParentStatsDelegateProvider {
    /**
     * Set in onViewCreated; the suggestion handler and showAddTopicsPage both use it, so neither
     * may run before the view exists.
     */
    private ViewPager viewPager;
    /**
     * Rebuilt on every onPrepareOptionsMenu; the suggestion listener reads it to collapse the
     * search view after handling a click.
     */
    private MenuItem searchMenuItem;

    @Inject
    GetSearchResults getSearchResults;

    @Inject
    FollowManager followManager;

    @Inject
    TrackingService trackingService;

    /**
     * Created with the fragment, but it only receives the tracking service in onAttach, after
     * injection.
     */
    private final TopicFragmentStatsDelegate statsDelegate = new MyNewsTabFragmentStatsDelegate(this);
    private ManageTopicsAdapter manageTopicsAdapter;

    private final SearchViewBuilder.SearchViewOnSuggestionListener suggestionListener = new SearchViewBuilder.SearchViewOnSuggestionListener("follow-screen") {
        @Override
        public boolean onSuggestionClick(int position) {

            final SearchInfo searchInfo = onSuggestionClick(position, searchMenuItem);

            // Only suggestions with a non-null contentId and contentType 0 are followed. Any other
            // suggestion gets nothing beyond the onSuggestionClick call above, and true is
            // returned in every case.
            if(searchInfo.contentId != null && searchInfo.contentType == 0) {
                //handle anything which is a followable

                followManager.getFollowed()
                        .subscribe(followed -> {
                            handleFollowed(searchInfo, followed);
                        }, EditMyNewsTabFragment::logError);

            }

            return true;
        }

        private void handleFollowed(SearchInfo searchInfo, FollowManager.Followed followed) throws Exception {
            // canFollowMore decides both the message and whether follow is called. At the limit,
            // too_many_followed is shown and nothing is followed. Otherwise follow is requested
            // and follow_start, formatted with the topic name, is shown.
            boolean tooManyFollowed = !followed.canFollowMore();
            String message = tooManyFollowed ? getString(R.string.too_many_followed) : getString(R.string.follow_start, searchInfo.contentName);

            if(!tooManyFollowed)
                followManager.follow(new FollowModel(searchInfo.contentName,searchInfo.contentId));

            BBCSnackbar.make(viewPager, message , 0).show();

            // The search view is collapsed whichever message was shown.
            searchMenuItem.collapseActionView();
        }

    };

    /**
     * Both pages are created once per adapter and returned on every getItem call, so each new
     * adapter built in onViewCreated brings new page fragments.
     */
    private class ManageTopicsAdapter extends FragmentStatePagerAdapter {

        private final Fragment myTopicsFragment = new EditMyNewsTopicsFragment();
        private final BaseTopicsFragment addTopicsFragment = new EditMyNewsAddTopicsFragment();

        public ManageTopicsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(final int position) {
            switch (position) {
                case 0:
                    return myTopicsFragment;
                case 1:
                    return addTopicsFragment;
                default:
                    // getCount is 2, so only positions 0 and 1 are valid; any other position
                    // throws instead of returning null.
                    throw new RuntimeException("Item requested exceeds limit of 2");
            }
        }

        @Override
        public CharSequence getPageTitle(final int position) {
            switch (position) {
                case 0:
                    return EditMyNewsTabFragment.this.getString(R.string.my_topics);
                case 1:
                    return EditMyNewsTabFragment.this.getString(R.string.add_topics);
                default:
                    return null;
            }
        }

        @Override
        public float getPageWidth(final int position) {
            // On a tablet each page takes half the pager width, so positions 0 and 1 are visible
            // together. Otherwise the PagerAdapter default width of one full page is kept.
            if(ContextManager.getContext().getResources().getBoolean(R.bool.is_tablet)) {
                return 0.5f;
            }
            return super.getPageWidth(position);
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return true;
    }

    public static EditMyNewsTabFragment newInstance() {
        return new EditMyNewsTabFragment();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tabs_edit_my_news, container, false);
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs first so trackingService is already set when it is passed to the delegate
        // two lines below; moving it after that line would pass null.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
        statsDelegate.setAnalyticsService(trackingService);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        statsDelegate.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.follow_add, menu);
    }

    @Override
    public void onPrepareOptionsMenu(final Menu menu) {
        final MenuItem search = menu.findItem(R.id.search_t);
        // A new search item is built on each menu preparation and replaces the earlier reference
        // that the suggestion listener uses.
        searchMenuItem = new SearchViewBuilder(getContext(), search, getSearchResults, followManager)
                .suggestionListener(suggestionListener).showPlusSign(true).queryHint(R.string.action_search_add_hint).build();
        searchMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
    }

    @Override
    public void onPause() {
        super.onPause();
        statsDelegate.onPause();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        statsDelegate.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = view.findViewById(R.id.view_pager);

        manageTopicsAdapter = new ManageTopicsAdapter(getChildFragmentManager());
        viewPager.setAdapter(manageTopicsAdapter);

        // The tabs and the empty-list jump apply only on phones; on tablets both pages are already
        // visible side by side.
        if(!getResources().getBoolean(R.bool.is_tablet)) {
            final TabLayout tabs = view.findViewById(R.id.standard_tabs);
            tabs.setupWithViewPager(viewPager);
            // The followed list is mapped to its size and filtered so that only a size of 0 gets
            // through. With three followed topics nothing is emitted and the pager stays on page
            // 0. With none, showAddTopicsPage moves it to page 1.
            followManager.getFollowed()
                    .map((followed) -> followed.getFollowed())
                    .map(List::size)
                    .filter(EditMyNewsTabFragment::isZero)
                    .subscribe(this::showAddTopicsPage, EditMyNewsTabFragment::logError);
        }

        // Invalidating the menu makes it prepare again, which builds the search item through
        // onPrepareOptionsMenu.
        getActivity().invalidateOptionsMenu();
    }

    private void showAddTopicsPage(final Integer integer) throws Exception {
        viewPager.setCurrentItem(1);
    }

    private static boolean isZero(final Integer integer) throws Exception {
        return integer == 0;
    }

    /**
     * Only the throwable's message is logged at debug level; the stack trace is dropped.
     */
    private static void logError(final Throwable throwable) throws Exception {
        BBCLog.d(TAG, throwable.getMessage());
    }

    @Override
    public String getTitle() {
        return getString(R.string.navigation_edit_my_news);
    }

    @Override
    public TopicFragmentStatsDelegate getParentStatsDelegate() {
        return statsDelegate;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility changes are passed on to the delegate after the base class handles them.
        statsDelegate.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Returns true if the view pager is not currently showing a split view of the topics pages ...
     * Ie, one page is fully visible
     */
    public boolean isNotShowingSplitView() {
        // Page 0 width is 1 on phones and 0.5 on tablets, from getPageWidth above. This reads the
        // adapter, so it must not be called before onViewCreated has set manageTopicsAdapter.
        return manageTopicsAdapter.getPageWidth(0) == 1f;
    }
}

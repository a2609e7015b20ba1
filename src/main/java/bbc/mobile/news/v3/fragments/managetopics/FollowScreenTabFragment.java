/*
 * Hosts two child fragments, one for followed topics and one for adding topics, in a layout-chosen
 * mode. In the split view, follow_container exists and both children sit side by side. In tab
 * mode, a ribbon shows one child at a time in content_container. Whether mFollowContainer is null
 * carries that choice to the menu, visibility, scrolling and navigation code. Tab switches go
 * through setSelectedItem, and the chosen index in mSelectedItem survives recreation. Topic search
 * suggestions follow the tapped topic, and a global layout listener drives a manage-topics
 * walkthrough hint.
 */
package bbc.mobile.news.v3.fragments.managetopics;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.TopLevelActivity;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.analytics.Echo;
import bbc.mobile.news.v3.fragments.BaseFragment;
import bbc.mobile.news.v3.fragments.TopLevelPagerFragment;
import bbc.mobile.news.v3.model.app.FollowModel;
import bbc.mobile.news.v3.util.SearchViewUtils;
import bbc.mobile.news.v3.walkthrough.ManageTopicsHintFragment;
import bbc.mobile.news.v3.walkthrough.WalkThroughManager;
import bbc.mobile.news.v3.widget.StandardTabsLayout;

public class FollowScreenTabFragment extends BaseFragment{

    /**
     * Tab indices match the order the tabs are added in onViewCreated: my topics first (0), add
     * topics second (1). setSelectedItem only swaps children for these two values, while
     * getCurrentFrag treats any value but 0 as add topics.
     */
    private static final int TAB_INDEX_ADD_TOPICS = 1;
    private static final int TAB_INDEX_MY_TOPICS = 0;
    /**
     * Tags under which the children are registered with the child fragment manager, so children it
     * restores after recreation are found again instead of being added twice.
     */
    private static final String TAB_TAG_ADD_TOPICS = "add_topics";
    private static final String TAB_TAG_MY_TOPICS = "my_topics";
    /**
     * Child references stay null until found by tag or created; being fields, they outlive view
     * destruction.
     */
    private BaseFragment mAddTopicsFragment;
    private BaseFragment mMyTopicsFragment;
    /**
     * Set only when the inflated layout contains follow_container, i.e. the split view; null means
     * tab mode, and most branches in this class test it.
     */
    private ViewGroup mFollowContainer;

    private static final String LAST_SELECTED = "lastSel";
    /**
     * Defaults to 0 (my topics); set by setSelectedItem, or by goToManage/goToAdd when there is no
     * view yet so the next view build starts on that tab.
     */
    private int mSelectedItem;

    /**
     * Built only in onCreateOptionsMenu in split view or on the add tab, so it may be null or hold
     * the item from an earlier menu build.
     */
    private MenuItem mSearchItem;

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Persist the tab index so onCreate can restore it when the fragment is recreated.
        outState.putInt(LAST_SELECTED, mSelectedItem);
    }

    public static FollowScreenTabFragment newInstance() {
        return new FollowScreenTabFragment();
    }

    @Override
    public String getTitle() {
        return getString(R.string.navigation_edit_my_news);
    }


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Falls back to my topics if the key is absent.
            mSelectedItem = savedInstanceState.getInt(LAST_SELECTED,0);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onViewCreated runs before onStart, so null here means tab mode; re-applying the
        // selection on each start re-syncs which child is shown and their visibility hints.
        if (mFollowContainer == null) {
            setSelectedItem(mSelectedItem);
        }
    }

    @Override
    public void onStop() {
        // Hands the search item to the helper before the fragment stops; it may be null if no
        // search view was created.
        SearchViewUtils.onStop(mSearchItem);
        super.onStop();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
            @Nullable final ViewGroup container,
            final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_follow, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout variant decides the mode: follow_container exists only in the split layout.
        mFollowContainer = (ViewGroup) view.findViewById(R.id.follow_container);

        // After recreation the child fragment manager re-attaches children under their tags, so
        // they are looked up before any new ones are created.
        if (mMyTopicsFragment == null) {
            mMyTopicsFragment = (BaseFragment) getChildFragmentManager().findFragmentByTag(TAB_TAG_MY_TOPICS);
        }
        if (mAddTopicsFragment == null) {
            mAddTopicsFragment = (BaseFragment) getChildFragmentManager().findFragmentByTag(TAB_TAG_ADD_TOPICS);
        }

        // Split view: each child has its own container and stays visible, so each is added once
        // and takes this fragment's visibility hint.
        if (mFollowContainer != null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

            if (mAddTopicsFragment == null) {
                mAddTopicsFragment = FollowScreenAddTopicsFragment.newInstance();
            }
            if (mMyTopicsFragment == null) {
                mMyTopicsFragment = FollowScreenMyTopicsFragment.newInstance();
            }

            // isAdded keeps a restored child from being added a second time under the same tag.
            if (!mMyTopicsFragment.isAdded()) {
                transaction.add(R.id.my_topics, mMyTopicsFragment, TAB_TAG_MY_TOPICS);
                mMyTopicsFragment.setUserVisibleHint(getUserVisibleHint());
            }
            if (!mAddTopicsFragment.isAdded()) {
                transaction.add(R.id.add_topics, mAddTopicsFragment, TAB_TAG_ADD_TOPICS);
                mAddTopicsFragment.setUserVisibleHint(getUserVisibleHint());
            }
            // The screen reports its own page view only while neither child has sent one; a null
            // child counts as not having sent one.
            if (mFollowContainer != null && (mAddTopicsFragment == null || !mAddTopicsFragment.hasSentPageViewEvent()) && (mMyTopicsFragment == null || !mMyTopicsFragment.hasSentPageViewEvent())) {
                potentiallyReportPageView("news.personalisation.page", "personalisation");
            }
            transaction.commit();
        } else {
            // Tab mode: one child at a time inside content_container, switched from the ribbon.
            final StandardTabsLayout tabs = (StandardTabsLayout) view.findViewById(R.id.standard_tabs);
            // Each tab starts highlighted when it matches the restored index; its click handler
            // logs the tab switch, sets the referring action, swaps the child and moves the ribbon
            // highlight.
            tabs.addTab(new StandardTabsLayout.TabModel(getString(R.string.my_topics), mSelectedItem == TAB_INDEX_MY_TOPICS, v -> {
                CommonManager.get().getAnalyticsManager().sendClickAction("tab-switcher",
                                                                              Echo.AnalyticsEventsHelper.emptyLabelMap());
                CommonManager.get().getAnalyticsManager().setReferringAction("from-tab-switcher");
                setSelectedItem(TAB_INDEX_MY_TOPICS);
                tabs.setSelectedTab(TAB_INDEX_MY_TOPICS);
            }));
            tabs.addTab(new StandardTabsLayout.TabModel(getString(R.string.add_topics), mSelectedItem == TAB_INDEX_ADD_TOPICS, v -> {
                CommonManager.get().getAnalyticsManager().sendClickAction("tab-switcher", Echo.AnalyticsEventsHelper.emptyLabelMap());
                CommonManager.get().getAnalyticsManager().setReferringAction("from-tab-switcher");
                setSelectedItem(TAB_INDEX_ADD_TOPICS);
                tabs.setSelectedTab(TAB_INDEX_ADD_TOPICS);
            }));
            // Drives the walkthrough hint on every layout pass; removed again in onDestroyView.
            tabs.getViewTreeObserver().addOnGlobalLayoutListener(mRibbonLayoutListener);
            // Shows the restored tab's child, creating and adding it on first use.
            setSelectedItem(mSelectedItem);
        }
    }

    @Override
    public void onDestroyView() {
        // The tabs have left the window by now; the listener was merged into the window's
        // observer when they were attached, so it is removed from there.
        if (mFollowContainer == null && getActivity() != null) {
            getActivity().getWindow().getDecorView().getViewTreeObserver()
                    .removeOnGlobalLayoutListener(mRibbonLayoutListener);
        }
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.follow_add, menu);
        // The topic search view is built only where onPrepareOptionsMenu will show it; on the my
        // topics tab in tab mode the inflated search_t item is hidden later instead.
        if (mFollowContainer != null || mSelectedItem == TAB_INDEX_ADD_TOPICS) {
            mSearchItem = SearchViewUtils.createSearchViewMenuItem(getActivity(), menu, R.id.search_t, mSearchViewOnSuggestionListener);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void setMenuVisibility(final boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Assumes the host is a TopLevelActivity; casting null does not throw, so the null check
        // afterwards covers the detached case. The plus sign is shown exactly while this page's
        // menu is visible.
        Activity hostActivity = getActivity();
        final TopLevelActivity activity = (TopLevelActivity) hostActivity;
        if (activity != null) {
            if (menuVisible) {
                activity.setShowPlusSign(true);
            }else {
                activity.setShowPlusSign(false);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // Choosing the topic search closes any open drawers; the event still goes to super, so
            // it is not consumed here.
            case R.id.search_t: {
                if (getActivity() != null) {
                    ((TopLevelActivity)getActivity()).closeDrawers();
                }
                break;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(final Menu menu) {
        // Hide the usual search item.
        MenuItem item = menu.findItem(R.id.search);
        if (item != null) {
            item.setVisible(false);
            item.collapseActionView();
        }
        // The topic search is only shown in the split view or on the add topics tab.
        if(mFollowContainer == null && mSelectedItem != TAB_INDEX_ADD_TOPICS) {
            item = menu.findItem(R.id.search_t);
            if (item != null) {
                item.setVisible(false);
            }
        } else if (mSearchItem != null) {
            mSearchItem.setVisible(true);
        }
        super.onPrepareOptionsMenu(menu);
    }

    /**
     * Page 1 hides my topics and shows add topics; page 0 does the reverse. A child not yet
     * referenced is looked up by tag and, if still missing, created and added to
     * content_container; a child found by tag here gets no explicit show. The hidden child
     * receives a false visibility hint, the shown one this fragment's hint.
     */
    private void setSelectedItem(final int page) {
        final FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        if (page == TAB_INDEX_ADD_TOPICS) {

            if (mMyTopicsFragment != null) {
                mMyTopicsFragment.setUserVisibleHint(false);
                transaction.hide(mMyTopicsFragment);
            }

            if (mAddTopicsFragment == null) {
                mAddTopicsFragment = (BaseFragment) getChildFragmentManager().findFragmentByTag(TAB_TAG_ADD_TOPICS);
                if (mAddTopicsFragment == null) {
                    mAddTopicsFragment = FollowScreenAddTopicsFragment.newInstance();
                    transaction.add(R.id.content_container, mAddTopicsFragment, TAB_TAG_ADD_TOPICS);
                    mAddTopicsFragment.setUserVisibleHint(getUserVisibleHint());
                }
            } else {
                transaction.show(mAddTopicsFragment);
                mAddTopicsFragment.setUserVisibleHint(getUserVisibleHint());
            }
        } else if (page == TAB_INDEX_MY_TOPICS) {
            if (mAddTopicsFragment != null) {
                mAddTopicsFragment.setUserVisibleHint(false);
                transaction.hide(mAddTopicsFragment);
            }
            if (mMyTopicsFragment == null) {
                mMyTopicsFragment = (BaseFragment) getChildFragmentManager().findFragmentByTag(TAB_TAG_MY_TOPICS);
                if (mMyTopicsFragment == null) {
                    mMyTopicsFragment = FollowScreenMyTopicsFragment.newInstance();
                    transaction.add(R.id.content_container, mMyTopicsFragment, TAB_TAG_MY_TOPICS);
                    mMyTopicsFragment.setUserVisibleHint(getUserVisibleHint());
                }
            } else {
                transaction.show(mMyTopicsFragment);
                mMyTopicsFragment.setUserVisibleHint(getUserVisibleHint());
            }
        }

        // commitAllowingStateLoss lets a switch that runs after state was saved, for example from
        // onStart or a late click, go through instead of throwing; such a transaction may not
        // survive a restore.
        transaction.commitAllowingStateLoss();
        mSelectedItem = page;
        // Rebuilds the menu so onCreateOptionsMenu and onPrepareOptionsMenu re-evaluate the topic
        // search for the new tab.
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }

    /**
     * This overriding method is to allow the fragment's view to be scrolled vertically.
     */
    @Override
    public boolean canScrollVertically(final int direction) {
        // Returns true for every direction without consulting either child.
        return true;
    }

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // In split view both children mirror this fragment's hint. In tab mode a false hint
        // reaches both, but a true hint only reaches the child currently visible, so the hidden
        // tab is not marked as seen.
        if (getActivity() != null) {
            if (mAddTopicsFragment != null && (mFollowContainer != null || !isVisibleToUser || mAddTopicsFragment.isVisible())) {
                mAddTopicsFragment.setUserVisibleHint(isVisibleToUser);
            }
            if (mMyTopicsFragment != null && (mFollowContainer != null || !isVisibleToUser || mMyTopicsFragment.isVisible())) {

                mMyTopicsFragment.setUserVisibleHint(isVisibleToUser);
            }
            // Same page-view rule as in onViewCreated, re-checked when the split view becomes
            // visible.
            if (mFollowContainer != null && (mMyTopicsFragment == null || !mMyTopicsFragment.hasSentPageViewEvent()) && (mAddTopicsFragment == null || !mAddTopicsFragment.hasSentPageViewEvent())) {
                potentiallyReportPageView("news.personalisation.page", "personalisation");
            }
        }
    }

    private final SearchViewUtils.SearchViewOnSuggestionListener mSearchViewOnSuggestionListener = new SearchViewUtils.SearchViewOnSuggestionListener() {

        @Override
        public boolean onSuggestionClick(final int position) {
            // The two-argument onSuggestionClick returns the tapped suggestion's details; only
            // suggestions with a content id and content type 0 lead to a follow.
            SearchInfo searchInfo = onSuggestionClick(position, mSearchItem);
            if (searchInfo.contentId != null && searchInfo.contentType == 0) {
                CommonManager.get().getAnalyticsManager().sendClickAction("add-topic", searchInfo.labels);
                // When the follow manager allows no more follows, a too-many notice is shown;
                // otherwise the topic is followed and a confirmation naming it is shown. Either
                // notice is skipped when there is no notification manager.
                if (!CommonManager.get().getFollowManager().canFollowMore()) {
                    if (getNotificationManager() != null) {
                        getNotificationManager().showTooManyFollowed();
                    }
                } else {
                    CommonManager.get().getFollowManager().follow(-1, new FollowModel(searchInfo.contentName, searchInfo.contentId));
                    if (getNotificationManager() != null) {
                        getNotificationManager().showAddTopicAlert(getString(R.string.follow_start, searchInfo.contentName));
                    }
                }
            }

            // Every suggestion click is reported as handled, including ones that were not
            // followed.
            return true;
        }
    };

    /**
     * Index 0 gives my topics and any other value add topics; the result may be null before that
     * child exists.
     */
    private BaseFragment getCurrentFrag() {
        BaseFragment frag;
        if(mSelectedItem == TAB_INDEX_MY_TOPICS) {
            frag = mMyTopicsFragment;
        } else {
            frag = mAddTopicsFragment;
        }
        return frag;
    }

    /**
     * Also true before the first view is created, since mFollowContainer is only assigned in
     * onViewCreated.
     */
    public boolean isNotShowingSplitView() {
        return mFollowContainer == null;
    }

    /********************
     * WALK THROUGH CODE
     ******************/

    private boolean isPageSettled() {
        // False without a TopLevelPagerFragment parent, so the hint is never requested outside
        // that pager.
        return getParentFragment() != null && getParentFragment() instanceof TopLevelPagerFragment && ((TopLevelPagerFragment) getParentFragment()).isPagerSettled();
    }

    private final ViewTreeObserver.OnGlobalLayoutListener mRibbonLayoutListener = () -> {
        // Global layout can still fire while the view is being torn down, so a missing view ends
        // the pass.
        if (getView() == null) {
            return;
        }
        // This walk through is only shown once the user follows at least 3 topics.
        final int followedSize = CommonManager.get().getFollowManager().getFollowed().size();
        if (followedSize < 3) {
            return;
        }

        // getTabRect fills this rect with the my topics tab's bounds and returns whether it could.
        final Rect exclusionRect = new Rect();
        final StandardTabsLayout tabs = (StandardTabsLayout) getView().findViewById(R.id.standard_tabs);

        final WalkThroughManager walkThroughManager = WalkThroughManager.get();

        // While a manage-topics hint is already showing, only its exclusion rect is refreshed so
        // it keeps tracking the tab as the layout changes.
        if (walkThroughManager.isShowing(getFragmentManager()) && walkThroughManager.getCurrentWalkthroughFrag(getFragmentManager()) instanceof ManageTopicsHintFragment && tabs.getTabRect(TAB_INDEX_MY_TOPICS, exclusionRect)) {
            ((ManageTopicsHintFragment)walkThroughManager.getCurrentWalkthroughFrag(getFragmentManager())).updateExclusionRect(exclusionRect);
        } else {
            // A new hint is requested only when the fragment is resumed, visible to the user, its
            // pager has stopped moving and the tab bounds are known; getTabRect runs before the
            // later checks, so the rect is filled whenever it succeeds.
            if (getActivity() != null && getView() != null && isResumed() && tabs.getTabRect(TAB_INDEX_MY_TOPICS, exclusionRect) && getUserVisibleHint() && isPageSettled()) {
                walkThroughManager.showWalkThroughHint("hintAddTopics2","counterManageTopics",2,getFragmentManager(), ManageTopicsHintFragment.newInstance(exclusionRect));
            }
        }
    };

    @Override
    public void scrollToTop() {
        // Tab mode scrolls only the selected child; split view scrolls both.
        if (isNotShowingSplitView()) {
            final BaseFragment frag = getCurrentFrag();
            if (frag != null) {
                frag.scrollToTop();
            }
        } else {
            if (mMyTopicsFragment != null) {
                mMyTopicsFragment.scrollToTop();
            }
            if (mAddTopicsFragment != null) {
                mAddTopicsFragment.scrollToTop();
            }
        }
    }

    public void goToManage() {
        // In tab mode with a view, the child and the ribbon highlight switch together. With no
        // view, only the index is stored for onViewCreated to apply. In split view both lists are
        // already visible, so nothing changes.
        if (getView() != null && mFollowContainer == null) {
            setSelectedItem(TAB_INDEX_MY_TOPICS);
            if (getView() != null) {
                final StandardTabsLayout tabs = (StandardTabsLayout) getView().findViewById(R.id.standard_tabs);
                tabs.setSelectedTab(TAB_INDEX_MY_TOPICS);
            }
        } else if(getView() == null){
            mSelectedItem = TAB_INDEX_MY_TOPICS;
        }
    }

    public void goToAdd() {
        // Mirrors goToManage for the add topics tab.
        if (getView() != null && mFollowContainer == null) {
            setSelectedItem(TAB_INDEX_ADD_TOPICS);
            if (getView() != null) {
                final StandardTabsLayout tabs = (StandardTabsLayout) getView().findViewById(R.id.standard_tabs);
                tabs.setSelectedTab(TAB_INDEX_ADD_TOPICS);
            }
        } else if(getView() == null){
            mSelectedItem = TAB_INDEX_ADD_TOPICS;
        }
    }

}

/*
 * Shows the top-level news sections as a swipeable ViewPager with a tab ribbon, one child fragment
 * per item that the host activity's nav drawer supplies. mNavItems is the shared state: the inner
 * adapter builds pages from it, the ribbon mirrors it, and in right-to-left locales each pager
 * position p maps to item size - p - 1. Requests to show an item, or the follow page's manage or
 * add screen, move the pager at once or set pending flags. onViewStateRestored and setPrimaryItem
 * clear those flags once the pager or the follow page exists. Follow changes re-derive the item
 * list, and menu, refresh and scroll-to-top calls go to the current primary page.
 */
package bbc.mobile.news.v3.fragments;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.adapters.BBCFragmentStatePagerAdapter;
import bbc.mobile.news.v3.app.TopLevelActivity;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.managers.FollowersChangedListener;
import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.content.model.app.NavDrawerItemModel;
import bbc.mobile.news.v3.fragments.managetopics.FollowScreenTabFragment;
import bbc.mobile.news.v3.fragments.mynews.MyNewsTabFragment;
import bbc.mobile.news.v3.interfaces.AccessiblePageTitle;
import bbc.mobile.news.v3.managers.AmbientNotificationManager;
import bbc.mobile.news.v3.util.AccessibilityUtils;
import bbc.mobile.news.v3.util.LocaleUtils;
import bbc.mobile.news.v3.view.support.GetPrimary;
import bbc.mobile.news.v3.view.support.NotifyWhenCurrentPageChangeViewPager;
import bbc.mobile.news.v3.view.support.RibbonTabContainer;
import bbc.mobile.news.v3.walkthrough.HintPageChangeListener;
import bbc.mobile.news.v3.walkthrough.SwipeCollectionsHintFragment;
import bbc.mobile.news.v3.walkthrough.WalkThroughManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TopLevelPagerFragment extends PagerFragment implements FollowersChangedListener,
        AmbientNotificationManager.OnAddTopicAlertCallback {

    /**
     * Tag for the adapter's debug logging.
     */
    private final static String TAG = TopLevelPagerFragment.class.getSimpleName();
    /**
     * Created in onCreate, before any view exists, and kept across view recreation; onDestroy
     * reads its last position.
     */
    private TopLevelPagerAdapter mAdapter;

    /**
     * Flattened list in left-to-right order. setItems replaces it with a new list rather than
     * changing it in place.
     */
    List<NavDrawerItemModel> mNavItems = new ArrayList<>();

    /**
     * Set to null in onDestroyView so the page-change callbacks skip the ribbon.
     */
    RibbonTabContainer mRibbon;

    /**
     * Last item requested or shown. setCurrentItem compares it by identity and id; setPrimaryItem
     * and onViewStateRestored refresh it from the pager position.
     */
    private NavDrawerItemModel mCurrentItem;
    /**
     * Set when setCurrentItem runs with no pager; onViewStateRestored clears it and applies the
     * move.
     */
    private boolean mPendingUpdateItem;
    /**
     * Stays set until setPrimaryItem sees a follow page become primary and opens its manage
     * screen.
     */
    private boolean mPendingManageScreen = false;
    private boolean mPendingAddScreen = false;

    /**
     * Written by onPageScrollStateChanged and read by isPagerSettled.
     */
    int mPagerState = ViewPager.SCROLL_STATE_IDLE;

    /**
     * Shared with the pages through getRecycledViewPool so their lists can reuse item views across
     * tabs.
     */
    private final RecyclerView.RecycledViewPool mRecycledViewPool = new RecyclerView.RecycledViewPool();
    /**
     * Resumes image requests with the "picasso" tag, which the scroll listener pauses while the
     * pager moves.
     */
    private final Runnable mResumeImagesRunnable = () -> ImageManager.getPicasso().resumeTag("picasso");

    public static TopLevelPagerFragment newInstance() {
        return new TopLevelPagerFragment();
    }

    public TopLevelPagerFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setHasOptionsMenu(true);

        // set any default capacities that don't already exist
        mRecycledViewPool.setMaxRecycledViews(R.layout.view_item_av_normal, 15);
        mRecycledViewPool.setMaxRecycledViews(R.layout.view_item_single_normal, 10);
        mRecycledViewPool.setMaxRecycledViews(R.layout.view_item_single_large, 10);
        mRecycledViewPool.setMaxRecycledViews(R.layout.view_item_single_normal_inverse, 10);
        mRecycledViewPool.setMaxRecycledViews(R.layout.gnl_article_mpu, 0);      // Do not keep any ad layouts in the recycledViewPool
        mRecycledViewPool.setMaxRecycledViews(R.layout.gnl_banner, 0);      // Do not keep any ad layouts in the recycledViewPool
        mRecycledViewPool.setMaxRecycledViews(R.layout.gnl_leaderboard, 0);      // Do not keep any ad layouts in the recycledViewPool

        // The adapter uses the child fragment manager, so the page fragments belong to this
        // fragment.
        mAdapter = new TopLevelPagerFragment.TopLevelPagerAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_view_pager_with_ribbon, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();

        ((TopLevelActivity) getActivity()).resetActionBarIcon();
        updateActionBarTitle();

        // Registered here and removed in onStop, so follow changes arrive only while the fragment
        // is started.
        CommonManager.get().getFollowManager().registerListener(this);

        // Pulls the items at once so any change made while stopped is picked up.
        onFollowersChanged();
    }


    @Override
    public void onStop() {
        super.onStop();

        CommonManager.get().getFollowManager().unregisterListener(this);
    }


    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void onViewCreated(View view, final Bundle savedInstanceState) {
        getActivity().getWindow().setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.color.index_page_background));

        super.onViewCreated(view, savedInstanceState);

        // Keeps two pages on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(mAdapter);
        ((NotifyWhenCurrentPageChangeViewPager) mViewPager).setCurrentItemListener(pos -> {
            BaseFragment primaryItem;
            if (this.mAdapter != null) {
                primaryItem = mAdapter.getPrimaryItem();
            } else {
                primaryItem = null;
            }
            if (primaryItem instanceof FollowScreenTabFragment) {
                FollowScreenTabFragment f = (FollowScreenTabFragment) primaryItem;
                f.goToAdd();
            }

            // if we are already on this page, then we must have reselected it via the ribbon...
            if (pos == mViewPager.getCurrentItem() && mAdapter != null) {
                scrollChildToTop();
            }
        });
        mRibbon = (RibbonTabContainer) view.findViewById(R.id.pf_tab_row);

        mRibbon.setViewPager(mViewPager);

        mRibbon.setSelectedIndicatorColor(0xffcc0000);
        mViewPager.setOnPageChangeListener(new HintPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Worked RTL example: with 5 items, pager position 0 reports item 4 to the
                // activity.
                super.onPageSelected(position);

                if (mRibbon != null) {
                    ((TopLevelActivity) getActivity()).cancelActionMode();

                    mRibbon.onPageSelected(position);
                    ((TopLevelActivity) getActivity()).onRibbonPageClicked(mNavItems.get(LocaleUtils.isRtl(getContext(), false) ? mNavItems.size() - position - 1 : position));
                }

                // Posted on every selection; possiblyShowSwipeHint checks again whether the hint
                // may appear.
                getHandler().post(mSwipeHintRunnable);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                if (mRibbon != null) {
                    mRibbon.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                mPagerState = state;
                if (mRibbon != null) {
                    mRibbon.onPageScrollStateChanged(state);
                }
                // Each idle state restarts a single 500 ms delay, because any earlier pending
                // resume is removed first.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    getHandler().removeCallbacks(mResumeImagesRunnable);
                    getHandler().postDelayed(mResumeImagesRunnable, 500L);
                } else {
                    // pause image loading while the pager is moving
                    getHandler().removeCallbacks(mResumeImagesRunnable);
                    ImageManager.getPicasso().pauseTag("picasso");
                }
            }

            @Override
            public void onPageSwipe() {
                // Marks a swipe as the referring action for analytics and updates the walkthrough
                // state for the swipe hint.
                CommonManager.get().getAnalyticsManager().setReferringAction("from-swipe");
                WalkThroughManager.get().setHintShown("hintSwipeCollections", false);
            }
        });

        // This is the first load of items now that the ribbon exists. onStart calls it again, and
        // then setItems finds an equal list and notifies nothing.
        onFollowersChanged();
        showContent(R.id.view_pager);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The alert callback is set only while resumed and cleared in onPause.
        if (getNotificationManager() != null) {
            getNotificationManager().setOnAddTopicAlertCallback(this);
        }

        // kick off a swipe hint in 30 second, if we haven't dismissed
        // this hostFragment yet
        getHandler().postDelayed(mSwipeHintRunnable, 30000);
    }

    /**
     * Kept as one instance so the removeCallbacks calls in onPause and the page listener cancel
     * exactly the runnables posted earlier.
     */
    final Runnable mSwipeHintRunnable = this::possiblyShowSwipeHint;

    /**
     * Shows the hint only when no walkthrough is already showing and the fragment is visible.
     */
    private void possiblyShowSwipeHint() {
        // at this point, if we haven't dismissed the swipe hint, present the
        // hint oh the hostFragment to swipe. If we opened the app after at
        // least 18 days since first opened.
        if (!WalkThroughManager.get().isShowing(getFragmentManager()) && isVisible()
                && WalkThroughManager.get().isDaysSinceFirstOpenedApp(18)) {
            WalkThroughManager.get().showWalkThroughHint("hintSwipeCollections", getFragmentManager(),
                    new SwipeCollectionsHintFragment());
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (getNotificationManager() != null) {
            getNotificationManager().setOnAddTopicAlertCallback(null);
        }

        // Drops a pending 30-second hint so it cannot fire while paused.
        getHandler().removeCallbacks(mSwipeHintRunnable);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // A move requested while there was no view is applied now that the pager exists. Otherwise
        // mCurrentItem is taken from the pager's page, with the RTL flip applied.
        if (mPendingUpdateItem) {
            mPendingUpdateItem = false;
            updateCurrentItem();
        } else {
            mCurrentItem = mNavItems.get(LocaleUtils.isRtl(getContext(), false) ?
                    mNavItems.size() - mViewPager.getCurrentItem() - 1 : mViewPager.getCurrentItem());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // After this, setCurrentItem records a pending update instead of moving the pager.
        mViewPager = null;
        mRibbon = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (getActivity() != null && mAdapter != null) {
            // Saves the position in nav-item order. Example: with 6 items in RTL, adapter position
            // 1 is stored as 4.
            SharedPreferencesManager.setLastPosition(LocaleUtils.isRtl(getContext(), false) ? mNavItems.size() - mAdapter.getCurrentPosition() - 1 : mAdapter.getCurrentPosition());
        }
    }

    /**
     * If the same instance or the same non-null id is requested again, the current page scrolls to
     * top. An item whose id is null counts as new unless it is the same instance.
     */
    public void setCurrentItem(NavDrawerItemModel item) {

        if (item != mCurrentItem && (item.getId() == null ||
                mCurrentItem == null || !item.getId().equals(mCurrentItem.getId()))) {
            mCurrentItem = item;
            if (mViewPager != null) {
                updateCurrentItem();
            } else {
                // pending update
                mPendingUpdateItem = true;
            }
        } else {
            scrollChildToTop();
        }

    }

    /**
     * Turns mCurrentItem into a pager index and animates to it. Indexes that are not found are
     * skipped.
     */
    private void updateCurrentItem() {
        if (mViewPager != null) {
            int idx;
            if (mCurrentItem == null) {
                // no current item: default to the second page
                idx = 1;
            } else {
                // Example: with 5 items in RTL, the item at list index 0 gives pager index 4; a
                // missing item gives -1 and nothing moves.
                if (LocaleUtils.isRtl(getContext(), false)) {
                    idx = mNavItems.indexOf(mCurrentItem) < 0 ? -1 : mNavItems.size() - 1 - mNavItems.indexOf(mCurrentItem);
                } else {
                    idx = mNavItems.indexOf(mCurrentItem);
                }
            }

            if (idx >= 0) {
                mViewPager.setCurrentItem(idx, true);
            }
        }
    }

    /**
     * Flattens the items: the loop runs over a list that grows, so the my_news entry's children
     * are added at the end and visited too. Example: [A, MyNews(C1, C2), B] becomes [A, MyNews, B,
     * C1, C2].
     */
    private void setItems(List<NavDrawerItemModel> items) {
        List<NavDrawerItemModel> allItems = new ArrayList<>();
        allItems.addAll(items);
        ArrayList<NavDrawerItemModel> clone = new ArrayList<>();
        for (int i=0; i < allItems.size(); i++) {
            NavDrawerItemModel item = allItems.get(i);
            clone.add(item);
            if ("/newsapps/news/my_news".equals(item.getId())) {
                allItems.addAll(item.getChildren());
            }
        }
        // List.equals compares element by element, so the adapter and ribbon are notified only
        // when the content or order differs.
        if (mNavItems == null || !clone.equals(mNavItems)) {
            mNavItems = clone;

            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }

            if (mRibbon != null) {
                mRibbon.notifyDataSetChanged();
            }
        }
    }

    /**
     * Navigates to the given page and, for the follow page, opens its manage screen.
     */
    public void goToManage(NavDrawerItemModel item) {
        if (getActivity() instanceof TopLevelActivity) {
            ((TopLevelActivity) getActivity()).closeDrawers();
        }

        // When the follow page is not current, the flag lets setPrimaryItem open its manage screen
        // once that page becomes primary.
        Fragment fragment = getCurrentFragment();
        if (!(fragment instanceof FollowScreenTabFragment)) {
            // pending manage screen, once we get on the current fragment is set
            mPendingManageScreen = true;
            setCurrentItem(item);
        } else if (!"/newsapps/news/follow".equals(item.getId())) {
            setCurrentItem(item);
        } else if (fragment instanceof FollowScreenTabFragment) {
            FollowScreenTabFragment f = (FollowScreenTabFragment) fragment;
            f.goToManage();
        }
    }

    /**
     * Navigates to the given page and, for the follow page, opens its add screen.
     */
    public void goToAdd(NavDrawerItemModel item) {
        if (getActivity() instanceof TopLevelActivity) {
            ((TopLevelActivity) getActivity()).closeDrawers();
        }

        // Same three-way choice as goToManage, but it ends on the follow page's add screen.
        Fragment fragment = getCurrentFragment();
        if (!(fragment instanceof FollowScreenTabFragment)) {
            // pending add screen, once we get on the current fragment is
            // set
            mPendingAddScreen = true;
            setCurrentItem(item);
        } else if (!"/newsapps/news/follow".equals(item.getId())) {
            setCurrentItem(item);
        } else if (fragment instanceof FollowScreenTabFragment) {

            FollowScreenTabFragment f = (FollowScreenTabFragment) fragment;
            f.goToAdd();
        }
    }

    @Override
    public void refresh() {
        super.refresh();

        // The current page is refreshed only when both the pager and the adapter exist.
        if (mViewPager != null && mAdapter != null) {
            BaseFragment f = getCurrentFragment();
            if (f != null) {
                f.refresh();
            }
        }
    }

    @Override
    public void refreshFromDatabase() {
        super.refreshFromDatabase();

        if (mViewPager != null && mAdapter != null) {
            BaseFragment f = getCurrentFragment();
            if (f != null) {
                f.refreshFromDatabase();
            }
        }
    }

    @Override
    public void onFollowersChanged() {
        // Casts to TopLevelActivity, so the host must be that activity; setItems decides whether
        // anything changed.
        setItems(((TopLevelActivity) getActivity()).getNavDrawer().getTopLevelNavItems());
    }

    @Override
    public String getTitle() {
        // The title follows the current page and falls back to the superclass when no page is
        // current.
        return this.getCurrentFragment() != null ? this.getCurrentFragment().getTitle() : super.getTitle();
    }

    /**
     * Returns the my_news index in nav-item order, or -1 when it is absent.
     */
    private int getMyNewsPosition() {
        for (int i = 0; i < mNavItems.size(); i++) {
            if ("/newsapps/news/my_news".equals(mNavItems.get(i).getId())) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Maps pager positions to mNavItems and tracks the primary page for the enclosing fragment.
     */
    private class TopLevelPagerAdapter extends BBCFragmentStatePagerAdapter implements GetPrimary,
            AccessiblePageTitle {
        private BaseFragment mPrimary;
        private int mCurrentPosition;

        public TopLevelPagerAdapter() {
            super(TopLevelPagerFragment.this.getChildFragmentManager());
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The same RTL flip as elsewhere, so tab titles line up with getItem.
            if (LocaleUtils.isRtl(TopLevelPagerFragment.this.getContext(), true)) {
                position = this.getCount() - position - 1;
            }

            return mNavItems.get(position).getName();
        }

        @Override
        public String getAccessiblePageTitle(int position) {
            if (LocaleUtils.isRtl(TopLevelPagerFragment.this.getContext(), true)) {
                position = this.getCount() - position - 1;
            }

            // A most-popular page supplies its own accessible title; other pages use the item
            // name.
            if (getFragmentAtPosition(position) instanceof MostPopularTabFragment) {
                return ((MostPopularTabFragment) getFragmentAtPosition(position)).getAccessiblePageTitle();
            }

            return mNavItems.get(position).getName();
        }

        @Override
        public Fragment getItem(int position) {
            if (LocaleUtils.isRtl(TopLevelPagerFragment.this.getContext(), true)) {
                position = this.getCount() - position - 1;
            }

            BBCLog.d(TAG, String.format("getItem %s", position));
            NavDrawerItemModel item = mNavItems.get(position);
            BaseFragment fragment;
            // Ids are checked before types, so a most-popular, most-read or most-watched item gets
            // its own fragment even if its type is collection. A follow type wins over the my_news
            // id. An unknown type throws.
            if ("/newsapps/news/most_popular".equals(item.getId())) {
                fragment = MostPopularTabFragment.newInstance();
            } else if ("/newsapps/news/most_read".equals(item.getId())) {
                fragment = MostPopularReadFragment.newInstance();
            } else if ("/newsapps/news/most_watched".equals(item.getId())) {
                fragment = MostPopularWatchedFragment.newInstance();
            } else if ("bbc.mobile.news.follow".equals(item.getType())) {
                fragment = FollowScreenTabFragment.newInstance();
            } else if ("/newsapps/news/my_news".equals(item.getId())) {
                fragment = MyNewsTabFragment.newInstance();
            } else if ("bbc.mobile.news.collection".equals(item.getType())) {
                fragment = CollectionFragment.newInstance(item.getId(), null);
            } else if ("bbc.mobile.news.item".equals(item.getType())) {
                fragment = ItemFragment.newInstance(item.getId());
            } else {
                throw new IllegalArgumentException(String.format("Unsupported item type %s", item.getType()));
            }

            // set the name as an argument in the fragment, so we can override getItemPosition
            // correctly in the adapter
            DataHolder holder = new DataHolder(item.getName(), item.getId(), item.getType());
            // Keeps any arguments newInstance already set and adds the holder to them.
            if (fragment.getArguments() != null) {
                fragment.getArguments().putSerializable("nav_model", holder);
            } else {
                Bundle bundle = new Bundle();
                bundle.putSerializable("nav_model", holder);
                fragment.setArguments(bundle);
            }

            // Marks the page as hosted inside the pager.
            fragment.setIsInPager();

            return fragment;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);

            // Runs on every primary-item update, so the current fragment always follows the pager.
            TopLevelPagerFragment.this.setCurrentFragment((BaseFragment) object);

            mCurrentPosition = position;
            // The accessibility announcement fires only when the primary page actually changes,
            // not on repeat calls.
            if (object != mPrimary) {
                String title = ((BaseFragment) object).getTitle();
                if (SharedPreferencesManager.isAccessibilityEnabled() && title != null &&
                        TopLevelPagerFragment.this.getActivity() != null) {
                    AccessibilityUtils.sendAccessibleTextAlert(container, title);
                }
            }

            mPrimary = (BaseFragment) object;
            mCurrentItem = mNavItems.get(LocaleUtils.isRtl(getContext(), false) ?
                    mNavItems.size() - position - 1 : position);

            // pending manage screen, once we get on the add
            if (mPendingManageScreen && mPrimary instanceof FollowScreenTabFragment) {
                mPendingManageScreen = false;
                ((FollowScreenTabFragment) mPrimary).goToManage();
            } else if (mPendingAddScreen && mPrimary instanceof FollowScreenTabFragment) {
                mPendingAddScreen = false;
                ((FollowScreenTabFragment) mPrimary).goToAdd();

            }


        }

        /**
         * Finds the item whose type, name and id each match the page's stored DataHolder and
         * returns the first such index. Example: if an item is renamed, the name check fails, the
         * method returns POSITION_NONE, and the adapter drops and rebuilds that page.
         */
        @Override
        public int getItemPosition(Object object) {
            BBCLog.d(TAG, "getItemPosition");
            DataHolder mod = (DataHolder) ((Fragment) object).getArguments().getSerializable("nav_model");
            for (int i = 0; i < mNavItems.size(); i++) {
                NavDrawerItemModel model = mNavItems.get(i);
                if (!(mod.type == null && model.getType() == null) &&
                        (!TextUtils.equals(mod.type, model.getType()))) {
                    continue;
                }

                if (!(mod.name == null && model.getName() == null) &&
                        (!TextUtils.equals(mod.name, model.getName()))) {
                    continue;
                }

                if (!(mod.id == null && model.getId() == null) &&
                        (!TextUtils.equals(mod.id, model.getId()))) {
                    continue;
                }

                return i;
            }

            return POSITION_NONE;
        }

        @Override
        public BaseFragment getPrimaryItem() {
            return mPrimary;
        }

        /**
         * Last position passed to setPrimaryItem, or 0 before any call.
         */
        public int getCurrentPosition() {
            return mCurrentPosition;
        }

        @Override
        public int getCount() {
            return TopLevelPagerFragment.this.mNavItems.size();
        }

        @Override
        public long getItemId(int position) {
            // Uses the id's hash, or the intent's hash when the id is null.
            String id = mNavItems.get(position).getId();

            return id != null ? id.hashCode() :
                    mNavItems.get(position).getIntent().hashCode();
        }
    }

    /**
     * Serializable so it can live in a fragment's Bundle arguments and survive a state save.
     */
    private static class DataHolder implements Serializable {

        /**
         * Fixed so saved arguments still deserialize while the fields stay the same.
         */
        private static final long serialVersionUID = 1L;
        final String name;
        final String id;
        final String type;

        public DataHolder(String name, String id, String type) {
            this.name = name;
            this.id = id;
            this.type = type;
        }
    }


    @Override
    public void onAddTopicAlertFinished() {
    }

    private void scrollChildToTop() {
        // Scrolls the adapter's primary page; nothing happens before any page is primary.
        BaseFragment frag = this.mAdapter.getPrimaryItem();
        if (frag != null) {
            frag.scrollToTop();
        }
    }

    /**
     * Pages fetch this pool to share recycled views.
     */
    public RecyclerView.RecycledViewPool getRecycledViewPool() {
        return mRecycledViewPool;
    }

    public boolean isPagerSettled() {
        // True only when the last scroll state reported was idle; this is also the value before
        // any scroll.
        return mPagerState == ViewPager.SCROLL_STATE_IDLE;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // The primary page adds its own menu items after the superclass.
        if (mAdapter != null && mAdapter.getPrimaryItem() != null) {
            mAdapter.getPrimaryItem().onCreateOptionsMenu(menu, inflater);
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        if (mAdapter != null && mAdapter.getPrimaryItem() != null) {
            mAdapter.getPrimaryItem().onPrepareOptionsMenu(menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The primary page handles the item first; the superclass sees it only if there is no
        // primary page or the page does not handle it.
        return (mAdapter != null && mAdapter.getPrimaryItem() != null
                && mAdapter.getPrimaryItem().onOptionsItemSelected(item))
                || super.onOptionsItemSelected(item);
    }
}

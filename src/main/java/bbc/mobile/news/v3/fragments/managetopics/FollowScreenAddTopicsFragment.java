/*
 * Builds the "add topics" screen, a list of topic groups the user can follow, from four sources.
 * The sources are followable sections from a background loader, trending topics, suggested topics,
 * and local-news suggestions from the location manager. Three loaders fill the groups, and each
 * result ends in onFollowersChanged, which rebuilds the whole item list and hands it to the
 * adapter. That rebuild does nothing until the section loader has produced at least one group. The
 * fragment registers as a follow listener and an event-bus subscriber so that follow changes and
 * location results also trigger a rebuild.
 */
package bbc.mobile.news.v3.fragments.managetopics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import android.view.View;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.managers.FollowTopicsManager;
import bbc.mobile.news.v3.common.managers.PolicyManager;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.common.util.EventBus;
import bbc.mobile.news.v3.common.util.Utils;
import bbc.mobile.news.v3.content.model.app.FollowGroupModel;
import bbc.mobile.news.v3.content.model.content.ContentUtils;
import bbc.mobile.news.v3.fragments.managetopics.adapters.TopicsAdapter;
import bbc.mobile.news.v3.fragments.managetopics.adapters.delegates.LocalNewsManageTopicsAdapterDelegate;
import bbc.mobile.news.v3.fragments.managetopics.items.HeaderManageTopicsItem;
import bbc.mobile.news.v3.fragments.managetopics.items.LocalNewsManageTopicsItem;
import bbc.mobile.news.v3.fragments.managetopics.items.ManageTopicsItem;
import bbc.mobile.news.v3.loaders.GenericAsyncTaskLoader;
import bbc.mobile.news.v3.loaders.GenericLoader;
import bbc.mobile.news.v3.loaders.HotTopicsLoader;
import bbc.mobile.news.v3.loaders.SuggestedTopicsLoader;
import bbc.mobile.news.v3.location.LocationManager;
import bbc.mobile.news.v3.location.LocationSuggestionEvent;
import bbc.mobile.news.v3.managers.FlavoredManagers;
import bbc.mobile.news.v3.model.app.FollowModel;
import bbc.mobile.news.v3.model.app.LocalNewsModel;
import bbc.mobile.news.v3.model.app.MetricsModel;
import bbc.mobile.news.v3.model.content.FollowingJsonModel;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.model.content.ItemContent;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class FollowScreenAddTopicsFragment extends BaseTopicsFragment implements LoaderManager.LoaderCallbacks<FollowingJsonModel>
{
    private static final String TAG = FollowScreenAddTopicsFragment.class.getSimpleName();
    /**
     * The three loader ids must stay distinct, because all three loaders are registered on the
     * same LoaderManager in onViewCreated.
     */
    private static final int FOLLOWING_LOADER_ID = 11;
    private static final int TAG_CLOUD_LOADER_ID = 12;
    private static final int HOT_SECTION_LOADER_ID = 13;
    /**
     * Filled only by the section loader; while it is empty, onFollowersChanged skips its rebuild.
     */
    private final List<FollowGroupModel> mItemsFromTrevor = new ArrayList<>();
    private FollowGroupModel mSuggestedItems;
    private FollowGroupModel mHotTopics;
    /**
     * Created at field initialisation from the application's string resource, so it exists before
     * any view does, unlike the two groups created in onViewCreated.
     */
    private final FollowGroupModel mLocationBasedItems = new FollowGroupModel(BBCNewsApp.get().getString(R.string.my_news_local_news));
    private boolean mHideLocalNews = false;
    private boolean mLocationPermissionRequired = false;

    public FollowScreenAddTopicsFragment()
    {
        super();
    }

    public static FollowScreenAddTopicsFragment newInstance()
    {
        return new FollowScreenAddTopicsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregistration in onDestroy, so follow callbacks span
        // the fragment's whole life, not just its view.
        CommonManager.get().getFollowManager().registerListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // These groups are recreated with each new view, so the loader callbacks' "only fill when
        // empty" checks pass again after the view is rebuilt.
        mSuggestedItems = new FollowGroupModel(getString(R.string.my_news_suggestions_for_you));
        mHotTopics = new FollowGroupModel(getString(R.string.my_news_trending_topics));

        // Subscribed per view and unsubscribed in onDestroyView, so location events never reach a
        // fragment without a view.
        EventBus.get().subscribe(this);
        updateLocalNews(false);

        setEmptyLayoutId(R.layout.emptyview_add_topics);

        // The adapter is assigned before onFollowersChanged runs below, which reads
        // mAdapter.getItems().
        mAdapter = new AddTopicsAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setPadding(0, 0, 0, (int) mRecyclerView.getResources().getDimension(R.dimen.standard_vertical_margin));

        Utils.setBackground(mRecyclerView, null);

        // On first creation the section list is still empty, so this call returns at once. When
        // the view is recreated, the retained sections let the list rebuild immediately.
        onFollowersChanged();

        showLoading();
        // If a loader with the same id already exists, initLoader reuses it rather than starting a
        // new load.
        getLoaderManager().initLoader(FOLLOWING_LOADER_ID, Bundle.EMPTY, this);
        getLoaderManager().initLoader(TAG_CLOUD_LOADER_ID, Bundle.EMPTY, mSuggestedCallbacks);
        getLoaderManager().initLoader(HOT_SECTION_LOADER_ID, Bundle.EMPTY, mTrendingCallbacks);
        potentiallyReportPageView("news.personalisation.add_topics.page", "personalisation");
    }

    /**
     * Sets exactly one outcome. With no location manager, or a failure other than status code 2,
     * local news is hidden. Status code 2 marks that permission is required. On success the group
     * is refilled from the manager's suggestions. On failure the existing entries are left as they
     * were.
     */
    private void updateLocalNews(boolean triggerUpdate)
    {

        // Both flags are reset first so that an earlier outcome cannot survive into this one.
        mHideLocalNews = false;
        mLocationPermissionRequired = false;
        LocationManager locationManager = FlavoredManagers.get(LocationManager.class);
        if (locationManager != null)
        {
            if (locationManager.hasSucceeded())
            {
                // The group is locked while its list is cleared and refilled.
                synchronized (mLocationBasedItems)
                {
                    mLocationBasedItems.getFollows().clear();
                    for (LocalNewsModel model : locationManager.getSuggestions())
                    {
                        mLocationBasedItems.getFollows().add(new FollowModel(model.name, model.id));
                    }
                }
            }
            else
            {
                if(locationManager.getStatusCode() == 2){
                    mLocationPermissionRequired = true;
                }
                else {
                    mHideLocalNews = true;
                }
            }
        }
        else
        {
            mHideLocalNews = true;
        }

        // False from onViewCreated, where the rebuild follows separately; true from location
        // events, which must redraw the list themselves.
        if (triggerUpdate)
        {
            onFollowersChanged();
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        EventBus.get().unsubscribe(this);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        potentiallyReportPageView("news.personalisation.add_topics.page", "personalisation");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        potentiallyReportPageView("news.personalisation.add_topics.page", "personalisation");
    }

    @Override
    public void onDestroy()
    {
        CommonManager.get().getFollowManager().unregisterListener(this);
        // The listener is unregistered before super.onDestroy() runs.
        super.onDestroy();
    }

    private void addGroups(final List<FollowGroupModel> groups, List<ManageTopicsItem> newList)
    {
        for (FollowGroupModel group : groups)
        {
            // Every followed section is added with the same flags, in the order the loader
            // returned them.
            addGroup(group, true, false, newList, false);
        }
    }

    @Override
    public void onFollowersChanged()
    {
        BBCLog.d(TAG, "onFollowersChanged>>>");
        if (mItemsFromTrevor.size() == 0)
        {
            // skip this callback if we haven't loaded the items from Trevor yet
            BBCLog.d(TAG, "onFollowersChanged<<<");
        }
        else if(mAdding)
        {
            mAdding = false;
            BBCLog.d(TAG, "onFollowersChanged<<<");
        } else
        {
            // Group order in the list is fixed: loaded sections, trending, suggestions, then local
            // news.
            List<ManageTopicsItem> newList = new ArrayList<>();

            addGroups(mItemsFromTrevor, newList);
            addGroup(mHotTopics, false, true, newList, false);
            addGroup(mSuggestedItems, false, true, newList, false);
            addGroup(mLocationBasedItems, false, false, newList, false);

            // An empty local group that is not hidden gets a placeholder row at the top, carrying
            // the permission-required flag. Otherwise, if the current first row is a header for
            // the local group, found by title match, that row is refreshed in place.
            if(mLocationBasedItems.getFollows().size() == 0 && !mHideLocalNews)
            {
                newList.add(0,  new LocalNewsManageTopicsItem(mLocationBasedItems, mLocationPermissionRequired));
            }
            else if(mAdapter.getItems().size() > 0)
            {
                ManageTopicsItem h = mAdapter.getItems().get(0);
                if(h instanceof HeaderManageTopicsItem && mLocationBasedItems.getTitle().equals(((HeaderManageTopicsItem) h).followGroupModel.getTitle())) {
                    mAdapter.notifyItemChanged(0);
                    BBCLog.d(TAG, "onFollowersChanged notifyItemChanged: 0");
                }
            }

            // The freshly built list is handed to the base class's performAdapterNotifications
            // together with the adapter.
            performAdapterNotifications(mAdapter, newList);

            if(mRecyclerView != null && mRecyclerView.getVisibility() != View.VISIBLE)
            {
                showContent(R.id.recyclerview);
            }
            // The section list is always non-empty on this branch, so the empty view shows only
            // when the adapter ends up with no items.
            if (mItemsFromTrevor.size() > 0 && mAdapter.getItemCount() == 0)
            {
                showEmpty();
            }
            else
            {
                showContent(R.id.recyclerview);
            }

            BBCLog.d(TAG, "onFollowersChanged<<<");
        }
    }

    private final LoaderManager.LoaderCallbacks<GenericLoader.LoaderResults<ItemCollection>> mTrendingCallbacks = new LoaderManager.LoaderCallbacks<GenericLoader.LoaderResults<ItemCollection>>()
    {
        @Override
        public void onLoaderReset(Loader<GenericLoader.LoaderResults<ItemCollection>> loader)
        {

        }

        @Override
        public void onLoadFinished(Loader<GenericLoader.LoaderResults<ItemCollection>> loader, GenericLoader.LoaderResults<ItemCollection> data)
        {
            // Trending topics fill only once per group instance; later results are ignored while
            // the group has entries.
            if ((mHotTopics == null || mHotTopics.getFollows().size() <= 0) && data != null && data.results != null)
            {
                Vector<FollowModel> models = new Vector<>();
                final List<ItemCollection> results = ContentUtils.getTrendingTopics(data.results);
                // Collections without an id are dropped, because a follow entry needs one.
                for (ItemCollection work : results)
                {
                    String id = work.getId();
                    if (id != null)
                    {
                        FollowModel model = new FollowModel(work.getName(), id);
                        models.add(model);
                    }
                }

                mHotTopics.getFollows().clear();
                final int trendingTopCount = 6;
                // Caps the group at six. For example, 9 trending ids give subList(0, 6), and 4
                // give subList(0, 4).
                mHotTopics.getFollows().addAll(models.subList(0, (models.size() < trendingTopCount) ? models.size() : trendingTopCount));
                onFollowersChanged();
            }
        }

        @Override
        public Loader<GenericLoader.LoaderResults<ItemCollection>> onCreateLoader(int id, Bundle args)
        {
            return new HotTopicsLoader(getActivity(), args, PolicyManager.get().getModel().getTrendingTopicsId());
        }
    };

    private final LoaderManager.LoaderCallbacks<GenericLoader.LoaderResults<List<MetricsModel>>> mSuggestedCallbacks = new LoaderManager.LoaderCallbacks<GenericLoader.LoaderResults<List<MetricsModel>>>()
    {
        @Override
        public Loader<GenericLoader.LoaderResults<List<MetricsModel>>> onCreateLoader(int id, Bundle args)
        {
            return new SuggestedTopicsLoader(getActivity(), args);
        }

        @Override
        public void onLoadFinished(Loader<GenericLoader.LoaderResults<List<MetricsModel>>> loader, GenericLoader.LoaderResults<List<MetricsModel>> data)
        {
            // As with trending topics, suggestions are taken only while the group is empty, and a
            // failed load is logged without a rebuild.
            if (mSuggestedItems == null || mSuggestedItems.getFollows() == null || mSuggestedItems.getFollows().size() <= 0)
            {
                if (data != null && data.results != null && mSuggestedItems != null && mSuggestedItems.getFollows() != null)
                {
                    mSuggestedItems.getFollows().clear();
                    for (MetricsModel work : data.results)
                    {
                        String id = work.id;
                        // The top stories id from the policy model is skipped, as are entries with
                        // no id.
                        if (id != null && !id.equals(PolicyManager.get().getModel().getTopStoriesId()))
                        {
                            FollowModel model = new FollowModel(work.name, id);
                            mSuggestedItems.getFollows().add(model);
                        }
                    }
                    onFollowersChanged();
                }
                else
                {
                    if (data != null && data.error != null)
                    {
                        BBCLog.e(TAG, "Error getting suggested items", data.error);
                    }
                }
            }
        }

        @Override
        public void onLoaderReset(Loader<GenericLoader.LoaderResults<List<MetricsModel>>> loader)
        {

        }
    };


    /**
     * Static, so the loader keeps no reference to the fragment. It returns whatever model the
     * follow-topics manager holds, on a background thread.
     */
    private static class StaticLoader extends GenericAsyncTaskLoader<FollowingJsonModel>
    {

        public StaticLoader(Context context)
        {
            super(context);
        }

        @Override
        public FollowingJsonModel loadInBackground()
        {
            return FollowTopicsManager.get().getModel();
        }
    }

    @Override
    public Loader<FollowingJsonModel> onCreateLoader(int id, Bundle args)
    {
        return new StaticLoader(getActivity());
    }

    @Override
    public void onLoadFinished(Loader<FollowingJsonModel> loader, final FollowingJsonModel data)
    {
        // Sections are replaced only when the model has at least one. A null or empty result keeps
        // the previous sections, yet still runs the rebuild below.
        if (data != null)
        {
            if (data.getSections() != null && data.getSections().length > 0)
            {
                mItemsFromTrevor.clear();
                for (FollowingJsonModel.FollowingSections section : data.getSections())
                {
                    FollowGroupModel groupModel = new FollowGroupModel(section.getName());
                    // Each topic's id becomes the follow entry's identifier, with the topic name
                    // as its label.
                    for (FollowingJsonModel.TopicsModel topic : section.getTopics())
                    {
                        String url = topic.getId();
                        FollowModel model = new FollowModel(topic.getName(), url);
                        groupModel.add(model);
                    }
                    mItemsFromTrevor.add(groupModel);
                }
            }
        }

        onFollowersChanged();
    }

    @Override
    public void onLoaderReset(Loader<FollowingJsonModel> loader)
    {

    }

    @EventBus.EventMethod
    public void onLocationResultsChanged(LocationSuggestionEvent location)
    {
        // Refreshes the local group and always triggers a list rebuild.
        updateLocalNews(true);
    }

    @Override
    public String getTitle()
    {
        return getString(R.string.navigation_follow);
    }

    @Override
    public boolean canScrollVertically(int direction)
    {
        // Always reports that the list can scroll, whatever the direction.
        return true;
    }

    @Override
    protected void potentiallyReportPageView(final ItemContent content, final String counterName, final String pageName) {
        // Reports only when a parent exists, is not showing split view, has not already sent a
        // page-view event, and this fragment is not detached. The parent must be a
        // FollowScreenTabFragment or the cast fails.
        if (getParentFragment() != null && ((FollowScreenTabFragment)getParentFragment()).isNotShowingSplitView() && !((FollowScreenTabFragment)getParentFragment()).hasSentPageViewEvent() && !isDetached())
        {
            super.potentiallyReportPageView(content, counterName, pageName);
        }
    }

    @Override
    public void scrollToTop()
    {
        // Scrolls only once a view and adapter exist; before onViewCreated this does nothing.
        if(mRecyclerView != null && mRecyclerView.getAdapter() != null)
            mRecyclerView.smoothScrollToPosition(0);
    }

    class AddTopicsAdapter extends TopicsAdapter
    {

        public AddTopicsAdapter(Activity activity)
        {
            super(activity);
            // Registers the delegate that renders the local-news placeholder row that
            // onFollowersChanged may insert at position 0.
            delegatesManager.addDelegate(new LocalNewsManageTopicsAdapterDelegate(activity));
        }
    }
}

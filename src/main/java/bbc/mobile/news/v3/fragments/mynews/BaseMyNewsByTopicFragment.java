package bbc.mobile.news.v3.fragments.mynews;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ActionCollection;
import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.ads.common.ads.FragmentAdvertHelper;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.ads.FragmentAdvertHelperInterface;
import bbc.mobile.news.v3.common.analytics.Echo;
import bbc.mobile.news.v3.common.database.DatabaseManager;
import bbc.mobile.news.v3.common.executors.ExecutorManager;
import bbc.mobile.news.v3.common.executors.tasks.DownloadTask;
import bbc.mobile.news.v3.common.executors.tasks.Priority;
import bbc.mobile.news.v3.common.executors.tasks.PriorityCallbackTask;
import bbc.mobile.news.v3.common.executors.tasks.PriorityRunnable;
import bbc.mobile.news.v3.common.executors.tasks.TaskResult;
import bbc.mobile.news.v3.common.layout.AdCallback;
import bbc.mobile.news.v3.common.layout.layoutables.Layoutable;
import bbc.mobile.news.v3.managers.FollowersChangedListener;
import bbc.mobile.news.v3.common.managers.PolicyManager;
import bbc.mobile.news.v3.common.managers.UserPreferences;
import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.common.util.AdsUtil;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.common.util.DeviceUtils;
import bbc.mobile.news.v3.common.util.EventBus;
import bbc.mobile.news.v3.common.util.InternalTypes;
import bbc.mobile.news.v3.common.util.Utils;
import bbc.mobile.news.v3.content.model.content.ContentUtils;
import bbc.mobile.news.v3.fragments.RecyclerViewFragment;
import bbc.mobile.news.v3.model.app.EndPointParams;
import bbc.mobile.news.v3.model.app.FollowModel;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.view.ItemLayout;
import bbc.mobile.news.v3.widget.StandardTabsLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Future;

/**
 * Listens for follow-list changes, which rebuild the rows, and for advert results, which redraw
 * the list.
 */
abstract class BaseMyNewsByTopicFragment extends RecyclerViewFragment implements FollowersChangedListener, AdCallback {

    /**
     * Sentinel advert position. setFollowed counts topic positions up from zero, so this negative
     * value never matches and no advert row is added until setAdPositions replaces it.
     */
    private static final int NO_ADS = -666;
    static final String TAG = BaseMyNewsByTopicFragment.class.getSimpleName();
    ActionCollection mActions;
    protected BaseMyNewsAdapter mAdapter;
    Handler mHandler;
    /**
     * Wall-clock time of the last completed background reload. It starts at zero, so on the first
     * onResume the elapsed time is the whole epoch time and the TTL check is passed at once.
     */
    long lastUpdatedMillis;
    /**
     * Loaded collections keyed by followed topic. setFollowed skips the loading row for any topic
     * that already has a key here. addChildrenForModel fills it, buildDataModel clears it, and it
     * is saved under the key "results".
     */
    protected HashMap<FollowModel, ItemCollection> mMap = new HashMap<>();
    /**
     * Grid span count, also used as the modulus for item columns. onViewCreated reads it when it
     * builds the layout manager, so a subclass must set any other value before then.
     */
    protected int mColumns = 1;
    /**
     * The four spacing values are read from resources in onViewCreated. The horizontal padding
     * reuses the half-standard-margin dimension.
     */
    private int mViewHalfStandardMargin;
    private int mViewDoubleStandardMargin;
    private int mHalfStandardVerticalPadding;
    private int mHalfStandardHorizontalPadding;
    /**
     * Default slide-in curve. On Lollipop and later the constructor replaces it with a path curve.
     */
    private Interpolator mInterpolator = new AccelerateDecelerateInterpolator();
    private boolean mAnimate;
    private final FragmentAdvertHelperInterface mFragmentAdvertHelper = new FragmentAdvertHelper();
    /**
     * Advert slots are counted in followed topics, not adapter rows. A value of k puts the advert
     * just before the k-th topic (counting from zero), or after the last topic when k equals the
     * topic count.
     */
    private int mBannerPosition = NO_ADS;
    private int mMpuPosition = NO_ADS;
    /**
     * Resolved once when the fragment is constructed, then used for every banner row inflated by
     * the adapter.
     */
    private final int mBannerLayoutId = AdsUtil.getBannerContainerLayoutIdForFullScreenWidth();
    private ItemContent mItemContent;

    /**
     * Height given to loading rows when positive. Otherwise a loading row takes the RecyclerView's
     * full height.
     */
    protected int loaderBestHeightEstimate;

    public BaseMyNewsByTopicFragment() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mInterpolator = new PathInterpolator(0.4f, 0, 1, 1);
        }
    }

    /**
     * Created in onViewCreated. The adapter also asks it for default layout params when a bound
     * view has none.
     */
    protected GridLayoutManager mLayoutManager;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Decided once per view creation. It gates the slide-in animation in
        // onViewAttachedToWindow.
        mAnimate = DeviceUtils.canAnimateIndexes();
        mHandler = new Handler();

        mViewHalfStandardMargin =
                getActivity().getResources().getDimensionPixelSize(R.dimen.view_half_standard_margin);
        mViewDoubleStandardMargin =
                getActivity().getResources().getDimensionPixelSize(R.dimen.view_double_standard_margin);
        mHalfStandardVerticalPadding = getActivity().getResources().getDimensionPixelSize(
                R.dimen.half_standard_vertical_margin);
        mHalfStandardHorizontalPadding =
                getActivity().getResources().getDimensionPixelSize(R.dimen.view_half_standard_margin);
        mLayoutManager = new GridLayoutManager(getActivity(), mColumns);
        // RecyclerView gets zero padding because the spacing comes from per-row margins set in
        // onBindViewHolder.
        mRecyclerView.setPadding(0, 0, 0, 0);
        mRecyclerView.setHasFixedSize(false);
        // mAdapter must already exist at this point; onCreate creates it, and onCreate runs before
        // the view is built.
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Forwards scroll state changes to the image loader's scroll listener.
        mRecyclerView.setOnScrollListener(mRecyclerPicassoListener);
        mRecyclerView.setRecycledViewPool(getRecycledViewPool());
        // Paired with unregisterListener in onDestroyView, so follow changes only reach this
        // fragment while its view exists.
        CommonManager.get().getFollowManager().registerListener(this);
        // With no followed topics the call-to-action screen is shown instead of the list.
        // Otherwise setFollowed builds the rows before the list is revealed.
        if (CommonManager.get().getFollowManager().getFollowed().size() == 0) {
            MyNewsByTimeFragment.showCta(this);
        } else {
            mAdapter.setFollowed(CommonManager.get().getFollowManager().getFollowed());
            showContent(R.id.recyclerview);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Item actions are looked up by class in the view holders' click handlers.
        mActions = ActionCollection.Builder.create().add(new ItemActions(getActivity())).build();

        mAdapter = createAdapter();
        // Restoring the saved collections lets the first setFollowed skip loading rows for topics
        // that were already loaded.
        if (savedInstanceState != null) {
            mMap = (HashMap<FollowModel, ItemCollection>) savedInstanceState.getSerializable("results");
        }
        // Content object handed to the advert helper. initialiseAdverts runs in onCreateView,
        // which comes after onCreate.
        mItemContent = new MyNewsItemCollection();


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Subscription lets onFlagPoleModelChanged receive events. onDestroyView unsubscribes.
        EventBus.get().subscribe(this);
        initialiseAdverts(inflater);
        return view;
    }

    /**
     * Ad positions are set first, so the next setFollowed places the advert rows. The helper is
     * told whether the fragment is currently visible.
     */
    private void initialiseAdverts(LayoutInflater inflater) {
        setAdPositions();
        mFragmentAdvertHelper
                .initialiseAndHideAdverts(inflater, getUserVisibleHint(), mItemContent, this);
    }

    @Override
    public void onAdRequestFailed(Layoutable layoutable) {

    }

    @Override
    public void onAdRequestSucceeded(View view, Layoutable layoutable) {
        // A full rebind so that rows with adverts are redrawn once the advert view is ready.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Both positions are read only while banner ads are enabled, and they depend on compact mode
     * and the topic carousel preference. When ads are off, the fields keep their previous values.
     */
    private void setAdPositions() {
        if (CommonManager.get().getAdvertManager().getBannerAdsEnabled()) {
            mBannerPosition = CommonManager.get().getAdvertManager().getAdvertConfiguration()
                    .getAdsMyNewsByTopicBannerPosition(UserPreferences.get().isCompactMode(),
                            UserPreferences.get().isMyNewsByTopicCarouselEnabled());
            mMpuPosition = CommonManager.get().getAdvertManager().getAdvertConfiguration()
                    .getAdsMyNewsByTopicMpuPosition(UserPreferences.get().isCompactMode(),
                            UserPreferences.get().isMyNewsByTopicCarouselEnabled());
        }
    }

    /**
     * Runs on the shared executor. For each followed topic it looks the collection up in the
     * cache, then the database. It schedules a download only for a collection that was found and
     * is older than the content TTL; for example, with a 5-minute TTL, a collection fetched 10
     * minutes ago is re-downloaded. Topics with no stored collection are not downloaded here;
     * their header rows fetch them when bound.
     */
    private void loadCollections() {
        ExecutorManager.getExecutor().submit(new PriorityRunnable() {
            // Count of downloads still outstanding, shared between the scan and the download
            // callbacks.
            int mNetworkCalls;

            @Override
            public void run() {
                ArrayList<FollowModel> loadList = new ArrayList<>();
                List<DownloadTask> indexDownloadTasks = new ArrayList<>();
                loadList.addAll(CommonManager.get().getFollowManager().getFollowed());
                final int loadListSize = loadList.size();
                BBCLog.d(TAG, "loadCollections: loadset size: " + loadListSize);
                mNetworkCalls = 0;
                for (final FollowModel followModel : loadList) {
                    followModel.getId();
                    ItemCollection c = (ItemCollection) DatabaseManager.get().getItemFromCache(followModel.getId());
                    if (c == null) {
                        c = DatabaseManager.get().getCollection(followModel.getId());
                    }

                    if (c != null && c.getFetchedTime().getTime()
                            + PolicyManager.get().getModel().getEndpoint(EndPointParams.EndPoint.CONTENT).getTtlMillis()
                            < System.currentTimeMillis()) {

                        indexDownloadTasks.add(newCollectionDownloadTask(followModel));
                        mNetworkCalls++;
                        BBCLog.d(TAG, "mNetworkCalls = " + mNetworkCalls);
                    }
                }

                // Tasks are submitted only after the scan has counted all of them, so no callback
                // can bring the counter to zero while downloads are still being added.
                for (DownloadTask downloadTask : indexDownloadTasks) {
                    downloadTask.submitSelf();
                }
            }

            @NonNull
            private DownloadTask newCollectionDownloadTask(final FollowModel followModel) {
                // Success and failure both count down, so one failed download does not stop the
                // rebuild that follows the last answer.
                return new DownloadTask(new TaskResult<ItemContent>() {
                    @Override
                    public void onSuccess(ItemContent result) {
                        onCollectionLoad();
                    }

                    @Override
                    public void onFailure(Throwable ex) {
                        onCollectionLoad();
                    }

                    private void onCollectionLoad() {
                        mNetworkCalls--;
                        BBCLog.d(TAG, "mNetworkCalls = " + mNetworkCalls);

                        // The last answer posts the rebuild to the main-thread handler. The view
                        // is touched only if the fragment is still attached and has a list. When
                        // the scan finds nothing stale, no callback runs and lastUpdatedMillis
                        // stays unchanged, so the next onResume scans again.
                        if (mNetworkCalls == 0) {
                            mHandler.post(() -> {
                                if (getActivity() != null && !isDetached() && mRecyclerView != null) {
                                    buildDataModel();
                                }
                                lastUpdatedMillis = System.currentTimeMillis();
                            });
                        }
                    }
                }, followModel.getId());
            }

            @Override
            public Priority getPriority() {
                return Priority.DATABASE_READ;
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the collections under "results", the same key that onCreate reads back.
        super.onSaveInstanceState(outState);
        Log.d(TAG, "onSaveInstanceState Map size:" + mMap.size());
        outState.putSerializable("results", mMap);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
        potentiallyReportPageView(getAnalyticsCounterName(), "my-news");
        // Reloads in the background only when a full TTL has passed since the last completed
        // reload, the device is connected, and the fragment still has an activity and a list.
        if ((System.currentTimeMillis() - lastUpdatedMillis) > (PolicyManager.get().getModel()
                .getEndpoint(EndPointParams.EndPoint.CONTENT).getTtlMillis())
                && Utils.deviceHasConnectivity(getActivity())
                && getActivity() != null
                && !isDetached()
                && mRecyclerView != null) {
            loadCollections();
        }

    }

    @Override
    public void onDestroyView() {
        // Undoes the EventBus and follow-listener registrations made while the view was created.
        EventBus.get().unsubscribe(this);
        CommonManager.get().getFollowManager().unregisterListener(this);
        if (getView() != null) {
            // The call-to-action container is taken off the animator before the base class tears
            // down the view.
            View v = getView().findViewById(R.id.cta_container);
            if (v != null && getAnimator() != null) {
                getAnimator().removeView(v);
            }
        }
        super.onDestroyView();
    }

    protected abstract String getAnalyticsCounterName();

    protected abstract BaseMyNewsAdapter createAdapter();

    @Override
    public void scrollToTop() {
        // Scrolls only when a list with an adapter exists. Before the view is created, the call
        // does nothing.
        if (mRecyclerView != null && mRecyclerView.getAdapter() != null) {
            mRecyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Every visibility change is reported to analytics and passed to the advert helper, which
        // shows or hides its adverts.
        potentiallyReportPageView(getAnalyticsCounterName(), "my-news");
        mFragmentAdvertHelper.onSetUserVisibleHint(isVisibleToUser);
    }

    protected abstract RecyclerView.RecycledViewPool getRecycledViewPool();

    /**
     * Rebuilds the rows from the current follow list, then shows the call-to-action screen when it
     * is empty or the list otherwise. The whole step is skipped once the fragment has lost its
     * activity or view.
     */
    @Override
    public void onFollowersChanged() {
        if (getActivity() != null && !isDetached() && mRecyclerView != null) {
            potentiallyReportPageView(getAnalyticsCounterName(), "my-news");
            List<FollowModel> followed = buildDataModel();
            if (followed.size() == 0) {
                MyNewsByTimeFragment.showCta(this);
            } else {
                showContent(R.id.recyclerview);
            }
        }
    }

    /**
     * Clearing mMap first gives every topic a fresh loading row and an unloaded header. Each
     * collection is then fetched again when its header is bound.
     */
    final List<FollowModel> buildDataModel() {
        mMap.clear();
        List<FollowModel> followed = CommonManager.get().getFollowManager().getFollowed();

        mAdapter.setFollowed(followed);
        return followed;

    }

    /**
     * Re-reads the advert positions, empties the adapter down to tab, footer and any advert slot
     * at position zero, then rebuilds from the follow list through onFollowersChanged.
     */
    @Override
    public void refresh() {
        CommonManager.get().getAnalyticsManager().sendDragAction();
        initialiseAdverts(LayoutInflater.from(getThemedContext()));
        mAdapter.setFollowed(Collections.<FollowModel>emptyList());
        onFollowersChanged();
        stopRefreshing();
    }

    @Override
    public boolean canScrollVertically(int i) {
        List<FollowModel> followed = CommonManager.get().getFollowManager().getFollowed();
        // With no followed topics this always reports that the list can scroll. Otherwise the
        // answer comes from the base class.
        return followed.size() == 0 || super.canScrollVertically(i);
    }

    @EventBus.EventMethod
    public void onFlagPoleModelChanged(EventBus.FlagPoleModelChangedEvent event) {

        // Any flag change rebuilds the whole list through refresh.
        refresh();
    }

    /**
     * Inner class, so binds can reach the fragment's actions and strings. The view type is stored
     * at creation, and onBindViewHolder uses it to decide how to bind and lay out the row.
     */
    public class MyNewsViewHolder extends RecyclerView.ViewHolder {
        public static final int FETCHING_CHILDREN = -1;
        public int column;
        public final int childCount = -1;
        private final Future<ItemCollection> mFetchTask = null;
        public final int viewType;

        public MyNewsViewHolder(View itemView, int viewType) {
            super(itemView);
            this.viewType = viewType;

        }

        /**
         * Reads the collection with the given id from the database on the executor at
         * database-read priority. The result goes to the callback passed to PriorityCallbackTask.
         */
        public void fetch(TaskResult<ItemCollection> callback, final String id) {
            if (mFetchTask != null) {
                mFetchTask.cancel(false);
            }

            ExecutorManager.getExecutor()
                    .submit(new PriorityCallbackTask<ItemCollection>(callback) {
                        @Override
                        protected ItemCollection work() {
                            return DatabaseManager.get().getCollection(id);
                        }

                        @Override
                        public Priority getPriority() {
                            return Priority.DATABASE_READ;
                        }
                    });

        }

        /**
         * The content description puts the "button" string before the topic name. Tapping opens
         * the topic's collection. The error text is visible only after loadFailed has marked this
         * topic.
         */
        public void bind(final BaseMyNewsAdapter.FollowModelHolder fm) {
            TextView tv = (TextView) itemView.findViewById(R.id.item_layout_header_title);
            tv.setText(fm.followModel.getName());
            tv.setContentDescription(BaseMyNewsByTopicFragment.this.getString(R.string.button)+" "+fm.followModel.getName());
            itemView.setOnClickListener(v -> {
                ((ItemActions) BaseMyNewsByTopicFragment.this.mActions.getActionForClass(ItemActions.class))
                        .actionOpenItemCollection(fm.followModel.getId());
            });
            if (fm.failedToLoad) {
                itemView.findViewById(R.id.error_text).setVisibility(View.VISIBLE);
            } else {
                itemView.findViewById(R.id.error_text).setVisibility(View.GONE);
            }
        }

        /**
         * Tapping opens the pager on this item within its collection. The column stored here is
         * read by onBindViewHolder right after this bind to choose the side margins.
         */
        public void bind(final ItemContent item, final ItemCollection collection, int column) {
            ItemLayout layout = (ItemLayout) itemView;
            layout.setViewData(item);

            layout.setOnClickListener(v -> ((ItemActions)( BaseMyNewsByTopicFragment.this.mActions
                .getActionForClass(ItemActions.class))).actionOpenPager(item, collection));

            this.column = column;
        }

        /**
         * The topic id is stored as the title view's tag.
         */
        public void bind(final BaseMyNewsAdapter.SuggestedTopicsTopicHolder holder) {
            TextView tv = (TextView) itemView.findViewById(R.id.topic_name);
            tv.setText(holder.title);
            tv.setTag(holder.id);

        }

    }

    /**
     * Rows are the Holder objects in mHolders, and every adapter position indexes straight into
     * that list. Subclasses add their own behaviour by extending this adapter.
     */
    public abstract class BaseMyNewsAdapter extends RecyclerView.Adapter<MyNewsViewHolder> {

        /**
         * Copy of the follow list last passed to setFollowed.
         */
        final List<FollowModel> mFollowed = new ArrayList<>();
        protected final List<Holder> mHolders = new ArrayList<>();
        /**
         * Highest position that has slid in. Only rows beyond it animate, so scrolling back up
         * does not replay the slide. setFollowed does not reset it, so after a rebuild rows up to
         * this position appear without sliding.
         */
        private int mAnimatedTo = 0;
        protected final LayoutInflater mLayoutInflater;

        BaseMyNewsAdapter(LayoutInflater layoutInflater) {
            this.mLayoutInflater = layoutInflater;
        }

        public Holder getHolderAtPosition(int pos) {
            // Returns null for positions at or past the end instead of throwing.
            return mHolders.size() <= pos ? null : mHolders.get(pos);

        }

        @Override
        public MyNewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MyNewsViewHolder holder = null;
            switch (viewType) {
                case TabHolder.VIEW_TYPE:
                    holder = new MyNewsViewHolder(getTabs(parent), viewType);
                    break;
                case CopyrightFooterHolder.VIEW_TYPE:
                    holder = new MyNewsViewHolder(
                            mLayoutInflater.inflate(R.layout.item_copyright, parent, false), viewType);
                    break;
                case FollowModelHolder.VIEW_TYPE:
                    final ViewGroup viewGroup = (ViewGroup) mLayoutInflater
                            .inflate(R.layout.view_module_header_clickable_loading, parent, false);

                    View view = viewGroup.findViewById(R.id.item_layout_header_title);
                    // Header top padding depends on compact mode: a half margin when compact, a
                    // double margin otherwise.
                    view.setPadding(view.getPaddingLeft(), UserPreferences.get().isCompactMode()
                                    ? mViewHalfStandardMargin
                                    : mViewDoubleStandardMargin,
                            view.getPaddingRight(), view.getPaddingBottom());

                    holder = new MyNewsViewHolder(viewGroup, viewType);
                    break;
                case LoadingHolder.VIEW_TYPE:
                    holder = new MyNewsViewHolder(
                            mLayoutInflater.inflate(R.layout.module_my_news_card_loading, parent, false),
                            viewType);
                    break;
                case ItemContentHolder.VIEW_TYPE:
                case ItemContentHolder.VIEW_TYPE_ITEM_MEDIA:
                    break;
                case BannerAdHolder.VIEW_TYPE:
                    holder = new MyNewsViewHolder(mLayoutInflater.inflate(mBannerLayoutId, parent, false), viewType);
                    break;
                case MpuAdHolder.VIEW_TYPE:
                    holder = new MyNewsViewHolder(
                            mLayoutInflater.inflate(R.layout.gnl_article_mpu_container, parent, false), viewType);
                    break;
                case SuggestedTopicsHeaderHolder.VIEW_TYPE:
                    holder = new MyNewsViewHolder(
                            mLayoutInflater.inflate(R.layout.module_suggested_topics_header, parent, false), viewType);
                    break;
                case SuggestedTopicsTopicHolder.VIEW_TYPE:
                    holder = new MyNewsViewHolder(
                            mLayoutInflater.inflate(R.layout.module_suggested_topics_topic, parent, false), viewType);
                    break;
                case SuggestedTopicsFooterHolder.VIEW_TYPE:
                default:
                    break;
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(MyNewsViewHolder holder, final int position) {

            // The holder is tagged on its view so that code holding only the view can get it back.
            holder.itemView.setTag(R.id.tag_view_holder, holder);
            // Binding comes before the margins because an item bind sets holder.column, which the
            // margin choice reads.
            bindViewHolderByViewType(holder, position);

            GridLayoutManager.LayoutParams lp =
                    (GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            if (lp == null) {
                // A view with no params yet gets defaults from the grid layout manager, so the
                // cast and setMargins below still work.
                lp = (GridLayoutManager.LayoutParams) mLayoutManager.generateDefaultLayoutParams();
            }

            boolean isItem =
                    holder.viewType == ItemContentHolder.VIEW_TYPE || holder.viewType == ItemContentHolder.VIEW_TYPE_ITEM_MEDIA;

            // Outer columns get a double side margin. With 3 columns, column 0 gets left 2h and
            // right h, column 2 gets left h and right 2h, and column 1 gets h on both sides. With
            // 1 column both sides are 2h.
            if (isItem) {
                lp.setMargins(holder.column == 0 ? (2 * mHalfStandardHorizontalPadding) : mHalfStandardHorizontalPadding, 0,
                        holder.column == (mColumns - 1) ? (2 * mHalfStandardHorizontalPadding) : mHalfStandardHorizontalPadding,
                        mHalfStandardVerticalPadding);
            } else if (holder.viewType == CopyrightFooterHolder.VIEW_TYPE ||
                       holder.viewType == SuggestedTopicsHeaderHolder.VIEW_TYPE ||
                       holder.viewType == SuggestedTopicsTopicHolder.VIEW_TYPE) {
                // Footer and suggested-topics rows sit flush. Every other row gets only a bottom
                // gap.
                lp.setMargins(0, 0, 0, 0);
            } else {
                lp.setMargins(0, 0, 0, mHalfStandardVerticalPadding);
            }
            holder.itemView.setLayoutParams(lp);
        }

        /**
         * Chooses what to bind by the holder's stored view type and reads the matching Holder from
         * mHolders at the same position.
         */
        protected void bindViewHolderByViewType(final MyNewsViewHolder holder, final int position) {
            if (holder.viewType == FollowModelHolder.VIEW_TYPE) {
                final FollowModelHolder h = (FollowModelHolder) mHolders.get(position);

                holder.bind(h);
                // An unloaded header first tries the database. A null result falls back to a
                // network download. A collection from either source is recorded through
                // addChildrenForModel, and a failure from either marks the topic failed. A
                // download that succeeds with anything other than a collection leaves the row
                // unchanged.
                if (!h.hasLoaded) {
                    holder.fetch(new TaskResult<ItemCollection>() {
                        @Override
                        public void onSuccess(ItemCollection result) {
                            if (result != null) {
                                BBCLog.d(TAG, "bindViewAdapter add Children for model in pos" + position
                                        + " " + result.getId());

                                mAdapter.addChildrenForModel(h, result, true);
                            } else {
                                new DownloadTask(new TaskResult<ItemContent>() {
                                    @Override
                                    public void onSuccess(ItemContent result) {

                                        if (result != null && result instanceof ItemCollection) {
                                            BBCLog.d(TAG,
                                                    "bindViewAdapter add Children for model in pos"
                                                            + position + " " + result.getId());

                                            mAdapter.addChildrenForModel(h, (ItemCollection) result, true);
                                        }
                                    }

                                    @Override
                                    public void onFailure(Throwable ex) {
                                        mAdapter.loadFailed(h);
                                    }
                                }, h.followModel.getId()).submitSelf();
                            }
                        }

                        @Override
                        public void onFailure(Throwable ex) {
                            mAdapter.loadFailed(h);
                        }
                    }, h.followModel.getId());
                }
            } else if (holder.viewType == ItemContentHolder.VIEW_TYPE
                    || holder.viewType == ItemContentHolder.VIEW_TYPE_ITEM_MEDIA) {
                BBCLog.d(TAG, "pos" + position);
                final ItemContentHolder h = (ItemContentHolder) mHolders.get(position);
                // Column is the item's place in its collection modulo the column count. For
                // example, position 5 with 2 columns gives column 1.
                holder.bind(h.item, h.collection, h.positionInCollection % mColumns);
            } else if (holder.viewType == CopyrightFooterHolder.VIEW_TYPE) {
                final TextView tv = (TextView) holder.itemView.findViewById(R.id.copyright_symbol);
                tv.setText(holder.itemView.getContext()
                        .getString(R.string.copyright, Utils.getCopyrightYear()));
                holder.itemView.getViewTreeObserver()
                        .addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                // The listener removes itself first, so each bind adjusts the
                                // footer at most once.
                                holder.itemView.getViewTreeObserver()
                                        .removeOnPreDrawListener(this);
                                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                                boolean draw = true;

                                // Stretch the footer down to the bottom of the list when it ends above it
                                if (holder.itemView.getBottom() < mRecyclerView.getHeight()) {
                                    // Stretches the footer so its bottom meets the list's bottom
                                    // edge. For example, a list height of 1000 and a footer top of
                                    // 700 give a height of 300.
                                    lp.height = mRecyclerView.getHeight() - holder.itemView.getTop();

                                    holder.itemView.requestLayout();
                                    // Returning false skips the frame that would still show the
                                    // old height. The requested layout then draws the stretched
                                    // footer.
                                    draw = false;
                                }
                                return draw;
                            }
                        });
            } else if (holder.viewType == LoadingHolder.VIEW_TYPE) {
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();

                // Sizes the loading row before it is first laid out.
                if (loaderBestHeightEstimate > 0) {
                    lp.height = loaderBestHeightEstimate;
                } else {
                    lp.height = (mRecyclerView).getHeight();
                }

            } else if (holder.viewType == SuggestedTopicsTopicHolder.VIEW_TYPE) {
                SuggestedTopicsTopicHolder h = (SuggestedTopicsTopicHolder) mHolders.get(position);
                holder.bind(h);
            }
        }

        /**
         * Marks the topic as both loaded and failed, so its next bind shows the error text and
         * does not fetch again. The loading row directly after it is removed if present. For
         * example, with the header at 4 and a loading row at 5, row 5 is removed, then row 4 is
         * reported changed and one row removed at 5. With no loading row, the removal count is
         * zero.
         */
        void loadFailed(FollowModelHolder fm) {
            int fmIdx = mHolders.indexOf(fm);

            fm.hasLoaded = true;
            fm.failedToLoad = true;

            int countRemoved = 0;
            if (mHolders.size() > (fmIdx + 1) && mHolders.get(fmIdx + 1) instanceof LoadingHolder) {
                BBCLog.d(TAG, "Removing loading view at idx " + (fmIdx + 1));
                mHolders.remove(fmIdx + 1);
                countRemoved++;
            }
            notifyItemChanged(fmIdx);
            notifyItemRangeRemoved(fmIdx + 1, countRemoved);
        }

        @Override
        public int getItemCount() {
            return mHolders.size();
        }

        @Override
        public long getItemId(int position) {
            // Header and loading rows share their topic's id hash, and so do that topic's item
            // rows. Tab, footer, banner and MPU rows use the fixed ids 1 to 4, and other rows fall
            // back to the base adapter. RecyclerView uses these ids only when stable ids are
            // enabled.
            Holder h = mHolders.get(position);
            long lhash;
            if (h instanceof FollowModelHolder ||
                h instanceof LoadingHolder) {
                lhash = h.followModel.getId().hashCode();
            } else if (h instanceof  TabHolder) {
                lhash = 1;
            } else if (h instanceof ItemContentHolder) {
                ItemContentHolder ich = (ItemContentHolder) h;
                lhash = ich.followModel.getId().hashCode();
            } else if (h instanceof CopyrightFooterHolder) {
                lhash = 2;
            } else if (h instanceof BannerAdHolder) {
                lhash = 3;
            } else if (h instanceof MpuAdHolder) {
                lhash = 4;
            } else {
                lhash = super.getItemId(position);
            }

            return lhash;
        }

        @Override
        public int getItemViewType(int position) {
            Holder h = mHolders.get(position);
            // Media-format items get their own view type, although ItemContentHolder.getViewType
            // reports only the plain item type.
            if (h instanceof ItemContentHolder) {
                ItemContentHolder ch = (ItemContentHolder) h;
                if (InternalTypes.isMediaFormat(ch.item.getFormat())) {
                    return ItemContentHolder.VIEW_TYPE_ITEM_MEDIA;
                }
            }

            return h.getViewType();
        }

        /**
         * Rebuilds every row from the given list and then rebinds the whole adapter. For example,
         * with topics [A, B], banner position 1, no MPU slot, and A already in mMap, the rows are
         * Tab, A, Banner, B, Loading(B), Footer. When the banner and MPU positions are equal, only
         * the banner is added.
         */
        public void setFollowed(List<FollowModel> followed) {
            mFollowed.clear();
            mFollowed.addAll(followed);

            mHolders.clear();

            mHolders.add(new TabHolder());

            int position = 0;
            for (FollowModel fm : mFollowed) {
                if (position == mBannerPosition) {
                    mHolders.add(new BannerAdHolder());
                } else if (position == mMpuPosition) {
                    mHolders.add(new MpuAdHolder());
                }

                FollowModelHolder fmh = new FollowModelHolder(fm);
                // The header is added before addChildrenForModel, so its index is found past the
                // tab row and the header is marked loaded.
                mHolders.add(fmh);
                if (mMap.containsKey(fm)) {
                    BBCLog.d(TAG, "setFollowed add Childer for model" + fm.getId());
                    addChildrenForModel(fmh, mMap.get(fm), false);
                } else {
                    mHolders.add(new LoadingHolder(fm));
                }
                position++;
            }
            // A slot equal to the topic count places the advert after the last topic, just before
            // the footer.
            if (position == mBannerPosition) {
                mHolders.add(new BannerAdHolder());
            } else if (position == mMpuPosition) {
                mHolders.add(new MpuAdHolder());
            }
            mHolders.add(new CopyrightFooterHolder());
            notifyDataSetChanged();
        }

        /**
         * Records the collection for the topic in mMap. The topic is marked loaded only when its
         * holder sits past index 0. setFollowed always puts the tab row at index 0, so a holder
         * dropped by a later rebuild (index -1) is not marked.
         */
        public synchronized void addChildrenForModel(FollowModelHolder fm,
                                                     ItemCollection collection, boolean notify) {

            mMap.put(fm.followModel, collection);

            int fmIdx = mHolders.indexOf(fm);

            if (fmIdx > 0) {
                fm.hasLoaded = true;
            }
        }

        protected int getVisibleCount(List<? extends Holder> holders) {
            return holders.size();
        }

        /**
         * Builds a two-tab strip with the category tab selected. The time tab logs the click, sets
         * the referring action, then asks the parent fragment to select tab 1, so the parent must
         * be a MyNewsTabFragment.
         */
        private View getTabs(ViewGroup parent) {

            String byCategory = parent.getContext().getString(R.string.by_category);
            String byTime = parent.getContext().getString(R.string.by_time);

            View convertView = new StandardTabsLayout(parent.getContext());

            ((StandardTabsLayout) convertView).addTab(new StandardTabsLayout.TabModel(byCategory, true, null));
            ((StandardTabsLayout) convertView).addTab(new StandardTabsLayout.TabModel(byTime, false, v -> {
                CommonManager.get().getAnalyticsManager().sendClickAction("tab-switcher",
                        Echo.AnalyticsEventsHelper.emptyLabelMap());
                CommonManager.get().getAnalyticsManager().setReferringAction("from-tab-switcher");
                ((MyNewsTabFragment) getParentFragment()).setSelectedItem(1);
            }));
            return convertView;
        }

        @Override
        public void onViewAttachedToWindow(MyNewsViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            int viewType = holder.getItemViewType();
            ViewGroup viewGroup = (ViewGroup) holder.itemView;
            // The advert helper puts its banner or MPU view into the row each time that row is
            // attached.
            if (viewType == BannerAdHolder.VIEW_TYPE) {
                mFragmentAdvertHelper.addBannerAdToViewGroup(viewGroup);
            } else if (viewType == MpuAdHolder.VIEW_TYPE) {
                mFragmentAdvertHelper.addMpuAdToViewGroup(viewGroup);
            }
            int position = holder.getPosition();
            // Slide newly revealed rows up into place, once per position
            if (mAnimate && position > mAnimatedTo && position < getItemCount() - 1) {
                final View child = holder.itemView;
                final int layerType = child.getLayerType();
                // Rows start 35dp below their place and slide up over 400ms. At density 2 the
                // offset is 70 pixels. Row 0, the tab strip, never animates because mAnimatedTo
                // starts at 0, and the last row, the footer, is excluded by the bounds check.
                child.setTranslationY(35 * child.getContext().getResources().getDisplayMetrics().density);
                child.animate().setInterpolator(mInterpolator).translationY(0).setDuration(400)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                // A hardware layer is used during the slide. The view's own layer
                                // type and a zero offset come back on end or on cancel.
                                child.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                                // buildLayer needs an attached view, so it is skipped when the
                                // view has no window token.
                                if (child.getWindowToken() != null) {
                                    child.buildLayer();
                                }
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                child.setLayerType(layerType, null);
                                child.setTranslationY(0);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                                child.setLayerType(layerType, null);
                                child.setTranslationY(0);
                            }
                        });
                mAnimatedTo = position;
            }
        }

        /**
         * The view-type constants, 0 to 10, are also the cases of onCreateViewHolder's switch and
         * must stay distinct.
         */
        public class TabHolder extends Holder {
            public static final int VIEW_TYPE = 0;

            @Override
            public int getViewType() {
                return VIEW_TYPE;
            }
        }

        public class CopyrightFooterHolder extends Holder {
            public static final int VIEW_TYPE = 1;

            @Override
            public int getViewType() {
                return VIEW_TYPE;
            }
        }

        public class FollowModelHolder extends Holder {
            public static final int VIEW_TYPE = 2;
            /**
             * hasLoaded stops further fetches on bind. failedToLoad turns on the error text in the
             * header bind.
             */
            public boolean hasLoaded = false;
            public boolean failedToLoad = false;

            public FollowModelHolder(final FollowModel fm) {
                super(fm);
            }

            @Override
            public int getViewType() {
                return VIEW_TYPE;
            }
        }

        public class LoadingHolder extends Holder {
            public static final int VIEW_TYPE = 3;

            public LoadingHolder(final FollowModel fm) {
                super(fm);
            }


            @Override
            public int getViewType() {
                return VIEW_TYPE;
            }
        }

        /**
         * Holds one story in its collection. Its position in the collection decides the grid
         * column.
         */
        public class ItemContentHolder extends Holder {
            public static final int VIEW_TYPE = 4;
            public static final int VIEW_TYPE_ITEM_MEDIA = 5;

            public final ItemContent item;
            public final int positionInCollection;
            public final ItemCollection collection;

            public ItemContentHolder(ItemContent content, ItemCollection col, FollowModel follow,
                                     int pos) {
                super(follow);
                this.item = content;
                this.positionInCollection = pos;
                collection = col;
            }

            @Override
            public int getViewType() {
                return VIEW_TYPE;
            }
        }

        public class BannerAdHolder extends Holder {
            public static final int VIEW_TYPE = 6;

            @Override
            public int getViewType() {
                return VIEW_TYPE;
            }
        }

        public class MpuAdHolder extends Holder {
            public static final int VIEW_TYPE = 7;

            @Override
            public int getViewType() {
                return VIEW_TYPE;
            }
        }

        public class SuggestedTopicsHeaderHolder extends Holder {
            public static final int VIEW_TYPE = 8;

            @Override
            public int getViewType() {
                return VIEW_TYPE;
            }
        }

        public class SuggestedTopicsTopicHolder extends Holder {
            public static final int VIEW_TYPE = 9;

            public final String id;
            public final String title;

            public SuggestedTopicsTopicHolder(String id, String title) {
                this.id = id;
                this.title = title;
            }

            @Override
            public int getViewType() {
                return VIEW_TYPE;
            }
        }

        public class SuggestedTopicsFooterHolder extends Holder {
            public static final int VIEW_TYPE = 10;

            @Override
            public int getViewType() {
                return VIEW_TYPE;
            }
        }

        /**
         * followModel is null for tab, footer, advert and suggested-topics rows. getItemId reads
         * it only for header, loading and item rows.
         */
        public abstract class Holder {
            public final FollowModel followModel;

            public Holder(FollowModel fm) {
                followModel = fm;
            }

            public Holder() {
                followModel = null;
            }

            public abstract int getViewType();
        }

        protected List<ItemContent> getStories(ItemCollection collection) {

            // Without an activity it copies every pageable item in the collection's relations.
            // With an activity it uses the layout-aware lookup on the whole collection.
            return (BaseMyNewsByTopicFragment.this.getActivity() == null) ?
                   new ArrayList<>(ContentUtils
                           .findAllPageableItems(collection.getRelations()))
                   : ContentUtils
                           .findAllPageableItemsByLayouts(BaseMyNewsByTopicFragment.this.getActivity(),
                                   collection);
        }

    }

    /**
     * Sends each scroll-state change to a PicassoScrollListener built on the shared Picasso
     * instance from ImageManager.
     */
    private final RecyclerView.OnScrollListener mRecyclerPicassoListener = new RecyclerView.OnScrollListener() {
        private final PicassoScrollListener listener = new PicassoScrollListener(ImageManager.getPicasso());

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            listener.onScrollStateChanged(newState);
        }
    };

}

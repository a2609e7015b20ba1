package bbc.mobile.news.v3.fragments.mynews.time;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.managers.FollowManager;
import bbc.mobile.news.v3.common.managers.FollowedItemManager;
import bbc.mobile.news.v3.common.managers.ItemCollectionManager;
import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.common.provider.FeatureSetProvider;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.common.util.EventBus;
import bbc.mobile.news.v3.fragments.BaseFragmentStatsDelegate;
import bbc.mobile.news.v3.fragments.FragmentStatsDelegate;
import bbc.mobile.news.v3.fragments.RecyclerViewFragment;
import bbc.mobile.news.v3.fragments.mynews.MyNewsItemCollection;
import bbc.mobile.news.v3.fragments.mynews.time.adapters.MyNewsByTimeAdapter;
import bbc.mobile.news.v3.fragments.mynews.time.adapters.items.MyNewsResponseMapper;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.ui.adapters.common.decoration.InsetItemDecoration;
import bbc.mobile.news.v3.ui.adapters.common.decoration.PinLastItemToBottomItemDecoration;

import com.quarator.news.remoteconfiguration.model.PolicyConfig;
import com.quarator.news.remoteconfiguration.usecase.RemoteConfigUseCases;

import dagger.android.support.AndroidSupportInjection;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import uk.co.quarator.analytics.TrackingService;
import uk.co.quarator.rubik.content.Copyright;
import uk.co.quarator.rubik.content.promo.PromoCard;
import uk.co.quarator.rubik.contentcard.legacy.ContentCardCellPlugin;
import uk.co.quarator.rubik.copyright.legacy.CopyrightCellPlugin;
import uk.co.quarator.rubik.indexheader.legacy.IndexSectionHeaderPlugin;
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent;
import uk.co.quarator.rubik.uiaction.ScreenLauncherContract;

public class MyNewsByTimeFragment extends RecyclerViewFragment {

    private static final String logTag = MyNewsByTimeFragment.class.getSimpleName();

    @Inject ImageManager imageManager;
    @Inject FollowedItemManager followedItemManager;
    @Inject FeatureSetProvider featureSetProvider;
    @Inject AppConfigurationProvider appConfigurationProvider;
    @Inject FollowManager followManager;
    @Inject TrackingService trackingService;
    @Inject RemoteConfigUseCases remoteConfigUseCases;
    @Inject ContentCardCellPlugin contentCardCellPlugin;

    @Inject CopyrightCellPlugin copyrightItemPlugin;
    @Inject CopyrightCellPlugin copyrightAdapterPlugin;
    @Inject IndexSectionHeaderPlugin indexSectionHeaderPlugin;

    @Inject
    ScreenLauncherContract.Launcher launcher;

    /**
     * The adapter is created in onCreate, so it outlives each view and is attached again to every
     * new RecyclerView.
     */
    private MyNewsByTimeAdapter adapter;
    /**
     * This is kept apart from disposables and disposed in onDestroyView; it is null until the
     * first view is created.
     */
    @Nullable private Disposable followDisposable;
    private final FragmentStatsDelegate statsDelegate = new BaseFragmentStatsDelegate(this, "news.mynews.time.page", "my-news");

    private String navigationTitle;
    /**
     * In onDestroyView this is cleared rather than disposed, so the same container still accepts
     * subscriptions when the view is recreated.
     */
    private CompositeDisposable disposables;

    private ItemContent itemContent;

    public static MyNewsByTimeFragment newInstance() {
        return new MyNewsByTimeFragment();
    }

    /**
     * This is the error consumer in loadNews, so a failed load leaves the adapter with the items
     * it already holds.
     */
    private static void onLoadError(final Throwable throwable) {
        // Load errors are ignored
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // With an adapter holding no items, every direction reports true. Otherwise the answer
        // comes from the RecyclerView, or from the superclass once that view is gone.
        if (adapter != null && adapter.getItems().isEmpty()) {
            return true;
        }
        if (mRecyclerView != null) {
            return mRecyclerView.canScrollVertically(direction);
        }
        return super.canScrollVertically(direction);
    }

    @Override
    public void onAttach(final Context context) {
        // Injection runs before super.onAttach, so trackingService is set before it is handed to
        // the stats delegate below.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);

        navigationTitle = context.getString(R.string.navigation_my_news);
        statsDelegate.setAnalyticsService(trackingService);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        BBCLog.d(logTag, "OnCreate");
        super.onCreate(savedInstanceState);

        disposables = new CompositeDisposable();

        adapter = new MyNewsByTimeAdapter(contentCardCellPlugin, copyrightAdapterPlugin, indexSectionHeaderPlugin);

        itemContent = new MyNewsItemCollection();

        statsDelegate.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // This ends the event bus registration made in onViewCreated, so compact-mode events stop
        // with the view.
        EventBus.get().unsubscribe(this);

        if (followDisposable != null && !followDisposable.isDisposed()) {
            followDisposable.dispose();
        }


        if (getView() != null) {
            // The CTA container is removed from the animator only if both the view and the
            // animator are present.
            final View ctaContainer = getView().findViewById(R.id.cta_container);
            if (ctaContainer != null && getAnimator() != null) {
                getAnimator().removeView(ctaContainer);
            }
        }
        if (!disposables.isDisposed()) {
            disposables.clear();
        }

        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        statsDelegate.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        statsDelegate.onPotentiallyReportPageView();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        statsDelegate.onSaveInstanceState(outState);
    }


    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // The adapter kept from onCreate is attached to the freshly created RecyclerView.
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(false);

        final RecyclerView.LayoutManager layoutManager;
        if (getResources().getBoolean(R.bool.is_tablet)) {

            final StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(
                    2,
                    StaggeredGridLayoutManager.VERTICAL);
            layoutManager = staggeredGridLayoutManager;
            // Tablets use two spans plus the tree decoration, whose branches and offsets depend on
            // layout position.
            mRecyclerView.addItemDecoration(new CentralTreeDecoration(getActivity()));
        } else {
            layoutManager = new GridLayoutManager(getActivity(), 1);
            mRecyclerView.addItemDecoration(new InsetItemDecoration(getContext(), R.dimen.view_standard_margin));
        }

        // This decoration is added in both layouts, after the layout-specific one.
        mRecyclerView.addItemDecoration(new PinLastItemToBottomItemDecoration());
        mRecyclerView.setLayoutManager(layoutManager);


        // Keep more content cards in the pool than the default of 5
        final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Pool limits are per view type: up to 10 plain and 10 media content views may wait for
        // reuse.
        viewPool.setMaxRecycledViews(R.id.view_type_my_news_by_time_item_content, 10);
        viewPool.setMaxRecycledViews(R.id.view_type_my_news_by_time_media_item_content, 10);
        mRecyclerView.setRecycledViewPool(viewPool);


        mRecyclerView.setPadding(0, (int)getActivity().getResources().getDimension(R.dimen.story_vertical_margin), 0, 0);

        EventBus.get().subscribe(this);

        // Each follow change reloads the list only when followed items exist and the view is
        // alive. The subscription is made on the main thread.
        followDisposable = followManager.listen()
                                        .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onFollowedItemsChanged);

        // Card clicks are mapped to launch requests and started against the host activity.
        // requireActivity throws if the fragment is no longer attached.
        disposables.add(
                adapter.getClickIntents()
                       .map(this::toClickRequest)
                       .subscribe(this::launchRequest)
        );

        // The followed set switches the screen to the list as soon as it holds at least one item.
        disposables.add(
                followManager.getFollowed()
                             .subscribe(this::showContentIfFollowed)
        );

        loadNews();
    }

    @Override
    public void refresh() {
        super.refresh();
        statsDelegate.onManualRefresh(true);
        // Loading is asynchronous, so stopRefreshing runs as soon as the load starts, not when it
        // finishes.
        loadNews();
        stopRefreshing();
    }

    @Override
    public void refreshFromBackgroundUpdate() {
        super.refreshFromBackgroundUpdate();

        statsDelegate.onBackgroundRefresh();
        loadNews();
    }

    @Override
    public void scrollToTop() {
        if (mRecyclerView != null && mRecyclerView.getAdapter() != null) {
            mRecyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        statsDelegate.setUserVisibleHint(isVisibleToUser);
    }

    private void launchRequest(final ScreenLauncherContract.Request request) throws Exception {
        launcher.launch(requireActivity(), request);
    }

    private void onFollowedItemsChanged(final FollowManager.Followed followed) {
        // With no followed items, nothing is reloaded and the visible content is not switched.
        if (!followed.hasItems()) {
            return;
        }

        // A follow change that arrives after the view is gone finds mRecyclerView null, so there
        // is nothing to load into.
        if (mRecyclerView == null) {
            return;
        }

        loadNews();

        showContent(R.id.recyclerview);
    }

    private void showContentIfFollowed(final FollowManager.Followed followed) throws Exception {
        if (followed.itemCount() > 0){
            showContent(R.id.recyclerview);
        }
    }

    @SuppressLint("CheckResult")
    private void loadNews() {

        // The tablet flag is read on the calling thread before the chain starts, so the io-thread
        // mapping needs no access to resources.
        final boolean isTablet = getResources().getBoolean(R.bool.is_tablet);

        // zip pairs the n-th config emission with the n-th response list, so buildItemList runs
        // only once one of each has arrived.
        Observable.zip(
                this.remoteConfigUseCases.fetchPolicyConfig(),
                followedItemManager.itemsOrderedByTimeAscending(),
                MyNewsByTimeFragment::pairWithPolicy
        )
                .subscribeOn(Schedulers.io())
                .map(pair -> buildItemList(isTablet, pair))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onItemsLoaded, e -> onLoadError(e));

    }



    private void onItemsLoaded(List items) throws Exception {
        adapter.onSuccess(items);
    }

    private List buildItemList(final boolean isTablet, final Pair<PolicyConfig, List<ItemCollectionManager.Response>> configAndResponse) throws Exception {
        final List contentCards = new ArrayList<>();
        final List<ItemContent> itemContentList = MyNewsResponseMapper.mapResponseList(configAndResponse.second);

        final List<String> itemIds = new LinkedList<>();
        for (ItemContent itemContent : itemContentList) {
            itemIds.add(itemContent.getId());
        }

        for (ItemCollectionManager.Response r : configAndResponse.second) {
            final PromoCard promoCard = MyNewsResponseMapper.map(r, configAndResponse.first, isTablet, itemIds);
            contentCards.add(contentCardCellPlugin.map(promoCard));
        }

        contentCards.add(copyrightItemPlugin.map(new Copyright(new Date().getTime())));

        return contentCards;
    }

    /**
     * This uses the mapper from the topic package, not the one imported for building items, and
     * passes the navigation title read in onAttach.
     */
    private ScreenLauncherContract.Request toClickRequest(final PluginItemEvent.ItemClickEvent eventEvent) throws Exception {
        return bbc.mobile.news.v3.fragments.mynews.topic.model.MyNewsResponseMapper.mapClickIntent(eventEvent, navigationTitle);
    }

    @EventBus.EventMethod @Keep public void onCompactModeChanged(final EventBus.CompactModeChangedEvent event) {
        refreshFromBackgroundUpdate();
    }

    /**
     * This is the zip combiner in loadNews; it wraps each config and response list in one Pair for
     * buildItemList.
     */
    private static Pair<PolicyConfig, List<ItemCollectionManager.Response>> pairWithPolicy(final PolicyConfig policyConfig, final List<ItemCollectionManager.Response> responses) throws Exception {
        return new Pair<>(policyConfig, responses);
    }


}

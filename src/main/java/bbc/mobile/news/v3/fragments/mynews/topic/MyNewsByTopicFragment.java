/*
 * Shows the user's followed topics as a grid list that can be refreshed with a swipe. Each load
 * zips the first remote policy config with the first followed list and hands both to the adapter's
 * bindFollowModels. A load runs when the view is created, on each resume, on refresh, on a follow
 * change and on a compact-mode event. One CompositeDisposable, created in onCreate, holds these
 * loads and the click stream, and is cleared in onDestroyView. The follow listener and the
 * EventBus subscription live only between onResume and onPause, and item clicks become
 * screen-launch requests.
 */
package bbc.mobile.news.v3.fragments.mynews.topic;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.fetchers.ItemFetcher;
import bbc.mobile.news.v3.common.images.ImageResolver;
import bbc.mobile.news.v3.common.managers.FollowManager;
import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.common.provider.FeatureSetProvider;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.common.util.EventBus;
import bbc.mobile.news.v3.fragments.BaseFragment;
import bbc.mobile.news.v3.fragments.BaseFragmentStatsDelegate;
import bbc.mobile.news.v3.fragments.FragmentStatsDelegate;
import bbc.mobile.news.v3.fragments.mynews.topic.model.MyNewsResponseMapper;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.ui.adapters.common.decoration.InsetItemDecoration;
import bbc.mobile.news.v3.ui.adapters.common.decoration.PinLastItemToBottomItemDecoration;
import bbc.mobile.news.v3.ui.adapters.common.decoration.TintInvisibleViewDecoration;
import bbc.mobile.news.v3.ui.adapters.common.span.GridLayoutManagerSpanSizeLookup;
import bbc.mobile.news.v3.ui.adapters.common.span.SpanSize;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quarator.news.remoteconfiguration.model.PolicyConfig;
import com.quarator.news.remoteconfiguration.usecase.RemoteConfigUseCases;

import dagger.android.support.AndroidSupportInjection;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import uk.co.quarator.analytics.TrackingService;
import uk.co.quarator.rubik.baseui.grid.NonPredictiveGridLayout;
import uk.co.quarator.rubik.cardcarousel.legacy.CarouselCellPlugin;
import uk.co.quarator.rubik.contentcard.legacy.ContentCardCellPlugin;
import uk.co.quarator.rubik.indexheader.legacy.IndexSectionHeaderPlugin;
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent;
import uk.co.quarator.rubik.uiaction.ScreenLauncherContract;

public class MyNewsByTopicFragment extends BaseFragment {
    private Unbinder unbinder;
    /**
     * Created anew in each onCreateView, so it belongs to the current view, and the load callbacks
     * below assume a view exists.
     */
    private MyNewsByTopicAdapter adapter;
    @BindView(R.id.my_news_by_topic_recyclerView) RecyclerView mRecyclerView;

    @BindView(R.id.my_new_by_topic_swipeRefresh) SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Set in onResume and disposed in onPause, so follow changes are only handled while the
     * fragment is resumed.
     */
    @Nullable
    private Disposable followDisposable;
    /**
     * Cleared but never disposed in onDestroyView, so it can take new subscriptions when the view
     * is created again.
     */
    private CompositeDisposable disposables;
    @Inject @Named("item-fetcher-with-cache") ItemFetcher<ItemContent> mItemFetcher;
    @Inject ImageManager mImageManager;
    @Inject ImageResolver mImageResolver;
    @Inject FeatureSetProvider mFeatureSetProvider;
    @Inject AppConfigurationProvider mAppConfigurationProvider;
    @Inject FollowManager mFollowManager;
    @Inject TrackingService trackingService;
    @Inject ContentCardCellPlugin storyPlugin;
    @Inject CarouselCellPlugin carouselCellPlugin;
    @Inject IndexSectionHeaderPlugin indexSectionHeaderPlugin;
    @Inject RemoteConfigUseCases remoteConfigInteractor;
    @Inject ScreenLauncherContract.Launcher screenLauncher;

    /**
     * Forwards lifecycle, visibility and refresh signals for page-view reporting; its analytics
     * service is set in onAttach.
     */
    private final FragmentStatsDelegate statsDelegate = new BaseFragmentStatsDelegate(this, "news.mynews.topic.page", "my-news");

    public static MyNewsByTopicFragment newInstance() {
        return new MyNewsByTopicFragment();
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach so that trackingService is set when it is passed to
        // the stats delegate two lines below.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
        statsDelegate.setAnalyticsService(trackingService);
    }

    /**
     * Keeps up to 30 recycled views of the standard text item type, instead of RecyclerView's
     * default of five per type, so that fewer of them are inflated again while scrolling.
     */
    private RecyclerView.RecycledViewPool createRecycledViewPool() {
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        recycledViewPool.setMaxRecycledViews(R.id.my_news_standard_text_item, 30);
        return recycledViewPool;
    }

    /**
     * Called through EventBus only while subscribed, from onResume to onPause. Unlike the other
     * loads, it calls setItems(null) before binding the zipped result.
     */
    @EventBus.EventMethod @Keep
    public void onCompactModeChanged(EventBus.CompactModeChangedEvent event) {
        disposables.add(Observable.zip(remoteConfigInteractor.fetchPolicyConfig(),
            mFollowManager.getFollowed().map(FollowManager.Followed::getFollowed),
            Pair::create).subscribe(this::applyCompactItems, this::logCompactError));
    }

    /**
     * The pair is raw: first holds the PolicyConfig and second holds the followed list, as built
     * by Pair::create in the zip.
     */
    private void applyCompactItems(Pair pair) {
        adapter.setItems(null);
        adapter.bindFollowModels((List) pair.second, (PolicyConfig) pair.first);
    }

    /**
     * The spinner is stopped as soon as the load starts, not when its data arrives.
     */
    private void refreshAndStopSpinner() {
        refresh();
        mSwipeRefreshLayout.setRefreshing(false);
    }


    private void onFollowedChanged(FollowManager.Followed event) {
        // Follow events can arrive when the fragment is leaving; mRecyclerView is null after
        // unbind, so no load is started without a view.
        if (getActivity() != null && !isDetached() && mRecyclerView != null) {
            statsDelegate.onPotentiallyReportPageView();
            refresh();
        }
    }

    private void logCompactError(Throwable throwable) {
        BBCLog.d(TAG, throwable.getMessage());
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        statsDelegate.onCreate(savedInstanceState);
        disposables = new CompositeDisposable();
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        // ButterKnife binds the annotated views here, so mRecyclerView and mSwipeRefreshLayout
        // can't be used before this line.
        View view = inflater.inflate(R.layout.fragment_my_news_by_time, container, false);
        unbinder = ButterKnife.bind(this, view);

        mRecyclerView.addItemDecoration(new InsetItemDecoration(getContext(), R.dimen.view_standard_margin));
        mRecyclerView.addItemDecoration(new PinLastItemToBottomItemDecoration());
        mRecyclerView.addItemDecoration(new TintInvisibleViewDecoration(getResources().getColor(R.color.image_placeholder)));
        mRecyclerView.setRecycledViewPool(createRecycledViewPool());

        ByTopicTypeDelegate delegate = new SharedPreferencesByTopicType(getContext());

        this.adapter = new MyNewsByTopicAdapter(getContext(),
            delegate,
            mItemFetcher,
            storyPlugin,
            carouselCellPlugin,
            indexSectionHeaderPlugin);

        // The grid has as many spans as a full-width item. The lookup asks the adapter for each
        // item's span size and passes the column count from resources to the delegate.
        NonPredictiveGridLayout layoutManager = new NonPredictiveGridLayout(getContext(), SpanSize.FULL.getSpanCount());
        GridLayoutManagerSpanSizeLookup gridLayoutManagerSpanLookup = new GridLayoutManagerSpanSizeLookup<>(adapter,
            new IndexStorySpanLookupDelegate(requireContext().getResources()
                .getInteger(R.integer.my_news_columns_count)));
        layoutManager.setSpanSizeLookup(gridLayoutManagerSpanLookup);

        mRecyclerView.setLayoutManager(layoutManager);

        // First load for this view; it fills the adapter once both the policy config and the
        // followed list have emitted.
        disposables.add(Observable.zip(remoteConfigInteractor.fetchPolicyConfig(),
            mFollowManager.getFollowed().map(FollowManager.Followed::getFollowed),
            Pair::create).subscribe(this::applyItemsOnCreate, this::logCreateError));

        mRecyclerView.setAdapter(adapter);

        mSwipeRefreshLayout.setOnRefreshListener(this::refreshAndStopSpinner);

        // Maps each adapter click to a launch request and opens it against the host activity.
        disposables.add(adapter.getClickIntents()
            .map(MyNewsByTopicFragment::mapClickEvent)
            .subscribe(this::launchRequest));

        return view;
    }

    private void applyItemsOnCreate(Pair pair) {
        adapter.bindFollowModels((List) pair.second, (PolicyConfig) pair.first);
    }

    private void logCreateError(Throwable throwable) {
        BBCLog.d(TAG, throwable.getMessage());
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Uses clear rather than dispose: a disposed composite disposes every later add at once,
        // which would stop loads on the next view.
        if (!disposables.isDisposed()) {
            disposables.clear();
        }
        // Sets the bound views to null, which the null checks in onFollowedChanged and scrollToTop
        // rely on.
        unbinder.unbind();
    }

    @Override public void onPause() {
        super.onPause();
        statsDelegate.onPause();
        if (followDisposable != null && !followDisposable.isDisposed()) {
            followDisposable.dispose();
        }
        EventBus.get().unsubscribe(this);
    }

    @Override public void onResume() {
        super.onResume();
        // Listens for follow changes until onPause, and subscribes on the main thread.
        followDisposable = mFollowManager.listen().subscribeOn(AndroidSchedulers.mainThread()).subscribe(this::onFollowedChanged);
        statsDelegate.onPotentiallyReportPageView();

        // Compact-mode events are delivered from here until onPause unsubscribes.
        EventBus.get().subscribe(this);
        // Reloads on every resume, so on first display both this load and the one in onCreateView
        // run.
        disposables.add(Observable.zip(remoteConfigInteractor.fetchPolicyConfig(),
            mFollowManager.getFollowed().map(FollowManager.Followed::getFollowed),
            Pair::create).subscribe(this::applyItemsOnResume, this::logResumeError));
    }


    private void applyItemsOnResume(Pair pair) {
        adapter.bindFollowModels((List) pair.second, (PolicyConfig) pair.first);
    }

    private void logResumeError(Throwable throwable) {
        BBCLog.d(TAG, throwable.getMessage());
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        statsDelegate.onSaveInstanceState(outState);
    }

    /**
     * Also runs on swipe and on follow changes, and each success is reported as a manual refresh.
     */
    @Override public void refresh() {
        disposables.add(Observable.zip(remoteConfigInteractor.fetchPolicyConfig(),
            mFollowManager.getFollowed().map(FollowManager.Followed::getFollowed),
            Pair::create).subscribe(this::applyRefreshedItems, this::logRefreshError));
    }

    private void applyRefreshedItems(Pair pair) {
        adapter.bindFollowModels((List) pair.second, (PolicyConfig) pair.first);
        statsDelegate.onManualRefresh(true);
    }

    private void logRefreshError(Throwable throwable) {
        BBCLog.d(TAG, throwable.getMessage());
    }

    @Override public void scrollToTop() {
        // Does nothing when there is no view or no adapter yet.
        if (mRecyclerView != null && mRecyclerView.getAdapter() != null) {
            mRecyclerView.smoothScrollToPosition(0);
        }
    }

    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        statsDelegate.setUserVisibleHint(isVisibleToUser);
    }

    private static ScreenLauncherContract.Request mapClickEvent(PluginItemEvent.ItemClickEvent it) {
        return MyNewsResponseMapper.mapClickIntent(it, "");
    }

    private void launchRequest(ScreenLauncherContract.Request it) {
        // requireActivity throws if the fragment is no longer attached to an activity.
        screenLauncher.launch(requireActivity(), it);
    }
}

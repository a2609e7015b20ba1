/*
 * Shows the most-read list. It fetches an ItemCollection for the configured most-popular id on an
 * IO thread and handles the result on the main thread. Once the recycler view has a measured
 * width, it asks the layout model provider for a layout on the layout-engine scheduler, wraps it
 * in a LayoutManagerAdapter and swaps that into a 12-column grid. The fields content and
 * layoutManagerAdapter carry state between these steps; the span size lookup reads the adapter, so
 * the two must change together. onCreate must inject first, onCreateView builds the list, and
 * onViewCreated, onResume, refresh, drag and flag pole events each start a fetch. onPause and
 * onDestroyView dispose the running subscriptions.
 */
package bbc.mobile.news.v3.fragments;

import android.graphics.Rect;
import android.os.Bundle;
import androidx.annotation.Keep;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.ads.FragmentAdvertHelperInterface;
import bbc.mobile.news.v3.common.analytics.AnalyticsModel;
import bbc.mobile.news.v3.common.executors.PriorityExecutorScheduler;
import bbc.mobile.news.v3.common.executors.tasks.Priority;
import bbc.mobile.news.v3.common.fetchers.ItemFetcher;
import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.common.util.EventBus;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.di.ApplicationInjector;
import bbc.mobile.news.v3.fragments.toplevel.TopLevelPagerFragment;
import bbc.mobile.news.v3.layout.AdCallback;
import bbc.mobile.news.v3.layout.Layoutable;
import bbc.mobile.news.v3.layout.LayoutManagerAdapter;
import bbc.mobile.news.v3.layout.LayoutResult;
import bbc.mobile.news.v3.layout.OnItemClickListener;
import bbc.mobile.news.v3.layout.MostPopularLayoutable;
import bbc.mobile.news.v3.layout.model.LayoutModel;
import bbc.mobile.news.v3.layout.providers.LayoutModelProvider;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemLiveEventExt;
import bbc.mobile.news.v3.model.content.RelationModel;
import bbc.mobile.news.v3.ui.web.InAppBrowserHelper;
import bbc.mobile.news.v3.util.AccessibilityUtils;
import bbc.mobile.news.v3.util.PicassoScrollListener;
import bbc.mobile.news.v3.view.LayoutableItemDecoration;
import bbc.mobile.news.v3.view.LayoutableSpanSizeLookUp;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import uk.co.quarator.colca.source.okhttp.FetchOptions;

public class MostPopularReadFragment extends BaseFragment implements AdCallback {

    /**
     * Shared by every instance because it is static. A fetched result counts as fresh for 5
     * minutes and may be served as stale for up to 10 minutes.
     */
    private static final FetchOptions fetchOptions = new FetchOptions.Builder()
            .setStaleLifetimeMs(10L, TimeUnit.MINUTES)
            .setFreshLifetimeMs(5L, TimeUnit.MINUTES)
            .createFetchOptions();

    @Inject
    @Named("item-fetcher-with-cache")
    ItemFetcher<ItemContent> itemFetcher;

    @Inject
    AppConfigurationProvider appConfigurationProvider;

    @Inject
    LayoutModelProvider layoutModelProvider;

    @Inject
    FragmentAdvertHelperInterface advertHelper;

    @Inject
    ImageManager imageManager;

    private ItemContent content;
    private ItemActions itemActions;
    RecyclerView recyclerView;
    private RecyclerView.RecycledViewPool recycledViewPool;
    GridLayoutManager layoutManager;
    LayoutManagerAdapter layoutManagerAdapter;
    private Disposable subscription;
    Disposable layoutSubscription;

    /**
     * Field initialisers run in order, so this lookup starts with a null adapter. storeAdapter
     * hands it the real adapter later.
     */
    private final LayoutableSpanSizeLookUp spanSizeLookUp = new LayoutableSpanSizeLookUp(layoutManagerAdapter);

    private final BaseFragmentIndexErrorDelegate indexErrorDelegate = new BaseFragmentIndexErrorDelegate(this) {

        @Override
        protected boolean isShowingContent() {
            // && binds tighter than ||, so this is true when the recycler has an adapter, or
            // whenever content is non-null regardless of the recycler.
            return recyclerView != null &&
                    recyclerView.getAdapter() != null || content != null;
        }

        @Override
        protected View getAnchorView() {
            return recyclerView;
        }
    };

    protected String getContentId() {
        return "/newsapps/news/most_read";
    }

    public static MostPopularReadFragment newInstance() {
        return new MostPopularReadFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen here, before onCreateView reads advertHelper and imageManager.
        inject(BBCNewsApp.get().getApplicationInjector());
    }

    protected void inject(ApplicationInjector applicationInjector) {
        applicationInjector.inject(this);
        // getActivity is available in onCreate, so the item actions are bound to the hosting
        // activity.
        itemActions = new ItemActions(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBus.get().subscribe(this);

        // Replaces the inflater with one built from the themed context, so the inflated views pick
        // up the fragment's theme.
        inflater = LayoutInflater.from(getThemedContext());

        ViewGroup view = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
        getAnimator().addView(inflater.inflate(R.layout.fragment_layout_collection, container, false));
        // Ads start hidden. content is still null on the first creation.
        advertHelper.initialiseAndHideAdverts(inflater, getUserVisibleHint(), content, this);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            private final PicassoScrollListener picassoScrollListener = new PicassoScrollListener(imageManager.getPicasso());

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                picassoScrollListener.onScrollStateChanged(newState);
            }
        });
        recyclerView.setPadding(0, 0, 0, 0);
        recyclerView.addItemDecoration(new LayoutableItemDecoration());
        // Inside a TopLevelPagerFragment the parent's pool is shared, so sibling pages can reuse
        // view holders. Otherwise this fragment uses its own pool.
        if (recyclerView != null && getParentFragment() instanceof TopLevelPagerFragment) {
            recycledViewPool = ((TopLevelPagerFragment) getParentFragment()).getRecycledViewPool();
        } else {
            recycledViewPool = new RecyclerView.RecycledViewPool();
        }
        recyclerView.setRecycledViewPool(recycledViewPool);
        if (recyclerView != null) {
            // 12 spans, with the lookup deciding how many of the 12 each item takes. For example,
            // a 6-span item fills half a row.
            layoutManager = new GridLayoutManager(getActivity(), 12);
            layoutManager.setSpanSizeLookup(spanSizeLookUp);
            recyclerView.setLayoutManager(layoutManager);
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // When the view is recreated while content is still held, the cached adapter is
        // reattached, or a layout is scheduled, before the fresh fetch returns.
        if (content != null) {
            attachAdapter();
        }

        loadContent();

        // Toggle the user visible hint once, then restore its previous state
        getHandler().post(() -> refreshVisibility());
    }

    @Override
    public void onDestroyView() {
        EventBus.get().unsubscribe(this);

        if (layoutSubscription != null && !layoutSubscription.isDisposed()) {
            layoutSubscription.dispose();
        }
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
        }
        super.onDestroyView();
    }

    /**
     * Goes through super, so this class's override, with its page-view report and advert hint,
     * does not run for these toggles. Inside a pager nothing happens.
     */
    private void refreshVisibility() {
        if (!isInPager()) {
            // Reset visibility of content
            boolean isVisible = getUserVisibleHint();

            super.setUserVisibleHint(false);
            super.setUserVisibleHint(true);

            // Restore previous visible / not visible state
            super.setUserVisibleHint(isVisible);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Runs on every hint change. The override further down drops the report while content is
        // null.
        potentiallyReportPageView(content, getIStatsCounterName(), "index");
        if (isInPager()) {
            // Advert visibility follows the hint only when the fragment sits in a pager.
            advertHelper.onSetUserVisibleHint(isVisibleToUser);
        }
    }

    private void loadContent() {
        // Disposes any earlier fetch, so at most one request can deliver into handleContent.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        subscription = itemFetcher.fetch(appConfigurationProvider.getMostPopularId(),
                fetchOptions)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> this.handleContent(o),
                        o -> this.indexErrorDelegate.handleError(o));
    }

    /**
     * Results that are not an ItemCollection are ignored. If an adapter is already attached and no
     * refresh is running, the new result is not stored and the current list is simply shown.
     * Otherwise content is replaced when refreshing, when there is no content or ETag, or when a
     * different object has a different ETag. For example, old ETag "a" and new ETag "b" clear the
     * adapter and force a new layout, while matching ETags keep the old content.
     */
    private void handleContent(ItemContent itemContent) {
        if (itemContent instanceof ItemCollection) {
            ItemCollection results = (ItemCollection) itemContent;
            if (!isRefreshing() && recyclerView.getAdapter() != null) {
                showContent(R.id.recyclerview);
            } else if (isRefreshing() || this.content == null
                    || this.content.getETag() == null
                    || (this.content != results && !this.content.getETag().equals(results.getETag()))) {
                this.content = results;
                advertHelper.setItemContent(results);
                showLoading();
                storeAdapter(null);
                recyclerView.setAdapter(null);
            }

            potentiallyReportPageView(this.content, getIStatsCounterName(), "index");

            // Called on every path, so either the existing adapter is reattached or a layout build
            // is scheduled.
            attachAdapter();
            stopRefreshing();
        }
    }

    private void attachAdapter() {
        // Attaches only when the recycler has no adapter, so an attached adapter is never swapped
        // again here. Without an adapter, a layout is built.
        if (layoutManagerAdapter != null) {
            if (recyclerView != null && recyclerView.getAdapter() == null) {
                recyclerView.swapAdapter(layoutManagerAdapter, true);
            }
        } else {
            scheduleAttach();
        }
    }

    private void scheduleAttach() {
        // Posting delays registration until after the current pass on the view's queue.
        recyclerView.post(() -> addPreDrawListener());
    }

    void addPreDrawListener() {
        if (recyclerView != null && recyclerView.getRootView() != null) {
            recyclerView.getRootView().getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        }
    }

    /**
     * Returning true lets the frame draw. The listener stays registered until the recycler has a
     * width, so the layout runs once, against real dimensions.
     */
    private final ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {

        @Override
        public boolean onPreDraw() {
            boolean continueDrawLoop = true;

            // A width of 0 means the view is not measured yet. Returning true keeps the listener
            // and waits for a later frame.
            if (recyclerView == null || recyclerView.getMeasuredWidth() == 0) {
                // no recyclerView or it isn't measured yet, so keep waiting
                return continueDrawLoop;
            }

            recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);

            if (getActivity() == null) {
                // Without an activity, false cancels this frame's draw and no layout is started.
                continueDrawLoop = false;
            } else if (layoutManagerAdapter == null) {
                // The cast holds because handleContent only ever stores ItemCollection results.
                // The work runs on a PriorityExecutorScheduler worker at LAYOUT_ENGINE priority
                // and the result comes back on the main thread.
                layoutSubscription = layoutModelProvider
                        .getLayoutModel(getActivity(), (ItemCollection) content)
                        .subscribeOn(Schedulers.from(command -> PriorityExecutorScheduler.getScheduler(Priority.LAYOUT_ENGINE).createWorker().schedule(command::run)))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(layoutModel -> MostPopularReadFragment.this.buildLayout(layoutModel),
                                throwable -> MostPopularReadFragment.this.handleError(throwable));
            } else if (layoutManager != null && recyclerView != null) {
                // An adapter already exists, so it is swapped in without building a new layout.
                recyclerView.swapAdapter(layoutManagerAdapter, true);
                showContent(R.id.recyclerview);
            }

            return continueDrawLoop;
        }
    };

    private void buildLayout(LayoutModel layoutModel) {
        final List<RelationModel> relations = content.getRelations();
        // Null relations go down the error path rather than throwing on the main thread.
        if (relations == null) {
            handleError(new RuntimeException("Relations are null"));
            return;
        }
        final LayoutManagerAdapter adapter = new LayoutManagerAdapter(itemActions, itemClickListener,
                advertHelper);
        // The layout gets the recycler's current bounds, from (0,0) to its width and height.
        // Adverts are enabled when vendor mode is on or the content allows advertising.
        final LayoutResult result = new LayoutResult(recyclerView, itemActions, content.getRelations(),
                layoutModel, new Rect(0, 0, recyclerView.getWidth(), recyclerView.getHeight()), recycledViewPool,
                adapter, getParentFragment(), SharedPreferencesManager.isVendorModeEnabled() || content.getAllowAdvertising());
        adapter.setLayoutResult(result);
        applyAdapter(adapter);
    }

    private void applyAdapter(LayoutManagerAdapter adapter) {
        // Stored before the activity check, so the span lookup stays in step even if the fragment
        // has detached.
        storeAdapter(adapter);

        if (getActivity() != null) {
            if (adapter == null) {
                showEmpty();
            } else {
                if (recyclerView != null) {
                    recyclerView.swapAdapter(layoutManagerAdapter, true);
                }

                showContent(R.id.recyclerview);
            }
        }
    }

    private void handleError(Throwable throwable) {
        BBCLog.e(TAG, "Error in layout", throwable);
        // Interruptions are only logged. An error screen appears only when nothing is displayed
        // yet. It shows the localised string when attached, otherwise the raw message.
        if (!(throwable instanceof InterruptedException) && layoutManagerAdapter == null
                && recyclerView != null && recyclerView.getAdapter() == null) {
            showError(
                    getActivity() != null ?
                            getString(R.string.error_other) :
                            throwable.getMessage()
            );
        }
    }

    /**
     * Keeps the adapter field and the span lookup in sync, so every adapter change should go
     * through here.
     */
    private void storeAdapter(LayoutManagerAdapter newAdapter) {
        this.layoutManagerAdapter = newAdapter;
        spanSizeLookUp.setAdapter(layoutManagerAdapter);
    }

    public void onDragStarted() {

        // Sends a drag analytics event, then reloads, which also serves flag pole changes.
        CommonManager.get().getAnalyticsManager().sendDragAction();
        loadContent();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // When detached nothing happens. Otherwise the list is emptied and loading shown until the
        // new fetch delivers.
        if (getActivity() != null) {
            showLoading();
            if (recyclerView != null) {
                recyclerView.setAdapter(null);
            }
            loadContent();
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return recyclerView != null ? recyclerView.canScrollVertically(direction) :
                super.canScrollVertically(direction);
    }

    private final OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(Layoutable layoutable, View anchorView) {
            //Report original clicked item
            final AnalyticsModel referringModel = layoutable.getReferringModel();
            CommonManager.get().getAnalyticsManager().sendClickAction("index-story-link", referringModel);
            CommonManager.get().getAnalyticsManager().setReferringAction(layoutable.getReferringModel());

            // The cast assumes only MostPopularLayoutable items reach this listener.
            final MostPopularLayoutable.MostPopularData data = (MostPopularLayoutable.MostPopularData) layoutable.getData();
            final RelationModel relation = data.data;

            final List<ItemContent> relatedUpdates = new ArrayList<>();
            int startAt = -1;
            int i = 0;
            // Collects every related item and records the clicked one's position by id. For
            // relations [A, B, C] and a click on B, startAt is 1 and all three open starting at B.
            // If ids repeat, the last match wins.
            for (RelationModel relationModel : content.getRelations()) {
                final ItemContent contentItem = (ItemContent) relationModel.getContent();
                if (contentItem.getId().equals(relation.getContent().getId())) {
                    startAt = i;
                }
                relatedUpdates.add(contentItem);
                i++;
            }

            if (startAt != -1) {
                itemActions.openItems(relatedUpdates, startAt, getString(R.string.navigation_most_popular), anchorView);
            } else {
                final ItemContent itemContent = (ItemContent) relation.getContent();

                // An item not found in the list opens alone; live events open their share URL in
                // the in-app browser instead.
                if(itemContent instanceof ItemLiveEventExt) {
                    InAppBrowserHelper.openUrl(getActivity(), itemContent.getShareUrl(), null);
                } else {
                    itemActions.openItem(itemContent, null, anchorView);
                }
            }
        }
    };

    protected String getIStatsCounterName() {
        return "news.most_popular.read.page";
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reports with the current content, then refetches. Results fresher than 5 minutes may
        // come back from the fetch options above.
        potentiallyReportPageView(this.content, getIStatsCounterName(), "index");
        loadContent();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Only the fetch is disposed here; a layout in progress keeps running until onDestroyView.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    @Override
    public void scrollToTop() {
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public String getTitle() {
        // Detached fragments cannot read resources, so they fall back to the base title.
        return getActivity() != null ? getString(R.string.most_read) : super.getTitle();
    }

    @Override
    public void setSafeUserVisibleHint(boolean visible) {
        super.setSafeUserVisibleHint(visible);

        if (visible) {
            // Announces the title to accessibility services each time the page becomes visible.
            AccessibilityUtils.sendAccessibleTextAlert(getView(), getTitle());
        }
    }

    @Override
    protected void potentiallyReportPageView(ItemContent content, String pageName, String pageType) {
        // Page views are never reported without loaded content.
        if (null != content) {
            super.potentiallyReportPageView(content, pageName, pageType);
        }
    }

    @EventBus.EventMethod
    @Keep
    public void onFlagPoleModelChanged(EventBus.FlagPoleModelChangedEvent event) {
        onDragStarted();
    }

    @Override
    public void onAdRequestFailed(Layoutable layoutable) {
        // No special behaviour
    }

    @Override
    public void onAdRequestSucceeded(View view, Layoutable layoutable) {
        // A loaded advert changes item content, so all rows are rebound. Nothing happens before an
        // adapter exists.
        if (layoutManagerAdapter != null) {
            layoutManagerAdapter.notifyDataSetChanged();
        }
    }
}

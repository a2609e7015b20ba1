/*
 * Shows one news collection as a 12-span grid of laid-out items, with follow and unfollow actions
 * in the options menu. onResume starts a fetch on the io scheduler, and onCollectionLoaded
 * receives it on the main thread and compares it with the stored collection. When content already
 * on screen has changed and the page is visible, a snackbar offers a refresh instead of replacing
 * it; otherwise the new collection is stored and bindLayout builds a layout model on the
 * layout-engine executor. applyLayoutModel wraps that model in a new LayoutManagerAdapter, which
 * is swapped into the RecyclerView. The fields collection and layoutManagerAdapter are shared by
 * all these steps and by the menu, click and ad callbacks, and spanSizeLookUp must always follow
 * the current adapter.
 */
package bbc.mobile.news.v3.fragments;

import android.graphics.Rect;
import android.os.Bundle;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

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
import bbc.mobile.news.v3.common.provider.DefaultContentProvider;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.common.util.EventBus;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.di.ApplicationInjector;
import bbc.mobile.news.v3.fragments.managetopics.EditMyNewsActivity;
import bbc.mobile.news.v3.fragments.toplevel.TopLevelPagerFragment;
import bbc.mobile.news.v3.layout.AdCallback;
import bbc.mobile.news.v3.layout.CollectionLayoutable;
import bbc.mobile.news.v3.layout.Layoutable;
import bbc.mobile.news.v3.layout.LayoutManagerAdapter;
import bbc.mobile.news.v3.layout.MostPopularLayoutable;
import bbc.mobile.news.v3.layout.LayoutResult;
import bbc.mobile.news.v3.layout.OnItemClickListener;
import bbc.mobile.news.v3.layout.layoutables.AVStoryCarouselViewLayoutable;
import bbc.mobile.news.v3.layout.model.LayoutModel;
import bbc.mobile.news.v3.layout.providers.LayoutModelProvider;
import bbc.mobile.news.v3.layout.providers.PageableProvider;
import bbc.mobile.news.v3.model.app.FollowModel;
import bbc.mobile.news.v3.model.app.PolicyModel;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.RelationModel;
import bbc.mobile.news.v3.ui.widget.BBCSnackbar;
import bbc.mobile.news.v3.util.AccessibilityUtils;
import bbc.mobile.news.v3.util.MyNewsConfig;
import bbc.mobile.news.v3.util.PicassoScrollListener;
import bbc.mobile.news.v3.view.LayoutableItemDecoration;
import bbc.mobile.news.v3.view.LayoutableSpanSizeLookUp;
import bbc.mobile.news.v3.walkthrough.AddCollectionHintFragment;
import bbc.mobile.news.v3.walkthrough.WalkThroughManager;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import uk.co.quarator.colca.source.okhttp.FetchOptions;

/**
 * Acts as the AdCallback for every LayoutResult it builds, so a successful ad request comes back
 * here and redraws the list.
 */
public class CollectionFragment extends BaseFragment implements AdCallback {

    private static final String TAG = CollectionFragment.class.getSimpleName();
    /**
     * Static, so every instance fetches with the same options: a five-minute fresh lifetime and a
     * ten-minute stale lifetime, both converted from minutes by TimeUnit.
     */
    private static final FetchOptions fetchOptions = new FetchOptions.Builder()
            .setStaleLifetimeMs(10L, TimeUnit.MINUTES)
            .setFreshLifetimeMs(5L, TimeUnit.MINUTES)
            .createFetchOptions();

    /**
     * The qualifier selects the fetcher binding registered under "item-fetcher-with-cache" rather
     * than any other ItemFetcher binding.
     */
    @Inject @Named("item-fetcher-with-cache")
    ItemFetcher<ItemContent> itemFetcher;
    @Inject
    DefaultContentProvider contentProvider;
    @Inject
    LayoutModelProvider layoutModelProvider;
    @Inject
    PageableProvider pageableProvider;
    @Inject
    FragmentAdvertHelperInterface advertHelper;
    @Inject
    ImageManager imageManager;

    private String contentId;
    private String collectionName;
    /**
     * Null until the first fetch succeeds, unless it was restored from the "extraModel" argument
     * that onCollectionLoaded saves.
     */
    private ItemCollection collection;

    private RecyclerView recyclerView;

    /**
     * Created in onCreate from the host activity and shared by click handling and every adapter
     * built here.
     */
    private ItemActions itemActions;

    private LayoutManagerAdapter layoutManagerAdapter;
    private GridLayoutManager gridLayoutManager;
    private RecyclerView.RecycledViewPool recycledViewPool;
    private Future<?> future;
    private PicassoRecyclerViewScrollListener scrollListener;

    /**
     * When true, each newly loaded collection also sends a page view straight away.
     */
    private boolean fromPush;
    private Disposable fetchSubscription;

    private Disposable layoutSubscription;

    /**
     * Built at construction, when layoutManagerAdapter is still null; setLayoutManagerAdapter
     * later points it at each new adapter.
     */
    private final LayoutableSpanSizeLookUp spanSizeLookUp = new LayoutableSpanSizeLookUp(layoutManagerAdapter);

    /**
     * The keys written here must match those read in onCreate. "extraModel" is not set, so a new
     * fragment starts with no collection and waits for the fetch.
     */
    public static CollectionFragment newInstance(String contentId, String name, boolean fromPush) {
        CollectionFragment frag = new CollectionFragment();

        Bundle args = new Bundle();
        args.putString("extraContentId", contentId);
        args.putString("extraName", name);
        args.putBoolean("from_push", fromPush);

        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onCreateView, because inject creates the scroll listener that
        // onCreateView attaches.
        inject(BBCNewsApp.get().getApplicationInjector());
        super.setHasOptionsMenu(true);

        Bundle arguments = getArguments();
        contentId = arguments.getString("extraContentId");
        collectionName = arguments.getString("extraName");
        // Non-null only after a loaded collection was saved into the arguments, which lets a
        // recreated fragment bind its layout without waiting for the network.
        collection = (ItemCollection) arguments.getSerializable("extraModel");
        fromPush = arguments.getBoolean("from_push", false);
        itemActions = new ItemActions(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with the unsubscribe in onDestroyView, so EventBus events only reach this
        // fragment while its view exists.
        EventBus.get().subscribe(this);

        // Only a stand-alone page sets the window background; inside a pager the host owns the
        // window.
        if (!isInPager()) {
            getActivity().getWindow().setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.color.index_page_background));
        }
        LayoutInflater layoutInflater = LayoutInflater.from(getThemedContext());
        // The superclass view holds an animator; the collection layout is added to it, and the
        // RecyclerView is then looked up from this root.
        ViewGroup rootView = (ViewGroup) super.onCreateView(layoutInflater, container, savedInstanceState);

        getAnimator().addView(layoutInflater.inflate(R.layout.fragment_layout_collection, container, false));
        // Adverts start hidden, and their initial state depends on whether the page is currently
        // visible.
        advertHelper.initialiseAndHideAdverts(layoutInflater, getUserVisibleHint(), collection, this);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);

        recyclerView.addOnScrollListener(scrollListener);

        // Inside the top-level pager, every page shares the parent's view pool, so item views
        // scrolled out on one tab can be reused by another.
        if (recyclerView != null && getParentFragment() instanceof TopLevelPagerFragment) {
            recyclerView.setPadding(0, 0, 0, 0);
            recycledViewPool = ((TopLevelPagerFragment) getParentFragment()).getRecycledViewPool();
        } else {
            recycledViewPool = new RecyclerView.RecycledViewPool();
        }

        recyclerView.setRecycledViewPool(recycledViewPool);

        recyclerView.addItemDecoration(new LayoutableItemDecoration());

        // Twelve spans per row: if the lookup returns 6 for an item, that item takes half a row,
        // and 12 makes it full width.
        gridLayoutManager = new GridLayoutManager(getActivity(), 12);
        gridLayoutManager.setSpanSizeLookup(spanSizeLookUp);

        if (recyclerView != null) {
            recyclerView.setLayoutManager(gridLayoutManager);
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A collection restored from the arguments can be bound at once; otherwise binding waits
        // for onCollectionLoaded.
        if (collection != null) {
            bindLayout();
            if (getUserVisibleHint()) {
                invalidateMenu();
            }
        }

        // Posted so the hint is re-applied after the view is attached, when getView() is non-null
        // and reapplyUserVisibleHint can act.
        getView().post(new Runnable() {
            @Override
            public void run() {
                reapplyUserVisibleHint();
            }
        });
    }

    protected void inject(ApplicationInjector applicationInjector) {
        applicationInjector.inject(this);

        // Built here rather than in a field initializer because it needs the injected
        // imageManager.
        scrollListener = new PicassoRecyclerViewScrollListener(imageManager.getPicasso());
    }

    /**
     * Disposes any earlier fetch first, so at most one fetch can deliver a result. Network work
     * runs on the io scheduler, results arrive on the main thread, and errors go to errorDelegate.
     */
    private void loadCollection() {
        if (fetchSubscription != null && !fetchSubscription.isDisposed()) {
            fetchSubscription.dispose();
        }
        Observable<ItemContent> fetchObservable = itemFetcher.fetch(contentId, fetchOptions)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        fetchSubscription = fetchObservable.subscribe(
                this::onCollectionLoaded,
                errorDelegate::handleError);
    }

    /**
     * Results that are not an ItemCollection, or that match the current collection by reference,
     * ETag or relation ids, change nothing. The method then only reaches stopRefreshing.
     */
    private void onCollectionLoaded(ItemContent model) {
        if (model instanceof ItemCollection) {
            ItemCollection newCollection = (ItemCollection) model;

            if (!isContentUnchanged(newCollection, collection)) {
                // The snackbar path is taken only when a layout is already attached and no error
                // is shown. A page that is not visible falls through and replaces its content
                // silently.
                if (!isError() && recyclerView.getAdapter() != null) {
                    showContent(R.id.recyclerview);

                    boolean isVisible = getUserVisibleHint();

                    // Content is already on screen: offer a refresh instead of replacing it
                    if (isVisible) {
                        BBCSnackbar.makeNewContent(recyclerView, this::onSnackbarAction).show();
                        return;
                    }
                }

                collection = newCollection;
                advertHelper.setItemContent(collection);
                // Clearing the adapter makes bindLayout build a fresh layout model instead of
                // reattaching the old adapter.
                setLayoutManagerAdapter(null);

                // From the error state, the loading view is shown and the adapter is detached
                // before the new layout is bound.
                if (isError()) {
                    showLoading();
                    recyclerView.setAdapter(null);
                }

                if (fromPush) {
                    trackPageView(collection);
                }

                if (getUserVisibleHint()) {
                    BBCNewsApp.get().getMetricsManager().registerCollection(collection);
                }

                bindLayout();
                // Saving the collection into the arguments lets onCreate restore it as
                // "extraModel" if the fragment is recreated.
                getArguments().putSerializable("extraModel", collection);

                // A stand-alone page always rebuilds its menu; a page in a pager does so only when
                // it is visible, so hidden tabs don't change the shared menu.
                if (!isInPager() || getUserVisibleHint()) {
                    invalidateMenu();
                }

                if (!isInPager()) {
                    getActivity().invalidateOptionsMenu();
                }
            }
        }

        stopRefreshing();
    }

    /**
     * Dismisses the snackbar, then onRefresh clears the current layout and fetches again, so the
     * next result binds directly.
     */
    void onSnackbarAction(View v) {
        BBCSnackbar.dismiss();
        onRefresh();
    }

    private void invalidateMenu() {
        getActivity().supportInvalidateOptionsMenu();
    }

    /**
     * Only acts while the view is available. Each of the three calls is a real change of hint,
     * so the superclass runs its visibility handling again, and the last call restores the
     * original value.
     */
    final void reapplyUserVisibleHint() {
        if (getView() != null) {
            boolean isVisible = getUserVisibleHint();

            // Toggle the hint so the superclass runs its visibility handling again
            super.setUserVisibleHint(false);
            super.setUserVisibleHint(true);
            super.setUserVisibleHint(isVisible);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        if (!isInPager()) {
            getActivity().setTitle(getTitle());
        }
    }

    /**
     * Does nothing without an activity and a RecyclerView. If an adapter survives from an earlier
     * view, it is reattached. Otherwise a new layout model is requested, and the result goes to
     * applyLayoutModel or showError(Throwable).
     */
    private void bindLayout() {
        if (getActivity() != null && recyclerView != null) {
            if (layoutManagerAdapter != null) {
                if (recyclerView != null && recyclerView.getAdapter() == null) {
                    recyclerView.swapAdapter(layoutManagerAdapter, true);

                    showContent(R.id.recyclerview);
                }
            } else {
                // The layout model is computed on the LAYOUT_ENGINE priority executor. Each
                // command runs as a task on a fresh worker, and the result is observed on the main
                // thread.
                layoutSubscription = layoutModelProvider.getLayoutModel(getActivity(), collection)
                        .subscribeOn(Schedulers.from(command -> PriorityExecutorScheduler.getScheduler(Priority.LAYOUT_ENGINE).createWorker().schedule(command::run)))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::applyLayoutModel, this::showError);
            }

            if (!isInPager()) {
                getActivity().setTitle(getTitle());
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Calls the superclass first so that getUserVisibleHint, used by trackPageView below,
        // already holds the new value.
        super.setUserVisibleHint(isVisibleToUser);

        if (collection != null && isVisibleToUser) {
            BBCNewsApp.get().getMetricsManager().registerCollection(collection);
        }

        trackPageView(collection);

        // The most-popular collection is also counted as an index counter.
        if (collection != null && collection.getId().equals("/most_popular/news")) {
            CommonManager.get().getAnalyticsManager().sendPageView(collection, collection.getIStatsCounterName(), "index");
        }

        // The advert helper is only told about changes once onCreateView has initialised it
        // together with the view.
        if (getView() != null) {
            advertHelper.onSetUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume sends a page view, when visible, and fetches again; cached content within
        // the fetch options' lifetimes may answer.
        trackPageView(collection);

        loadCollection();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stops delivery while paused, so onCollectionLoaded never touches the UI of a paused
        // fragment. onResume starts a new fetch.
        if (fetchSubscription != null && !fetchSubscription.isDisposed()) {
            fetchSubscription.dispose();
        }
    }

    /**
     * Turns a computed layout model into a new adapter. The viewport rect is the RecyclerView's
     * current size, so it is 0×0 if the view has not been laid out yet. Adverts are allowed
     * whenever vendor mode is on, and otherwise follow the collection's own flag.
     */
    private void applyLayoutModel(LayoutModel layoutModel) {
        List<RelationModel> relations = collection.getRelations();

        // A collection without relations has nothing to lay out, so it goes to the error path.
        if (relations == null) {
            showError(new RuntimeException("Relations are null"));
            return;
        }

        LayoutManagerAdapter newAdapter = new LayoutManagerAdapter(itemActions, onItemClickListener, advertHelper);
        LayoutResult result = new LayoutResult(recyclerView, itemActions, relations, layoutModel, new Rect(0, 0, recyclerView.getWidth(), recyclerView.getHeight()), recycledViewPool, newAdapter, this, SharedPreferencesManager.isVendorModeEnabled() ? true : collection.getAllowAdvertising());
        newAdapter.setLayoutResult(result);

        showAdapter(newAdapter);
    }

    /**
     * A null adapter shows the empty state. Otherwise swapAdapter replaces the adapter, with the
     * flag set to true so existing item views are discarded.
     */
    private void showAdapter(LayoutManagerAdapter adapter) {
        setLayoutManagerAdapter(adapter);

        if(getActivity() != null) {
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

    /**
     * Always logs, but shows the error screen only when nothing is on screen and no adapter
     * exists. An InterruptedException never shows the error screen, and the message comes from the
     * string resource whenever an activity is attached.
     */
    private void showError(Throwable throwable) {
        BBCLog.e(TAG, "Error in layout", throwable);

        if (!(throwable instanceof InterruptedException) && layoutManagerAdapter == null && recyclerView != null && recyclerView.getAdapter() == null) {
            showError(getActivity() != null ? getString(R.string.error_other) : throwable.getMessage());
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        if (collection != null) {
            boolean isFollowed = CommonManager.get().getFollowManager().isFollowed(collection.getId());
            MenuItem removeFollow = menu.findItem(R.id.menu_edit_followed);
            MenuItem addFollow = menu.findItem(R.id.menu_follow);

            // isDefaultCollection returns true only when the collection is not in the default
            // content list, so only non-default collections offer follow actions.
            boolean followableCollection = isDefaultCollection();

            removeFollow.setVisible(isFollowed && followableCollection && canEditFollowing());
            addFollow.setVisible(!isFollowed && followableCollection && canEditFollowing());

            if (canEditFollowing() && addFollow.isVisible()) {
                // hintScheduled is only ever set to true, so each fragment instance posts the
                // follow hint at most once, 25 ms later on the view's message queue.
                if (!hintScheduled && getView() != null) {
                    hintScheduled = true;

                    getView().postDelayed(showHintRunnable, 25);
                }
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.collection, menu);
        inflater.inflate(R.menu.follow, menu);
    }

    /**
     * Returns false as soon as any default content id equals this collection's id, and true
     * otherwise. The default list is read with a blocking call on the calling thread. Example:
     * defaults [a, b] with collection b gives false.
     */
    private boolean isDefaultCollection() {
        for (PolicyModel.DefaultContent.Content defaultCollection : contentProvider.getDefaultContentBlocking()) {
            if (defaultCollection.getId().equals(collection.getId())) {
                return false;
            }
        }

        return true;
    }

    /**
     * If the add-collection walkthrough is already showing, only its exclusion rect is moved to
     * the follow item. Otherwise a new hint is shown when the follow item's rect is found and
     * isDaysSinceFirstOpenedApp(21) holds.
     */
    void showFollowHint() {
        Rect itemToAddCollectionAnchorRect = new Rect();

        WalkThroughManager walkThroughManager = WalkThroughManager.get();
        FragmentManager fragmentManager = getFragmentManager();
        if (walkThroughManager.isShowing(fragmentManager)
                && walkThroughManager.getCurrentWalkthroughFrag(fragmentManager)
                        instanceof AddCollectionHintFragment) {
            if (WalkThroughManager.getViewRectInActivity(getActivity(),
                    R.id.menu_follow, itemToAddCollectionAnchorRect)) {
                ((AddCollectionHintFragment) walkThroughManager
                        .getCurrentWalkthroughFrag(fragmentManager))
                        .updateExclusionRect(itemToAddCollectionAnchorRect);
            }
        } else {
            if (WalkThroughManager.getViewRectInActivity(getActivity(),
                    R.id.menu_follow, itemToAddCollectionAnchorRect)
                    && WalkThroughManager.get().isDaysSinceFirstOpenedApp(21)) {
                // The anchor rect is reshaped to a centred square before it is passed to the hint
                // fragment.
                WalkThroughManager.updateRectToBeCenterSquare(itemToAddCollectionAnchorRect);
                WalkThroughManager.get()
                        .showWalkThroughHint(
                                "hintAddCollection",
                                fragmentManager,
                                AddCollectionHintFragment.newInstance(itemToAddCollectionAnchorRect));
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue = true;

        // With a null collection, menu_follow skips its break and falls into default, so the
        // method returns false. A follow attempt with a collection and menu_edit_followed both
        // return true.
        switch (item.getItemId()) {
            case R.id.menu_follow:
                if (collection != null) {
                    // When no more follows are allowed, nothing is followed, and the snackbar
                    // instead offers to open the My News editor.
                    if (CommonManager.get().getFollowManager().canFollowMore()) {
                        HashMap<String, String> labels = new HashMap<>();
                        labels.put("topic_name", collection.getName());
                        labels.put("topic_id", collection.getId());

                        CommonManager.get().getAnalyticsManager().sendClickAction(
                                "add-topic", labels);
                        FollowModel followModel = new FollowModel(collection.getName(), contentId);
                        CommonManager.get().getFollowManager().follow(-1, followModel);

                        WalkThroughManager.get()
                                .setHintShown("hintAddCollection", false);

                        // Rebuilding the menu makes onPrepareOptionsMenu swap the follow item for
                        // the edit item.
                        getActivity().invalidateOptionsMenu();

                        String followSnackbarMessage = getString(R.string.follow_start, collection.getName());
                        BBCSnackbar.make(recyclerView, followSnackbarMessage, 0)
                                .setAction(R.string.snackbar_action_undo, v -> onUndoFollow(followModel, v)).show();
                    } else {
                        String message = getString(R.string.too_many_followed);
                        BBCSnackbar.make(recyclerView, message, 0)
                                .setAction(R.string.navigation_my_news, this::onEditMyNewsClicked).show();
                    }
                    break;
                }
            default:
                returnValue = false;
                break;
            case R.id.menu_edit_followed:
                CommonManager.get().getAnalyticsManager().setReferringAction("from-actionbar-or-overflow");
                startActivity(EditMyNewsActivity.createLaunchIntent(getContext()));
                break;
        }

        return returnValue;
    }

    /**
     * The View parameter is unused; it only matches the snackbar action signature for the lambda.
     */
    void onUndoFollow(FollowModel followModel, View view) {
        CommonManager.get().getFollowManager().unfollow(followModel);
        getActivity().invalidateOptionsMenu();
    }

    void onEditMyNewsClicked(View v) {
        startActivity(EditMyNewsActivity.createLaunchIntent(getContext()));
    }

    @Override
    public String getTitle() {
        if (collection != null) {
            return collection.getName();
        }

        if (collectionName != null) {
            return collectionName;
        }

        return super.getTitle();
    }

    public void announceForAccessibility(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            AccessibilityUtils.sendAccessibleTextAlert(getView(), getTitle());
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.get().unsubscribe(this);

        if (layoutSubscription != null && !layoutSubscription.isDisposed()) {
            layoutSubscription.dispose();
        }

        if(recyclerView != null) {
            recyclerView.setAdapter(null);
        }

        recyclerView = null;
        recycledViewPool = null;

        if (future != null) {
            future.cancel(false);
            future = null;
        }

        super.onDestroyView();
    }

    /**
     * Fetches again while leaving the current layout on screen, unlike onRefresh. Changed content
     * then goes through the snackbar check in onCollectionLoaded.
     */
    public void onPullToRefresh() {
        if (collection != null) {
            CommonManager.get().getAnalyticsManager().sendDragAction();
        }

        if(getActivity() != null && isAdded()) {
            loadCollection();
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        if (collection != null) {
            showLoading();

            if(recyclerView != null) {
                recyclerView.setAdapter(null);
            }

            setLayoutManagerAdapter(null);

            if(getActivity() != null && isAdded()) {
                loadCollection();
            }
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Delegates to the list while a view exists, and to the superclass before onCreateView and
        // after onDestroyView.
        return recyclerView == null ? super.canScrollVertically(direction) : recyclerView.canScrollVertically(direction);
    }

    @Keep
    @EventBus.EventMethod
    public void onCompactModeChanged(EventBus.CompactModeChangedEvent event) {
        if(collection != null) {
            // Dropping the adapter forces bindLayout to compute a new layout model. The old
            // adapter stays attached until applyLayoutModel swaps in the new one.
            layoutManagerAdapter = null;
            bindLayout();
        }
    }

    @Keep
    @EventBus.EventMethod
    public void onFlagPoleModelChanged(EventBus.FlagPoleModelChangedEvent event) {
        // A flag change is handled like a pull-to-refresh: a reload that keeps current content
        // visible.
        onPullToRefresh();
    }

    /**
     * Sends the collection's page view while the page is shown; nothing before it has loaded.
     */
    private void trackPageView(@Nullable ItemContent content) {
        if (content != null && getUserVisibleHint() && getActivity() != null) {
            CommonManager.get().getAnalyticsManager().sendPageView(content, null, null);
        }
    }

    /**
     * Keeps the span lookup pointed at the same adapter as layoutManagerAdapter, so span sizes
     * match the items being shown.
     */
    private void setLayoutManagerAdapter(LayoutManagerAdapter adapter) {
        layoutManagerAdapter = adapter;
        spanSizeLookUp.setAdapter(layoutManagerAdapter);
    }

    @Override
    public void scrollToTop() {
        // Ignored until an adapter is attached.
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public String toString() {
        // Appends the content id after a slash to the superclass string, so log lines can tell
        // pages apart.
        return String.format("%s/%s", super.toString(), contentId);
    }

    @Override
    public void onAdRequestFailed(Layoutable layoutable) {
        // Unused
    }

    @Override
    public void onAdRequestSucceeded(View adView, Layoutable layoutable) {
        if (layoutManagerAdapter != null) {
            layoutManagerAdapter.notifyDataSetChanged();
        }
    }

    private boolean canEditFollowing() {
        return MyNewsConfig.isEnabled(contentProvider);
    }

    /**
     * Same reference, including both null, counts as unchanged, and exactly one null counts as
     * changed. A matching non-null ETag wins; otherwise the relation ids are compared. Example:
     * ETags "e1" and "e1" give true without looking at relations.
     */
    private boolean isContentUnchanged(@Nullable ItemContent newCollection, @Nullable ItemContent oldCollection) {
        if (newCollection == oldCollection) {
            return true;
        }

        if (newCollection == null || oldCollection == null) {
            return false;
        }

        if (newCollection.getETag() != null && newCollection.getETag().equals(oldCollection.getETag())) {
            return true;
        }

        return haveSameRelations(newCollection, oldCollection);
    }

    /**
     * Null relations count as zero, and ids are compared position by position, so order matters.
     * Example: [x, y] against [y, x] is false, and two null lists are true.
     */
    private boolean haveSameRelations(@NonNull ItemContent newContent, @NonNull ItemContent oldContent) {
        int newRelationSize = newContent.getRelations() == null ? 0 : newContent.getRelations().size();
        int oldRelationSize = oldContent.getRelations() == null ? 0 : oldContent.getRelations().size();

        if (newRelationSize == oldRelationSize) {
            for (int i = 0; i < newRelationSize; i++) {
                RelationModel resultModel = newContent.getRelations().get(i);
                if (!resultModel.getContent().getId().equals(oldContent.getRelations().get(i).getContent().getId())) {
                    return false;
                }
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds the list of stories the viewer can page through, then opens the clicked one. In a
     * carousel, the list is the carousel's own relations, read from the layoutable tagged on the
     * parent view. Otherwise it holds every collection and most-popular item in layout order.
     */
    private final OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(Layoutable layoutable, View view) {
            ArrayList<ItemContent> itemContents = new ArrayList<>();

            if (layoutable instanceof AVStoryCarouselViewLayoutable && view.getParent() != null && ((View) view.getParent()).getTag(R.id.tag_layoutable) != null) {
                List<RelationModel> relationModels = (List<RelationModel>) ((Layoutable) ((View) view.getParent()).getTag(R.id.tag_layoutable)).getData();

                for (RelationModel content : relationModels) {
                    itemContents.add((ItemContent) content.getContent());
                }
            } else {
                if (layoutManagerAdapter != null) {
                    List<Layoutable> allLayoutables = layoutManagerAdapter.getLayoutResult().getLayoutables();
                    for (int i = 0; i < allLayoutables.size(); ++i) {
                        if (allLayoutables.get(i) instanceof CollectionLayoutable) {
                            CollectionLayoutable collectionLayoutable = (CollectionLayoutable) allLayoutables.get(i);
                            RelationModel relationModel = collectionLayoutable.getData();
                            itemContents.add(((ItemContent) relationModel.getContent()));
                        } else if (allLayoutables.get(i) instanceof MostPopularLayoutable) {
                            MostPopularLayoutable mostPopularLayoutable = (MostPopularLayoutable) allLayoutables.get(i);
                            MostPopularLayoutable.MostPopularData relationModel = mostPopularLayoutable.getData();
                            itemContents.add(((ItemContent) relationModel.data.getContent()));
                        }
                    }
                }
            }

            // An empty list means nothing was found to open, so no analytics are sent either.
            if (itemContents.size() > 0) {
                AnalyticsModel referrerModel = layoutable.getReferringModel();
                CommonManager.get().getAnalyticsManager().sendClickAction("index-story-link", referrerModel);
                CommonManager.get().getAnalyticsManager().setReferringAction(referrerModel);

                RelationModel model;
                // A most-popular item wraps its relation in MostPopularData, so the relation is
                // read from its data field.
                if (layoutable instanceof MostPopularLayoutable) {
                    MostPopularLayoutable mostPopularLayoutable = (MostPopularLayoutable) layoutable;
                    model = mostPopularLayoutable.getData().data;
                } else {
                    model = (RelationModel) layoutable.getData();
                }
                if (model != null) {
                    // indexOf matches with equals on the content object; -1 means the clicked
                    // story is not in the list, and nothing opens.
                    int pos = itemContents.indexOf((ItemContent) model.getContent());
                    if (pos != -1) {
                        itemActions.open(itemContents, pos, collection.getName(), view);
                    }
                }
            }
        }
    };

    /**
     * Forwards RecyclerView scroll state to a Picasso scroll listener and
     * reports vertical scrolling to the fragment.
     */
    public class PicassoRecyclerViewScrollListener extends RecyclerView.OnScrollListener {
        private final PicassoScrollListener picassoScrollListener;

        public PicassoRecyclerViewScrollListener(Picasso picasso) {
            this.picassoScrollListener = new PicassoScrollListener(picasso);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Passing the scroll state on lets Picasso treat image loading differently while the
            // list is moving.
            picassoScrollListener.onScrollStateChanged(newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // Only vertical movement is reported to the fragment; horizontal-only scrolls are
            // ignored.
            if (dy != 0) {
                onContentScrolled();
            }
        }
    }

    /**
     * One runnable instance is reused for the delayed post in onPrepareOptionsMenu.
     */
    private final Runnable showHintRunnable = this::showFollowHint;
    private boolean hintScheduled = false;

    /**
     * The delegate counts content as showing when an adapter is attached or a collection has
     * loaded, and it anchors its messages on the RecyclerView, which is null once the view is
     * destroyed.
     */
    private final BaseFragmentIndexErrorDelegate errorDelegate = new BaseFragmentIndexErrorDelegate(this) {
        @Override
        protected boolean isShowingContent() {
            return (recyclerView != null && recyclerView.getAdapter() != null) || collection != null;
        }

        @Override
        protected View getAnchorView() {
            return recyclerView;
        }
    };
}

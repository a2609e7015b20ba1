/*
 * Loads one content item by the asset uri in its arguments and shows it as a scrolling page, or
 * hands it off to a browser or a gallery screen. The injected fetcher runs on an IO thread; each
 * item then passes a live-event filter and an optional tap-to-reload prompt, and is rendered on
 * the main thread by a page creator picked from the item's format, which also supplies the list
 * view. Saved state keeps the list scroll state and the serialized item, so a recreated view
 * re-renders without refetching. Changes in visibility drive metrics, page-view reports,
 * interstitial adverts, auto play and the swipe hint. onViewCreated sets up disposables, event-bus
 * and media-controller registration, and onDestroyView tears them down, so the two must stay
 * paired.
 */
package bbc.mobile.news.v3.fragments;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.snackbar.Snackbar;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ActionCollection;
import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.app.PictureGalleryGridActivity;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.fetchers.ItemFetcher;
import bbc.mobile.news.v3.common.managers.AdvertManagerInterface;
import bbc.mobile.news.v3.common.net.DownloadManager;
import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.common.provider.AdUnitProvider;
import bbc.mobile.news.v3.common.provider.AdvertStatusProvider;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.common.provider.DefaultContentProvider;
import bbc.mobile.news.v3.common.util.BBCLog;
import uk.co.quarator.rubik.common.CommonNetworkUtil;
import bbc.mobile.news.v3.common.util.EventBus;
import bbc.mobile.news.v3.common.util.InternalTypes;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.di.ApplicationInjector;
import bbc.mobile.news.v3.fragments.toplevel.TopLevelPagerFragment;
import bbc.mobile.news.v3.item.ItemPageCreator;
import bbc.mobile.news.v3.item.LiveEventPageCreator;
import bbc.mobile.news.v3.item.PrimaryMediaPhonePageCreator;
import bbc.mobile.news.v3.item.PrimaryMediaTabletPageCreator;
import bbc.mobile.news.v3.item.TextualItemPageCreator;
import bbc.mobile.news.v3.layout.providers.PageableProvider;
import bbc.mobile.news.v3.managers.MetricsManager;
import bbc.mobile.news.v3.media.MediaClientOwner;
import bbc.mobile.news.v3.media.MediaContainerView;
import bbc.mobile.news.v3.media.MediaController;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemContentFormat;
import bbc.mobile.news.v3.model.content.ItemMedia;
import bbc.mobile.news.v3.model.content.ItemLiveEventExt;
import bbc.mobile.news.v3.text.MeasureManager;
import bbc.mobile.news.v3.ui.dialog.ShareDialogBuilder;
import bbc.mobile.news.v3.dialogs.TextSizeDialogFragment;
import bbc.mobile.news.v3.walkthrough.SwipeItemsHintFragment;
import bbc.mobile.news.v3.walkthrough.WalkThroughManager;
import bbc.mobile.news.v3.ui.web.InAppBrowserHelper;
import bbc.mobile.news.v3.ui.widget.BBCSnackbar;
import bbc.mobile.news.v3.ui.widget.RxSnackbar;
import bbc.mobile.news.v3.util.AccessibilityUtils;
import bbc.mobile.news.v3.util.PicassoScrollListener;
import bbc.mobile.news.v3.view.FlowLayout;
import bbc.mobile.news.v3.view.ParallaxListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import rx.Subscription;
import uk.co.quarator.colca.source.okhttp.FetchOptions;

/**
 * Also acts as the media client owner for its page: it records each item media the page registers
 * and asks the activity's media controller, if the activity has one, to redraw.
 */
public class ItemFragment extends BaseFragment implements MediaClientOwner {

    private static final String TAG = ItemFragment.class.getSimpleName();

    /**
     * A null uri leaves "extraId" out, so assetUri reads back as null and refresh() then skips
     * fetching. The auto-play flag is consumed once by setSafeUserVisibleHint.
     */
    public static ItemFragment newInstance(final String uri, boolean autoPlay, boolean fromPush) {
        ItemFragment fragment = new ItemFragment();
        Bundle args = new Bundle();
        if (uri != null) {
            args.putString("extraId", uri);
        }
        args.putBoolean("extra_auto_play", autoPlay);
        args.putBoolean("extra_from_push", fromPush);
        fragment.setArguments(args);
        return fragment;
    }

    private FrameLayout contentContainer;

    @Inject CommonNetworkUtil networkUtil;

    /**
     * Null until a fetch delivers an item or saved state restores one; most methods check it
     * before use.
     */
    @Nullable ItemContent content;

    /**
     * Captured in onPause and onSaveInstanceState and re-applied to whichever list view a page
     * creator hands back in buildPage.
     */
    protected Parcelable listViewState;

    @Inject AppConfigurationProvider appConfigurationProvider;
    @Inject DefaultContentProvider defaultContentProvider;
    @Inject PageableProvider pageableProvider;
    @Inject AdvertStatusProvider advertStatusProvider;
    @Inject AdUnitProvider adUnitProvider;
    @Inject AdvertManagerInterface advertManager;
    @Inject
    @Named ItemFetcher<ItemContent> itemFetcher;
    @Inject ImageManager imageManager;

    private ActionCollection actionCollection;
    /**
     * Created lazily in buildPage for the first format rendered and reused for later fetches, so
     * its type is fixed by that first item. It outlives view recreation and is only dropped in
     * onDestroy.
     */
    private ItemPageCreator pageCreator;

    /**
     * Guards against repeated start or end events, so pull-to-refresh is disabled once per
     * selection and re-enabled once.
     */
    private boolean textSelectionActive;

    private String assetUri;

    private boolean fromPush;

    /**
     * Created in onViewCreated and cleared in onDestroyView, so fetchItem may only run while the
     * view exists.
     */
    private CompositeDisposable subscriptions;

    /**
     * Filled by registerItemMedia; isMediaRegistered searches it by external id.
     */
    private final List<ItemMedia> medias = new ArrayList<>();

    /**
     * First read from the layout, then replaced by the page creator's own list view in buildPage;
     * set to null in onDestroyView.
     */
    @Nullable ListView listView;

    /**
     * Runs in onCreate before any injected field is read; overriding it changes how those fields
     * are filled.
     */
    protected void inject(final ApplicationInjector injector) {
        injector.inject(this);
    }

    @Override public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inject(BBCNewsApp.get().getApplicationInjector());

        setHasOptionsMenu(true);

        final Bundle args = getArguments();
        // getArguments() is dereferenced without a check, so the fragment must be built with
        // arguments, as newInstance does.
        assetUri = args.getString("extraId");
        fromPush = args.getBoolean("extra_from_push", false);
        actionCollection = ActionCollection.Builder.create()
                .add(new ItemActions(getActivity()))
                .build();

    }

    @Override public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
                                       @Nullable final Bundle savedInstanceState) {
        // Inflates with the themed context. The collection layout, which holds list_container, is
        // added to the animator from the base class so that showContent(R.id.list_container) can
        // switch to it.
        final LayoutInflater themedInflater = LayoutInflater.from(getThemedContext());
        final ViewGroup contentView = (ViewGroup)super.onCreateView(themedInflater, container, savedInstanceState);
        getAnimator().addView(themedInflater.inflate(R.layout.fragment_collection, container, false));
        return contentView;
    }

    @Override public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        contentContainer = (FrameLayout)view.findViewById(R.id.list_container);

        listView = (ListView)view.findViewById(R.id.list_view);

        if (savedInstanceState != null) {
            listViewState = savedInstanceState.getParcelable("listview_state");
        }

        // Only reached with a layout list view here; buildPage restores the same state again on
        // the page creator's list view.
        if (listViewState != null && listView != null) {
            listView.onRestoreInstanceState(listViewState);
        }

        if (listView instanceof ParallaxListView) {
            ((ParallaxListView)listView).setActionBar(this);
        }

        subscriptions = new CompositeDisposable();
        if (getMediaController() != null) {
            getMediaController().register(this);
        }
        EventBus.get().subscribe(this);

        // A standalone item replaces the window background; onDestroyView puts the theme's one
        // back under the same condition.
        if (!isInPager()) {
            getActivity().getWindow().setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.color.window_background));
        }

        // Restore the saved content only if none has been loaded yet.
        boolean refreshedActivityStateExists = (content == null) & (savedInstanceState != null);
        // On a fresh instance after recreation, content is null and the bundle is present, so the
        // item comes from the bundle. When a kept instance rebuilds its view, content is already
        // set, so neither a restore nor a fetch happens.
        if (refreshedActivityStateExists) {
            content = (ItemContent)savedInstanceState.getSerializable("extra_content");
        }

        if (content == null) {
            fetchItem(false);
        } else {
            /*
            * There is no need to fetchItem if we already have the content as a savedInstance.
            */
            renderContent(content);
            // Refreshes the menu so the help item's visibility is worked out against the restored
            // content.
            getActivity().supportInvalidateOptionsMenu();
        }

        // Posted, so the visibility re-application runs after the current view setup has finished.
        getHandler().post(this::refreshVisibility);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (listView != null) {
            listViewState = listView.onSaveInstanceState();
        }
    }

    // Toggles the visible hint to force the visibility state to be re-applied.
    final void refreshVisibility() {
        // Only while started. The calls go to the base class, so this class's override (metrics,
        // interstitial, page creator) is not re-run; the hint ends at its original value after
        // passing through false and true.
        if (isStarted()) {
            final boolean visibility = getUserVisibleHint();
            super.setUserVisibleHint(false);
            super.setUserVisibleHint(true);
            super.setUserVisibleHint(visibility);
        }
    }

    @Override public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        if (listView != null) {
            listViewState = listView.onSaveInstanceState();
            outState.putParcelable("listview_state", listViewState);
        }
        // Content is stored as a Serializable so onViewCreated can render it without a network
        // round trip.
        if (content != null) {
            outState.putSerializable("extra_content", content);
        }
    }

    @Override public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.article, menu);
    }

    @Override public void onPrepareOptionsMenu(final Menu menu) {
        final MenuItem helpItem = menu.findItem(R.id.action_help);
        if (helpItem != null) {
            String helpId = appConfigurationProvider.getHelpId();
            // Help is shown only once content has loaded, a help id is configured, and the item on
            // screen is not itself the help item; viewing the help item's id hides the action.
            helpItem.setVisible(content != null && helpId != null && !helpId.equals(content.getId()));
        }
    }

    @Override public boolean onOptionsItemSelected(final MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.share:
                // Share reports the item as handled even when nothing has loaded yet and no dialog
                // opens.
                if (content != null) {
                    ShareDialogBuilder.create(content).show(getChildFragmentManager());
                }
                return true;
            case R.id.size_change:
                TextSizeDialogFragment frag = new TextSizeDialogFragment();
                // Setting this fragment as the target lets the dialog reach back to it; the
                // request code 0 is not checked anywhere in this class.
                frag.setTargetFragment(this, 0);
                frag.show(getFragmentManager(), "seek");
                return true;
            default:
                return false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The page creator hears every visibility change, whether or not content has loaded.
        super.setUserVisibleHint(isVisibleToUser);

        if (pageCreator != null) {
            pageCreator.setVisible(isVisibleToUser);
        }

        // An item view is tracked when the fragment becomes visible once content exists. The
        // interstitial needs the fragment to become visible.
        if (content != null && isVisibleToUser) {
            // Each transition to visible with content registers the item again, so paging back to
            // an item counts it again.
            BBCNewsApp.get().getApplicationInjector().metricsManager().registerItem(content);
            if (isAdvertisingAllowed() && isVisibleToUser && advertStatusProvider.getInterstitialAdsEnabled()) {
                advertManager.showInterstitial(adUnitProvider, content);
            }
        }
        // Called on every hint change, with content possibly null; the base class decides whether
        // a page view is reported.
        potentiallyReportPageView(content);
    }

    @Override
    public void refresh() {
        super.refresh();
        // A forced fetch skips the tap-to-reload prompt in maybeShowReloadPrompt, so a
        // user-triggered refresh shows its result at once.
        if (assetUri != null) {
            CommonManager.get().getAnalyticsManager().sendDragAction();
            fetchItem(true);
        }
    }

    @EventBus.EventMethod
    @Keep
    public void textSizeChanged(final TextSizeDialogFragment.EventTextSizeChanged textSizeEvent) {
        if (listView != null) {
            // Measurements read the text size afresh, so only the cached results are dropped.
            MeasureManager.clearCache();

            int selected = listView.getSelectedItemPosition();

            if (pageCreator != null) {
                pageCreator.release();
            }

            listView.setSelection(selected);
        }
    }

    @Override
    public String getTitle() {
        // Falls back to the base title until content with a home collection is loaded.
        if (content != null && content.getHomedCollection() != null) {
            return content.getHomedCollection().getName();
        } else {
            return super.getTitle();
        }
    }

    @Override public void onDestroyView() {
        super.onDestroyView();

        // Undoes the action-bar link made in onViewCreated before the list view is released.
        if (listView instanceof ParallaxListView) {
            ((ParallaxListView)listView).clearActionBar();
        }
        // With this null, buildPage treats the next item as having no page and builds a new one.
        listView = null;

        // Disposing cancels an in-flight fetch and, through setCancellable, the reload prompt's
        // click subscription.
        subscriptions.clear();
        EventBus.get().unsubscribe(this);
        if (getMediaController() != null) {
            getMediaController().unregister(this);
        }

        if (!isInPager()) {
            restoreWindowBackground();
        }

        if (content != null) {
            // The body module measures under the content id hash (a configuration change clears
            // the whole cache in the activity).
            MeasureManager.removeFromCache(content.getId().hashCode());
        }
    }

    public ActionCollection getActionCollection() {
        return actionCollection;
    }

    /**
     * Pipeline: stop the refresh spinner on each emission, drop live-event items (they open
     * elsewhere), possibly wait for a reload tap, then show the item or the error on the main
     * thread. forceRefresh only affects the prompt step; the fetch options are the same either way
     * (2 minutes fresh, 5 days stale).
     */
    private void fetchItem(final boolean forceRefresh) {
        FetchOptions options = new FetchOptions.Builder()
                .setFreshLifetimeMs(2L, TimeUnit.MINUTES)
                .setStaleLifetimeMs(5L, TimeUnit.DAYS)
                .createFetchOptions();

        subscriptions.add(
                itemFetcher.fetch(assetUri, options)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(content -> onContentPrepared(content))
                        .filter(createLiveEventFilter())
                        .flatMap(createFallbackFetch(forceRefresh))
                        .subscribe(this::showContent, this::showError)
        );
    }

    /**
     * Stops the spinner as soon as any item arrives, including ones later dropped by the filter or
     * held behind the reload prompt.
     */
    @SuppressWarnings("unused")
    void onContentPrepared(final ItemContent itemContent) {
        stopRefreshing();
    }

    void showContent(final ItemContent itemContent) {
        content = itemContent;

        if (listView != null) {
            // Clearing the adapter is what lets buildPage run again, since it only builds when no
            // adapter is attached.
            listView.setAdapter(null);
        }

        if (fromPush) {
            CommonManager.get().getAnalyticsManager().setReferringAction("from-push-ex-app");
        }

        potentiallyReportPageView(itemContent);

        renderContent(itemContent);

        // Mirrors the interstitial check in setUserVisibleHint, so an item that loads while
        // already visible still gets one.
        if (isAdvertisingAllowed() && getUserVisibleHint() && advertStatusProvider.getInterstitialAdsEnabled()) {
            advertManager.showInterstitial(adUnitProvider, content);
        }

        // Re-evaluates the help item and other menu state against the new content.
        getActivity().invalidateOptionsMenu();
    }

    /**
     * With no page on screen the full error view is shown: network errors for IOException or
     * DownloadException, a generic one otherwise. With a page already showing, only a snackbar
     * appears, and only if the fragment is visible; when hidden the error is only dropped.
     */
    void showError(final Throwable throwable) {
        stopRefreshing();
        if (listView == null || listView.getAdapter() == null) {
            if (throwable instanceof IOException) {
                BBCLog.e(TAG, "Error in load", throwable);
                showError(R.string.error_network);
            } else if (throwable instanceof DownloadManager.DownloadException) {
                BBCLog.e(TAG, "Error in load", throwable);
                showError(R.string.error_network);
            } else {
                showError(R.string.error_other);
                BBCLog.e(TAG, "Error in load", throwable);
            }
        } else if (getUserVisibleHint()) {
            BBCSnackbar.showError(listView, throwable);
        }
    }

    @NonNull
    private Function<ItemContent, Observable<ItemContent>> createFallbackFetch(final boolean forceRefresh) {
        return itemContent -> maybeShowReloadPrompt(forceRefresh, itemContent);
    }

    /**
     * Only when visible, not forced and connected, an indefinite snackbar is shown and the item is
     * emitted only when the reload action is tapped, once per tap; otherwise the item is emitted
     * at once. So the first non-forced fetch made while visible and online shows nothing until the
     * user taps.
     */
    Observable<ItemContent> maybeShowReloadPrompt(boolean forceRefresh, final ItemContent cachedContent) {
        Observable<ItemContent> result;

        if (getUserVisibleHint() && !forceRefresh && canShowReloadPrompt()) {
            Snackbar snackbar = BBCSnackbar.make(contentContainer, R.string.tap_to_refresh, Snackbar.LENGTH_INDEFINITE);
            snackbar.show();

            result = Observable.create(emitter -> {
                Subscription clicks = RxSnackbar.actionClicks(snackbar, R.string.snackbar_action_reload)
                        .subscribe(v -> emitter.onNext(cachedContent));
                emitter.setCancellable(clicks::unsubscribe);
            });
        } else {
            result = Observable.just(cachedContent);
        }

        return result;
    }

    @NonNull
    private Predicate<ItemContent> createLiveEventFilter() {
        return itemContent -> handleLiveEvent(itemContent);
    }

    /**
     * Items of the live-event extension type are opened in the in-app browser by share url and the
     * activity is finished; false makes the filter drop them. The LiveEvent format case in
     * buildPage is separate and renders a page.
     */
    Boolean handleLiveEvent(final ItemContent itemContent) {
        Boolean result;

        if (itemContent instanceof ItemLiveEventExt) {
            InAppBrowserHelper.openUrl(getActivity(), itemContent.getShareUrl(), null);
            getActivity().finish();
            result = false;
        } else {
            result = true;
        }

        return result;
    }

    /**
     * Any exception from building the page becomes the generic error view instead of leaving the
     * fragment half built.
     */
    private void renderContent(@NonNull final ItemContent item) {
        try {
            buildPage(item);
        } catch (Exception ex) {
            showError(R.string.error_other);
            BBCLog.e(TAG, "Error in load", ex);
        }
    }

    /**
     * Only builds when no page is attached (no list view or no adapter). Textual, media (tablet or
     * phone, by R.bool.is_tablet) and LiveEvent formats each set the item on the page creator,
     * take its list view, pass on the visibility hint and restore the scroll state; PhotoGallery
     * hands off to another screen; any other format shows an error.
     */
    private void buildPage(final ItemContent item) {
        if (listView == null || listView.getAdapter() == null) {
            if (getUserVisibleHint()) {
                // Registers the item only if already visible; otherwise setUserVisibleHint
                // registers it when it becomes visible.
                BBCNewsApp.get().getApplicationInjector().metricsManager().registerItem(item);
            }

            if (item.getFormat() == ItemContentFormat.Textual) {
                if (pageCreator == null) {
                    pageCreator = new TextualItemPageCreator(this, this, defaultContentProvider.getDefaultContentBlocking(), adUnitProvider);
                }

                pageCreator.setItem(item);
                listView = pageCreator.getListView();

                pageCreator.setVisible(getUserVisibleHint());

                if (listViewState != null) {
                    listView.onRestoreInstanceState(listViewState);
                }
                showContent(R.id.list_container);

            } else if (InternalTypes.isMediaFormat(item.getFormat())) {
                final boolean isTablet = getResources().getBoolean(R.bool.is_tablet);
                if (isTablet) {
                    if (pageCreator == null) {
                        pageCreator = new PrimaryMediaTabletPageCreator(this, this, defaultContentProvider.getDefaultContentBlocking(), adUnitProvider);
                    }
                    pageCreator.setItem(item);
                    listView = pageCreator.getListView();

                    pageCreator.setVisible(getUserVisibleHint());

                    if (listViewState != null) {
                        listView.onRestoreInstanceState(listViewState);
                    }
                    showContent(R.id.list_container);

                } else {
                    if (pageCreator == null) {
                        pageCreator = new PrimaryMediaPhonePageCreator(this, this, defaultContentProvider.getDefaultContentBlocking(), adUnitProvider);
                    }
                    pageCreator.setItem(item);

                    listView = pageCreator.getListView();

                    // A phone media page hosted inside the top-level pager has its list padding
                    // removed.
                    if (getParentFragment() instanceof TopLevelPagerFragment) {
                        listView.setPadding(0, 0, 0, 0);
                    }

                    pageCreator.setVisible(getUserVisibleHint());
                    if (listViewState != null) {
                        listView.onRestoreInstanceState(listViewState);
                    }
                    showContent(R.id.list_container);
                }
            } else if (item.getFormat() == ItemContentFormat.LiveEvent) {
                // live event
                if (pageCreator == null) {
                    pageCreator = new LiveEventPageCreator(this, this, defaultContentProvider.getDefaultContentBlocking(), adUnitProvider);
                }
                pageCreator.setItem(item);

                listView = pageCreator.getListView();

                pageCreator.setVisible(getUserVisibleHint());
                if (listViewState != null) {
                    listView.onRestoreInstanceState(listViewState);
                }
                showContent(R.id.list_container);
            } else if (item.getFormat() == ItemContentFormat.PhotoGallery) {
                // Posted rather than run inline, because openPictureGallery finishes the activity;
                // the return skips the parallax and scroll-listener setup.
                getHandler().post(() -> openPictureGallery(item));
                return;  // will not render, but start another activity and finish itself
            } else {
                showError(getActivity() != null ? getString(R.string.error_other) : String.format(getString(R.string.error_unsupported_format), item.getFormat()));
                return;
            }


            // Parallax is enabled only for a standalone item or one inside the item pager, and
            // only when the page's list view supports it.
            if ((!isInPager() || getParentFragment() instanceof GenericItemPager) && listView instanceof ParallaxListView) {
                ((ParallaxListView)listView).enableParallax();
            }

            if (listView != null) {
                // Attached to whichever list view the page creator supplied, since it replaces the
                // one from the layout.
                listView.setOnScrollListener(new PicassoScrollListener(imageManager.getPicasso()));
            }
        }
    }

    void openPictureGallery(final ItemContent content) {
        // The current activity is finished before the gallery starts, so back from the gallery
        // does not return here.
        getActivity().finish();
        startActivity(PictureGalleryGridActivity.newInstance(content, true, null));
    }

    public boolean handleKeyCode(final int keyCode) {
        // Key handling falls through (false) until a page exists.
        return pageCreator != null && pageCreator.canScroll(keyCode);
    }

    @Override public void onResume() {
        super.onResume();
        potentiallyReportPageView(content);
    }

    protected void showSwipeHint() {
        // Only shown inside the item pager when there is more than one page to swipe to.
        if (getArguments() != null && getParentFragment() instanceof GenericItemPager && ((GenericItemPager)getParentFragment()).mViewPager.getAdapter().getCount() > 1) {
            WalkThroughManager.get().showWalkThroughHint("hintSwipeItems", "counterSwipeItems", 15, getFragmentManager(), new SwipeItemsHintFragment());
        }
    }

    @Override public void setSafeUserVisibleHint(boolean visible) {
        super.setSafeUserVisibleHint(visible);
        // The flag is set to false on first visibility, so auto play is tried at most once for
        // this fragment's arguments.
        boolean autoPlayNeeded = getArguments().getBoolean("extra_auto_play");
        if (visible && autoPlayNeeded) {
            getArguments().putBoolean("extra_auto_play", false);
            final int autoPlaySetting = SharedPreferencesManager.getAutoPlaySetting();
            // With && binding tighter than ||, setting 1 plays only on Wi-Fi and setting 2 plays
            // on any connection; other values never schedule it.
            if (autoPlaySetting == 1 && networkUtil.getConnectionType() == CommonNetworkUtil.ConnectionType.CONNECTION_WIFI
                    || autoPlaySetting == 2) {
                getHandler().postDelayed(autoPlayRunnable, 100L);
            }
        }
        if (visible) {
            showSwipeHint();
            AccessibilityUtils.sendAccessibleTextAlert(getView(), getTitle());
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
        pageCreator = null;
    }

    /**
     * Polls every 100 ms while the fragment is visible, waiting first for content and then for the
     * player to be ready, and then clicks play. It stops without playing if the fragment is not
     * visible, the item is not a media format, the first primary video has guidance, or no media
     * view is found.
     */
    private final Runnable autoPlayRunnable = new Runnable() {
        @Override public void run() {
            if (isVisible()) {
                if (content == null) {
                    getHandler().postDelayed(autoPlayRunnable, 100L);
                } else {
                    if (InternalTypes.isMediaFormat(content.getFormat())) {
                        if (content.getFirstPrimaryVideo() == null || content.getFirstPrimaryVideo().getGuidance() == null) {
                            final View view = getView();
                            if (view != null) {
                                final View mediaView = view.findViewById(R.id.media_media_view);
                                if (mediaView != null) {
                                    if (((MediaContainerView)mediaView).getPlayer().isReady()) {
                                        mediaView.findViewById(R.id.media_play).performClick();
                                    } else {
                                        getHandler().postDelayed(autoPlayRunnable, 100L);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    };

    public boolean isAdvertisingAllowed() {
        // Vendor mode always allows adverts; otherwise both the flag and the loaded item must
        // allow them, so with content null the result is false.
        return SharedPreferencesManager.isVendorModeEnabled() || advertisingAllowed && content != null && content.getAllowAdvertising();
    }

    /**
     * Starts as true, so until set otherwise only the content's own permission limits adverts.
     */
    private boolean advertisingAllowed = true;

    public void setAdvertisingAllowed(final boolean advertisingAllowed) {
        this.advertisingAllowed = advertisingAllowed;
    }

    public void refreshAdvertisingAllowed() {
        // Recomputes the flag from vendor mode and the current item; with no content and vendor
        // mode off it becomes false.
        setAdvertisingAllowed(SharedPreferencesManager.isVendorModeEnabled() || content != null && content.getAllowAdvertising());
    }

    @EventBus.EventMethod
    @Keep
    public void textSelectionEvent(final FlowLayout.TextSelectionEvent textSelectionEvent) {
        // Pull-to-refresh is turned off while text is being selected so the drag gesture is not
        // taken as a refresh.
        if (textSelectionEvent.isSelectionStarted() && !textSelectionActive) {
            mSwipeRefreshLayout.setEnabled(false);
            textSelectionActive = true;
        } else if (textSelectionEvent.isSelectionEnded() && textSelectionActive) {
            mSwipeRefreshLayout.setEnabled(true);
            textSelectionActive = false;
        }
    }

    @Override
    public MediaController getMediaController() {
        // Null when the activity is detached or does not provide a media controller; each caller
        // checks for that.
        return getActivity() instanceof MediaController.MediaControllerGetter
                ? ((MediaController.MediaControllerGetter) getActivity()).getMediaControllerEx() : null;
    }

    @Override
    public void registerItemMedia(ItemMedia item) {
        // Adds without checking for duplicates, then asks the controller to redraw so it sees the
        // new media.
        medias.add(item);
        if (getMediaController() != null) {
            getMediaController().postInvalidate();
        }
    }

    @Override
    public boolean isMediaRegistered(ItemMedia item) {
        // Matches on external id, not identity; a null item is never registered.
        if (item != null) {
            for (ItemMedia media : medias) {
                if (media.getExternalId().equals(item.getExternalId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A reload prompt only helps when there is a connection to reload over.
     */
    private boolean canShowReloadPrompt() {
        return networkUtil.isConnected();
    }

    /**
     * Puts back the theme's window background that onViewCreated replaced.
     */
    private void restoreWindowBackground() {
        // The TypedArray must be recycled after the drawable is read from it.
        final TypedArray values = getActivity().getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        getActivity().getWindow().setBackgroundDrawable(values.getDrawable(0));
        values.recycle();
    }
}

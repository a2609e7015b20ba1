/*
 * Shows a vertically scrolling wall of playable media for one story and its related stories.
 * onCreate wires everything in order: injection, the SMP player, the toolbar, the RecyclerView
 * with a snapping layout manager, the UIManager fed by scroll and lifecycle streams, and the
 * adapter. The adapter is backed by one shared PlayRequestManager. Items come either from
 * itemFetcher through SimpleMediaItemAdapter or, when the view model already holds content, from
 * VideoWallViewModel with its saved position. After that, play requests and UI states observed on
 * the main thread drive scrolling, the current index and the release of players.
 */
package bbc.mobile.news.v3.ui.videowall;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.support.v7.widget.Toolbar;

import bbc.mobile.news.repository.core.source.FetchOptions;
import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.analytics.AnalyticsManager;
import bbc.mobile.news.v3.common.analytics.Echo;
import bbc.mobile.news.v3.common.fetchers.ItemFetcher;
import bbc.mobile.news.v3.common.images.ImageIdTransformer;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.common.provider.PreferencesProvider;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.videowall.ui.state.NoOpReturn;
import bbc.mobile.news.v3.media.SMPFactory;
import bbc.mobile.news.v3.media.SMPPlayRequestCreator;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.ui.dialog.ShareDialogBuilder;
import bbc.mobile.news.v3.ui.videowall.states.UIManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.support.v7.widget.RxRecyclerView;

import dagger.android.AndroidInjection;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

import uk.co.quarator.smpan.SMP;

public class VideoWallActivity extends AppCompatActivity {

    private static final String logTag = VideoWallActivity.class.getSimpleName();

    /**
     * Shared by every instance and passed to each itemFetcher.fetch call, with a 5-minute fresh
     * lifetime and a 10-minute stale lifetime.
     */
    private static final FetchOptions fetchOptions = new FetchOptions.Builder()
            .freshLifetime(5, TimeUnit.MINUTES)
            .staleLifetime(10, TimeUnit.MINUTES)
            .build();

    public static void startVideoWall(Context context, String title, String itemId) {
        context.startActivity(createIntent(context, title, itemId));
    }

    /**
     * The extra keys "extraItem" and "extraTitle" must match the keys read back in onCreate;
     * itemId selects the story fetched there.
     */
    public static Intent createIntent(Context context, String title, String itemId) {
        return new Intent(context, VideoWallActivity.class)
                .putExtra("extraItem", itemId)
                .putExtra("extraTitle", title);
    }

    @Inject
    ImageIdTransformer imageIdTransformer;
    @Inject
    @Named
    ItemFetcher<ItemContent> itemFetcher;
    @Inject
    PreferencesProvider preferencesProvider;
    @Inject
    AnalyticsManager analyticsManager;
    @Inject
    EndpointProvider endpointProvider;

    /**
     * Obtained through ViewModelProviders, so it survives configuration changes. It holds the
     * content, items and position that onCreate restores.
     */
    private VideoWallViewModel viewModel;

    private SMP smp;

    @BindView(R.id.videoWall_appBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.videoWall_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.videoWall_toolbar)
    Toolbar mToolbar;

    private UIManager uiManager;
    private Disposable disposable;
    /**
     * Field initialisers run before onCreate, so these helpers receive the activity before
     * injection or layout. playRequestManager is a VideoWallSource and is cast back to that type
     * for replaceItems.
     */
    private final VideoWallStatsDelegate statsDelegate = new VideoWallStatsDelegate(this);
    private final ActivityStateObserver activityStateObserver = new ActivityStateObserver(this);
    private final AppBarLayoutTintDelegate appBarTintDelegate = new AppBarLayoutTintDelegate();
    private final PlayRequestManager playRequestManager = new VideoWallSource();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Dagger fields are injected before super.onCreate, so they are set before the view model,
        // adapter and stats code below use them.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        activityStateObserver.registerLifecycleCallbacks();

        String indexItemId = getIntent().getStringExtra("extraItem");

        // The share plugin calls back into showShareDialog, which shares playRequestManager's
        // current media item.
        smp = SMPFactory.create(getApplicationContext(), new SmpSharePlugin.Factory(this::showShareDialog));

        viewModel = ViewModelProviders.of(this).get(VideoWallViewModel.class);

        // The layout must be set before ButterKnife.bind, because the bind looks up the toolbar,
        // app bar and RecyclerView by ID in it.
        setContentView(R.layout.activity_video_wall);
        ButterKnife.bind(this);

        setupToolbar(mToolbar, getIntent().getStringExtra("extraTitle"));
        appBarTintDelegate.attach(this, mAppBarLayout);

        // Its snap helper attaches after the first completed layout.
        RecyclerView.LayoutManager layoutManager = new SnapHelperLinearLayoutManager(this, mRecyclerView);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);

        // Scroll states feed UIManager. When scrolling goes idle, the topmost position becomes the
        // active position in both playRequestManager and the view model, so a recreated activity
        // can scroll back there.
        Observable<Integer> scrollState = RxRecyclerView.scrollStateChanges(mRecyclerView)
                .filter(stateChanged -> stateChanged != RecyclerView.SCROLL_STATE_SETTLING) //ignore settling notifications
                .b(stateChanged -> {
                    if(stateChanged == RecyclerView.SCROLL_STATE_IDLE) {
                        //idle notifications are held back briefly
                        return Observable.just(stateChanged).a(200, TimeUnit.MILLISECONDS);
                    } else {
                        return Observable.just(stateChanged);
                    }
                })
                .g()
                .observeOn(AndroidSchedulers.mainThread())
                .map(stateChanged -> {
                    if (stateChanged == RecyclerView.SCROLL_STATE_IDLE) {
                        int position = LinearLayoutManagerUtils.getTopPosition(mRecyclerView, (LinearLayoutManager) mRecyclerView.getLayoutManager());
                        // -1 means no top position was found, so the active position is left
                        // unchanged.
                        if (position != -1) {
                            playRequestManager.setActivePosition(position);
                            viewModel.setPosition(position);
                        }
                    }
                    return stateChanged;
                });


        // Lifecycle events are dropped while the SMP player is in full screen, so they do not
        // reach UIManager then.
        Observable<NoOpReturn> stopped = activityStateObserver.getStateObservable()
                .filter(event -> !smp.fullScreenNavigationController().isInFullScreen());

        // uiManager is shared by the adapter, the stats delegate and the state handling below. The
        // video wall preference is read only once, here.
        uiManager = new UIManager(smp, scrollState, stopped, playRequestManager, preferencesProvider.getVideoWallPreference());
        VideoWallAdapter adapter = new VideoWallAdapter(smp, new SMPPlayRequestCreator(imageIdTransformer, endpointProvider), playRequestManager, uiManager);
        mRecyclerView.setAdapter(adapter);

        statsDelegate.attach(analyticsManager, playRequestManager, uiManager);

        // A fresh start, or a view model with no content (as after process death), fetches.
        // Otherwise items and position come from the view model and nothing is refetched.
        if (savedInstanceState == null || viewModel.getItemContent() == null) {
            // The lambda given to b stores each fetched story in the view model before
            // SimpleMediaItemAdapter expands it.
            Observable<ItemContent> itemContentObservable = itemFetcher.fetch(indexItemId, fetchOptions)
                    .b(itemContent -> viewModel.setItemContent(itemContent));

            MediaItemAdapter mediaItemAdapter = new SimpleMediaItemAdapter(itemContentObservable);
            disposable = mediaItemAdapter.observeMediaItems()
                    .o()
                    .a(mediaItems -> {
                        // Items go into the view model first because replaceItems reads them back
                        // from it. The wall then starts at position 0, and stats receive the new
                        // content and items. A failure is logged under logTag.
                        viewModel.setItems(mediaItems);

                        ((VideoWallSource) playRequestManager).replaceItems(viewModel.getItems(), 0);

                        adapter.notifyDataSetChanged();

                        updateStats();
                    }, e -> BBCLog.e(logTag, "Error fetching items", e));
        } else {
            // Restores the saved position: the source gets the stored items with that position,
            // then the list scrolls there. A non-zero position collapses the app bar without
            // animation.
            int position = viewModel.getPosition();

            ((VideoWallSource) playRequestManager).replaceItems(viewModel.getItems(), position);

            updateStats();

            adapter.notifyDataSetChanged();
            mRecyclerView.smoothScrollToPosition(position);

            if (position != 0) {
                mAppBarLayout.setExpanded(false, false);
            }
        }

        mRecyclerView.addItemDecoration(new TintInactiveDecoration(ContextCompat.getColor(this, R.color.bbc_ebon)));

        // Spacing is added only in landscape: top and bottom use the vertical margin, left uses
        // the horizontal margin and right gets none. Dimensions are truncated to whole pixels.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mRecyclerView.addItemDecoration(new SpacingDecoration((int) getResources().getDimension(R.dimen.standard_vertical_margin), (int) getResources().getDimension(R.dimen.standard_horizontal_margin), 0, (int) getResources().getDimension(R.dimen.standard_vertical_margin)));
        }

        // When a play request targets a position that the current UI state reports as locked, the
        // list scrolls there and that position becomes the current index.
        playRequestManager.observeRequests()
                .map(PlayRequestManager.RequestHolder::getRequestPosition)
                .filter(position -> uiManager.getState().isItemLocked(position))
                .observeOn(AndroidSchedulers.mainThread())
                .d((position) -> {
                    mRecyclerView.smoothScrollToPosition(position);
                    playRequestManager.setCurrentIndex(position);
                });

        // Each state reaches playRequestManager.updateState before the switch below acts on it, so
        // the source sees the new state first.
        uiManager.getStates()
                .observeOn(AndroidSchedulers.mainThread())
                .map(state -> {
                    playRequestManager.updateState(state);
                    return state;
                })
                .d(state -> {
                    // Style 2 makes the active position current. Style 3 collapses the app bar and
                    // scrolls to getCount() unless that returns -1. Style 4 releases all players,
                    // and any other value does nothing.
                    switch (state.getPlaybackStyle()) {
                        case 2:
                            playRequestManager.setCurrentIndex(playRequestManager.getActivePosition());
                            break;
                        case 3:
                            int nextPosition = playRequestManager.getCount();
                            if (nextPosition != -1) {
                                mAppBarLayout.setExpanded(false, false);
                                mRecyclerView.smoothScrollToPosition(nextPosition);
                                playRequestManager.setCurrentIndex(nextPosition);
                            }
                            break;
                        case 4:
                            playRequestManager.releaseAll();
                            break;
                        default:
                            break;
                    }
                });
    }

    private void updateStats() {
        statsDelegate.setItemContent(viewModel.getItemContent());
        statsDelegate.setMediaItems(viewModel.getItems());
    }

    /**
     * The navigation click sends its own analytics event and then finishes the activity directly.
     */
    private void setupToolbar(Toolbar toolbar, String title) {
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(v -> {
            CommonManager.get().getAnalytics().sendEvent("from-back-button");
            finish();
        });

        DrawerArrowDrawable drawable = new DrawerArrowDrawable(this);
        drawable.c(1F);
        toolbar.setNavigationIcon(drawable);
    }

    private void showShareDialog(FragmentManager manager) {
        // A null FragmentManager skips both the dialog and the analytics event.
        if (manager != null) {
            ShareDialogBuilder.create(playRequestManager.getCurrentMediaItem()).show(manager);
            CommonManager.get().getAnalytics().sendEvent("share-menu-button", Echo.AnalyticsEventsHelper.createEventLabels());
        }
    }

    @Override
    public void onBackPressed() {
        // The event is sent after super.onBackPressed, which may already have started finishing
        // the activity.
        super.onBackPressed();
        CommonManager.get().getAnalytics().sendEvent("from-android-back");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Only the fetch subscription is held. It is disposed if still active, which stops its
        // callbacks from touching the view model and adapter after destruction.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * A LinearLayoutManager that attaches a LinearSnapHelper to recyclerView once the first layout
     * has completed, so items settle aligned after scrolling.
     */
    private class SnapHelperLinearLayoutManager extends LinearLayoutManager {

        private SnapHelper snapHelper;
        private final RecyclerView recyclerView;

        SnapHelperLinearLayoutManager(Context context, RecyclerView recyclerView) {
            super(context);
            this.recyclerView = recyclerView;
        }

        @Override
        public void onLayoutCompleted(RecyclerView.State state) {
            super.onLayoutCompleted(state);
            // onLayoutCompleted runs after every layout pass; the null check makes the attach
            // happen only once.
            if (snapHelper == null) {
                snapHelper = new LinearSnapHelper();
                snapHelper.attachToRecyclerView(recyclerView);
            }
        }
    }
}

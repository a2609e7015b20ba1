/*
 * Hosts a top-level tabbed screen: a ViewPager of section pages with a TabLayout, a toolbar, and
 * either a drawer-based or a menu-based navigation view. The choice between them is made in
 * onCreate from the "navigation" feature. While resumed, it subscribes to the navigation item
 * manager and pushes each tab list into the pager adapter and the analytics listener, picking a
 * starting tab only when the adapter had no items before. Once the view exists, it listens to the
 * prompt manager to show an opt-in message or a My News walkthrough hint. It also combines feature
 * and endpoint availability into a BehaviorSubject that controls the search menu item. The
 * lifecycle order matters: injection happens in onAttach, adapter and toolbar setup in onCreate,
 * and subscriptions in onViewCreated and onResume, which are released in onDestroyView and
 * onPause.
 */
package bbc.mobile.news.v3.fragments.toplevel;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.common.prompt.PromptManager;
import bbc.mobile.news.v3.common.provider.AnalyticsConfigurationProvider;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.common.provider.FeatureConfigurationProvider;
import bbc.mobile.news.v3.common.provider.FeatureSetProvider;
import bbc.mobile.news.v3.common.provider.MenuActionProvider;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.common.util.ContactEmailHelper;
import bbc.mobile.news.v3.common.walkthrough.WalkThroughManager;
import bbc.mobile.news.v3.content.model.app.NavDrawerItemModel;
import bbc.mobile.news.v3.enums.NavDrawerItemType;
import bbc.mobile.news.v3.fragments.BaseFragment;
import bbc.mobile.news.v3.fragments.toplevel.analytics.TopLevelAnalyticsPageSelectedListener;
import bbc.mobile.news.v3.fragments.toplevel.analytics.UIAwarePageSelectedListener;
import bbc.mobile.news.v3.managers.BBCAccessibilityManager;
import bbc.mobile.news.v3.managers.DeveloperSettingsManager;
import bbc.mobile.news.v3.managers.DistributionManagers;
import bbc.mobile.news.v3.managers.navigationitem.NavigationItemManager;
import bbc.mobile.news.v3.managers.navigationitem.NavigationUIItem;
import bbc.mobile.news.v3.model.app.EndPointParams;
import bbc.mobile.news.v3.model.app.PolicyModel;
import bbc.mobile.news.v3.ui.common.ClassicNavigationViewProvider;
import bbc.mobile.news.v3.ui.common.DrawerLayoutProvider;
import bbc.mobile.news.v3.ui.common.DrawerToolbarConfiguration;
import bbc.mobile.news.v3.ui.common.MenuNavigationViewProvider;
import bbc.mobile.news.v3.ui.common.MenuToolbarConfiguration;
import bbc.mobile.news.v3.ui.common.NavigationBackpressInterface;
import bbc.mobile.news.v3.ui.common.NavigationViewProvider;
import bbc.mobile.news.v3.ui.common.ToolbarConfiguration;
import bbc.mobile.news.v3.ui.common.ToolbarDelegate;
import bbc.mobile.news.v3.ui.common.ToolbarProvider;
import bbc.mobile.news.v3.ui.preference.SettingsActivity;
import bbc.mobile.news.v3.ui.preference.SignInViewBinder;
import bbc.mobile.news.v3.ui.search.SearchActivity;
import bbc.mobile.news.v3.ui.walkthrough.HintPageChangeListener;
import bbc.mobile.news.v3.ui.widget.BBCSnackbar;
import bbc.mobile.news.v3.ui.widget.OnTabSelectedListenerAdapter;
import bbc.mobile.news.v3.util.IntentUtils;
import bbc.mobile.news.v3.util.LocaleUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import dagger.android.support.AndroidSupportInjection;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;

import javax.inject.Inject;

import uk.co.quarator.analytics.Event;
import uk.co.quarator.analytics.TrackingService;
import uk.co.quarator.news.pushui.optin.OptInMessage;
import uk.co.quarator.rubik.uiaction.Action;
import uk.co.quarator.rubik.uiaction.MultiArticleData;
import uk.co.quarator.rubik.uiaction.Screen;
import uk.co.quarator.rubik.uiaction.ScreenLauncherContract;
import uk.co.quarator.rubik.uiaction.ScreenMetadata;

/**
 * Serves as drawer, toolbar and back-press provider for its child pages by forwarding each request
 * to the navigation view provider chosen in onCreate.
 */
public class TopLevelPagerFragment extends BaseFragment implements DrawerLayoutProvider, ToolbarProvider, NavigationBackpressInterface {

    /**
     * Bundle key under which onSaveInstanceState stores the current tab list and onViewCreated
     * reads it back.
     */
    public static final String KEY_SAVED_STATE_TAB_ITEMS = "tab_items";
    /**
     * Bundle key under which onSaveInstanceState stores whether the My News hint is on screen.
     */
    public static final String SHOWING_MY_NEWS_HINT = "showing_my_news";

    @BindView(R.id.view_pager) ViewPager mViewPager;
    /**
     * Latest ViewPager scroll state, updated by the page change listener and read by
     * isPagerSettled.
     */
    private int pagerScrollState = ViewPager.SCROLL_STATE_IDLE;
    @BindView(R.id.tab_layout) TabLayout mTabLayout;

    @Inject MenuActionProvider menuActionProvider;
    @Inject AppConfigurationProvider appConfigurationProvider;
    @Inject AnalyticsConfigurationProvider analyticsConfigurationProvider;
    @Inject NavigationItemManager navigationItemManager;
    @Inject EndpointProvider endpointProvider;
    @Inject ImageManager imageManager;
    @Inject FeatureSetProvider featureSetProvider;
    @Inject PromptManager promptManager;
    @Inject WalkThroughManager walkThroughManager;
    @Inject OptInMessage optInMessage;
    @Inject ScreenLauncherContract.Launcher screenLauncher;
    @Inject SignInViewBinder signInViewBinder;
    @Inject FeatureConfigurationProvider featureConfigurationProvider;
    @Inject TrackingService trackingService;
    @Inject TopLevelAnalyticsPageSelectedListener analyticsPageSelectedListener;

    /**
     * One pool created with the fragment and handed out by getRecycledViewPool, so every caller
     * shares the same view holders for the fragment's lifetime.
     */
    private final RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
    /**
     * Holds the latest search availability. onViewCreated feeds it, and each onPrepareOptionsMenu
     * subscription replays the stored value to the search item.
     */
    private final BehaviorSubject<Boolean> availabilitySubject = BehaviorSubject.create();

    private Disposable resumeDisposable;
    private Disposable promptDisposable;
    private Disposable searchMenuDisposable;
    private CompositeDisposable disposables;
    private TopLevelPagerAdapter pagerAdapter;
    private boolean myNewsHintShowing;
    private boolean menuNavigationEnabled = false;
    private UIAwarePageSelectedListener uiAwarePageSelectedListener;

    private ToolbarDelegate toolbarDelegate;

    private NavigationViewProvider navigationViewProvider;

    /**
     * Applied for every emission of the resume subscription, which is why it declares Exception to
     * fit an RxJava consumer. wasEmpty is captured before the adapter changes, so a list restored
     * from saved state counts as non-empty and keeps the user's tab. The adapter is only reset
     * when the list differs from the current one, so an identical emission leaves the pages alone.
     */
    private void applyNavigationItem(final NavigationUIItem navigationUIItem) throws Exception {
        boolean wasEmpty = pagerAdapter.getTabItems().isEmpty();

        if (wasEmpty || !pagerAdapter.getTabItems().equals(navigationUIItem.getTabItems())) {
            pagerAdapter.setTabItems(navigationUIItem.getTabItems());
            analyticsPageSelectedListener.setItems(requireContext(), navigationUIItem.getTabItems()) ;
        }

        // The initial tab is only selected on the first load of items
        if (wasEmpty) {
            setCurrentItem(resolveInitialItem(navigationUIItem));
        }

        // Runs on every emission, including ones that left the tabs unchanged.
        promptManager.possiblyShowPromptOnIndex();
    }

    /**
     * Called when the user taps the tab that is already selected, and forwarded only to the page
     * the adapter reports as primary.
     */
    private void scrollCurrentPageToTop() {
        BaseFragment currentFragment = pagerAdapter.getPrimaryItem();
        if (currentFragment != null) {
            currentFragment.scrollToTop();
        }
    }

    /**
     * Receives prompt types on the main thread from observePrompts.
     */
    private void handlePromptType(int promptType) {
        // 4: opt-in prompt; 0 and 1: My News hint, where 1 marks the discovering variant
        if (promptType == 4) {
            optInMessage.display(getActivity());
            // Ends the prompt subscription after the opt-in message, so no further prompt is
            // handled until onViewCreated subscribes again.
            promptDisposable.dispose();
        } else if ((promptType == 1 || promptType == 0)
                && !BBCAccessibilityManager.get().isAccessibilityServiceEnabled()) {
            // Looks up the selected tab's item by its position in the adapter's list to see
            // whether My News is already showing.
            boolean myNewsIsSelected = pagerAdapter.getTabItems().get(mTabLayout.getSelectedTabPosition()).getEntryType() == NavDrawerItemType.MyNewsGroup;
            int myNewsIndex = pagerAdapter.indexOfType(NavDrawerItemType.MyNewsGroup);
            // The hint is offered only while the user is left of, or at most one tab past, My
            // News. For example, with My News at index 3 it can show when tab 0 to 4 is selected,
            // but not at 5 or beyond.
            if (!myNewsIsSelected
                    && myNewsIndex > -1
                    && mTabLayout.getSelectedTabPosition() < (myNewsIndex + 2)
                    && pagerAdapter.getCount() > 0) {
                // The anchor is taken from the tab layout's first child, whose child at the My
                // News index is used as the tab view to point the hint at.
                View anchor = ((ViewGroup) mTabLayout.getChildAt(0)).getChildAt(myNewsIndex);
                if (walkThroughManager.showMyNewsWalkThrough(getActivity(), anchor, promptType == 1, myNewsHintClickListener)) {
                    // Set only when the walkthrough manager reports the hint was shown; the click
                    // listener clears it again.
                    myNewsHintShowing = true;
                }
            }
        }
    }

    /**
     * Builds the fragment with the referrer stored in its arguments under the key "referrer".
     */
    public static TopLevelPagerFragment newInstance(String referrer) {
        TopLevelPagerFragment fragment = new TopLevelPagerFragment();
        Bundle arguments = new Bundle();
        arguments.putString("referrer", referrer);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * requireActivity throws IllegalStateException when the fragment is not attached. This turns
     * that into a logged null, so callers such as the toolbar configuration and the privacy
     * settings action may receive null.
     */
    private FragmentActivity findActivity() {
        FragmentActivity activity;
        try {
            activity = requireActivity();
        } catch (IllegalStateException e) {
            BBCLog.d(TAG, e.getMessage());                             //All we can do is log the exception
            activity = null;
        }
        return activity;
    }

    /**
     * Reads the tab list already set on the adapter, so it must run after setTabItems, as
     * applyNavigationItem does.
     */
    private NavDrawerItemModel resolveInitialItem(NavigationUIItem items) {
        //A tab requested by the launching intent takes precedence over the default tab
        Intent intent = getActivity().getIntent();
        String selectUri = intent.getStringExtra("select_uri");

        //The request is consumed so it only applies once
        intent.removeExtra("select_uri");
        // Example: an extra equal to one item's id returns that item. An unknown id, or no extra,
        // falls through to the navigation item's start selection.
        if (selectUri != null) {
            for (NavDrawerItemModel item : pagerAdapter.getTabItems()) {
                if (item.getId().equals(selectUri)) {
                    return item;
                }
            }
        }

        return items.getSelectedOnStart();
    }

    /**
     * The prompt manager's values are moved to the main thread because handlePromptType touches
     * views and the activity.
     */
    private Disposable observePrompts() {
        return promptManager.promptObservable().observeOn(AndroidSchedulers.mainThread())
                            .subscribe(promptType -> handlePromptType(promptType));
    }

    /**
     * Takes the title from the page the adapter reports as current, falling back to the base title
     * before the adapter exists or while no page is current.
     */
    @Override
    public String getTitle() {
        if (TopLevelPagerFragment.this.pagerAdapter != null
                && TopLevelPagerFragment.this.pagerAdapter.getCurrentFragment() != null) {
            return TopLevelPagerFragment.this.pagerAdapter.getCurrentFragment().getTitle();
        }
        return super.getTitle();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Lets the analytics wrapper restore whatever it wrote in onSaveInstanceState.
        uiAwarePageSelectedListener.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach so the injected analytics listener exists when the
        // wrapper is built on the next lines.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
        // Wraps the injected analytics listener; this wrapper is the one attached to the pager in
        // onViewCreated.
        uiAwarePageSelectedListener = new UIAwarePageSelectedListener(this, analyticsPageSelectedListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needed for the fragment's onCreateOptionsMenu and onPrepareOptionsMenu to be called.
        setHasOptionsMenu(true);

        pagerAdapter = new TopLevelPagerAdapter(requireContext(), getChildFragmentManager());

        // Blocks the main thread until the feature is read. A missing feature is treated like a
        // disabled one and selects the classic drawer layout.
        PolicyModel.Feature navigationFeature = featureSetProvider.getFeatureBlocking("navigation");
        menuNavigationEnabled = navigationFeature != null && navigationFeature.isEnabled();

        ToolbarConfiguration toolbarConfiguration;
        TopLevelLogoGestureListener gestureListener = new TopLevelLogoGestureListener(this);

        // The provider and toolbar configuration picked here are used by onCreateView,
        // onViewCreated and the drawer and toolbar getters. This makes onCreate a precondition for
        // all of them.
        if (menuNavigationEnabled) {
            navigationViewProvider = new MenuNavigationViewProvider();
            toolbarConfiguration = new MenuToolbarConfiguration(
                    gestureListener,
                    appConfigurationProvider,
                    featureConfigurationProvider,
                    signInViewBinder,
                    menuActionProvider,
                    findActivity()
            );
        } else {
            navigationViewProvider = new ClassicNavigationViewProvider();
            toolbarConfiguration = new DrawerToolbarConfiguration(getChildFragmentManager(), gestureListener);
        }

        // Assumes the host is an AppCompatActivity; the cast fails for any other activity type.
        toolbarDelegate = new ToolbarDelegate(
                (AppCompatActivity) getActivity(),
                navigationViewProvider,
                toolbarConfiguration
        );
    }

    /**
     * In menu navigation mode only the search item is inflated. The other actions are expected to
     * come from the menu navigation's own toolbar configuration.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (!menuNavigationEnabled) {
            inflater.inflate(R.menu.all, menu);
            inflater.inflate(R.menu.main, menu);
        }

        inflater.inflate(R.menu.main_search, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The provider's root is returned as the fragment view, and the pager-with-ribbon layout
        // is placed into the provider's content container.
        ViewGroup root = navigationViewProvider.inflate(inflater, container, false);
        inflater.inflate(R.layout.fragment_view_pager_with_ribbon, navigationViewProvider.getContentLayout(), true);
        // Fills the @BindView fields from the root, so mViewPager and mTabLayout are usable from
        // onViewCreated until onDestroyView clears them.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Undoes the bind done in onViewCreated.
        toolbarDelegate.unbind();

        // Clearing these makes refresh, refreshFromBackgroundUpdate and setCurrentItem do nothing
        // while no view exists.
        mViewPager = null;
        mTabLayout = null;

        // Ends the search-availability subscription and the visibility subscription added by
        // onPrepareOptionsMenu.
        disposables.clear();

        // Null when the view was never created. It may already be disposed after an opt-in prompt.
        if (promptDisposable != null) promptDisposable.dispose();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Opens search and records a navigate event for the search page.
            case R.id.action_search:
                SearchActivity.startActivity(requireContext());
                trackingService.track(new Event.Navigate("news.search.page", "Search"));
                return true;

            case R.id.action_settings:
                startActivity(SettingsActivity.createLaunchSettingsIntent(requireContext()));
                return true;

            case R.id.action_contact_us: {
                // The subject gets the app name. The body gets the device manufacturer, model, OS
                // release and app version code, in that order of format arguments.
                String subject = String.format(getString(R.string.feedback_subject), getString(R.string.app_name));
                String postContent = String.format(
                        getString(R.string.feedback_text),
                        Build.MANUFACTURER, Build.MODEL, Build.VERSION.RELEASE,
                        ContactEmailHelper.getVersionCode(requireContext(), analyticsConfigurationProvider));

                String contactEmail = appConfigurationProvider.getContactEmail();
                Intent intent = IntentUtils.createLaunchEmailIntent(contactEmail, subject, postContent);
                startActivity(Intent.createChooser(intent, getString(R.string.action_send_email)));
                return true;
            }

            case R.id.action_help: {
                // Asks the screen launcher to open the help article, identified by the configured
                // help id, as a menu action from the top-level screen.
                ScreenLauncherContract.Request request = new ScreenLauncherContract.Request(
                        Action.MENU,
                        new Screen.TopLevel(),
                        new Screen.Article(appConfigurationProvider.getHelpId(), ScreenMetadata.empty(), MultiArticleData.empty()));

                screenLauncher.launch(requireActivity(), request);
                return true;
            }
            case R.id.action_internal_settings:
                // The distribution manager can be absent, in which case the tap does nothing but
                // is still reported as handled.
                DeveloperSettingsManager internalSettingsManager = DistributionManagers.get(DeveloperSettingsManager.class);
                if (internalSettingsManager != null) {
                    internalSettingsManager.openInternalSettings(requireContext());
                }
                return true;

            case R.id.action_vendor_settings:
                DeveloperSettingsManager vendorSettingsManager = DistributionManagers.get(DeveloperSettingsManager.class);
                if (vendorSettingsManager != null) {
                    vendorSettingsManager.openVendorSettings(requireContext());
                }
                return true;

            case R.id.action_privacy_settings:
                menuActionProvider.privacySettings(findActivity());
                return true;

            case R.id.action_other_apps:
                // Any exception while parsing or starting the store link, for instance when no
                // activity can handle the view intent, is turned into a snackbar on the toolbar.
                try {
                    String uri = appConfigurationProvider.getMediaATStoreUri();
                    Intent openAppStoreIntent = new Intent(Intent.ACTION_VIEW);
                    openAppStoreIntent.setData(Uri.parse(uri));
                    startActivity(openAppStoreIntent);
                } catch (Exception e) {
                    //For devices that don't have google play installed and on which the above intent fails
                    BBCSnackbar.make(navigationViewProvider.getToolbar(), R.string.missing_google_play, -1).show();
                }
                return true;

        }

        // Unhandled ids return false so other menu handlers still get the selection.
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the subscription made in onResume, so each resume starts a fresh one and no
        // tab updates arrive while paused.
        resumeDisposable.dispose();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {

        // These three items are hidden in classic mode.
        if (!menuNavigationEnabled) {
            menu.findItem(R.id.action_internal_settings).setVisible(false);
            menu.findItem(R.id.action_vendor_settings).setVisible(false);
            menu.findItem(R.id.action_privacy_settings).setVisible(false);
        }

        // disposables is created in onViewCreated, so this assumes the view exists when the menu
        // is prepared.
        final MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        // Runs every time the menu is invalidated, including each page change, so the previous
        // subscription is replaced on each call. BehaviorSubject replays the latest availability,
        // so the item's visibility is set as soon as a value exists.
        if (searchMenuDisposable != null) {
            disposables.remove(searchMenuDisposable);
        }
        searchMenuDisposable = availabilitySubject.subscribe(searchMenuItem::setVisible);
        disposables.add(searchMenuDisposable);
    }

    @Override
    public void onResume() {
        super.onResume();

        // concat subscribes to the change stream only after the update request completes. This
        // makes the requested items apply first, followed by every later change.
        resumeDisposable = Observable
                .concat(navigationItemManager.requestUpdate(), navigationItemManager.onChangeObservable())
                .subscribe(this::applyNavigationItem);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved so onViewCreated can refill the adapter at once after recreation, before the next
        // update arrives.
        outState.putSerializable(KEY_SAVED_STATE_TAB_ITEMS, pagerAdapter.getTabItems());
        outState.putBoolean(SHOWING_MY_NEWS_HINT, myNewsHintShowing);
        // Lets the analytics wrapper add its own state to the bundle.
        uiAwarePageSelectedListener.onSaveInstanceState(outState);

        super.onSaveInstanceState(outState);
    }

    @TargetApi(18)
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Sets the window background to the same colour used for the gaps between pages.
        getActivity().getWindow().setBackgroundDrawable(
                ContextCompat.getDrawable(getActivity(), R.color.index_page_background));

        super.onViewCreated(view, savedInstanceState);

        toolbarDelegate.bind();

        // Restoring here means applyNavigationItem later sees a non-empty list and does not jump
        // back to the start tab.
        if (savedInstanceState != null) {
            //Restore the tab items saved in onSaveInstanceState
            @SuppressWarnings("unchecked")
            ArrayList<NavDrawerItemModel> tabItems = (ArrayList<NavDrawerItemModel>) savedInstanceState.getSerializable(KEY_SAVED_STATE_TAB_ITEMS);
            pagerAdapter.setTabItems(tabItems);
            analyticsPageSelectedListener.setItems(requireContext(), tabItems);
        }

        // Subscribes to prompts for the life of this view; onDestroyView disposes it.
        promptDisposable = observePrompts();

        // The adapter must be set before setupWithViewPager so the tab layout builds its tabs from
        // the adapter's pages.
        mViewPager.setAdapter(pagerAdapter);
        int pageMargin = getResources().getDimensionPixelSize(R.dimen.standard_horizontal_margin);
        mViewPager.setPageMargin(pageMargin);
        mViewPager.setPageMarginDrawable(R.color.index_page_background);

        // Tabs are always laid out left to right; setCurrentItem translates list positions through
        // LocaleUtils to match this.
        mTabLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.addOnTabSelectedListener(new OnTabSelectedListenerAdapter() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                scrollCurrentPageToTop();
            }
        });

        // Each page change invalidates the options menu so onPrepareOptionsMenu runs again, and
        // each scroll state change is recorded for isPagerSettled.
        mViewPager.addOnPageChangeListener(new HintPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                getActivity().invalidateOptionsMenu();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                pagerScrollState = state;
            }

            @Override
            public void onPageSwipe() {

            }
        });

        // A second listener on the pager that reports page selections to analytics through the
        // wrapper built in onAttach.
        mViewPager.addOnPageChangeListener(uiAwarePageSelectedListener);

        //Search is shown only when the feature and at least one search endpoint are available
        disposables = new CompositeDisposable();
        // zip emits one value for each set of three results from the feature check and the two
        // endpoint checks. The work is done on an IO thread and the result is pushed into
        // availabilitySubject on the main thread.
        disposables.add(Observable.zip(
                featureSetProvider.isFeatureAvailable("search"),
                endpointProvider.isEndpointAvailable(EndPointParams.EndPoint.SEARCH_TOPICS),
                endpointProvider.isEndpointAvailable(EndPointParams.EndPoint.SEARCH_ARTICLES),
                (searchFeatureEnabled, searchTopics, searchArticles) -> isSearchAvailable(searchFeatureEnabled, searchTopics, searchArticles))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(availabilitySubject::onNext));
    }

    /**
     * Refreshes the base fragment, then only the page the adapter reports as current, and skips
     * both checks while the view is gone.
     */
    @Override
    public void refresh() {
        super.refresh();
        if (mViewPager != null && pagerAdapter != null) {
            BaseFragment currentFragment = pagerAdapter.getCurrentFragment();

            if (currentFragment != null) {
                currentFragment.refresh();
            }
        }
    }

    /**
     * Same forwarding as refresh, but for updates triggered in the background.
     */
    @Override
    public void refreshFromBackgroundUpdate() {

        super.refreshFromBackgroundUpdate();
        if (mViewPager != null && pagerAdapter != null) {
            BaseFragment currentFragment = pagerAdapter.getCurrentFragment();

            if (currentFragment != null) {
                currentFragment.refreshFromBackgroundUpdate();
            }
        }
    }

    /**
     * Returns false when the adapter or view is missing or the item is not in the current tab
     * list. Otherwise it selects the matching tab, which the tab layout turns into a pager page
     * change.
     */
    public boolean setCurrentItem(NavDrawerItemModel itemModel) {
        boolean successful = false;
        if (pagerAdapter != null && pagerAdapter.getTabItems().contains(itemModel) && mViewPager != null) {
            successful = true;
            int itemPosition = pagerAdapter.getTabItems().indexOf(itemModel);
            // The list index is passed through LocaleUtils with the activity and adapter, and the
            // result is used as the tab index.
            int translatedPageIndex = LocaleUtils
                    .getLocaleAdapterPosition(getActivity(), pagerAdapter, itemPosition);
            this.mTabLayout.getTabAt(translatedPageIndex).select();
        }
        return successful;
    }

    /**
     * Example: feature on, topics off and articles on gives true. With the feature off the result
     * is false whatever the endpoints report.
     */
    private static Boolean isSearchAvailable(Boolean searchFeatureEnabled, Boolean searchTopics, Boolean searchArticles) throws Exception {
        return searchFeatureEnabled && (searchTopics || searchArticles);
    }

    /**
     * Forwards to the provider's drawer layout, closing the drawer at the start edge.
     */
    @Override
    public void closeNavDrawer() {
        navigationViewProvider.getDrawerLayout().closeDrawer(GravityCompat.START);
    }

    @Override
    public DrawerLayout getDrawerLayout() {
        return navigationViewProvider.getDrawerLayout();
    }

    public RecyclerView.RecycledViewPool getRecycledViewPool() {
        return recycledViewPool;
    }

    @Override
    public Toolbar getToolbar() {
        return navigationViewProvider.getToolbar();
    }

    /**
     * Lets callers check whether the pager is currently at rest.
     */
    public boolean isPagerSettled() {
        // Neither dragged nor settling.
        return pagerScrollState == ViewPager.SCROLL_STATE_IDLE;
    }

    @Override
    public boolean isNavDrawerOpen() {
        // Reports closed when the current navigation provider returns no drawer layout.
        return navigationViewProvider.getDrawerLayout() != null && navigationViewProvider.getDrawerLayout().isDrawerOpen(GravityCompat.START);
    }

    /**
     * Callbacks from the My News walkthrough. Both clear the hint flag. Only dismissal records the
     * "hintMyNews" prompt as shown with the prompt manager.
     */
    private final WalkThroughManager.OnMyNewsHintClick myNewsHintClickListener = new WalkThroughManager.OnMyNewsHintClick() {
        @Override
        public void onDismiss() {
            promptManager.setPromptShown("hintMyNews", true);
            myNewsHintShowing = false;
        }

        @Override
        public void onSelected(boolean launchedByDiscoveringHint) {
            // Moves to the My News page with a smooth scroll, using its index in the adapter's
            // list.
            mViewPager.setCurrentItem(pagerAdapter.indexOfType(NavDrawerItemType.MyNewsGroup), true);
            myNewsHintShowing = false;
        }
    };
}

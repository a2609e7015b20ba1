/*
 * Hosts the app's top-level screen. Dagger fills the injected fields, and onCreate then records
 * launch state. On a fresh start it begins a tracking session and places a pager fragment into the
 * top_level container under the tag "top_level_fragment". Later intents built by createIntent
 * replace that fragment again through onNewIntent, and closeDrawers and onBackPressed find it by
 * the same tag to close its navigation drawer. The push service starts on every onStart, and
 * content-view callbacks become page-view tracking calls.
 */
package bbc.mobile.news.v3.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.managers.AppRatingManager;
import bbc.mobile.news.v3.common.managers.FollowManager;
import bbc.mobile.news.v3.common.prompt.PromptManager;
import bbc.mobile.news.v3.common.provider.AnalyticsConfigurationProvider;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.common.provider.DefaultContentProvider;
import bbc.mobile.news.v3.common.provider.FeatureConfigurationProvider;
import bbc.mobile.news.v3.common.provider.FeatureSetProvider;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.fragments.toplevel.TopLevelPagerFragment;
import bbc.mobile.news.v3.managers.BBCAccessibilityManager;
import bbc.mobile.news.v3.managers.navigationitem.NavigationItemManager;
import bbc.mobile.news.v3.ui.common.NavigationBackpressInterface;
import bbc.mobile.news.v3.util.AnalyticsUtils;

import dagger.android.AndroidInjection;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import uk.co.quarator.analytics.TrackingService;
import uk.co.quarator.news.push.PushService;
import uk.co.quarator.rubik.baseui.listeners.OnViewedListener;
import uk.co.quarator.rubik.content.link.Tracker;
import uk.co.quarator.signin.SignInProvider;

public class TopLevelActivity extends BaseActivity implements OnViewedListener {

    /**
     * Extra key written by createIntent; onNewIntent checks for the same string literal, so both
     * must change together.
     */
    public static final String KEY_SELECT_TAB = "select_uri";

    /**
     * Injected fields are package-private so the generated members injector in this package can
     * assign them directly.
     */
    @Inject
    AppConfigurationProvider mAppConfigurationProvider;

    @Inject
    AnalyticsConfigurationProvider mAnalyticsConfigurationProvider;

    @Inject
    FeatureConfigurationProvider mFeatureConfiguration;

    @Inject
    DefaultContentProvider mDefaultContentProvider;

    @Inject
    NavigationItemManager mNavigationItemManager;

    @Inject
    SignInProvider signInProvider;

    @Inject
    PushService mPushService;

    @Inject
    FeatureSetProvider mFeatureSetProvider;

    @Inject
    TrackingService trackingService;

    @Inject
    FollowManager mFollowManager;

    @Inject
    PromptManager mPromptManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection must run before super.onCreate and before any field use below, since
        // mPromptManager, mFeatureConfiguration and trackingService are read in this method.
        AndroidInjection.inject(this);

        // Set before super.onCreate and setContentView so the inflated layout uses this style.
        setTheme(R.style.DefaultIndexStyle);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // A stored first-launch value of 0 is passed as a fresh install; any other value marks an
        // existing install.
        mPromptManager.setFreshInstall(SharedPreferencesManager.getAppFirstLaunch() == 0);

        // Stores the current time in epoch milliseconds as the last-opened time, on every creation
        // including recreation.
        SharedPreferencesManager.setAppLastOpened(new Date().getTime());

        AppRatingManager.appLaunched(this, mFeatureConfiguration.getAppRating());

        // A null bundle means a new launch rather than a recreation. On recreation the fragment
        // manager restores the existing fragment, so running this block again would rebuild the
        // pager and start a second session.
        if (savedInstanceState == null) {

            trackingService.startSession();

            BBCAccessibilityManager.get().possiblyShowAccessibilityDialog(this);

            showTopLevelFragment(getIntent().getStringExtra("referrer"));
        }
    }

    /**
     * Uses replace with a fixed tag so the container holds one pager fragment and the drawer
     * handlers can find it; only the referrer is handed to the fragment.
     */
    private void showTopLevelFragment(final @Nullable String referrer) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.top_level, TopLevelPagerFragment.newInstance(referrer), "top_level_fragment")
                .commit();
    }


    @Override
    protected void onDestroy() {
        // Released before the superclass teardown runs.
        getNavigationItemManager().destroy();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, later getIntent calls would still return the intent that first
        // created the activity.
        setIntent(intent);

        // Only the key's presence is checked. createIntent always puts it, even when
        // identification is null, so every intent it builds rebuilds the fragment here.
        if(intent.hasExtra("select_uri")) {
            showTopLevelFragment(intent.getStringExtra("referrer"));
        }
    }

    private NavigationItemManager getNavigationItemManager() {
        return mNavigationItemManager;
    }

    public static Intent createIntent(Context context) {
        return createIntent(context, null, null);
    }

    /**
     * The three flags clear the current task and start this activity in a new one; a null
     * identification or referrer is still stored, as a key with a null value.
     */
    public static Intent createIntent(Context context, @Nullable String identification, String referrer) {
        Intent intent = new Intent(context, TopLevelActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(KEY_SELECT_TAB, identification);
        intent.putExtra("referrer", referrer);

        return intent;
    }

    public static Intent createIntent(Context context, String identification) {
        return createIntent(context, identification, null);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the activity returns to the foreground, not only on first creation.
        mPushService.start();
    }

    /**
     * Closes the top-level screen's navigation drawer if it is open.
     */
    public void closeDrawers() {
        final Fragment fragment = getSupportFragmentManager().findFragmentByTag("top_level_fragment");
        // instanceof is false for a null lookup, so nothing happens before the fragment has been
        // added.
        if (fragment instanceof NavigationBackpressInterface && ((NavigationBackpressInterface) fragment).isNavDrawerOpen()) {
            ((NavigationBackpressInterface) fragment).closeNavDrawer();
        }
    }

    @Override
    public void onBackPressed() {
        // A back press is consumed only while the drawer is open; otherwise it falls through to
        // the superclass handling.
        final Fragment fragment = getSupportFragmentManager().findFragmentByTag("top_level_fragment");
        if(fragment != null && fragment instanceof NavigationBackpressInterface) {
            NavigationBackpressInterface nbi = (NavigationBackpressInterface) fragment;
            if(nbi.isNavDrawerOpen()) {
                nbi.closeNavDrawer();
                return;
            }
        }
        super.onBackPressed();
    }

    /**
     * Each tracker is mapped to a page-view event and sent in list order; an empty list sends
     * nothing.
     */
    @Override public void onContentViewed(@NotNull List<Tracker> list) {
        for (Tracker tracker : list) {
            trackingService.track(AnalyticsUtils.mapAnalyticsToAtiPageView(tracker));
        }
    }
}

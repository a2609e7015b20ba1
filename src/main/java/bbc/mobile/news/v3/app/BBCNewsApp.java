package bbc.mobile.news.v3.app;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.preference.PreferenceManager;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.ads.common.managers.AdvertManager;
import bbc.mobile.news.v3.analytics.AnalyticsManager;
import bbc.mobile.news.v3.layout.PresenterManager;
import bbc.mobile.news.v3.layout.presenters.AVStoryCarousel;
import bbc.mobile.news.v3.layout.presenters.BannerAdPresenter;
import bbc.mobile.news.v3.layout.presenters.CopyrightPresenter;
import bbc.mobile.news.v3.layout.presenters.Featured;
import bbc.mobile.news.v3.layout.presenters.FourStoriesPerRow;
import bbc.mobile.news.v3.layout.presenters.HeaderPresenter;
import bbc.mobile.news.v3.layout.presenters.ImageBannerPresenter;
import bbc.mobile.news.v3.layout.presenters.MpuAdPresenter;
import bbc.mobile.news.v3.layout.presenters.OneStoryPerRow;
import bbc.mobile.news.v3.layout.presenters.SideBySide;
import bbc.mobile.news.v3.layout.presenters.SportPromoPresenter;
import bbc.mobile.news.v3.layout.presenters.TextLinkPresenter;
import bbc.mobile.news.v3.layout.presenters.ThreeStoriesPerRow;
import bbc.mobile.news.v3.layout.presenters.TopStory;
import bbc.mobile.news.v3.layout.presenters.TwoStoriesPerRow;
import bbc.mobile.news.v3.managers.AdUnitManager;
import bbc.mobile.news.v3.managers.FollowManager;
import bbc.mobile.news.v3.managers.PolicyManager;
import bbc.mobile.news.v3.managers.FlagpoleManager;
import bbc.mobile.news.v3.managers.MetricsManager;
import bbc.mobile.news.v3.managers.SyncManager;
import bbc.mobile.news.v3.common.util.EventBus;
import bbc.mobile.news.v3.walkthrough.WalkThroughManager;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.ContextManager;
import bbc.mobile.news.v3.common.LazySingleton;
import bbc.mobile.news.v3.common.database.DatabaseManager;
import bbc.mobile.news.v3.common.managers.UserPreferences;
import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.common.net.OkHttpClientFactory;
import bbc.mobile.news.v3.common.provider.AnalyticsConfigurationProvider;
import bbc.mobile.news.v3.common.provider.FeatureConfigurationProvider;
import bbc.mobile.news.v3.di.ApplicationInjector;
import bbc.mobile.news.v3.di.ComponentApplicationInjector;
import bbc.mobile.news.v3.di.ComponentFactory;
import bbc.mobile.news.v3.di.DaggerMultiDexApplication;
import bbc.mobile.news.v3.firebase.remoteconfig.AppConfigUseCase;
import bbc.mobile.news.v3.managers.BBCAccessibilityManager;
import bbc.mobile.news.v3.model.app.newstream.NewstreamAdProvider;
import bbc.mobile.news.wear.WearCommunicationManagerImpl;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.android.AndroidInjector;
import dagger.android.support.DaggerApplication;

import javax.inject.Inject;

import uk.co.quarator.analytics.TrackingService;
import uk.co.quarator.chrysalis.core.di.CoreComponent;
import uk.co.quarator.chrysalis.core.di.CoreComponentProvider;
import uk.co.quarator.chrysalis.core.di.DaggerCoreComponent;
import uk.co.quarator.chrysalis.signin.AppSignInProviderAdapter;
import uk.co.quarator.chrysalis.di.AppOptimizelyEnvironmentProvider;
import uk.co.quarator.chrysalis.navigation.destination.WebViewNavigatorImpl;
import uk.co.quarator.chrysalis.core.feature.ChrysalisModeSwitch;
import uk.co.quarator.news.push.PushService;
import uk.co.quarator.news.push.analytics.Analytics;
import uk.co.quarator.signin.SignInProvider;
import uk.co.quarator.signin.authtoolkit.AuthToolkitEchoProvider;


/**
 * Application singleton that every process of the app creates. It builds the application
 * injector, which fills the fields below when onCreate runs, and then sets up and starts the push
 * service. It also hands the older screens their shared managers. Some getters return null in the
 * sync process because onCreate skips their setup there.
 */
public class BBCNewsApp extends DaggerMultiDexApplication implements PushService.Dependencies, CoreComponentProvider,
        androidx.work.Configuration.Provider {

    private static final String TAG = BBCNewsApp.class.getSimpleName();

    private static BBCNewsApp sApp;

    @Inject
    OkHttpClientFactory mOkHttpClientFactory;
    @Inject
    ImageManager mImageManager;
    @Inject
    NewstreamAdProvider mNewstreamAdProvider;
    @Inject
    AnalyticsConfigurationProvider mAnalyticsConfigurationProvider;
    @Inject
    PushService mPushService;
    @Inject
    PushService.UIConfigurator mPushUI;
    @Inject
    Analytics mAnalytics;
    @Inject
    TrackingService trackingService;
    @Inject
    ChrysalisModeSwitch mModeSwitch;
    @Inject
    SignInProvider mSignInProvider;
    @Inject
    FeatureConfigurationProvider mFeatureConfiguration;
    @Inject
    FirebaseRemoteConfig remoteConfig;
    @Inject
    AppConfigUseCase appConfigUseCase;
    @Inject
    AuthToolkitEchoProvider mAuthToolkitEchoProvider;

    private ComponentApplicationInjector mApplicationInjector;
    private CoreComponent mCoreComponent;
    private DatabaseManager mDatabaseManager;
    private FollowManager mFollowManager;
    private AnalyticsManager mAnalyticsManager;
    private SyncManager mSyncManager;
    private BBCAccessibilityManager mAccessibilityManager;
    private WalkThroughManager mWalkThroughManager;
    private int prevVersionCode;
    private boolean mIsVideoActivityStarted = false;
    private boolean mIsApplicationVisible = false;
    private boolean mIsTablet;
    /**
     * Setting sApp here means get() works as soon as the platform constructs the Application,
     * before onCreate runs. The injected fields are still null until onCreate has run.
     */
    public BBCNewsApp() {
        sApp = this;
    }

    public static BBCNewsApp get() {
        return sApp;
    }

    public static Context getContext() {
        return sApp;
    }

    /**
     * True whenever the stored version code was below 123, including 0 for a missing key. In the
     * sync process the field is never read from preferences, so it stays 0 and this returns true.
     */
    public boolean isUpgrade() {
        return prevVersionCode < 123;
    }

    @Override
    public void onCreate() {
        // The older common classes reach the application context through ContextManager; it is
        // set first, before injection builds any of them.
        ContextManager.setContextFactory(() -> this);
        bbc.mobile.news.v3.common.AppState.init();
        // inject(BBCNewsApp) fills the fields above and the Android injector. It runs before
        // DaggerApplication.onCreate, whose inject(DaggerMultiDexApplication) would set only the
        // Android injector, and which then finds it set.
        getApplicationInjector().inject(this);
        super.onCreate();
        // The remote config (the versions that must update, read by the splash) is fetched and
        // activated in the background; a screen reads what is active when it asks.
        remoteConfig.fetchAndActivate();

        // The analytics preference is read once here. Later changes reach the push service through
        // setStatsCollectionEnabled.
        mPushService.setUp(this, mAnalyticsConfigurationProvider.getAnalyticsEnabled(), mPushUI);
        mPushService.start();

        // Worked out first because this same class starts in the sync process as well as the UI
        // process, and most of the setup below is skipped there.
        final boolean runningInSyncProcess = isRunningInSyncProcess();

        initSyncAccount();

        mDatabaseManager = DatabaseManager.get(this);
        mFollowManager = new FollowManager();
        mAnalyticsManager = new AnalyticsManager(this);
        // The older screens and managers reach their shared services through CommonManager.
        CommonManager.Builder commonManagerBuilder = new CommonManager.Builder()
                .setAnalyticsManager(new LazySingleton<bbc.mobile.news.v3.common.analytics.AnalyticsManager>() {
                    @Override
                    public bbc.mobile.news.v3.common.analytics.AnalyticsManager provider() {
                        return new bbc.mobile.news.v3.common.analytics.AnalyticsManager();
                    }
                })
                .setGson(new LazySingleton<Gson>() {
                    @Override
                    public Gson provider() {
                        return getGson();
                    }
                })
                .setFollowManager(new LazySingleton<FollowManager>() {
                    @Override
                    public FollowManager provider() {
                        return mFollowManager;
                    }
                })
                .setAdvertManager(AdvertManager::new);
        commonManagerBuilder.setWearCommunicationManager(() -> new WearCommunicationManagerImpl(Navigation::createLaunchItemIntent));
        commonManagerBuilder.build();
        mIsTablet = getResources().getBoolean(R.bool.is_tablet);

        // The sync process needs nothing beyond the setup above
        if (!runningInSyncProcess) {

            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
            final String prefKey = getString(R.string.app_version_code);
            // Returns 0 when the key was never written. The local shadows the field, which is
            // assigned on the next line.
            final int prevVersionCode = pref.getInt(prefKey, 0);
            this.prevVersionCode = prevVersionCode;

            // Only ever raises the stored value, never lowers it. For example, stored 0 becomes
            // 123, while a stored 130 is left as it is.
            if (prevVersionCode < 123) {
                pref.edit().putInt(prefKey, 123).apply();
            }

            // The push service set up above is the app's push; the compact mode and carousel
            // settings, and their one-time migration, are UserPreferences'.
            mWalkThroughManager = WalkThroughManager.get();

            // Every update scheduled here has a matching unschedule in onTerminate; keep the two
            // lists in step. The older screens' policy refreshes on its own alarm; the injected
            // fetchers fetch the policy, layout, search and follow topics of the newer ones.
            PolicyManager.get().scheduleUpdate();
            FlagpoleManager.get().scheduleUpdate();
            AdUnitManager.get().scheduleUpdate();
        }
    }

    /**
     * Finds this process by pid and matches its name suffix. Returns false if no entry has our
     * pid.
     */
    private boolean isRunningInSyncProcess(){
        final int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        boolean isInSyncProcess;
        for (ActivityManager.RunningAppProcessInfo processInfo : activityManager.getRunningAppProcesses()){
            if (processInfo.pid == pid) {
                final String currentProcName = processInfo.processName;
                isInSyncProcess = currentProcName.endsWith(getString(R.string.sync_process_name_language_invariant));
                return isInSyncProcess;
            }
        }
        return false;
    }
    @Override
    public void onTerminate() {
        super.onTerminate();

        PolicyManager.get().unscheduleUpdate();
        FlagpoleManager.get().unscheduleUpdate();
        AdUnitManager.get().unscheduleUpdate();
    }

    @Override
    protected AndroidInjector<? extends DaggerApplication> applicationInjector() {
        return getApplicationInjector();
    }

    /**
     * Built on first use, with the resources configuration current at that time. Every later call
     * returns the same injector.
     */
    public ApplicationInjector getApplicationInjector() {
        if (mApplicationInjector == null) {
            mApplicationInjector = ComponentFactory.create(this);
        }
        return mApplicationInjector;
    }

    /**
     * The Chrysalis screens' app-wide graph, which the mode switch opens. Built on first use with
     * this app's build info and its own sign-in (the auth toolkit starts once per process), and the
     * Optimizely project and in-app browser of the Chrysalis app.
     */
    @Override
    public CoreComponent getCoreComponent() {
        if (mCoreComponent == null) {
            mCoreComponent = DaggerCoreComponent.factory().create(this, this, getResources().getConfiguration(),
                    new ClassicBuildConfigHelper(), new AppOptimizelyEnvironmentProvider(getResources()),
                    new AppSignInProviderAdapter(mSignInProvider), new WebViewNavigatorImpl());
        }
        return mCoreComponent;
    }

    /**
     * WorkManager starts with this configuration on first use: its worker factory creates the
     * Chrysalis offline sync worker that the home screen schedules.
     */
    @Override
    public androidx.work.Configuration getWorkManagerConfiguration() {
        return getCoreComponent().getWorkConfiguration();
    }

    @Override
    public Analytics getAnalytics() {
        return mAnalytics;
    }

    public DatabaseManager getDatabaseManager() {
        return mDatabaseManager;
    }

    public FollowManager getFollowManager() {
        return mFollowManager;
    }

    public AnalyticsManager getAnalyticsManager() {
        return mAnalyticsManager;
    }

    /**
     * The injected Gson: field names lose their one-letter prefix, and items, relations, formats
     * and location results go through their own deserialisers.
     */
    public Gson getGson() {
        return getApplicationInjector().gson();
    }

    /**
     * The image manager's Picasso, whose memory cache the trim handlers clear.
     */
    public Picasso getPicasso() {
        return mImageManager.getPicasso();
    }

    public MetricsManager getMetricsManager() {
        return getApplicationInjector().metricsManager();
    }

    public SyncManager getSyncManager() {
        return mSyncManager;
    }

    private void initSyncAccount() {
        if (mSyncManager == null) {
            mSyncManager = SyncManager.get();
        }
    }

    public BBCAccessibilityManager getAccessibilityManager() {
        if (mAccessibilityManager == null) {
            mAccessibilityManager = new BBCAccessibilityManager(this);
        }

        return mAccessibilityManager;
    }

    public WalkThroughManager getWalkThroughManager() {
        return mWalkThroughManager;
    }

    public EventBus getEventBus() {
        return EventBus.get();
    }

    public void setVideoActivityStarted(boolean isVideoActivityStarted) {
        mIsVideoActivityStarted = isVideoActivityStarted;
    }

    public boolean isVideoActivityStarted() {
        return mIsVideoActivityStarted;
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the levels listed below clear caches; any other level leaves them in place.
        switch (level) {
            // Clear the image cache
            case TRIM_MEMORY_UI_HIDDEN:
            case TRIM_MEMORY_RUNNING_LOW:
            case TRIM_MEMORY_RUNNING_CRITICAL:
            case TRIM_MEMORY_BACKGROUND:
            case TRIM_MEMORY_MODERATE:
                if (mImageManager != null) {
                    mImageManager.clearCache();
                }
                break;
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Clear as much cached memory as possible
        if (mImageManager != null) {
            mImageManager.clearCache();
        }
    }

    /**
     * True only on Jelly Bean or later when the longer screen side exceeds 500 dp.
     */
    public boolean shouldPlayVideosInPlace() {
        boolean shouldPlayInPlace = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

            // Converts pixels to dp, with the fraction truncated by the int cast.
            int screenWidth = (int) (getResources().getDisplayMetrics().widthPixels /
                    getResources().getDisplayMetrics().density);
            int screenHeight = (int) (getResources().getDisplayMetrics().heightPixels /
                    getResources().getDisplayMetrics().density);

            // In portrait the height is the longer side, so swapping makes screenWidth the
            // landscape width. Example: 1080x1920 px at density 3.0 gives 360x640 dp; after the
            // swap the width is 640, which is over 500, so the result is true.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                int temp = screenHeight;
                screenHeight = screenWidth;
                screenWidth = temp;
            }

            shouldPlayInPlace = screenWidth > 500;
        }

        return shouldPlayInPlace;
    }

    public void setApplicationVisible(boolean isApplicationVisible) {
        mIsApplicationVisible = isApplicationVisible;
    }

    public boolean isApplicationVisible() {
        return mIsApplicationVisible;
    }

    /**
     * Compact mode is held by UserPreferences, which the newer screens read and toggle; tablets
     * never report compact mode, whatever the stored preference says.
     */
    public boolean isCompactMode() {
        return !mIsTablet && UserPreferences.get().isCompactMode();
    }

    public boolean useMyNewsByTopicCarousel() {
        return UserPreferences.get().isMyNewsByTopicCarouselEnabled();
    }

    public boolean isTablet() {
        return mIsTablet;
    }

    public boolean canAnimateIndexes() {
        // Read from resources on every call, so the value follows the current configuration.
        return BBCNewsApp.get().getResources().getBoolean(R.bool.animate);
    }

    private PresenterManager mPresenterManager;

    /**
     * The presenters that layout modules name, built on first use. Each key maps a layout type
     * string to a presenter class; several keys may share one class.
     */
    public synchronized PresenterManager getPresenterManager() {
        if (mPresenterManager == null) {
            PresenterManager answer = new PresenterManager();
            answer.registerPresenter("top-story", TopStory.class);
            answer.registerPresenter("1-story-per-row", OneStoryPerRow.class);
            answer.registerPresenter("av-story-carousel", AVStoryCarousel.class);
            answer.registerPresenter("2-stories-per-row", TwoStoriesPerRow.class);
            answer.registerPresenter("3-stories-per-row", ThreeStoriesPerRow.class);
            answer.registerPresenter("4-stories-per-row", FourStoriesPerRow.class);
            answer.registerPresenter("featured", Featured.class);
            answer.registerPresenter("digest-grouping-2", SideBySide.class);
            answer.registerPresenter("grouping-2", SideBySide.class);
            answer.registerPresenter("header", HeaderPresenter.class);
            answer.registerPresenter("copyright", CopyrightPresenter.class);
            answer.registerPresenter("sport-promo", SportPromoPresenter.class);
            answer.registerPresenter("banner-ad", BannerAdPresenter.class);
            answer.registerPresenter("mpu-ad", MpuAdPresenter.class);
            answer.registerPresenter("image-banner", ImageBannerPresenter.class);
            answer.registerPresenter("text-link", TextLinkPresenter.class);
            mPresenterManager = answer;
        }
        return mPresenterManager;
    }
}

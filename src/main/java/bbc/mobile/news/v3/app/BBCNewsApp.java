package bbc.mobile.news.v3.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.preference.PreferenceManager;
import android.widget.Toast;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.analytics.AnalyticsManager;
import bbc.mobile.news.v3.analytics.BaseAnalyticsManager.AnalyticsEventsHelper;
import bbc.mobile.news.v3.backend.DownloadManager;
import bbc.mobile.news.v3.database.DatabaseHelper;
import bbc.mobile.news.v3.database.DatabaseManager;
import bbc.mobile.news.v3.layout.PresenterManager;
import bbc.mobile.news.v3.layout.model.LayoutModel;
import bbc.mobile.news.v3.layout.model.LayoutModule;
import bbc.mobile.news.v3.layout.presenters.AVStoryCarousel;
import bbc.mobile.news.v3.layout.presenters.BannerAdPresenter;
import bbc.mobile.news.v3.layout.presenters.CopyrightPresenter;
import bbc.mobile.news.v3.layout.presenters.Featured;
import bbc.mobile.news.v3.layout.presenters.FourStoriesPerRow;
import bbc.mobile.news.v3.layout.presenters.HeaderPresenter;
import bbc.mobile.news.v3.layout.presenters.ImageBannerPresenter;
import bbc.mobile.news.v3.layout.presenters.MostPopular;
import bbc.mobile.news.v3.layout.presenters.MpuAdPresenter;
import bbc.mobile.news.v3.layout.presenters.OneStoryPerRow;
import bbc.mobile.news.v3.layout.presenters.SideBySide;
import bbc.mobile.news.v3.layout.presenters.SportPromoPresenter;
import bbc.mobile.news.v3.layout.presenters.TextLinkPresenter;
import bbc.mobile.news.v3.layout.presenters.ThreeStoriesPerRow;
import bbc.mobile.news.v3.layout.presenters.TopStory;
import bbc.mobile.news.v3.layout.presenters.TwoStoriesPerRow;
import bbc.mobile.news.v3.loaders.RemoteJsonLoader;
import bbc.mobile.news.v3.managers.AdUnitManager;
import bbc.mobile.news.v3.managers.AppRatingManager;
import bbc.mobile.news.v3.managers.BBCAccessibilityManager;
import bbc.mobile.news.v3.managers.FlagpoleManager;
import bbc.mobile.news.v3.managers.FollowManager;
import bbc.mobile.news.v3.managers.FollowTopicsManager;
import bbc.mobile.news.v3.managers.LayoutManager;
import bbc.mobile.news.v3.managers.LocationManager;
import bbc.mobile.news.v3.managers.MetricsManager;
import bbc.mobile.news.v3.managers.PolicyManager;
import bbc.mobile.news.v3.managers.SearchManager;
import bbc.mobile.news.v3.managers.SyncManager;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemContentFormat;
import bbc.mobile.news.v3.model.content.LocationResults;
import bbc.mobile.news.v3.model.content.RelationModel;
import bbc.mobile.news.v3.push.PushManager;
import bbc.mobile.news.v3.text.MeasureManager;
import bbc.mobile.news.v3.util.EventBus;
import bbc.mobile.news.v3.util.GsonEnumDeserializer;
import bbc.mobile.news.v3.util.Utils;
import bbc.mobile.news.v3.walkthrough.WalkThroughManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.OkHttpDownloader;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;

/**
 * Application singleton that every process of the app creates. It builds the shared managers and
 * the Gson used by RemoteJsonLoader. Some getters return null in the sync process because onCreate
 * skips their setup there.
 */
public class BBCNewsApp extends Application implements RemoteJsonLoader.GsonRetriever {

    private static final String TAG = BBCNewsApp.class.getSimpleName();

    private static BBCNewsApp sApp;

    private DatabaseManager mDatabaseManager;
    private Gson mGson;
    private LruCache mImageCache;
    private Picasso mPicasso;
    private MetricsManager mMetricsManager;
    private FollowManager mFollowManager;
    private SyncManager mSyncManager;
    private PresenterManager mPresenterManager;
    private BBCAccessibilityManager mAccessibilityManager;
    private LocationManager mLocationManager;
    private AnalyticsManager mAnalyticsManager;
    private WalkThroughManager mWalkThroughManager;
    private AppRatingManager mAppRatingManager;
    private PushManager mPushManager;
    private EventBus mEventBus;
    private int prevVersionCode;
    private boolean mIsVideoActivityStarted = false;
    private boolean mIsApplicationVisible = false;
    private boolean mIsTablet;
    private boolean mIsCompactMode;
    private boolean mUseMyNewsByTopicCarousel;
    /**
     * Setting sApp here means get() works as soon as the platform constructs the Application,
     * before onCreate runs. The managers are still null until onCreate assigns them.
     */
    public BBCNewsApp() {
        sApp = this;
    }

    public static BBCNewsApp get() {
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
        super.onCreate();

        // Worked out first because this same class starts in the sync process as well as the UI
        // process, and most of the setup below is skipped there.
        final boolean runningInSyncProcess = isRunningInSyncProcess();

        initSyncAccount();

        // getEventBus() creates mEventBus here. setCompactMode and setMyNewsByTopicCarousel later
        // use the field directly, so this call must stay in onCreate for every process.
        getEventBus().subscribe(this);
        mDatabaseManager = DatabaseManager.get(this);
        mFollowManager = new FollowManager();
        // The presenter manager must exist before buildGson, because LayoutModule.Deserializer is
        // given it.
        mPresenterManager = buildPresenterManager();
        mGson = buildGson(mPresenterManager);
        mIsTablet = getResources().getBoolean(R.bool.is_tablet);
        mAnalyticsManager = new AnalyticsManager(this);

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

            // This is the raw stored value. isCompactMode() still reports false on tablets.
            mIsCompactMode = pref.getBoolean(getString(R.string.pref_key_compact_mode), false);
            mUseMyNewsByTopicCarousel = pref.getBoolean(getString(R.string.pref_key_my_news_by_topic_carousel), false);

            mPushManager = new PushManager(this);
            mPushManager.start();
            mWalkThroughManager = new WalkThroughManager(this);
            mLocationManager = new LocationManager();
            mAppRatingManager = new AppRatingManager();

            Utils.updateWidgetAlarm(this);

            // Every update scheduled here has a matching unschedule in onTerminate; keep the two
            // lists in step.
            PolicyManager.get().scheduleUpdate();
            LayoutManager.get().scheduleUpdate();
            SearchManager.get().scheduleUpdateSearch();
            FollowTopicsManager.get().scheduleUpdate();
            FlagpoleManager.get().scheduleUpdate();
            AdUnitManager.get().scheduleUpdate();

            //check one time only
            final String hasCheckedCompactModeCarouselPrefKey = getString(R.string.pref_key_check_compact_mode);
            // One-time migration guarded by the presence of the key. Users already in compact mode
            // get the carousel switched on. The empty actionType stops setMyNewsByTopicCarousel
            // from sending analytics.
            if (!pref.contains(hasCheckedCompactModeCarouselPrefKey)){
                final boolean isCompactMode = pref.getBoolean(getString(R.string.pref_key_compact_mode), false);
                if (isCompactMode) setMyNewsByTopicCarousel(true, "");
                // commit() writes synchronously, so the flag is on disk before onCreate returns.
                pref.edit().putBoolean(hasCheckedCompactModeCarouselPrefKey, true).commit();
            }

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
        mPushManager.stop();

        PolicyManager.get().unscheduleUpdate();
        LayoutManager.get().unscheduleUpdate();
        SearchManager.get().unscheduleUpdateSearch();
        FollowTopicsManager.get().unscheduleUpdate();
        FlagpoleManager.get().unscheduleUpdate();
        AdUnitManager.get().unscheduleUpdate();
    }

    public DatabaseManager getDatabaseManager() {
        return mDatabaseManager;
    }

    @Override
    public Gson getGson() {
        return mGson;
    }

    /**
     * Built lazily on first use. mImageCache is only assigned here, which is why the trim handlers
     * null-check it.
     */
    public Picasso getPicasso() {
        if (mPicasso == null) {
            mImageCache = new LruCache(this);
            mPicasso = new Picasso.Builder(this)
                    .memoryCache(mImageCache)
                    .downloader(new OkHttpDownloader(DownloadManager.get().getOkHttpClient()))
                    .build();
        }

        return mPicasso;
    }

    public FollowManager getFollowManager() {
        return mFollowManager;
    }

    public MetricsManager getMetricsManager() {
        if (mMetricsManager == null) {
            mMetricsManager = new MetricsManager();
        }

        return mMetricsManager;
    }

    public SyncManager getSyncManager() {
        return mSyncManager;
    }

    public PushManager getPushManager() {
        return mPushManager;
    }

    private void initSyncAccount() {
        if (mSyncManager == null) {
            mSyncManager = new SyncManager(this);
        }
    }

    private PresenterManager buildPresenterManager() {
        PresenterManager answer = new PresenterManager();

        // Each key maps a layout type string to a presenter class. Several keys may share one
        // class, as the two SideBySide entries below do.
        answer.registerPresenter("top-story", TopStory.class);
        answer.registerPresenter("1-story-per-row", OneStoryPerRow.class);
        answer.registerPresenter("av-story-carousel", AVStoryCarousel.class);
        answer.registerPresenter("2-stories-per-row", TwoStoriesPerRow.class);
        answer.registerPresenter("3-stories-per-row", ThreeStoriesPerRow.class);
        answer.registerPresenter("4-stories-per-row", FourStoriesPerRow.class);
        answer.registerPresenter("featured", Featured.class);
        answer.registerPresenter("most-popular", MostPopular.class);
        answer.registerPresenter("digest-grouping-2", SideBySide.class);
        answer.registerPresenter("grouping-2", SideBySide.class);
        answer.registerPresenter("header", HeaderPresenter.class);
        answer.registerPresenter("copyright", CopyrightPresenter.class);
        answer.registerPresenter("sport-promo", SportPromoPresenter.class);
        answer.registerPresenter("banner-ad", BannerAdPresenter.class);
        answer.registerPresenter("mpu-ad", MpuAdPresenter.class);
        answer.registerPresenter("image-banner", ImageBannerPresenter.class);
        answer.registerPresenter("text-link", TextLinkPresenter.class);

        return answer;
    }

    private Gson buildGson(PresenterManager presenterManager) {
        final GsonBuilder builder = new GsonBuilder();

        // Every field Gson maps goes through toGsonFieldName, so all model field names must follow
        // the one-letter-prefix convention.
        builder.setFieldNamingStrategy(BBCNewsApp::toGsonFieldName);

        builder.registerTypeAdapter(RelationModel.class, new RelationModel.Deserializer());
        builder.registerTypeAdapter(ItemContentFormat.class, new GsonEnumDeserializer<>());
        builder.registerTypeAdapter(ItemContent.class, new ItemContent.Deserializer());
        builder.registerTypeAdapter(LocationResults.class, new LocationResults.Deserializer());
        builder.registerTypeAdapter(LayoutModel.class, new LayoutModel.Deserializer());
        builder.registerTypeAdapter(LayoutModule.class, new LayoutModule.Deserializer(presenterManager));

        return builder.create();
    }

    // Drops the one-letter field prefix (e.g. "mTitle" -> "title")
    private static String toGsonFieldName(Field f) {
        // Field names need at least two characters, because charAt(1) throws on a one-character
        // name. Example: "mX" becomes "x", since the substring is skipped when the length is 2.
        final String original = f.getName();
        final StringBuilder translation = new StringBuilder();

        translation.append(Character.toLowerCase(original.charAt(1)));
        if (original.length() > 2) {
            translation.append(original.substring(2));
        }

        return translation.toString();
    }

    public PresenterManager getPresenterManager() {
        return mPresenterManager;
    }

    public BBCAccessibilityManager getAccessibilityManager() {
        if (mAccessibilityManager == null) {
            mAccessibilityManager = new BBCAccessibilityManager(this);
        }

        return mAccessibilityManager;
    }

    public LocationManager getLocationManager() {
        return mLocationManager;
    }

    public AnalyticsManager getAnalyticsManager() {
        return mAnalyticsManager;
    }

    public WalkThroughManager getWalkThroughManager() {
        return mWalkThroughManager;
    }

    public AppRatingManager getAppRatingManager() {
        return mAppRatingManager;
    }

    public EventBus getEventBus() {

        if (mEventBus == null) {
            mEventBus = new EventBus();
        }

        return mEventBus;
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
            // Clear the image cache and other in-memory caches
            case TRIM_MEMORY_UI_HIDDEN:
            case TRIM_MEMORY_RUNNING_LOW:
            case TRIM_MEMORY_RUNNING_CRITICAL:
            case TRIM_MEMORY_BACKGROUND:
            case TRIM_MEMORY_MODERATE:
                if (mImageCache != null) {
                    mImageCache.clear();
                }
                // The database manager is set in onCreate in every process, so no null check is
                // needed here.
                getDatabaseManager().flushCache();
                MeasureManager.clearMeasureCache();
                break;
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Clear as much cached memory as possible
        if (mImageCache != null) {
            mImageCache.clear();
        }
        getDatabaseManager().flushCache();
        MeasureManager.clearMeasureCache();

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

    @EventBus.EventMethod
    public void onDatabaseUpgraded(DatabaseHelper.DatabaseUpgrade status) {
        Toast.makeText(BBCNewsApp.get(), "Please wait while we upgrade...", Toast.LENGTH_SHORT).show();
    }

    public boolean isCompactMode() {
        // Tablets never report compact mode, whatever the stored preference says.
        return !mIsTablet && mIsCompactMode;
    }

    public void setCompactMode(boolean newValue, String actionType) {
        // On tablets the flag is forced off without writing the preference, sending analytics or
        // raising an event, so the stored value survives.
        if (mIsTablet) {
            mIsCompactMode = false;
        } else if (newValue != mIsCompactMode) {
            mIsCompactMode = newValue;

            PreferenceManager.getDefaultSharedPreferences(this)
                    .edit()
                    .putBoolean(getString(R.string.pref_key_compact_mode), mIsCompactMode)
                    .commit();

            if (mIsCompactMode){
                BBCNewsApp.get().getAnalyticsManager().sendAction(
                        actionType,
                        "compact-viewing-mode-on",
                        AnalyticsEventsHelper.emptyLabelMap());
            } else {
                BBCNewsApp.get().getAnalyticsManager().sendAction(
                        actionType,
                        "compact-viewing-mode-off",
                        AnalyticsEventsHelper.emptyLabelMap());
            }

            mEventBus.send(new EventBus.CompactModeChangedEvent());
        }
    }

    public void toggleCompactMode(String actionType) {
        // Toggles the raw field. On a tablet, setCompactMode ignores the result anyway.
        setCompactMode(!mIsCompactMode, actionType);
    }

    public boolean useMyNewsByTopicCarousel() {
        return mUseMyNewsByTopicCarousel;
    }

    /**
     * actionType must be non-null. An empty string still persists the value and sends the event
     * but skips analytics.
     */
    public void setMyNewsByTopicCarousel(boolean newValue, String actionType) {
        if (newValue != mUseMyNewsByTopicCarousel) {
            mUseMyNewsByTopicCarousel = newValue;

            PreferenceManager.getDefaultSharedPreferences(this)
                    .edit()
                    .putBoolean(getString(R.string.pref_key_my_news_by_topic_carousel), mUseMyNewsByTopicCarousel)
                    .commit();

            if (actionType.length() > 0) {
                if (mUseMyNewsByTopicCarousel) {
                    BBCNewsApp.get().getAnalyticsManager().sendAction(
                            actionType,
                            "compact-viewing-carousel-mode-on",
                            AnalyticsEventsHelper.emptyLabelMap());
                } else {
                    BBCNewsApp.get().getAnalyticsManager().sendAction(
                            actionType,
                            "compact-viewing-carousel-mode-off",
                            AnalyticsEventsHelper.emptyLabelMap());
                }
            }

            mEventBus.send(new EventBus.MyNewsByTopicCarouselChangedEvent());
        }
    }

    public boolean isTablet() {
        return mIsTablet;
    }

    public boolean canAnimateIndexes() {
        // Read from resources on every call, so the value follows the current configuration.
        return BBCNewsApp.get().getResources().getBoolean(R.bool.animate);
    }
}

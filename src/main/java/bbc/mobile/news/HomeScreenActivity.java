/*
 * Runs the home screen: it hosts a news-list fragment and an article fragment, loads the app
 * config through a bootstrap FeedManager, then sends category, ticker and AV-dialog requests
 * through four separate FeedManager queues. Their callbacks (onConfigSuccess,
 * onAtomSuccess/onAtomFailed, onTickerSuccess) come back to this activity, which forwards them to
 * whichever fragments are attached. The config must arrive first: refreshFeeds, requestNewsFeeds,
 * requestNewsFeed and requestTickerFeed all return early while mConfig is null. Selection and
 * loaded data are shared with the fragments through the SelectionProvider, CategoryCache,
 * ArticleCache and FeedCache singletons. A notification launch stores a pending PushNotification,
 * and category callbacks either open its article or, once pendingFeeds reaches zero, report it
 * missing. Ticker polling is re-armed on resume, restart and each ticker success, and cancelled on
 * pause.
 */
package bbc.mobile.news;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;

import bbc.mobile.news.cache.ArticleCache;
import bbc.mobile.news.cache.Cache;
import bbc.mobile.news.cache.CategoryCache;
import bbc.mobile.news.cache.FeedCache;
import bbc.mobile.news.dialog.AVDialogNew;
import bbc.mobile.news.dialog.SystemDialog;
import bbc.mobile.news.feed.FeedManager;
import bbc.mobile.news.feed.ImageHandler;
import bbc.mobile.news.helper.BBCLog;
import bbc.mobile.news.helper.ConnectivityStatus;
import bbc.mobile.news.helper.SelectionProvider;
import bbc.mobile.news.helper.StateHelper;
import bbc.mobile.news.init.DI;
import bbc.mobile.news.model.AVCategory;
import bbc.mobile.news.model.Article;
import bbc.mobile.news.model.Category;
import bbc.mobile.news.model.Config;
import bbc.mobile.news.model.Feed;
import bbc.mobile.news.model.Ticker;
import bbc.mobile.news.push.PushNotification;
import bbc.mobile.news.push.PushUtils;
import bbc.mobile.news.service.AudioCallback;
import bbc.mobile.news.service.AudioControl;
import bbc.mobile.news.stats.Omniture3;
import bbc.mobile.news.util.BitmapCacheOptimizer;
import bbc.mobile.news.util.CompatUtil;
import bbc.mobile.news.util.CopyrightHelper;
import bbc.mobile.news.util.GlobalSettings;
import bbc.mobile.news.util.IntentFactory;
import bbc.mobile.news.util.NetworkUtil;
import bbc.mobile.news.webclient.BootstrapManager;
import bbc.mobile.news.widget.WidgetManager;

import io.boxcar.push.BXCException;
import io.boxcar.push.BXCFacade;
import io.boxcar.push.model.BXCNotification;
import io.boxcar.push.model.BXCTrackNotification;

import java.util.ArrayList;

/**
 * Also acts as the OnArticleSelectedListener: onViewArticle is the one place where an article
 * selection becomes a fragment change, both for user clicks and for articles opened from a push.
 */
@SuppressLint("Registered")
public class HomeScreenActivity extends BaseActivity implements OnArticleSelectedListener {

    private static final String TAG = HomeScreenActivity.class.getSimpleName();
    /**
     * Request code passed to startActivityForResult in onEditButtonClicked and matched in
     * onActivityResult; the two must stay equal.
     */
    private static final int PERSONALISATION_REQUEST = 1;

    /**
     * Fragment tags used both when fragments are added and when they are found again with
     * findFragmentByTag, so renaming one breaks every getter that looks it up.
     */
    public static final String NEWS_FRAGMENT = "newsFragment";
    public static final String ARTICLE_FRAGMENT = "articleFragment";
    /**
     * Names given to the four FeedManager instances. Each queue is separate, so clearing one, for
     * example the news queue, does not drop requests waiting in the ticker or bootstrap queue.
     */
    private static final String BOOTSTRAP_FEED_MANAGER = "HS-mBoosrapFeedManager";
    private static final String REFRESH_FEED_MANAGER = "HS-RefreshFeedManager";
    private static final String TICKER_FEED_MANAGER = "HS-TickerManager";
    private static final String FEED_MANAGER = "HS-FeedManager";

    private FeedManager mTickerFeedManager;
    private FeedManager mBoostrapFeedManager;
    private FeedManager mRefreshFeedManager;
    private FeedManager mFeedManager;
    private AVCategory mAVCategory;
    private AVDialogNew mAVDialog;
    private Config mConfig;
    private Feed mTickerFeed;
    private Ticker mTickerData;
    /**
     * Starts true, is replaced in onCreate by isCacheOld(), and is set false after a category deep
     * link or a personalisation change. Fragments read it through isForceRequest.
     */
    private boolean mForceRequestLatestData = true;
    /**
     * Gates updateWidgets in onStop.
     */
    private boolean mUpdateWidgets = true;

    /**
     * Set once the bootstrap config fetch is queued, so repeated requestConfig calls before a
     * config arrives do not queue it again.
     */
    private boolean mConfigRequested = false;

    /**
     * Lets the first onOrientationChanged call, made from initOrientation, skip the rotation
     * statistic; every later call logs one.
     */
    private boolean mFirstTimeLoad = true;
    /**
     * Push whose article is still being looked for. It is cleared when the article is found, when
     * it is reported missing, on back press and when the user leaves the activity.
     */
    private PushNotification mPushNotification = null;
    /**
     * Number of category requests still unanswered. requestNewsFeeds resets it and adds one per
     * queued request, requestNewsFeed adds one per strategy, and each success or failure callback
     * takes one away.
     */
    private int pendingFeeds = 0;

    /**
     * Phones keep the portrait default; only tablets read the real orientation. It is assigned
     * only in initOrientation, and onConfigurationChanged compares each new orientation against
     * it.
     */
    private int mOrientation = Configuration.ORIENTATION_PORTRAIT;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the value is already in place while the base class's
        // onCreate runs.
        mHasActionBar = true;
        super.onCreate(savedInstanceState);

        BBCLog.e(TAG, "onCreate()");
        setContentView(R.layout.homescreen_container_layout);
        // With readAgain false, the XML defaults are written only for keys that have never been
        // set, so user choices survive every launch.
        PreferenceManager.setDefaultValues(this, R.xml.preferences, false);
        mImageHandler = new ImageHandler("ImageHandler-Homescreen");
        // A saved bundle takes priority; on a fresh start the launch intent's extras stand in.
        // Either may be null, and the result is handed to StateHelper at the end of onCreate.
        Bundle state = savedInstanceState;
        if (state == null) {
            state = getIntent().getExtras();
        }
        initWWOrUkSpecifics();
        initOrientation();
        // Passing true also empties FeedCache, so no feed or category from an earlier session
        // survives until onConfigSuccess fills the caches again.
        clearMemoryCaches(true);
        initFeedManagers();
        initPushNotifications();
        GlobalSettings.get().getStats().logAppOpenedFromFreshACTION(this);

        // The dialog shows only when the device is offline and categories have never been stored
        // (last update time -1). Being offline with an older cache still lets the screen open.
        if (hasNoConnectionOrCache())
            SystemDialog.showNoConnection(this);
      // Forces fresh data when the stored categories are missing or older than the 15-minute limit
      // in isCacheOld.
      setForceRequest(isCacheOld());
      if (GlobalSettings.isWorldWide()) bindAudioService();
        // onNewIntent makes the same call with 1 as the second argument.
        StateHelper.getInstance().setState(state, 0);
    }

    /**
     * Returns true only when the intent carries a notification whose push id differs from the last
     * one stored. The same id arriving again, for example from an intent redelivered after a
     * restart, is logged and yields false. A new push is tracked, closes the article on phones
     * and, when online, becomes mPushNotification and triggers a full refresh. It still returns
     * true when offline, after showing the no-connection dialog.
     */
    private boolean breakingNewsOpened(Intent intent) {
        boolean pushReceived = false;
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                BBCLog.e("PUSH", "breakingNewsOpened: " + bundle.toString());
                if (IntentFactory.isLaunchedFromNotification(bundle)) {
                    // The cleared intent is stored with setIntent so later getIntent() calls in
                    // this activity, such as the ones in initFragments, read the cleared copy.
                    IntentFactory.clearFromState(intent);
                    setIntent(intent);
                    BXCNotification bxcNote = IntentFactory.getNotification(bundle);
                    if (bxcNote != null) {
                        PushNotification pushNotification = new PushNotification(bxcNote);
                        // Compares with the id saved in settings. A new id is saved before
                        // anything else, so a second delivery of the same push is ignored.
                        if (GlobalSettings.getLastPushId(this).equals(pushNotification.getPushId())) {
                            BBCLog.e("PUSH", "Received push from OS intent saved by OS!");
                        }
                        else {
                            GlobalSettings.setLastPushId(this, pushNotification.getPushId());
                            try {
                                // A tracking failure is only logged; the push article is still
                                // looked for.
                                BXCFacade.trackNotification(bxcNote, BXCTrackNotification.State.active);
                            } catch (BXCException e) {
                                BBCLog.e("PUSH", "failed to track notification", e);
                            }
                            BBCLog.i("PUSH", "lauched from push");
                            // On phones the container shows one fragment at a time, so an open
                            // article is closed to bring back the news list before the refresh.
                            if (!isTablet()) {
                                BBCLog.i("PUSH", "not tablet");
                                ArticleFragment articleFragment = getArticleFragment();
                                if (articleFragment != null) {
                                    BBCLog.i("PUSH", "closing article");
                                    articleFragment.onHomeButtonClicked();
                                }
                            }
                            if (NetworkUtil.isConnected(this)) {
                                mPushNotification = pushNotification;
                                BBCLog.i("PUSH", "Breaking news - looking for " + mPushNotification);
                                // Every onAtomSuccess triggered by this refresh searches its
                                // category for the pushed article id.
                                refreshFeeds(false);
                                GlobalSettings.get().getStats().logRefreshHomescreenACTION();
                            }
                            else
                                SystemDialog.showNoConnection(this);
                            pushReceived = true;
                        }
                    }
                }
            }
        }
        return pushReceived;
    }

    @Override
    public void onNewIntent(Intent intent) {

        BBCLog.e(TAG, "onNewIntent()");
        super.onNewIntent(intent);

        // A handled push ends here, so no resume statistic, state update or category deep link is
        // applied for the same intent.
        if (breakingNewsOpened(intent)) return;

        Bundle bundle = intent.getExtras();
        GlobalSettings.get().getStats().logAppOpenedFromResumedACTION(this);
        StateHelper.getInstance().setState(bundle, 1);

        // Without a config there are no categories to select, so a deep link that arrives before
        // config loading is not applied here.
        if (mConfig == null) return;

        SelectionProvider selectionProvider = SelectionProvider.getInstance();

        // A category deep link clears the marker from the intent, keeps FeedCache (passing false)
        // and resets category and article caches. When initSelection accepts the bundle, the
        // category cache is rebuilt around the chosen category, fragment data is cleared and every
        // visible feed is requested with method 0 and strategy 0.
        if (IntentFactory.viewSpecificCategory(bundle)) {
            IntentFactory.clearFromState(intent);
            setIntent(intent);
            setForceRequest(false);
            clearMemoryCaches(false);
            boolean selectionSet = selectionProvider.initSelection(mConfig, bundle);
            // Read before the selectionSet check because the error branch logs it too, and there
            // it may be null.
            Category category = SelectionProvider.getInstance().getSelectedCategory();
            if (selectionSet) {
                CategoryCache.getInstance().update(mConfig.getCategorys(null, category.getName(), true));
                clearData();
                requestNewsFeeds(true, 0, 0);
            }
            else {
                String categoryErrorString;
                if (category != null)
                    categoryErrorString = category.getName();
                else
                    categoryErrorString = "null";
                String configStatus = mConfig != null ? "config NOT null" : "null";
                BBCLog.i(TAG, "ERROR: onNewIntent() ... selection could not be set. why?"
                        + "  category:" + categoryErrorString
                        + "  config:" + configStatus
                );
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Prevents a category callback that arrives later from opening the push article after the
        // user has navigated away.
        mPushNotification = null;
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Same reset as onBackPressed, for when the user leaves through Home or another app.
        mPushNotification = null;
    }

    private void initOrientation() {
        if (isTablet())
            mOrientation = getResources().getConfiguration().orientation;
        // Runs once at startup; mFirstTimeLoad is still true here, so no rotation is counted.
        onOrientationChanged(mOrientation);
    }

    /**
     * Handles three cases on capable devices: push off and never asked shows the permission
     * dialog, push on pings the service, and push off after an earlier request does nothing. A
     * failed ping is only logged.
     */
    private void initPushNotifications() {
        if (PushUtils.isPushCapable(this)) {
            BBCLog.i(TAG, "initPushNotifications()... isPushCapable = true");
            if (!GlobalSettings.isPushEnabled(this)
                    && !GlobalSettings.hasRequestedPushPermission(this)) {
                BBCLog.i(TAG, "requesting push notification permission... displaying push dialog...");
                SystemDialog.showRequestPushPerm(this);
            }
            else if (GlobalSettings.isPushEnabled(this)) {
                try {
                    BXCFacade.ping(this);
                } catch (BXCException e) {
                    BBCLog.e(TAG, "Failed to ping push service", e);
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only a change from the stored orientation reaches onOrientationChanged.
        if (newConfig.orientation != mOrientation)
            onOrientationChanged(newConfig.orientation);
    }

    /**
     * Runs on every onResume and adds only fragments that are missing, so repeated calls do not
     * stack duplicates. A category deep link that did not come from a notification ensures the
     * article fragment exists, keeps the news fragment on tablets and removes it on phones. Any
     * other launch ensures the news fragment, adds the article fragment on tablets, and hands a
     * notification launch to breakingNewsOpened.
     */
    private void initFragments() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        NewsFragment newsFragment = getNewsFragment();
        ArticleFragment articleFragment = getArticleFragment();

        if (!IntentFactory.isLaunchedFromNotification(getIntent().getExtras())
              && IntentFactory.viewSpecificCategory(getIntent().getExtras())) {
            if (isTablet()) {
                if (newsFragment == null) {
                    newsFragment = createNewsFragment();
                    transaction.add(R.id.homescreenRootContainer, newsFragment, NEWS_FRAGMENT);
                }
            }
            else if (newsFragment != null) {
                transaction.remove(newsFragment);
            }

            if (articleFragment == null) {
                articleFragment = createArticleFragment();
                transaction.add(R.id.homescreenRootContainer, articleFragment, ARTICLE_FRAGMENT);
            }
        }
        else {
            if (newsFragment == null) {
                newsFragment = createNewsFragment();
                transaction.add(R.id.homescreenRootContainer, newsFragment, NEWS_FRAGMENT);
            }
            if (isTablet()) {
                if (articleFragment == null) {
                    articleFragment = createArticleFragment();
                    transaction.add(R.id.homescreenRootContainer, articleFragment, ARTICLE_FRAGMENT);
                }
            }
            if (IntentFactory.isLaunchedFromNotification(getIntent().getExtras()))
                breakingNewsOpened(getIntent());
        }

        // commitAllowingStateLoss does not throw if the activity state was already saved, which
        // can happen when onResume runs late in the lifecycle.
        transaction.commitAllowingStateLoss();
    }

    private NewsFragment createNewsFragment() {
        NewsFragment newsFragment = new NewsFragment();
        return newsFragment;
    }

    private ArticleFragment createArticleFragment() {
        ArticleFragment articleFragment = new ArticleFragment();
        return articleFragment;
    }

    /**
     * Only maps the value to a word for the log and records a rotation statistic after the first
     * call; the layout is not changed here.
     */
    private void onOrientationChanged(int orientation) {
        String needsToBeInLetters = "unknown";
        if (orientation == Configuration.ORIENTATION_LANDSCAPE)
            needsToBeInLetters = "Landscape";
        else if (orientation == Configuration.ORIENTATION_PORTRAIT)
            needsToBeInLetters = "Portrait";

        BBCLog.i(TAG, "onOrientationChanged: " + needsToBeInLetters);

        if (!mFirstTimeLoad)
            GlobalSettings.get().getStats().logDeviceRotationACTION(this);
        mFirstTimeLoad = false;
    }

    /**
     * Refresh and home are answered with false rather than passed to super; an unconsumed item can
     * then be handled by the fragments during menu dispatch.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id != R.id.optMenuRefreshAction
            && id != android.R.id.home)
            return super.onOptionsItemSelected(item);
        else
            return false;
    }

    private void initFeedManagers() {
        mBoostrapFeedManager = new FeedManager(BOOTSTRAP_FEED_MANAGER);
        mRefreshFeedManager = new FeedManager(REFRESH_FEED_MANAGER);
        mTickerFeedManager = new FeedManager(TICKER_FEED_MANAGER);
        mFeedManager = new FeedManager(FEED_MANAGER);
    }

    /**
     * Category and article caches are always emptied. The feed cache is emptied only on request:
     * onCreate passes true, and a deep link in onNewIntent passes false so the configured feeds
     * stay available for lookups such as refreshSelectedCategory.
     */
    private void clearMemoryCaches(boolean clearFeeds) {
        CategoryCache.getInstance().clear();
        ArticleCache.getInstance().clear();
        if (clearFeeds)
            FeedCache.getInstance().clear();
    }

    public ImageHandler getImageHandler() {
        return mImageHandler;
    }

    private void clearData() {
        NewsFragment newsFragment = getNewsFragment();
        ArticleFragment articleFragment = getArticleFragment();

        if (newsFragment != null)
            newsFragment.clearData();
        if (articleFragment != null)
            articleFragment.clearData();
    }

    /**
     * Any queued ticker message is removed before reposting, so at most one poll waits in the
     * handler. The next poll is posted after getTickerUpdateDelay only when scheduling is
     * requested and the ticker setting is on; otherwise polling stops.
     */
    private void schedualTicker(boolean schedual) {
        mSchedualTicker = schedual && GlobalSettings.isTickerEnabled(this);
        mHandler.removeMessages(102);
        if (mSchedualTicker)
            mHandler.sendMessageDelayed(
                    mHandler.obtainMessage(102),
                    getTickerUpdateDelay());
    }

    /**
     * Example: an update 10 minutes ago gives 600000 ms, below 900000, so the cache is not old; 20
     * minutes gives 1200000 ms and it is old. A stored time of 0 or less, such as -1 for never,
     * counts as old in every case.
     */
    private boolean isCacheOld() {
        long lastUpdateTime = GlobalSettings.getLastCategoryUpdateTime(this);
        long lastUpdateDifference = System.currentTimeMillis()
                - lastUpdateTime;
        // cached categories older than 15 minutes count as old
        boolean isOld =
                lastUpdateTime <= 0
                        || lastUpdateDifference >= 900000L;
        BBCLog.i(TAG, "isCacheOld()"
                + " lastUpdateTime=" + lastUpdateTime
                + "  lastUpdateDifference=" +  lastUpdateDifference
                + "  isOld=" +  Boolean.toString(isOld)
        );
        return isOld;
    }

    /**
     * Ticker feed is refreshed only once onConfigSuccess has built it. The news fragment is told
     * first, then every visible feed is requested with method 1 and strategy 1.
     */
    private void refreshFeeds(boolean releaseImages) {

        if (mConfig == null)
            return;

        if (mTickerFeed != null) {
            requestTickerFeed(
                    1,
                    1);
        }
        NewsFragment newsFragment = getNewsFragment();
        if (newsFragment != null)
            newsFragment.onRefreshFeeds();
        requestNewsFeeds(
                releaseImages,
                1,
                1);

    }

    /**
     * Synchronized so two callers cannot both queue the bootstrap fetch. The kill switch blocks
     * everything. An existing config is replayed at once through onConfigSuccess, which forwards
     * it to the fragments again. Otherwise two config requests, strategies 0 and 1, are queued on
     * a cleared bootstrap queue.
     */
    public synchronized void requestConfig() {
        if (mPolicy != null && mPolicy.isKillSwitch())
            return;
        if (mConfig != null)
            onConfigSuccess(mConfig, 0, 0);
        else if (!mConfigRequested) {
            mBoostrapFeedManager.clear();
            mBoostrapFeedManager.addConfigFeed(this, mHandler, 0, 0);
            mBoostrapFeedManager.addConfigFeed(this, mHandler, 1, 0);
            mBoostrapFeedManager.fetch();
            mConfigRequested = true;
        }
    }

    /**
     * Adds two AV-dialog requests, strategies 0 and 1, for the config's URL. The bootstrap queue
     * is not cleared first; the results come back through setAvDialog.
     */
    private void requestAVDialog() {
      if(mConfig != null && mConfig.getAvDialogUrl() != null && mBoostrapFeedManager != null && mHandler != null) {
            mBoostrapFeedManager.addAvDialogFeed(mConfig.getAvDialogUrl(), this, mHandler, 0, 0);
            mBoostrapFeedManager.addAvDialogFeed(mConfig.getAvDialogUrl(), this, mHandler, 1, 0);
            mBoostrapFeedManager.fetch();
        }
    }

    /**
     * Clears the ticker queue, then queues one request per strategy, all with the same method.
     * Example: requestTickerFeed(0, 0, 1) queues two requests, strategy 0 and strategy 1, both
     * with method 0. Nothing is sent while the ticker setting is off or the ticker feed is not yet
     * built.
     */
    @Override
    protected void requestTickerFeed(int requestMethod, int... tickerStrategy) {

        if (mConfig == null)
            return;

        if (mTickerFeed != null
                && mTickerFeedManager != null
                && GlobalSettings.isTickerEnabled(this)) {

            mTickerFeedManager.clear();
            for (int x = 0; x < tickerStrategy.length; x++)
                mTickerFeedManager.addTickerFeed(this, mTickerFeed, mHandler,
                        tickerStrategy[x], requestMethod);
            mTickerFeedManager.fetch();
        }
    }

    /**
     * Clears the queue and resets pendingFeeds, then queues one request for each visible feed of
     * the selected category for each strategy. Example: 3 visible feeds with strategies {1} gives
     * pendingFeeds 3; two strategies would give 6. With no selected category the null name goes to
     * getVisibleFeeds.
     */
    public void requestNewsFeeds(boolean releaseImages, int requestMethod, int... categoryStrategy) {

        if (mConfig == null)
            return;

        if (mFeedManager != null) {
            Category category = SelectionProvider.getInstance().getSelectedCategory();
            mFeedManager.clear();
            pendingFeeds = 0;
            for (int x = 0; x < categoryStrategy.length; x++) {

                String categoryName = null;
                if (category != null)
                    categoryName = category.getName();
                ArrayList<Feed> feeds = mConfig.getVisibleFeeds(null, categoryName);
                for (Feed feed : feeds) {
                    BBCLog.i("DoubleFeed", "Feed:" + feed);
                    mFeedManager.addCategoryFeed(this, feed, mHandler,
                            categoryStrategy[x], requestMethod);
                    ++pendingFeeds;
                }
            }
            mFeedManager.fetch();
        }
    }

    /**
     * Uses its own manager, so a single-feed refresh does not clear the batch queued in
     * mFeedManager. Each request it queues raises pendingFeeds by one.
     */
    public void requestNewsFeed(Feed feed,
                                int requestMethod, int... categoryStrategy) {

        if (mConfig == null)
            return;

        mRefreshFeedManager.clear();
        for (int x = 0; x < categoryStrategy.length; x++) {
            mRefreshFeedManager.addCategoryFeed(this, feed, mHandler,
                    categoryStrategy[x], requestMethod);
            ++pendingFeeds;
        }
        mRefreshFeedManager.fetch();
    }

    /**
     * Counts the reply first so the push check below sees the remaining total. The category is
     * then merged into the cached copy, its articles are put in ArticleCache by id, and the
     * selection is refreshed before the fragments are told.
     */
    @Override
    public void onAtomSuccess(Category category, int strategy, int requestMethod) {

        --pendingFeeds;
        SelectionProvider selectionProvider = SelectionProvider.getInstance();
        Category updateCategory = CategoryCache.getInstance().get(
                category.getName());
        BBCLog.i(TAG, "onAtomSucess(" +
                "category=" + category.getName() +
                ", strategy=" +  Cache.toString(strategy) +
                ", requestMethod=" + requestMethod + ")"
        );

        // Example: three feeds queued and the pushed article in none of them; the counter drops to
        // 2 and 1 with no dialog, and the third reply (0) shows the not-available dialog. When the
        // article is found, it opens like a user click with method 5, and the push is cleared so
        // later replies ignore it.
        if (mPushNotification != null) {
            Article article = category.getArticle(mPushNotification.getArticleId());
            if (article != null) {
                BBCLog.i("PUSH", "Found article " + mPushNotification.getArticleId() + " in " + category.getName());
                GlobalSettings.get().getStats().logLoadStoryFromPush(article);
                onViewArticle(this, category, article, true, true, 5);
                mPushNotification = null;
            }
            else {

                BBCLog.i("PUSH", "Article " + mPushNotification.getArticleId() + " isn't in category " + category.getName());
                if (pendingFeeds == 0) {
                    BBCLog.i("PUSH", "We didn't find article " + mPushNotification.getArticleId() + " in any loaded feeds");
                    GlobalSettings.get().getStats().logPushArticleNotAvailableDialog();
                    SystemDialog.showNoPush(this, mPushNotification.getArticleTitle());
                    mPushNotification = null;
                }
            }
        }

        // mark as no longer dirty
        if (updateCategory != null) {
            // Cached categories that are missing are left untouched, and then the article fragment
            // is not told either, because isSelected gets null.
            updateCategory.update(category).setUpdateFlag(0);
            for (Article article : updateCategory.getArticles()) {
                ArticleCache.getInstance().put(article);
                BBCLog.i("ARTICLE_UPDATE", "category: " + updateCategory.getName() +
                        "  article id: " + article.getId());
            }
            selectionProvider.updateArticleSelection(updateCategory);
        }

        NewsFragment newsFragment = getNewsFragment();

        if (newsFragment != null)
            newsFragment.onAtomSuccess(category, strategy, requestMethod);

        ArticleFragment articleFragment = getArticleFragment();

        // The article fragment is told only when the updated category is the selected one, so
        // replies for other categories do not disturb the open article.
        if (articleFragment != null && SelectionProvider.getInstance().isSelected(updateCategory))
            articleFragment.onAtomSuccess(category, strategy, requestMethod);
    }

    /**
     * Also lowers pendingFeeds. The article fragment hears about the failure only when the failed
     * feed equals the feed of the selected category.
     */
    @Override
    public void onAtomFailed(Feed feed, int strategy, int requestMethod) {

        --pendingFeeds;
        NewsFragment newsFragment = getNewsFragment();

        if (newsFragment != null)
            newsFragment.onAtomFailed(feed, strategy, requestMethod);

        ArticleFragment articleFragment = getArticleFragment();
        Category selectedCategory = SelectionProvider.getInstance().getSelectedCategory();

        if (articleFragment != null && selectedCategory != null) {
            Feed selectedFeed = selectedCategory.getFeed(this);
            if (selectedFeed != null &&  selectedFeed.equals(feed))
                articleFragment.onAtomFailed(feed, strategy, requestMethod);
        }
    }

    @Override
    public void onTickerSuccess(Ticker ticker, int strategy, int requestMethod) {
        // Kept so getTickerData can return the latest items to fragments created later.
        mTickerData = ticker;
        NewsFragment newsFragment = getNewsFragment();
        BBCLog.i("ARTICLE_UPDATE", "onTickerSuccess(), returned " + ticker.size() + " items.");

        if (newsFragment != null)
            newsFragment.onTickerSuccess(ticker, strategy, requestMethod);

        // Each success arms the next poll, so polling continues as a chain of delayed messages.
        schedualTicker(true);
    }

    @Override
    public void onTickerFailed() {
        // No poll is armed here; after a failure, polling resumes only through onResume, onRestart
        // or a later success.
        BBCLog.d(TAG, "onTickerFailed");
    }

    @Override
    public void onConfigSuccess(Config config, int strategy, int requestMethod) {
        // Only the first config sets things up. Later calls, such as the second bootstrap
        // strategy's reply or a requestConfig replay, skip this block and only forward the stored
        // config. FeedCache must be filled before initSelection, and initSelection must leave a
        // selected category, because its name is read on the next line.
        if (mConfig == null) {
            mConfig = config;
            mTickerFeed = new Feed("Ticker Feed", -10, mConfig.getTickerUrl());
            SelectionProvider selectionProvider = SelectionProvider.getInstance();
           FeedCache.getInstance().update(mConfig.getFeeds());
            selectionProvider.initSelection(mConfig, getIntent().getExtras());
            CategoryCache.getInstance().update(mConfig.getCategorys(null, selectionProvider.getSelectedCategory().getName() ,true));
            // The polling rate is multiplied by 1000 to give the millisecond delay used by
            // sendMessageDelayed; for example 60 becomes 60000 ms.
            setTickerUpdateDelay(mConfig.getTickerPollingRate() * 1000);
            // Ticker requests use method 0 with strategies 0 and 1.
            requestTickerFeed(0,0,1);
            CopyrightHelper.getInstance().setCopyrightText(mConfig.getDisplayCopyright());
            initGlobalSettings(mConfig);
            if (GlobalSettings.isWorldWide())
                requestAVDialog();
            if (mConfig.getCopyright() != null) {
                TextView tv = (TextView) findViewById(R.id.copyright);
                if (tv != null) {
                    tv.setText(mConfig.getDisplayCopyright());
                }
            }
        }
        NewsFragment newsFragment = getNewsFragment();
        ArticleFragment articleFragment = getArticleFragment();

        if (mConfig != null) {
            if (newsFragment != null)
                newsFragment.onConfigSuccess(mConfig, strategy, requestMethod);
            if (articleFragment != null)
                articleFragment.onConfigSuccess(mConfig, strategy, requestMethod);
        }
    }

    @Override
    public void onConfigFailed(Config config, int strategy, int requestMethod) { }

    /**
     * Ignored until a config exists. Opens personalisation for a result with
     * FLAG_ACTIVITY_CLEAR_TOP, looking up the component by name.
     */
    @Override
    public void onEditButtonClicked() {
        if (mConfig != null) {
            GlobalSettings.get().getStats().logEditClickedACTION(this);
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setComponent(DI.getComponentName("PersonalisationActivity"));
            startActivityForResult(intent, PERSONALISATION_REQUEST);
        }
    }

    @Override
    protected void setAvDialog(AVCategory avCategory) {
        // Only the first non-null category builds the dialog; later results are ignored, and
        // nothing is built outside the WorldWide setting.
        if (mAVCategory == null && GlobalSettings.isWorldWide() && avCategory != null) {
            mAVCategory = avCategory;
            mAVDialog = new AVDialogNew(this, mAVCategory.getArticles());
        }
    }

    private boolean hasAVDialog() {
        return mAVCategory != null && mAVDialog != null;
    }

    @Override
    public void onAVButtonClicked() {
        if (!NetworkUtil.isConnected(this)) {
            SystemDialog.showNoConnection(this);
        }
        else {
            GlobalSettings gs = GlobalSettings.get();
            if (gs != null && gs.getStats() != null) {
                String connectionType = ConnectivityStatus.getConnectionTypeAsString(this);
                gs.getStats().logAVDialogClickACTION(connectionType);
            }

            // Even online, the dialog opens only when a category has been loaded, the audio
            // service is bound with a callback and the dialog is not already visible.
            if (hasAVDialog() && mAudioControl != null && mAudioControl.getCallback() != null && !mAVDialog.isShowing()) {
                mAVDialog.show(mAudioControl, mAudioControl.getCallback());
            }
        }
    }

    @Override
    public void onRefreshButtonClicked() {
        BBCLog.i(TAG, "onRefreshButtonClicked");
        if (NetworkUtil.isConnected(this)) {
            refreshFeeds(false);
            GlobalSettings.get().getStats().logRefreshHomescreenACTION();
        }
        else
            SystemDialog.showNoConnection(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case PERSONALISATION_REQUEST: {
                // After an OK result, the personalised config replaces mConfig, the news fragment
                // is told, and news (method 1, strategy 2) and ticker (method 0, strategies 0 and
                // 1) are requested again with a rebuilt ticker feed. If no personalised config is
                // returned, nothing changes.
                if (resultCode == Activity.RESULT_OK) {

                    GlobalSettings.get().getStats().logClosePersonalisationACTION(this);
                    Config config = BootstrapManager.getPersonalised(this, 0);

                    if (config != null) {
                        mConfig = config;
                        setForceRequest(false);
                        NewsFragment newsFragment = getNewsFragment();
                        if (newsFragment != null)
                            newsFragment.onPersonalisationChanged(mConfig);
                        requestNewsFeeds(false, 1, 2);
                        mTickerFeed = new Feed("Ticker Feed", -10, mConfig.getTickerUrl());
                        setTickerUpdateDelay(mConfig.getTickerPollingRate() * 1000);
                        requestTickerFeed(0,0,1);
                    }
                }
                // Logged for every result code, including a cancelled edit.
                Omniture3 omniture = GlobalSettings.get().getStats().getOmniture();
                if (omniture != null)
                    omniture.logEditClosed(this);
            }
        }

    }

    private boolean hasNoConnectionOrCache() {
        // -1 is the stored value for never updated, so this is true only on a first run with no
        // network.
        return !NetworkUtil.isConnected(this) && GlobalSettings.getLastCategoryUpdateTime(this) == -1;
    }

    public OnRefreshFeedListener getRefreshFeedListener() {
        return mRefreshFeedListener;
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Adds missing fragments before the ticker restarts, so onTickerSuccess has a news
        // fragment to forward to.
        initFragments();
        schedualTicker(true);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Ticker polling stops while paused. onResume posts it again once the activity comes back.
        schedualTicker(false);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // onResume also follows onRestart, but each schedualTicker call removes the queued message
        // first, so the two calls leave one pending poll.
        schedualTicker(true);

    }

    @Override
    public void onStop() {
        super.onStop();
        // Cache trimming starts only past the limit, and widgets are refreshed each time the
        // screen goes to the background.
        if (BitmapCacheOptimizer.isCacheOverLimit())
            new BitmapCacheOptimizer().start();

        updateWidgets();
    }

    /**
     * Each provider with at least one placed widget has its ids marked to load from disk and gets
     * an explicit update broadcast. Providers with no instances get no broadcast.
     */
    private void updateWidgets()
    {
        if (mUpdateWidgets)
        {
            AppWidgetManager appWidgetManager = AppWidgetManager
                    .getInstance(this);
            ComponentName[] componentNames = WidgetManager
                    .getWidgetProviderComponentNames(this);

            for (ComponentName componentName : componentNames) {
                int[] appWidgetIds = appWidgetManager
                        .getAppWidgetIds(componentName);
                if (appWidgetIds.length > 0) {
                    Intent updateIntent = new Intent(
                            AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                    updateIntent.setComponent(componentName);
                    WidgetManager.setFetchFromDisk(appWidgetIds, true);
                    updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS,
                            appWidgetIds);
                    sendBroadcast(updateIntent);
                }
            }
        }
    }

    @Override
    protected void onDestroy()
    {
        // Every queue is quit before its field is nulled; after that, the null checks in
        // requestTickerFeed, requestNewsFeeds and requestAVDialog skip calls that arrive late.
        mTickerFeedManager.quit();
        mBoostrapFeedManager.quit();
        mRefreshFeedManager.quit();
        mFeedManager.quit();

        mFeedManager = null;
        mTickerFeedManager = null;
        mBoostrapFeedManager = null;
        mRefreshFeedManager = null;

        unbindAudioService();

        BBCLog.e(TAG, "onDestroy()");
        super.onDestroy();
    }

    @Override
    @TargetApi(11)
    public void onViewArticle(Context context, Category category, Article article, boolean setArticle, boolean isUserClick, int requestMethod) {
        // Both category and article are required; otherwise nothing, including the selection,
        // changes.
        if (category == null || article == null)
            return;

        FragmentManager fragmentManager = getSupportFragmentManager();
        ArticleFragment articleFragment = (ArticleFragment) fragmentManager.findFragmentByTag(ARTICLE_FRAGMENT);
        NewsFragment newsFragment = (NewsFragment) fragmentManager.findFragmentByTag(NEWS_FRAGMENT);
        // The selection is updated first, so the fragments invalidated or created below read the
        // new article.
        SelectionProvider.getInstance().setSelected(category, article);

        // Any open action mode is finished so it does not stay over the newly selected article.
        if (CompatUtil.isActionModeSupported()) {

            ActionMode actionMode = getActionModeProvider().getActionMode();

            if (actionMode != null) {
                actionMode.finish();
            }
        }

        // Tablets show both panes, so the article fragment only redraws, and only when setArticle
        // is true. On phones a user click with setArticle replaces the container with the article
        // fragment on the back stack, reusing an existing one, so Back returns to the list. A call
        // with both flags false only records the load method.
        if (isTablet()) {
            if (articleFragment != null && setArticle)
                articleFragment.invalidate();
        }
        else {
            if (setArticle && isUserClick) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();

                if (articleFragment == null)
                    articleFragment = createArticleFragment();

                StateHelper.getInstance().setArticleLoadState(requestMethod);

                transaction.replace(R.id.homescreenRootContainer, articleFragment,
                        ARTICLE_FRAGMENT);
                transaction.addToBackStack(null);

                try {
                    transaction.commit();
                }
                catch (Exception exception) {

                }
            }
            else if (!setArticle && !isUserClick) {
                StateHelper.getInstance().setArticleLoadState(requestMethod);
            }
        }

        // The news list is told the selection in every layout, so it can mark the chosen article.
        if (newsFragment != null)
            newsFragment.setSelectedCategory(category, article);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.options_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void setAudioControl(AudioControl audioControl, AudioCallback audioCallback) {
        // The article fragment is given the callback held by mAudioControl, not the audioCallback
        // argument, and nothing is forwarded while no audio control is set.
        super.setAudioControl(audioControl, audioCallback);

        if (mAudioControl != null) {
            ArticleFragment articleFragment = getArticleFragment();

            if (articleFragment != null)
                articleFragment.setAudioControl(audioControl, mAudioControl.getCallback());
        }
    }

    private void setForceRequest(boolean force) {
        mForceRequestLatestData = force;
    }

    public boolean isForceRequest() {
        return mForceRequestLatestData;
    }

    public NewsFragment getNewsFragment() {
        return (NewsFragment) getSupportFragmentManager().findFragmentByTag(NEWS_FRAGMENT);
    }

    public ArticleFragment getArticleFragment() {
        return (ArticleFragment) getSupportFragmentManager().findFragmentByTag(ARTICLE_FRAGMENT);
    }

    @Override
    public Config getConfig() {
        return mConfig;
    }

    public Ticker getTickerData() {
        return mTickerData;
    }

    /**
     * Copies config values into the global settings. The live template and AV dialog URLs are
     * stored as strings through toString.
     */
    private void initGlobalSettings(Config config) {
        GlobalSettings.get().setPrivacyUrl(config.getPrivacyUrl());
        GlobalSettings.get().setTermsAndConditionsUrl(config.getConditionsUrl());
        GlobalSettings.get().setAdExposure(config.getAdExposure());
        GlobalSettings.get().setLivePlaylistUrl(config.getLiveFeedTemplateUrl().toString());
        GlobalSettings.get().setAvDialogUrl(config.getAvDialogUrl().toString());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        SelectionProvider selectionProvider = SelectionProvider.getInstance();
        // The selected category and article are added to outState before the base class saves it,
        // so onCreate can pass them to StateHelper on recreation.
        super.onSaveInstanceState(
                IntentFactory.toBundle(
                    outState,
                    selectionProvider.getSelectedCategory(),
                    selectionProvider.getSelectedArticle()
                )
        );
    }

    @Override
    public void onAdFlagPoleReturned(boolean enabled, boolean result) {
        // The base class handles the flag first, then both attached fragments get the same values.
        super.onAdFlagPoleReturned(enabled, result);
        NewsFragment newsFragment = getNewsFragment();
        ArticleFragment articleFragment = getArticleFragment();

        if (newsFragment != null)
            newsFragment.onFlagPoleReturned(enabled, result);

        if (articleFragment != null)
            articleFragment.onFlagPoleReturned(enabled, result);
    }

    /**
     * Created with the activity instance, so it exists before onCreate. refreshFeed queues one
     * request (method 1, strategy 1) on the refresh queue. refreshSelectedCategory looks up the
     * feed by category name in FeedCache and does nothing when there is no selection or no
     * matching feed.
     */
    private OnRefreshFeedListener mRefreshFeedListener = new OnRefreshFeedListener() {
        @Override
        public void refreshFeed(Feed feed) {
            if (feed != null)
                requestNewsFeed(feed, 1, 1);
        }

        @Override
        public void refreshSelectedCategory() {
            Category category = SelectionProvider.getInstance().getSelectedCategory();
            if (category != null) {
                Feed feed = FeedCache.getInstance().get(category.getName());
                if (feed != null)
                    refreshFeed(feed);
            }
        }
    };


}

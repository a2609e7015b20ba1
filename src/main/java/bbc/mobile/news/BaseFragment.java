/*
 * Supplies shared behaviour for the app's fragments, and hands most requests up to the hosting
 * activity. Feed, config, ticker and refresh-listener calls reach the host only when it is a
 * HomeScreenActivity. Ad, audio and action bar calls go to it as a BaseActivity. Orientation is
 * read when the view is created and checked again on each configuration change. Once initAdManager
 * has stored an ad manager, each orientation change is passed on to it. Options menu clicks are
 * routed to hooks that subclasses can override, and share sends the article held by
 * SelectionProvider.
 */
package bbc.mobile.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import bbc.mobile.news.actionbar.ActionBarHelper;
import bbc.mobile.news.actionbar.SimpleMenuItem;
import bbc.mobile.news.adverts.AdFlagPoleTask;
import bbc.mobile.news.adverts.AdManager;
import bbc.mobile.news.helper.BBCLog;
import bbc.mobile.news.helper.FlashUtilsNew;
import bbc.mobile.news.helper.SelectionProvider;
import bbc.mobile.news.model.Article;
import bbc.mobile.news.model.Category;
import bbc.mobile.news.model.Feed;
import bbc.mobile.news.model.Ticker;
import bbc.mobile.news.service.AudioControl;
import bbc.mobile.news.util.GlobalSettings;
import bbc.mobile.news.util.IntentFactory;
import bbc.mobile.news.util.ShareHelper;

public class BaseFragment extends Fragment implements OnArticleSelectedListener,
        AdFlagPoleTask.OnAdFlagPoleReturnedListener {
    private static final String TAG = BaseFragment.class.getSimpleName();

    /**
     * Null until one of the initAdManager overloads runs. The orientation hooks check for null, so
     * they do nothing before then.
     */
    protected AdManager mAdManager;

    /**
     * Holds portrait until initOrientation reads the real value. onConfigurationChanged compares
     * against it to detect an actual change of orientation.
     */
    protected int mOrientation = Configuration.ORIENTATION_PORTRAIT;

    /**
     * Created on the first share and reused for every later one.
     */
    protected ShareHelper mShareHelper;



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Reads the orientation from the fragment's resources and runs onOrientationChanged, which
        // already notifies an existing ad manager.
        initOrientation();

        Activity parentActivity = getActivity();

        // The ad manager is then also told the activity's configured orientation. Both
        // notifications are skipped when no ad manager is set; this one is also skipped when the
        // fragment is detached.
        if(mAdManager != null && parentActivity != null){
            mAdManager.onOrientationChanged(parentActivity.getResources().getConfiguration().orientation);

        }
    }

    /**
     * Plain cast, so it returns null when detached and throws ClassCastException if the host is
     * not a BaseActivity. The null case is what lets isTablet and isPhone fall back to resources.
     */
    public BaseActivity getBaseActivity(){
        return (BaseActivity) getActivity();

    }



    public Intent getShareIntent(Article article) {
        return IntentFactory.getShareIntent(article);
    }

    /**
     * Prefers the activity's answer, then the R.bool.isTablet resource of the given context. With
     * neither available it reports false, so a detached fragment given a null context counts as
     * not a tablet.
     */
    public boolean isTablet(Context context) {
        BaseActivity activity = getBaseActivity();
        if(activity != null){

            return activity.isTablet();
        }
        if(context != null){
            return context.getResources().getBoolean(R.bool.isTablet);
        }
        return false;
    }

    /**
     * Uses the same fallback order as isTablet, but the final default is true. So with no activity
     * and a null context, isPhone is true while isTablet is false.
     */
    public boolean isPhone(Context context) {
        BaseActivity activity = getBaseActivity();
        if(activity != null){
            return activity.isPhone();
        }
        if(context != null){
            return context.getResources().getBoolean(R.bool.isPhone);
        }
        return true;
    }


    /**
     * Return ticker data from the parent HomeScreenActivity, or null if there is none
     */
    public Ticker getTickerData() {
        BBCLog.i(TAG, "getNewsCategorys()");
        // Stays null unless the host is a HomeScreenActivity, so callers must handle null.
        Ticker ticker = null;
        Activity activity = getActivity();
        if (activity instanceof HomeScreenActivity) {
            HomeScreenActivity homeActivity = (HomeScreenActivity) activity;

            ticker = homeActivity.getTickerData();
        }
        return ticker;
    }

    /**
     * Request Config
     *
     */
    public void requestConfig() {
        // Does nothing when the host is not a HomeScreenActivity or the fragment is detached,
        // since instanceof is false for null.
        BaseActivity baseActivity = getBaseActivity();
        if (baseActivity instanceof HomeScreenActivity) {
            ((HomeScreenActivity)baseActivity).requestConfig();
        }

    }

    /**
     * Request a set of Feeds
     */
    public void requestNewsFeeds(boolean isRequestAll, int feedStrategy, int... articleStrategies) {
        // The flag, feed strategy and varargs article strategies are passed through unchanged. Any
        // other host drops the request.
        BaseActivity baseActivity = getBaseActivity();
        if (baseActivity instanceof HomeScreenActivity) {
            ((HomeScreenActivity)baseActivity).requestNewsFeeds(isRequestAll, feedStrategy, articleStrategies);
        }

    }

    /**
     * Request a Single Feed
     */
    public void requestNewsFeed(Feed feed, int feedStrategy, int... articleStrategies) {

        // Same host check as requestNewsFeeds, applied to a single feed.
        BaseActivity baseActivity = getBaseActivity();
        if (baseActivity instanceof HomeScreenActivity) {
            ((HomeScreenActivity)baseActivity).requestNewsFeed(feed, feedStrategy, articleStrategies);
        }

    }

    /**
     * Return state of Force Request variable
     */
    public boolean isForceRequest() {
        // Outside a HomeScreenActivity, including when detached, a forced request is assumed.
        BaseActivity baseActivity = getBaseActivity();
        if (baseActivity instanceof HomeScreenActivity) {
            return ((HomeScreenActivity)baseActivity).isForceRequest();
        }
        return true;
    }

    /**
     * Forward the selected article to the parent activity
     */
    @Override
    public void onViewArticle(Context context, Category category, Article article, boolean isForcedRequest,
            boolean firedByUser, int showState) {


        // The event is dropped without notice when the activity does not implement
        // OnArticleSelectedListener. The fragment adds no handling of its own.
        Activity activity = getActivity();
        if (activity instanceof OnArticleSelectedListener) {
            ((OnArticleSelectedListener)activity).onViewArticle(context, category, article, isForcedRequest,
                    firedByUser, showState);
        }
    }



    /**
     * Update the AdManager with another adHolder
     */
    public void initAdManager(ViewGroup adHolderView) {

            // Requires an attached BaseActivity. The returned manager replaces any earlier one and
            // receives later orientation changes.
            mAdManager = getBaseActivity().initAdManager(adHolderView);

    }

    /**
     * Update the AdManager with another adHolder
     */
    public void initAdManager(int adHolderViewID) {



            // Same as the ViewGroup overload, but the host resolves the ad holder from a view id.
            mAdManager =  getBaseActivity().initAdManager(adHolderViewID);

    }
    /**
     * Empty hooks for subclasses, called from onOptionsItemSelected.
     */
    public void onHomeButtonClicked(){
    }


    public void onRefreshButtonClicked(){

    }

    public void onShareClicked() {

        // The article comes from the SelectionProvider singleton rather than from this fragment's
        // own state.
        Article article = SelectionProvider.getInstance().getSelectedArticle();
        if (article != null) {
            BBCLog.i(TAG, "onShareClicked() - shareing article");
            if (mShareHelper == null) {
                mShareHelper = new ShareHelper();
            }
            mShareHelper.shareArticle(article, getActivity());
        } else {
            BBCLog.i(TAG, "onShareClicked() - article null");
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // Visibility is adjusted only while attached, because the Flash check needs the activity.
        Activity parentActivity = getActivity();
        if (parentActivity != null) {
            MenuItem avWatchListen = menu.findItem(R.id.optMenuWatchListenAction);
            MenuItem liveAction = menu.findItem(R.id.optMenuLiveAction);
            // Live shows only when GlobalSettings reports the UK, and then only on API 14 or later
            // or on a Flash-capable device. For example, a UK user on API 10 without Flash has it
            // hidden. Watch/listen shows only in the worldwide setting.
            boolean showLive = GlobalSettings.isUk()
                    && (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH
                    || FlashUtilsNew.isFlashCapable(getActivity()));
            boolean showAvWatchListen = GlobalSettings.isWorldWide();

            setMenuItemVisibility(liveAction, showLive);
            setMenuItemVisibility(avWatchListen, showAvWatchListen);
        }
    }

    /**
     * Null items pass through untouched. A SimpleMenuItem is toggled through its own view. Other
     * items are changed only on API 11 or later, so on older releases they keep their current
     * state. Returns the item it was given.
     */
    protected MenuItem setMenuItemVisibility(final MenuItem item, final boolean isVisible) {
        if (item != null) {
            if(item instanceof SimpleMenuItem){
                final SimpleMenuItem simpleMenuItem = (SimpleMenuItem)item;
                simpleMenuItem.setViewVisible(isVisible);

            }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                item.setVisible(isVisible);

            }
        }

        return item;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        int id = item.getItemId();

        // Only the home item sets handled to true. Refresh and share run their hooks, but the
        // method still returns false.
        if (id == android.R.id.home) {
            onHomeButtonClicked();
            handled = true;

        } else if (id == R.id.optMenuRefreshAction) {
            onRefreshButtonClicked();

        } else if (id == R.id.optMenuShareAction) {
            onShareClicked();
        }
        return handled;
    }

    @Override
    public void onFlagPoleReturned(boolean adsEnabled, boolean poleRequestOK) {
        // Implemented by sub Class if required -- no implementation by default
    }

    /**
     * Like getAudioControl and getActionBarHelper, this assumes an attached BaseActivity and has
     * no null check.
     */
    public boolean isAdsEnabled() {
        return getBaseActivity().isAdsEnabled();
    }

    /**
     * Return the AudioControl of the parent activity
     */
    public AudioControl getAudioControl() {
        return getBaseActivity().getAudioControl();
    }

    /**
     * Return The OnRefreshFeedListener Interface to the parent HomeScreen Activity
     */
    public OnRefreshFeedListener getRefreshFeedListener() {
        // Returns null for any host other than HomeScreenActivity.
        BaseActivity baseActivity = getBaseActivity();
        if (baseActivity instanceof HomeScreenActivity) {
            return ((HomeScreenActivity)baseActivity).getRefreshFeedListener();
        }
        return null;
    }

    // Return the action bar helper of the parent activity
    public ActionBarHelper getActionBarHelper() {
        return getBaseActivity().getActionBarHelper();
    }

    /**
     * Empty by default; subclasses supply their own clearing.
     */
    public void clearData() {
    }
    /**
     * Read the current orientation from the resources and notify listeners.
     *
     * Invoked from onViewCreated() method.
     */
    public void initOrientation() {
        // Uses the fragment's resources, so it must run while attached. It always notifies, even
        // when the value has not changed.
        mOrientation = getResources().getConfiguration().orientation;
        onOrientationChanged(mOrientation);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Notifies only when the orientation differs from the stored one. A configuration change
        // that keeps the same orientation therefore does not reach the ad manager.
        if (newConfig.orientation != mOrientation) {
            mOrientation = newConfig.orientation;
            onOrientationChanged(mOrientation);
        }
    }


    public boolean isLandscape() {
        // Returns false when detached instead of throwing. It reads the live configuration rather
        // than mOrientation.
        final Context context = getActivity();

        if(context != null){
            return (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE  );

        }
        return false;

    }

    /**
     * Overrides that skip super leave the ad manager unaware of orientation changes.
     */
    public void onOrientationChanged(int orientation) {

        if (mAdManager != null) {
            mAdManager.onOrientationChanged(orientation);
        }

    }



}

/*
 * Base activity that the app's screens extend: it wires action-bar, options-menu and header-bar
 * buttons to overridable hooks, routes feed results that arrive on a Handler to per-type
 * callbacks, and gates the screen on a policy. onCreate builds the handler first, then the image
 * handler and policy feed manager, and calls checkPolicies. checkPolicies uses the policy cached
 * on the application object, or else fetches one whose result comes back through the handler to
 * onPolicySuccess, which re-runs the check. Subclasses opt into audio by binding the audio
 * service, and into adverts by requesting the ad flagpole, whose result is stored in three flags
 * read by the getters at the end.
 */
package bbc.mobile.news;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.Window;

import bbc.mobile.app.NewsApplication;
import bbc.mobile.news.actionbar.ActionBarHelper;
import bbc.mobile.news.adverts.AdFlagPoleTask;
import bbc.mobile.news.adverts.AdManager;
import bbc.mobile.news.adverts.BlankAdManager;
import bbc.mobile.news.dialog.SystemDialog;
import bbc.mobile.news.dialog.UpdateAppDialog;
import bbc.mobile.news.feed.FeedManager;
import bbc.mobile.news.feed.FeedRequestBase;
import bbc.mobile.news.feed.ImageHandler;
import bbc.mobile.news.helper.ActionModeProvider;
import bbc.mobile.news.helper.BBCLog;
import bbc.mobile.news.helper.FlashUtilsNew;
import bbc.mobile.news.helper.NewsServiceConstants;
import bbc.mobile.news.helper.TextSizeHelper;
import bbc.mobile.news.init.DI;
import bbc.mobile.news.model.AVCategory;
import bbc.mobile.news.model.AtomCallback;
import bbc.mobile.news.model.Category;
import bbc.mobile.news.model.Config;
import bbc.mobile.news.model.ConfigCallback;
import bbc.mobile.news.model.Feed;
import bbc.mobile.news.model.FeedManagerCallback;
import bbc.mobile.news.model.Policy;
import bbc.mobile.news.model.Ticker;
import bbc.mobile.news.service.AudioCallback;
import bbc.mobile.news.service.AudioControl;
import bbc.mobile.news.service.AudioService;
import bbc.mobile.news.stats.Omniture3;
import bbc.mobile.news.stats.Stats;
import bbc.mobile.news.util.GlobalSettings;

import java.lang.ref.WeakReference;

/**
 * Implements the header-bar, feed-callback and region-init interfaces with empty or minimal
 * defaults, so subclasses override only the hooks they need.
 */
@SuppressLint({ "NewApi", "Registered" })
public class BaseActivity extends FragmentActivity implements HeaderBarClickListener, AtomCallback, ConfigCallback, SpecificUkWWInit, FeedManagerCallback {

    private static final String TAG = BaseActivity.class.getSimpleName();

    // Created at field initialisation, before onCreate runs; onPostCreate and the menu methods use
    // it whatever mHasActionBar says, and only its onCreate call is gated by that flag.
    final ActionBarHelper mActionBarHelper = ActionBarHelper.createInstance(this);

    // Built in onCreate before anything can post feed results to it; it holds the activity only
    // through a weak reference.
    protected Handler mHandler;

    private FeedManager mPolicyFeedManager;
    protected ImageHandler mImageHandler;

    // Delay in milliseconds between scheduled ticker refreshes; the default of 300000 ms is five
    // minutes.
    private int mTickerUpdateDelay = 300000;

    protected AudioControl mAudioControl;

    protected ActionModeProvider mActionModeProvider;

    protected Policy mPolicy;

    protected AdFlagPoleTask mAdFlagPoleTask;

    protected boolean mAudioServiceEnabled = false;
    
    // While true, each scheduled ticker message (code 102) re-posts itself; setting it false ends
    // the chain after the next run.
    protected boolean mSchedualTicker = false;

    // Read in onCreate after super.onCreate, so a subclass must set it before calling
    // super.onCreate for the helper's onCreate to run.
    protected boolean mHasActionBar = false;

    // Read from boolean resources in onCreate, so they follow the device configuration; the two
    // are read independently and nothing here keeps them exclusive.
    private boolean mIsPhone;
    private boolean mIsTablet;

    // All three are set together by onAdFlagPoleReturned and stay false until it runs, so callers
    // check hasAdFlagpoleReturned before trusting the other two.
    private boolean mAdFlagpoleSuccessful = false;
    private boolean mAdFlagpoleReturned = false;
    private boolean mAdsEnabled = false;
    

    // Identifiers for header-bar controls; none of them is referenced inside this class.
    public static final int AV_DASH_BUTTON = 0;
    public static final int REFRESH_BUTTON = 1;
    public static final int HOME_BUTTON = 2;
    public static final int EDIT_BUTTON = 3;
    public static final int LIVE_BUTTON = 4;
    public static final int HEADER_BAR = 5;
    public static final int REDRAW_BUTTON = 6;
    public static final int ATTACH_BUTTON = 7;

    /**
     * Method to Override in Derived Classes if Ads are Required
     * @param adViewHolderId The Resource Id for the Placeholder on the Layout
     * that will hold the Ad AdView.
     * @return return the AdManager. Default will return a Blank Ad Manager
     */
    public AdManager initAdManager(int adViewHolderId) {
        return new BlankAdManager();
    }

    /**
     * Method to override in derived classes if Ads are required
     * @param viewGroup The AdViewHolder Group for you ads
     * @return The AdManager. Default will return a Blank Ad Manager. 
     */
    public AdManager initAdManager(ViewGroup viewGroup) {
        return new BlankAdManager();
    }
    
    /**
     * Method to get the resource id's for the placeholder where an AdView will be place, that will be 
     * passed to your AdManager instance.
     * @return the resource id 
     */
    public int getAdHolderResId(){
    	// Default placeholder id; a subclass whose layout uses a different holder overrides this.
    	return R.id.bannerViewPlaceHolder;
    }

    // Created lazily on the first call and then reused for the life of the activity.
    public ActionModeProvider getActionModeProvider() {
        if (mActionModeProvider == null) {
            mActionModeProvider = new ActionModeProvider();
        }

        return mActionModeProvider;
    }

    @SuppressLint("NewApi")
    protected ActionBarHelper getActionBarHelper() {
        return mActionBarHelper;
    }

    @SuppressLint("NewApi")
    protected ActionBar initActionBar() {
        return getActionBar();
    }

    /**
     * Has to be differnet for world wide
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back press is logged to stats for every activity except the one whose class name
        // matches this string exactly; a subclass of that class has a different name and is still
        // logged. The key event always goes on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && !this.getClass().getName().equals("bbc.mobile.news.ww.HomeWwActivity")) {
            GlobalSettings.get().getStats().logBackButtonPressedACTION(this);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Handles Home button presses on Activitys.
     * Will open the Main Activity with the
     * CLEAR_TOP flag
     * 
     */
    @Override
    public void onHomeButtonClicked() {
        startHomeScreen(this);
    }

    /**
     * Statically sets the intent class based on your main screen
     * 
     */
    public static final void startHomeScreen(Activity activity) {
        // The home activity class is looked up in the DI registry; if nothing of type Class is
        // registered, no activity is started but the current one still finishes.
        Object classObj = DI.get(NewsServiceConstants.HOME_ACTIVITY_INTENT);
        if (classObj != null && classObj instanceof Class<?>) {
            Class<?> cobj = (Class<?>) classObj;
            Intent intent = new Intent(activity, cobj);
            // CLEAR_TOP with SINGLE_TOP brings an existing home instance forward, finishing the
            // activities above it and delivering the intent to it instead of creating a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);
        }
        activity.finish();
    }

    /**
     * To be overridden if using a Edit Action
     */
    @Override
    public void onEditButtonClicked() {
    }

    @Override
    public void onLiveButtonClicked() {

        // Stats counter name handed to the video activity with the live stream.
        String videoStatsCounterName = "news.live.media_asset.news_channel.page";

        Intent intent;
        String url;

        intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(this, VideoActivity.class);

        // Native-capable devices get the fixed media-selector URL; other devices get the live
        // playlist URL held in global settings.
        if (FlashUtilsNew.isNativeCapable()) {
            url = "http://media.example/mediaselector/5/select/version/2.0/mediaset/journalism-http-tablet/vpid/bbc_news24/transferformat/hls/format/json";
        } else {
            url = GlobalSettings.get().getLivePlaylistUrl();
        }

        // start video with url here
        intent.putExtra("bbc.avplayer.url", url);
        // VideoActivity reads these extras by key; the playlist flag is set to true on both URL
        // paths.
        intent.putExtra("bbc.avplayer.isplaylist", true);
        intent.putExtra("counterName", videoStatsCounterName);
        intent.putExtra("mediaType", "video");
        intent.putExtra("isLive", true);
        startActivity(intent);
    }

    /**
     * To be overridden if using a Watch/Listen Action
     */
    @Override
    public void onAVButtonClicked() {
    }

    /**
     * To be overridden if using a Refresh Action
     */
    @Override
    public void onRefreshButtonClicked() {
    }

    /**
     * To be overridden if using an Attach Action
     */
    @Override
    public void onAttachButtonClicked() {
    }

    @Override
    public void onConfigSuccess(Config conf, int readStrategy, int requestMethod) {
    }

    @Override
    public void onConfigFailed(Config conf, int readStrategy, int requestMethod) {

    }

    @Override
    public void onAtomSuccess(Category atom, int readStrategy, int requestMethod) {
    }

    @Override
    public void onAtomFailed(Feed atom, int readStrategy, int requestMethod) {
    }

    @Override
    public void onTickerSuccess(Ticker ticker, int readStrategy, int requestMethod) {
    }

    @Override
    public void onTickerFailed() {
    }

    @Override
    public void onTextSuccess(String news, int readStrategy, int requestMethod) {
    }

    @Override
    public void onTextFailed() {
    }

    @Override
    public void onAvDialogSuccess(AVCategory avc, int readStrategy, int requestMethod) {
        // Logs, then hands the category to setAvDialog, an empty hook that subclasses override to
        // show it.
        BBCLog.i(TAG, "onAvDialogSuccess()");
        setAvDialog(avc);
    }

    protected void setAvDialog(AVCategory avc) {
    }

    @Override
    public void onAvDialogFailed() {
        BBCLog.i(TAG, "onAvDialogFailed()");
    }

    // Dispatches messages posted by feed managers to the activity's callbacks on the handler's
    // thread. Holding the activity weakly means a pending message doesn't keep a destroyed
    // activity alive; once it has been collected, the message is dropped.
    private static class InnerActivityHandler extends Handler {

        private WeakReference<BaseActivity> mActivity;
        public InnerActivityHandler(BaseActivity activity) {
            mActivity = new WeakReference<BaseActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseActivity ba = mActivity.get();
            if (ba != null) {
                // Read strategy and request method are extracted for every message and passed to
                // the callbacks that take them; the ticker, text and AV dialog failure callbacks
                // don't receive them.
                int readStrategy = FeedRequestBase.getMessageReadStrategy(msg);
                int requestMethod = FeedRequestBase.getMessageRequestMethod(msg);
                // msg.what selects both the callback and the type msg.obj is cast to; codes not
                // listed fall to default and are ignored, and no code here routes to
                // onPolicyFailed.
                switch (msg.what) {
                    case 4:
                        ba.onAtomSuccess((Category) msg.obj, readStrategy, requestMethod);
                        break;

                    case 5:
                        ba.onAtomFailed((Feed) msg.obj, readStrategy, requestMethod);
                        break;

                    case 7:
                        ba.onTickerSuccess((Ticker) msg.obj, readStrategy, requestMethod);
                        break;

                    case 8:
                        ba.onTickerFailed();
                        break;

                    case 10:
                        ba.onTextSuccess((String) msg.obj, readStrategy, requestMethod);
                        break;

                    case 11:
                        ba.onTextFailed();
                        break;

                    case 1:
                        ba.onConfigSuccess((Config) msg.obj, readStrategy, requestMethod);
                        break;

                    case 16:
                        // The policy result reaches onPolicySuccess, which caches it and re-runs
                        // checkPolicies.
                        ba.onPolicySuccess((Policy) msg.obj, readStrategy, requestMethod);
                        break;

                    case 2:
                        ba.onConfigFailed((Config) msg.obj, readStrategy, requestMethod);
                        break;

                    case 13:
                        ba.onAvDialogSuccess((AVCategory) msg.obj, readStrategy, requestMethod);
                        break;

                    case 14:
                        ba.onAvDialogFailed();
                        break;

                    // scheduled ticker refresh, re-posted while ticker scheduling is on
                    case 102:
                        ba.requestTickerFeed(0, 1);
                        // Clearing pending 102 messages before re-posting keeps at most one
                        // scheduled refresh queued, even if another was posted from elsewhere.
                        removeMessages(102);
                        if (ba.mSchedualTicker) {
                            // With the default delay, the next refresh runs 300000 ms (five
                            // minutes) later; requestTickerFeed is empty here, so a subclass must
                            // override it for the refresh to fetch anything.
                            sendMessageDelayed(obtainMessage(102), ba.mTickerUpdateDelay);
                        }
                        break;

                    default:
                        break;
                }
            }
        }
    }

    /**
     * Initialise World Wide or UK specific user interface and state.
     */
    @Override
    public void initWWOrUkSpecifics() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The handler must exist before checkPolicies, which passes it to the policy feed manager
        // as the reply target.
        mHandler = new InnerActivityHandler(this);

        Resources res = getResources();
        mIsPhone = res.getBoolean(R.bool.isPhone);
        mIsTablet = res.getBoolean(R.bool.isTablet);

        // Resource flags are read before super.onCreate, and mHasActionBar is tested after it.
        super.onCreate(savedInstanceState);
        
        if (mHasActionBar) {
            mActionBarHelper.onCreate(savedInstanceState);
        }

        this.mImageHandler = new ImageHandler("NewsImageHandler");
        mPolicyFeedManager = new FeedManager("PolicyFeedManager");
        // Runs on every creation; its boolean result is ignored here, so a failed policy shows a
        // dialog but doesn't stop the rest of onCreate.
        checkPolicies();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mActionBarHelper.onPostCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Orientation is re-applied from preferences on each start, so a change made while the
        // activity was stopped takes effect.
        setRequestedOrientation(getActivityScreenOrientation());
    }

    @Override
    protected void onDestroy() {
        // Both handler-backed workers are stopped here; pending bitmap requests are cleared before
        // the image handler quits.
        mPolicyFeedManager.quit();
        mPolicyFeedManager = null;

        if (this.mImageHandler != null) {
            this.mImageHandler.clearBitmapRequests();
            this.mImageHandler.quit();
            this.mImageHandler = null;
        }

        super.onDestroy();
    }

    /**
     * Delegates to {@link ActionBarHelper#getMenuInflater(android.view.MenuInflater)}
     * 
     * @return the {@link android.view.MenuInflater} Helper created when Activity created
     */
    @Override
    public MenuInflater getMenuInflater() {
        // Wraps the platform inflater so menus inflated through it pass through the action bar
        // helper.
        return mActionBarHelper.getMenuInflater(super.getMenuInflater());
    }

    /**
     * Delegates to {@link ActionBarHelper#onCreateOptionsMenu(android.view.Menu)}
     * 
     * @param menu the {@link android.view.Menu} to create.
     * @return {@code true}, if valid
     */
    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        // The base result is ORed with the helper's, so the panel shows if either side created
        // items; the helper is consulted only for the options panel.
        boolean result = super.onCreatePanelMenu(featureId, menu);
        if (featureId == Window.FEATURE_OPTIONS_PANEL) {
            result |= mActionBarHelper.onCreateOptionsMenu(menu);
        }
        return result;
    }

    /**
     * Hides the text size menu items.
     * 
     * @param menu The menu to prepare for display.
     * @return {@code true}, if valid
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The two text-size items are hidden only when both are in the menu; it always returns
        // true, so the menu is displayed.
        MenuItem i = menu.findItem(R.id.optMenuIncreaseTextSize);
        MenuItem d = menu.findItem(R.id.optMenuDecreaseTextSize);
        if (i != null && d != null) {
            i.setVisible(false);
            d.setVisible(false);
        }
        return true;
    }

    /**
     * Handles the selected options menu item.
     * 
     * @param item The Selected {@link MenuItem}.
     * @return {@code true}, item selected
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Each recognised id is handled and reports true; unknown ids return false so that other
        // handlers, such as fragments, can take them.
        final int id = item.getItemId();
        if (id == android.R.id.home) {
            onHomeButtonClicked();
        } else if (id == R.id.optMenuSendReport) {
            startReportActivity();
        } else if (id == R.id.optMenuDevelopment) {
            startActivity(new Intent().setComponent(DI.getComponentName(SettingsActivity.class.getSimpleName())));
        } else if (id == R.id.optMenuHelp) {
            // Stats and its Omniture tracker may each be null; logging is skipped for whichever is
            // missing, but the help screen still opens.
            Stats stats = GlobalSettings.get().getStats();
            if (stats != null) {
                stats.logHelpClickACTION();
            }
            Omniture3 oo = stats != null ? stats.getOmniture() : null;
            if (oo != null) {
                oo.logHelpPageView(this);
            }
            startActivity(new Intent().addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).setComponent(DI.getComponentName(HelpActivity.class.getSimpleName())));
        } else if (id == R.id.optMenuPrivacy) {
            Stats stats = GlobalSettings.get().getStats();
            if (stats != null) {
                stats.logPrivacyClickACTION();
            }
            Omniture3 om3 = stats != null ? stats.getOmniture() : null;
            if (om3 != null) {
                om3.logPrivacyPageView(this);
            }

            // With a null privacy URL the item only logs and opens nothing.
            String url = GlobalSettings.get().getPrivacyUrl();
            if (url != null) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }

        } else if (id == R.id.optMenuTermsAndConditions) {
            startTermsAndConditionsActivity();
        } else if (id == R.id.optMenuRefreshAction) {
            onRefreshButtonClicked();
        } else if (id == R.id.optMenuLiveAction) {
            onLiveButtonClicked();
        } else if (id == R.id.optMenuEditAction) {
            onEditButtonClicked();
        } else if (id == R.id.optMenuIncreaseTextSize) {
            TextSizeHelper.getInstance(this).increaseTextSize(null);
        } else if (id == R.id.optMenuDecreaseTextSize) {
            TextSizeHelper.getInstance(this).decreaseTextSize(null);
        } else if (id == R.id.optMenuWatchListenAction) {
            onAVButtonClicked();
        } else {
            return false;
        }

        return true;
    }

    protected void startReportActivity() {
        Intent rptActivity = new Intent(this, ReportActivity.class);
        rptActivity.setAction(Intent.ACTION_VIEW);
        startActivity(rptActivity);
    }

    // Empty hook called by the scheduled ticker message with arguments 0 and 1; subclasses
    // override it to fetch the ticker.
    protected void requestTickerFeed(int reqMethod, int... tickerStrategy) {
    }

    // Changes only later re-posts; a refresh already queued keeps the delay it was posted with.
    public void setTickerUpdateDelay(int millis) {
        mTickerUpdateDelay = millis;
    }

    public int getTickerUpdateDelay() {
        return mTickerUpdateDelay;
    }

    @Override
    public boolean onSearchRequested() {
        // Returning true without starting a search consumes the request, so the search key does
        // nothing on these screens.
        return true;
    }

    protected void showRefreshSpinner(boolean showRefreshSpinner) {
        // Delegates to the helper, which shows or hides the refresh progress state on the action
        // item.
        getActionBarHelper().setRefreshActionItemState(showRefreshSpinner);
    }

    protected void startTermsAndConditionsActivity() {
        Stats stats = GlobalSettings.get().getStats();
        Omniture3 omni = stats.getOmniture();
        stats.logTOSClickACTION();
        if (omni != null) {
            omni.logTOSPageView(this);
        }

        // The URL comes from global settings; when it is null, nothing opens after the logging.
        String tocUrl = GlobalSettings.get().getTermsAndConditionsUrl();
        if (tocUrl != null) {
            Uri tocUri = Uri.parse(tocUrl);
            if (tocUri != null) {
                startActivity(new Intent(Intent.ACTION_VIEW, tocUri));
            }
        }
    }

    // Returns false only when a blocking dialog is shown (kill switch or mandatory update). A
    // missing policy starts an async fetch and returns true, and the check re-runs when
    // onPolicySuccess arrives.
    public boolean checkPolicies() {
        NewsApplication app = (NewsApplication) getApplicationContext();
        Policy policy = app.getPolicy();
        if (policy == null) {
            // The feed manager is cleared before the policy feed is added, so repeated calls queue
            // a single request instead of piling them up.
            mPolicyFeedManager.clear();
            mPolicyFeedManager.addPolicyFeed(this, mHandler, 1, 0);
            mPolicyFeedManager.fetch();
        } else {
            mPolicy = policy;
            if (policy.isKillSwitch()) {
                // If a Kill Switch is set the application should immediately do what it can
                // to prevent the user progressing further.
                SystemDialog.showStatic(this, R.string.policy_kill_title, R.string.policy_kill_message, true);
                return false;
            } else {
                boolean validMinimum = policy.isAtMinVersion(this);
                // Worked case: getCheckUpdateAvailable() of 2 with the app below the minimum
                // version shows the mandatory-update dialog and returns false. A value of 1 below
                // the minimum shows the optional dialog until it has been dismissed once. Any
                // other value, or an app at the minimum, shows nothing and returns true.
                if (policy.getCheckUpdateAvailable() == 2 && !validMinimum) {
                    UpdateAppDialog.show(UpdateAppDialog.build(this, R.string.update_mandatory_title, R.string.update_mandatory_message, true));
                    return false;
                } else if (policy.getCheckUpdateAvailable() == 1 && !validMinimum && !policy.hasDismissedOptionalUpdate()) {
                    AlertDialog ad = UpdateAppDialog.build(this, R.string.update_available_title, R.string.update_available_message, false);
                    ad.setOnDismissListener(new DialogInterface.OnDismissListener() {

                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Recording the dismissal on the policy object stops later checks
                            // showing the optional dialog again while that policy instance is in
                            // use.
                            policy.setOptionalUpateDismissed(true);
                        }
                    });
                    UpdateAppDialog.show(ad);
                }
            }
        }
        return true;
    }

    @Override
    public void onPolicySuccess(Policy policy, int readStrategy, int requestMethod) {
        // A null policy is not cached, but checkPolicies still runs and, if the application still
        // has no policy, fetches again.
        if (policy != null) {
            NewsApplication app = (NewsApplication) getApplicationContext();
            app.setPolicy(policy);
            mPolicy = policy;
        }
        checkPolicies();
    }

    @Override
    public void onPolicyFailed() {
    }

    // Receives the audio service binder: on connect it pulls the AudioControl and passes it with
    // its callback to setAudioControl, and on disconnect it clears both.
    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            BBCLog.i(TAG, "onServiceConnected()");
            AudioService.AudioBinder binder = (AudioService.AudioBinder) service;
            mAudioControl = binder.getAudioControl();
            setAudioControl(mAudioControl, mAudioControl.getCallback());
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            BBCLog.i(TAG, "onServiceDisconnected()");
            mAudioControl = null;
            setAudioControl(null, null);
        }
    };

    // The base version stores only the control and ignores the callback; subclasses override it to
    // use the callback.
    public void setAudioControl(AudioControl audioControl, AudioCallback audioCallback) {
        mAudioControl = audioControl;
    }

    public AudioControl getAudioControl(){
        return mAudioControl;    
    }
    
    public void bindAudioService() {
        // Set before binding; unbindAudioService checks this flag to decide whether to unbind.
        mAudioServiceEnabled = true;
        Intent intent = new Intent(this, AudioService.class);
        bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
    }

    public void unbindAudioService() {
        // Unbinding only after a bind was requested avoids the IllegalArgumentException Android
        // throws for a connection that was never registered.
        if (mAudioServiceEnabled) {
            unbindService(mConnection);
        }
    }

    public boolean isAudioServiceEnabled() {
        return mAudioServiceEnabled;
    }

    public boolean isPhone() {
        return mIsPhone;
    }

    public boolean isTablet() {
        return mIsTablet;
    }

    public boolean isKillSwitch() {
        return (mPolicy != null) && mPolicy.isKillSwitch();
    }

    public Policy getPolicy() {
        return mPolicy;
    }

    // Returns null in the base; subclasses that hold a config override it.
    public Config getConfig() {
        return null;
    }

    public int getActivityScreenOrientation() {
        return GlobalSettings.getOrientationsPreferences(this);
    }

    /**
     * Requests the ad flagpole via an async task (World Wide only).
     * If needed override the callback onAdFlagPoleReturned() in derived classes. 
     */
    public void requestAdFlagPole() {
        // When isWorldWide() is false no task runs, so the three ad flags stay false.
        if(GlobalSettings.isWorldWide()) {
            this.mAdFlagPoleTask = new AdFlagPoleTask(this);
            this.mAdFlagPoleTask.setOnAdFlagPoleReturnedListener(mFlagPoleReturnedListner);
            this.mAdFlagPoleTask.execute();
        }
    }

    // Forwards the task's result to onAdFlagPoleReturned, so overriding that method is enough for
    // a subclass to react.
    private AdFlagPoleTask.OnAdFlagPoleReturnedListener mFlagPoleReturnedListner  = new AdFlagPoleTask.OnAdFlagPoleReturnedListener() {
        @Override
        public void onFlagPoleReturned(boolean enabled, boolean successful) {
            onAdFlagPoleReturned(enabled, successful);
        }
    };

    // Overrides should call super so that the three getters below reflect the result.
    public void onAdFlagPoleReturned(boolean enabled, boolean successful ) {
        this.mAdsEnabled = enabled;
        this.mAdFlagpoleSuccessful = successful;
        this.mAdFlagpoleReturned = true;
    }
    
    public boolean isAdsEnabled(){
    	return this.mAdsEnabled;
    }
    
    public boolean hasAdFlagpoleReturned() {
		return this.mAdFlagpoleReturned;
	}
    
    public boolean isAdFlagpoleSuccessful() {
    	return this.mAdFlagpoleSuccessful;
	}
    
}

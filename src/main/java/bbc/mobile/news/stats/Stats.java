/*
 * Turns user and app events into analytics calls. Each public log method builds a small string map
 * through the private set...Param helpers and passes it, with an action type and name, to one of
 * three private senders. The senders forward to the Beacon only when one is set and the stats
 * setting is on. They catch and log any exception, so tracking never fails the caller. Most action
 * methods do nothing when the app is worldwide, a flag read once at construction; page views and
 * push events ignore it. Every public method returns this, so calls chain.
 */
package bbc.mobile.news.stats;

import android.content.Context;
import android.content.res.Configuration;

import bbc.mobile.app.NewsApplication;
import bbc.mobile.news.R;
import bbc.mobile.news.helper.BBCLog;
import bbc.mobile.news.helper.LinkGenerator;
import bbc.mobile.news.init.DI;
import bbc.mobile.news.model.Article;
import bbc.mobile.news.model.Feed;
import bbc.mobile.news.util.GlobalSettings;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Keeps no per-event state beyond the beacon, the mOmniture object and the worldwide flag; each
 * log call builds a fresh map, so calls do not affect each other.
 */
public class Stats {
    /**
     * Tag for the informational log line each public method writes; failures inside the senders
     * are logged under a separate tag string.
     */
    public static final String TAG = "iStats-NewLogs";

    /**
     * Target of every tracking call; while it is null, all page views and actions are dropped
     * without error and resetBeaconDeviceId does nothing.
     */
    private Beacon mBeacon;
    /**
     * Only stored and handed back through getOmniture and setOmniture; none of the logging paths
     * here call it.
     */
    private Omniture3 mOmniture;

    /**
     * Sole counter kind passed to the beacon; every action method uses ACTION.
     */
    public enum COUNTER_NAMES {
        ACTION
    }

    //Pages
    public static final String HOMESCREEN_PV = "news.page";
    public static final String ARTICLE = "article";
    /**
     * Serves twice: as the article type given to LinkGenerator when building story counter names,
     * and as the map key those names are sent under.
     */
    public static final String STORY = "story";
    public static final String SETTINGS_PV = "news.settings.page";
    public static final String EDIT_PV = "news.personalisation.page";

    public static final String FROM_TICKER = "from_ticker";
    public static final String FROM_PUSH = "from_push_notification";

    public static final String FROM_CAROUSEL = "from_carousel";
    public static final String CAROUSEL = "carousel";
    public static final String CATEGORY = "category";
    public static final String FROM_SWIPE = "from_story_swipe";
    public static final String WIDGET = "widget";
    /**
     * Holds the same key as CATEGORY, so feed categories and widget categories arrive under one
     * parameter name.
     */
    public static final String WIDGET_CATEGORY = "category";
    public static final String WIDGET_TYPE = "widget_type";
    //Actions User Interaction
    public static final String BACK_BUTTON = "back_button";
    /**
     * The ..._AT constants are passed as the action type; most other constants in this block are
     * action names or parameter keys.
     */
    public static final String CLICK_AT = "click";
    public static final String CHANGE_AT = "change";
    public static final String EDIT_BUTTON = "edit_button";
    public static final String CLOSE_EDIT_BUTTON = "close_edit_button";
    public static final String ADD_AT = "add";
    public static final String REMOVE_AT = "remove";
    public static final String VIEW_APP_AT = "view_app";
    public static final String RESUME_APP = "resume_app";
    public static final String FIRST_LOAD = "first_load";
    public static final String REFRESH_HOMESCREEN = "refresh_homescreen";
    public static final String REFRESH_ARTICLE = "refresh_story";
    public static final String SHARE_BUTTON = "share_button";
    /**
     * Key for the font size number sent with the increase and decrease font actions.
     */
    public static final String RELATIVE_SIZE = "relative_size";
    public static final String INCREASE_FONT = "increase_font_size_button";
    public static final String DECREASE_FONT = "decrease_font_size_button";
    public static final String PLAY_IN_STORY_VID = "play_in_story_video";
    public static final String PLAY_LIVE_VID = "live_news_channel";
    public static final String MEDIA_ASSET = "media_asset";
    public static final String PLAY_AV_DIALOG = "play_dialog_av";
    public static final String STOP_AV_DIALOG = "stop_dialog_av";
    public static final String PLAY_AV_CAROUSEL = "play_carousel_av";
    public static final String STOP_AV_CAROUSEL = "stop_carousel_av";
    public static final String AV_DIALOG = "av_dialog";
    /**
     * Used both as the default key for the orientation parameter and as the action name for a
     * device rotation.
     */
    public static final String ORIENTATION = "orientation";
    public static final String PORTRAIT = "portrait";
    public static final String LANDSCAPE = "landscape";
    /**
     * Key used instead of ORIENTATION when the rotation action reports the orientation just
     * selected.
     */
    public static final String NEW_ORIENTATION = "selected_orientation";
    public static final String HOME_BUTTON = "bbc_logo";
    public static final String UGC_APP = "send_ugc_app";
    public static final String UGC_GALLERY = "send_ugc_gallery";
    public static final String UGC_SUBMIT = "send_ugc_submit";
    public static final String CONNECTION_TYPE = "connection_type";
    public static final String TOS = "terms_conditions";
    public static final String PRIVACY = "privacy";
    public static final String HELP = "help";
    public static final String PUSH_UNAVAILABLE = "push_notification_story_unavailable_dialog";
    public static final String PUSH_PERM_YES = "push_notification_permission_dialog_yes";
    public static final String PUSH_PERM_NO = "push_notification_permission_dialog_no";

    //Actions Auto Generated
    public static final String VIEW_APP_FIRST_LOAD = "view.app.first.load";
    public static final String VIEW_APP_RESUMED = "view.app.resumed";
    /**
     * Action type for story loads, paired with a FROM_... action name that tells which entry point
     * opened the story.
     */
    public static final String LOAD_STORY_AT = "view_story";



    /**
     * Set once in the constructor; when true, most action methods return without logging or
     * sending anything.
     */
    private boolean mIsWorldWide = false;

    /**
     * The application context must be a NewsApplication or the cast throws ClassCastException; the
     * worldwide flag is copied here and never refreshed afterwards.
     */
    public Stats(Context context) {
        NewsApplication newApp = (NewsApplication) context.getApplicationContext();
        this.mIsWorldWide = newApp.isWorldWide();
    }

    /**
     * Returns this so the beacon can be attached inside a call chain; passing null turns all
     * tracking off again.
     */
    public Stats setBeacon(Beacon beacon) {
        this.mBeacon = beacon;
        return this;
    }

    public Omniture3 getOmniture() {
        return this.mOmniture;
    }

    public void setOmniture(Omniture3 omniture) {
        mOmniture = omniture;
    }


    /**
     * Clears the stored device identifier first, then re-initialises the beacon with the product
     * and app names from resources plus the current edition. Without a beacon this is a no-op that
     * still returns this.
     */
    public Stats resetBeaconDeviceId(Context context) {
        if (mBeacon != null) {
            mBeacon.clearDeviceIdentifier(context);
            NewsApplication newsApp = (NewsApplication) context.getApplicationContext();
            mBeacon.initNewBeacon(context,
                    context.getResources().getString(R.string.istats_prod_name),
                    context.getResources().getString(R.string.istats_app_name),
                    newsApp.getAppEdition());
        }
        return this;
    }

    /*
     Utils
    */
    private void action(COUNTER_NAMES counterName, String actionType, String action) {
        // Sends an action with no parameters. The stats setting is read from the application
        // context on every call, so switching it off affects the next event; any exception,
        // including one from the beacon, is caught and logged by message only.
        try {
            if (GlobalSettings.areStatsEnabled(DI.getAsApplicationContext())) {

                if(mBeacon != null)
                    mBeacon.action(counterName, actionType, action);
            }
        } catch (Exception e) {
            BBCLog.e("iStats-error", e.getMessage());
        }
    }

    /**
     * Same settings gate and error handling as action, but forwards a parameter map unchanged;
     * callers may pass null, as the push dialog methods do.
     */
    private void trackActionWithCustomParameters(COUNTER_NAMES counterName, String actionType, String action, Map<String, String> parameters) {
        try {
            if (GlobalSettings.areStatsEnabled(DI.getAsApplicationContext())) {

                if(mBeacon != null)
                    mBeacon.trackActionWithCustomParameters(counterName, actionType, action, parameters);
            }
        } catch (Exception e) {
            BBCLog.e("iStats-error", e.getMessage());
        }
    }

    /**
     * Page-view sender with the same settings gate and exception handling as the two action
     * senders.
     */
    private void logPageView(String counterName, Map<String, String> parameters) {
        try {
            if (GlobalSettings.areStatsEnabled(DI.getAsApplicationContext())) {
                if(mBeacon != null) {
                    // A null map selects the beacon's single-argument pageView; the homescreen,
                    // settings and personalisation views take this path, while article views
                    // always carry an orientation map.
                    if (parameters != null) {
                        mBeacon.pageView(counterName, parameters);
                    } else {
                        mBeacon.pageView(counterName);
                    }
                }
            }
        } catch (Exception e) {
            BBCLog.e("iStats-error", e.getMessage());
        }
    }

    /*
    PageViews
     */
    public Stats logHomescreenPAGEVIEW() {
        // Page views skip the worldwide check, so they are sent for every edition whenever stats
        // are on.
        BBCLog.i(TAG, "logHomescreenPAGEVIEW");
        logPageView(HOMESCREEN_PV, null);
        return this;
    }

    /**
     * A null article sends nothing. Otherwise the counter name comes from LinkGenerator for the
     * given type, and the current orientation travels as the only parameter.
     */
    public Stats logArticlePAGEVIEW(final Article article, final String articleCounterType, final Context context) {
        if(article != null) {
            Map<String, String> params = setOrienationParam(context);
            String counterName = LinkGenerator.getArticleCounterString(article, articleCounterType);
            logPageView(counterName, params);
            BBCLog.i(TAG, "logArticlePAGEVIEW - countername: " + counterName);
        }
        return this;
    }

    public Stats logSettingsPAGEVIEW() {
        BBCLog.i(TAG, "logSettingsPAGEVIEW");
        logPageView(SETTINGS_PV, null);
        return this;
    }

    public Stats logPersonalisationPAGEVIEW() {
        BBCLog.i(TAG, "logPersonalisationPAGEVIEW");
        logPageView(EDIT_PV, null);
        return this;
    }

    /*
    Actions
     */
    public Stats logAppOpenedFromFreshACTION(final Context context) {
        // Sends view_app/first_load with the orientation at launch; for a worldwide app nothing
        // happens here, not even the info log line.
        if(!mIsWorldWide) {
            BBCLog.i(TAG, "logAppOpenedFromFreshACTION");

            Map<String, String> params = setOrienationParam(context);
            trackActionWithCustomParameters(COUNTER_NAMES.ACTION, VIEW_APP_AT, FIRST_LOAD, params);
        }
        return this;
    }

    public Stats logAppOpenedFromResumedACTION(final Context context) {
        if(!mIsWorldWide) {
            BBCLog.i(TAG, "logAppOpenedFromResumedACTION");
            Map<String, String> params = setOrienationParam(context);
            trackActionWithCustomParameters(COUNTER_NAMES.ACTION, VIEW_APP_AT, RESUME_APP, params);
        }
        return this;
    }

    public Stats logBackButtonPressedACTION(final Context context) {
        if(!mIsWorldWide) {
            BBCLog.i(TAG, "logBackButtonPressedACTION");

            Map<String, String> params = setOrienationParam(context);
            trackActionWithCustomParameters(COUNTER_NAMES.ACTION, CLICK_AT, BACK_BUTTON, params);
        }
        return this;
    }

    public Stats logEditClickedACTION(final Context context) {
        if(!mIsWorldWide) {
            BBCLog.i(TAG, "logEditClickedACTION");

            Map<String, String> params = setOrienationParam(context);
            trackActionWithCustomParameters(COUNTER_NAMES.ACTION, CLICK_AT, EDIT_BUTTON, params);
        }
        return this;
    }

    public Stats logClosePersonalisationACTION(final Context context) {
        if(!mIsWorldWide) {
            BBCLog.i(TAG, "logClosePersonalisationACTION");

            Map<String, String> params = setOrienationParam(context);
            trackActionWithCustomParameters(COUNTER_NAMES.ACTION, CLICK_AT, CLOSE_EDIT_BUTTON, params);
        }
        return this;
    }

    /**
     * Records adding a feed as add/carousel with its lowercased title as the category value; a
     * null feed sends nothing.
     */
    public Stats logAddCategoryInPersonalisationACTION(final Feed feed) {
        if(!mIsWorldWide) {
            BBCLog.i(TAG, "logAddCategoryInPersonalisationACTION");

            if(feed != null) {
                Map<String, String> params = new HashMap<>();
                // The helpers fill and return the map passed in, so this reassignment keeps the
                // same instance.
                params = setFeedParam(params, feed);
                trackActionWithCustomParameters(COUNTER_NAMES.ACTION, ADD_AT, CAROUSEL, params);
            }
        }

        return this;
    }

    public Stats logRemoveCategoryInPersonalisationACTION(final Feed feed) {
        if(!mIsWorldWide) {
            BBCLog.i(TAG, "logRemoveCategoryInPersonalisationACTION");

            if(feed != null) {
                Map<String, String> params = new HashMap<>();
                params = setFeedParam(params, feed);
                trackActionWithCustomParameters(COUNTER_NAMES.ACTION, REMOVE_AT, CAROUSEL, params);
            }
        }

        return this;
    }

    public Stats logRefreshHomescreenACTION() {
        if(!mIsWorldWide) {
            BBCLog.i(TAG, "logRefreshHomescreenACTION");
            action(COUNTER_NAMES.ACTION, CLICK_AT, REFRESH_HOMESCREEN);
        }
        return this;
    }

    /**
     * A null article skips sending, so no refresh event is recorded without a story counter name.
     */
    public Stats logRefreshArticleACTION(final Article article) {
        if(!mIsWorldWide) {
            BBCLog.i(TAG, "logRefreshArticleACTION");
            if(article != null) {
                Map<String, String> params = new HashMap<>();
                params = setArticleCounterNameParam(params, STORY, article);
                trackActionWithCustomParameters(COUNTER_NAMES.ACTION, CLICK_AT, REFRESH_ARTICLE, params);
            }
        }
        return this;
    }

    /**
     * Unlike the refresh method there is no article check here: a null article still sends
     * share_button, with an empty parameter map.
     */
    public Stats logShareButtonClickedACTION(final Article article) {
        if(!mIsWorldWide) {
            BBCLog.i(TAG, "logShareButtonClickedACTION");

            Map<String, String> params = new HashMap<>();
            params = setArticleCounterNameParam(params, STORY, article);
            trackActionWithCustomParameters(COUNTER_NAMES.ACTION, CLICK_AT, SHARE_BUTTON, params);
        }
        return this;
    }

    /**
     * The current size is forwarded as given, with no range check, and sent as text, for example 3
     * becomes "3".
     */
    public Stats logIncreaseFontSizeACTION(int currentFontSize) {
        if(!mIsWorldWide) {
            BBCLog.i(TAG, "logIncreaseFontSizeACTION");

            Map<String, String> params = new HashMap<>();
            params = setFontSizeParam(params, currentFontSize);
            trackActionWithCustomParameters(COUNTER_NAMES.ACTION, CLICK_AT, INCREASE_FONT, params);
        }
        return this;
    }

    public Stats logDecreaseFontSizeACTION(int currentFontSize) {
        if(!mIsWorldWide) {
            BBCLog.i(TAG, "logDecreaseFontSizeACTION");

            Map<String, String> params = new HashMap<>();
            params = setFontSizeParam(params, currentFontSize);
            trackActionWithCustomParameters(COUNTER_NAMES.ACTION, CLICK_AT, DECREASE_FONT, params);
        }
        return this;
    }

    /**
     * A null connection type only leaves its key out, while a null article skips the event
     * entirely.
     */
    public Stats logPlayInStoryVideoACTION(final Article article, final String connectionType) {
        if(!mIsWorldWide) {
            BBCLog.i(TAG, "logPlayInStoryVideoACTION");

            if(article != null) {
                Map<String, String> params = new HashMap<>();
                params = setConnectionTypeParam(params, connectionType);
                params = setArticleCounterNameParam(params, STORY, article);
                trackActionWithCustomParameters(COUNTER_NAMES.ACTION, CLICK_AT, PLAY_IN_STORY_VID, params);
            }
        }
        return this;
    }

    /**
     * Variant for callers that already hold a counter name; it goes under the same story key the
     * article overload fills, and a null name just omits it instead of skipping the event.
     */
    public Stats logPlayInStoryVideoACTION(final String counterName, final String connectionType) {
        if(!mIsWorldWide) {
            BBCLog.i(TAG, "logPlayInStoryVideoACTION");

            Map<String, String> params = new HashMap<>();
            params = setConnectionTypeParam(params, connectionType);
            params = setCounterNameParam(params, counterName);
            trackActionWithCustomParameters(COUNTER_NAMES.ACTION, CLICK_AT, PLAY_IN_STORY_VID, params);
        }
        return this;
    }

    public Stats logPlayLiveVideoACTION(final String counterName, final String connectionType) {
        if(!mIsWorldWide) {
            BBCLog.i(TAG, "logPlayLiveVideoACTION");

            Map<String, String> params = new HashMap<>();
            params = setConnectionTypeParam(params, connectionType);
            params = setCounterNameParam(params, counterName);
            trackActionWithCustomParameters(COUNTER_NAMES.ACTION, CLICK_AT, PLAY_LIVE_VID, params);
        }
        return this;
    }

    /**
     * No article check: a null article sends the live-channel action with only the connection
     * type, or with an empty map if that is null too.
     */
    public Stats logPlayLiveVideoACTION(final Article article, final String connectionType) {
        if(!mIsWorldWide) {
            BBCLog.i(TAG, "logPlayLiveVideoACTION");

            Map<String, String> params = new HashMap<>();
            params = setConnectionTypeParam(params, connectionType);
            params = setArticleCounterNameParam(params, STORY, article);

            trackActionWithCustomParameters(COUNTER_NAMES.ACTION, CLICK_AT, PLAY_LIVE_VID, params);
        }
        return this;
    }

    public Stats logAVDialogClickACTION(String connectionType) {
        if(!mIsWorldWide) {
            BBCLog.i(TAG, "logAVDialogClickACTION");
            Map<String, String> params = new HashMap<>();
            params = setConnectionTypeParam(params, connectionType);
            trackActionWithCustomParameters(COUNTER_NAMES.ACTION, CLICK_AT, AV_DIALOG, params);
        }

        return this;
    }

    /**
     * The dialog and carousel audio/video events pass MEDIA_ASSET rather than STORY as the type to
     * LinkGenerator, while the resulting name is still stored under the story key.
     */
    public Stats logPlayAudioFromAVDialogACTION(final Article article) {
        if(!mIsWorldWide) {
            BBCLog.i(TAG, "logPlayAudioFromAVDialogACTION");

            Map<String, String> params = new HashMap<>();
            params = setArticleCounterNameParam(params, MEDIA_ASSET, article);
            trackActionWithCustomParameters(COUNTER_NAMES.ACTION, CLICK_AT, PLAY_AV_DIALOG, params);
        }

        return this;
    }

    public Stats logStopAudioFromAVDialogACTION(final Article article) {
        if(!mIsWorldWide) {
            BBCLog.i(TAG, "logStopAudioFromAVDialogACTION");

            Map<String, String> params = new HashMap<>();
            params = setArticleCounterNameParam(params, MEDIA_ASSET, article);
            trackActionWithCustomParameters(COUNTER_NAMES.ACTION, CLICK_AT, STOP_AV_DIALOG, params);
        }

        return this;
    }

    public Stats logPlayAVFromWatchAndListenACTION(final Article article) {
        if(!mIsWorldWide) {
            BBCLog.i(TAG, "logPlayAVFromWatchAndListenACTION");

            Map<String, String> params = new HashMap<>();
            params = setArticleCounterNameParam(params, MEDIA_ASSET, article);
            trackActionWithCustomParameters(COUNTER_NAMES.ACTION, CLICK_AT, PLAY_AV_CAROUSEL, params);
        }

        return this;
    }

    public Stats logStopAVFromWatchAndListenACTION(final Article article) {
        if(!mIsWorldWide) {
            BBCLog.i(TAG, "logStopAVFromWatchAndListenACTION");

            Map<String, String> params = new HashMap<>();
            params = setArticleCounterNameParam(params, MEDIA_ASSET, article);
            trackActionWithCustomParameters(COUNTER_NAMES.ACTION, CLICK_AT, STOP_AV_CAROUSEL, params);
        }

        return this;
    }


    /**
     * Reads the configuration at call time and stores it under selected_orientation, so the value
     * is whatever orientation the resources report when this runs.
     */
    public Stats logDeviceRotationACTION(final Context context) {
        if(!mIsWorldWide) {
            BBCLog.i(TAG, "logDeviceRotationACTION");

            Map<String, String> params = new HashMap<>();
            params = setOrientationParam(context, params, NEW_ORIENTATION);
            trackActionWithCustomParameters(COUNTER_NAMES.ACTION, CHANGE_AT, ORIENTATION, params);
        }
        return this;
    }

    public Stats logHomebuttonClickACTION() {
        if(!mIsWorldWide) {
            BBCLog.i(TAG, "logHomebuttonClickACTION");
            action(COUNTER_NAMES.ACTION, CLICK_AT, HOME_BUTTON);
        }
        return this;
    }

    /**
     * The three send-to-news methods differ only in their action name and carry just the
     * connection type.
     */
    public Stats logSendToBBCNewsClickACTION(final String connectionType) {
        if(!mIsWorldWide) {
            BBCLog.i(TAG, "logSendToBBCNewsClickACTION");

            Map<String, String> params = new HashMap<>();
            params = setConnectionTypeParam(params, connectionType);
            trackActionWithCustomParameters(COUNTER_NAMES.ACTION, CLICK_AT, UGC_APP, params);
        }

        return this;
    }

    public Stats logSendToBBCNewsGalleryACTION(final String connectionType) {
        if(!mIsWorldWide) {
            BBCLog.i(TAG, "logSendToBBCNewsGalleryACTION");

            Map<String, String> params = new HashMap<>();
            params = setConnectionTypeParam(params, connectionType);
            trackActionWithCustomParameters(COUNTER_NAMES.ACTION, CLICK_AT, UGC_GALLERY, params);
        }

        return this;
    }

    public Stats logSendToBBCNewsSubmitACTION(final String connectionType) {
        if(!mIsWorldWide) {
            BBCLog.i(TAG, "logSendToBBCNewsSubmitACTION");

            Map<String, String> params = new HashMap<>();
            params = setConnectionTypeParam(params, connectionType);
            trackActionWithCustomParameters(COUNTER_NAMES.ACTION, CLICK_AT, UGC_SUBMIT, params);
        }

        return this;

    }

    /*
    WIDGETS
    Name:widget
    k1:category
    k2:widget_type
     */

    public Stats logAddWidgetACTION(final String categoryName, final String widgetType) {
        // The category is lowercased before sending, for example "Business" becomes "business"; a
        // null category or widget type is left out, but the event is still sent.
        if(!mIsWorldWide) {
            BBCLog.i(TAG, "logAddWidget");

            Map<String, String> params = new HashMap<>();
            params = setCategoryNameParam(params, categoryName);
            params = setWidgetTypeParam(widgetType, params);
            trackActionWithCustomParameters(COUNTER_NAMES.ACTION, ADD_AT, WIDGET, params);
        }

        return this;
    }

    public Stats logRemoveWidgetACTION(final String categoryName, final String widgetType) {
        if(!mIsWorldWide) {
            BBCLog.i(TAG, "logRemoveWidget");

            Map<String, String> params = new HashMap<>();
            params = setCategoryNameParam(params, categoryName);
            params = setWidgetTypeParam(widgetType, params);
            trackActionWithCustomParameters(COUNTER_NAMES.ACTION, REMOVE_AT, WIDGET, params);
        }

        return this;
    }

    /*
    SECONDARY PAGES
     */

    public Stats logHelpClickACTION() {
        // These three secondary-page methods send bare click actions through the parameterless
        // sender.
        if(!mIsWorldWide) {
            BBCLog.i(TAG, "logHelpClickACTION");
            action(COUNTER_NAMES.ACTION, CLICK_AT, HELP);
        }
        return this;
    }

    public Stats logTOSClickACTION() {
        if(!mIsWorldWide) {
            BBCLog.i(TAG, "logTOSClickACTION");
            action(COUNTER_NAMES.ACTION, CLICK_AT, TOS);
        }
        return this;
    }

    public Stats logPrivacyClickACTION() {
        if(!mIsWorldWide) {
            BBCLog.i(TAG, "logPrivacyClickACTION");
            action(COUNTER_NAMES.ACTION, CLICK_AT, PRIVACY);
        }
        return this;
    }

    /*
    TICKER
    Name:from_ticker
    k1:story
     */

    public Stats logLoadStoryFromTicker(final Article article) {
        // Ticker, carousel and swipe story loads share one shape: view_story plus an origin name,
        // the story counter name as the only parameter, and nothing sent for a null article.
        if(!mIsWorldWide) {
            BBCLog.i(TAG, "logLoadStoryFromTicker");
            if(article != null) {

                Map<String, String> parmas = new HashMap<>();
                parmas = setArticleCounterNameParam(parmas, STORY, article);
                trackActionWithCustomParameters(COUNTER_NAMES.ACTION, LOAD_STORY_AT, FROM_TICKER, parmas);
            }
        }
        return this;
    }

    /*
    PUSH NOTIFICATION
     */

    public Stats logLoadStoryFromPush(final Article article) {
        // No worldwide check here, so story loads from push notifications are counted for every
        // edition.
        BBCLog.i(TAG, "logLoadStoryFromPush");
        if(article != null) {

            Map<String, String> parmas = new HashMap<>();
            parmas = setArticleCounterNameParam(parmas, STORY, article);
            trackActionWithCustomParameters(COUNTER_NAMES.ACTION, LOAD_STORY_AT, FROM_PUSH, parmas);
        }
        return this;
    }

    public Stats logPushArticleNotAvailableDialog() {
        BBCLog.i(TAG, "logPushArticleNotAvailableDialog");

        // Passes a null map, which the sender forwards to the beacon as is.
        trackActionWithCustomParameters(COUNTER_NAMES.ACTION, CLICK_AT, PUSH_UNAVAILABLE, null);
        return this;
    }

    public Stats logPushPermissionResponse(boolean hasAccepted) {
        BBCLog.i(TAG, "logPushPermissionResponse: " + hasAccepted);

        // The boolean picks the action name: true sends the yes name, false the no name.
        trackActionWithCustomParameters(COUNTER_NAMES.ACTION, CLICK_AT, hasAccepted ? PUSH_PERM_YES : PUSH_PERM_NO, null);
        return this;
    }

    /*
    CAROUSEL
     */

    public Stats logLoadStoryFromCarousel(final Article article) {
        if(!mIsWorldWide) {
            BBCLog.i(TAG, "logLoadStoryFromCarousel");
            if(article != null) {

                Map<String, String> parmas = new HashMap<>();
                parmas = setArticleCounterNameParam(parmas, STORY, article);
                trackActionWithCustomParameters(COUNTER_NAMES.ACTION, LOAD_STORY_AT, FROM_CAROUSEL, parmas);
            }
        }
        return this;
    }

    /*
    SWIPE
     */

    public Stats logLoadStroyFromArticleSwipe(final Article article) {
        if(!mIsWorldWide) {
            BBCLog.i(TAG, "logLoadStroyFromArticleSwipe");
            if(article != null) {
                Map<String, String> parmas = new HashMap<>();
                parmas = setArticleCounterNameParam(parmas, STORY, article);
                trackActionWithCustomParameters(COUNTER_NAMES.ACTION, LOAD_STORY_AT, FROM_SWIPE, parmas);
            }
        }
        return this;
    }

    /*
    UTILS
     */

    private Map<String, String> setOrienationParam(Context context) {
        // Builds a fresh map holding only the orientation under the default key, for the methods
        // that send nothing else.
        Map<String, String> params = new HashMap<>();
        params = setOrientationParam(context, params);
        return params;
    }

    /**
     * Like the other set...Param helpers, this mutates and returns the map it was given; a null
     * value leaves the map untouched instead of storing null.
     */
    private Map<String, String> setConnectionTypeParam(Map<String, String> _params, final String connectionType) {
        if(connectionType != null) {
            _params.put(CONNECTION_TYPE, connectionType);
        }
        return _params;
    }

    private Map<String, String> setFeedParam(Map<String, String> params, final Feed feed) {
        if(feed != null) {
            // Locale.UK fixes the lowercasing rules whatever the device language is, so a title
            // such as "World" is sent as "world".
            params.put(CATEGORY, feed.getTitle().toLowerCase(Locale.UK));
        }
        return params;
    }

    private Map<String, String> setCategoryNameParam(Map<String, String> params, final String categoryName) {
        if(categoryName != null) {
            params.put(WIDGET_CATEGORY, categoryName.toLowerCase(Locale.UK));
        }
        return params;
    }

    private Map<String, String> setCounterNameParam(Map<String, String> params, final String counterName) {
        if(counterName != null) {
            // Shares the story key with setArticleCounterNameParam, so if both ran on one map the
            // later value would replace the earlier.
            params.put(STORY, counterName);
        }
        return params;
    }

    private Map<String, String> setFontSizeParam(Map<String, String> params, int fontSize) {
        // Concatenating with an empty string yields the decimal text, for example -1 becomes "-1".
        params.put(RELATIVE_SIZE, fontSize+"");

        return params;
    }

    private Map<String, String> setArticleCounterNameParam(Map<String, String> params, final String articleType, Article article) {
        if(article != null) {
            // The articleType decides which counter string LinkGenerator builds: STORY for story
            // events, MEDIA_ASSET for audio and video ones.
            params.put(STORY, LinkGenerator.getArticleCounterString(article, articleType));
        }
        return params;
    }

    private Map<String, String> setOrientationParam(final Context context, Map<String, String> params) {
        return setOrientationParam(context, params, ORIENTATION);
    }

    /**
     * Anything other than landscape, including an undefined or square configuration, is reported
     * as portrait.
     */
    private Map<String, String> setOrientationParam(final Context context,
                                                    Map<String, String> params, String paramKey) {
        String strOrientation;
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            strOrientation = LANDSCAPE;
        } else {
            strOrientation = PORTRAIT;
        }
        // Writing under paramKey lets the default key and selected_orientation share this logic;
        // an existing entry under that key is overwritten.
        params.put(paramKey, strOrientation);
        return params;
    }

    /**
     * Takes its arguments in the reverse order of the other helpers; a null type leaves the map
     * unchanged.
     */
    private Map<String, String> setWidgetTypeParam(final String wType, Map<String, String> params) {
        if(wType != null) {
            params.put(WIDGET_TYPE, wType);
        }
        return params;
    }
}

/*
 * Builds and sends analytics hits through a single AppMeasurement object that the constructor sets
 * up with the account and tracking server. Each public log method checks the stats setting, clears
 * the shared object's variables, fills them through the private set helpers, and then calls
 * track() for page views or trackLink() for actions, so each hit starts from a cleared state. Most
 * helpers write a prop and point the matching eVar at it with a "D=" reference. Each public log
 * method catches and logs its own exceptions and returns this, so calls can be chained.
 */
package bbc.mobile.news.stats;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;

import bbc.mobile.news.R;
import bbc.mobile.news.helper.BBCLog;
import bbc.mobile.news.helper.StateHelper;
import bbc.mobile.news.init.DI;
import bbc.mobile.news.model.Article;
import bbc.mobile.news.util.GlobalSettings;

import com.omniture.AppMeasurement;

import java.util.Locale;

/** Wrapper for Omniture analysis library.
 */
public class Omniture3 {

    /**
     * Tag under which every log method reports the exception it caught.
     */
    public static final String TAG = "omniture-NewLogs";
    /**
     * Every log method shares this one object, so clearVars() must run before any field is set;
     * otherwise values from the previous hit would still be set on it.
     */
    private AppMeasurement mOmniture; // do not initialize here

    /**
     * setDeviceType adds the ANDROID prefix to the phone and tablet labels for prop31, and
     * setOrientation writes the orientation labels into prop16.
     */
    private final static String PHONE = "phone";
    private final static String TABLET = "tablet";
    private final static String PORTRAIT = "portrait";
    private final static String LANDSCAPE = "landscape";

    /* general */
    public final static String EVENT10 = "event10";
    /**
     * Sent as an extra event with the edit-categories page view, which makes the events string
     * "event9,event10".
     */
    public final static String EVENT15 = "event15";
    /**
     * Prefix for prop31, prop67 and prop68; together with NEWS it gives "news:android:" followed
     * by the version name or the SDK level.
     */
    private final static String ANDROID = "android:";
    private final static String ACCOUNT_ID = "YOUR_OMNITURE_ACCOUNT_ID";
    private final static String TRACKING_SERVER = "metrics.example";
    private final static String NEWS = "news:";
    /**
     * Fallback for missing values: a failed app version lookup, an empty category name, A/V title,
     * id or action name, and any page type without a mapping.
     */
    private final static String UNKNOWN_STR_TYPE = "unknown";

    /* page infos  */
    public final static int FUNCTION_TYPE = 0; // for generic web page (help, TOS, etc.)
    private final static String FUNCTION_STR_TYPE = "functions";
    /**
     * statTypeToString maps these int page types to their string labels; any other value maps to
     * "unknown".
     */
    public final static int INDEX_TYPE = 1;
    private final static String INDEX_STR_TYPE = "index";
    public final static int  STORY_TYPE  = 2; //for any article
    private final static String STORY_STR_TYPE = "story";
    public final static int VIDEO_TYPE = 3;
    private final static String VIDEO_STR_TYPE = "video";
    public final static int AUDIO_TYPE = 4;
    private final static String AUDIO_STR_TYPE = "audio";
    private final static String PRODUCT = "news";
    /**
     * setAVHeadline puts these prefixes in front of the lower-cased title in prop21, e.g.
     * "vid:match report".
     */
    private final static String VIDEO_ID = "vid:";
    private static final String AUDIO_ID = "aud:";

    // pagename
    private final static String PAGENAME_BASE = "bbc news";
    /**
     * Fixed page names for the home and simple pages; article page names are built at run time
     * from PAGENAME_BASE, the category and the article id.
     */
    private final static String HOME_SCREEN_PAGENAME = "bbc news | home";
    private final static String HELP_PAGENAME = "bbc news | home:help";
    private final static String TOS_PAGENAME = "bbc news | home:terms-of-use";
    private final static String PRIVACY_PAGENAME = "bbc news | home:privacy";
    private final static String EDIT_PAGNAME = "bbc news | edit-categories";

    // actions
    private final static String CUSTOM_LINK = "o";
    /**
     * Link names passed to trackLink; the category and A/V names are assembled from the prefix and
     * suffix constants below, e.g. "edit-categories:Sport:add".
     */
    private final static String SHARED_CLICK_ACTION = "article:share:click";
    private final static String LIVE_CLICK_ACTION = "home:live-news:click";
    private final static String SEND_TO_BBC_ACTION = "home:send-story:click";
    private final static String EDIT_CLOSED_ACTION = "edit-categories:done";
    private static final String CATEGORY_ADD_ACITON = ":add";
    private static final String CATEGORY_REMOVE_ACTION = ":remove";
    private static final String CATEGORY_EDIT_ACTION = "edit-categories:";
    private static final String AUDIO_STARTED_ACTION = "audio:";
    private static final String VIDEO_STARTED_ACTION = "video:";

    // events
	public final static String PAGE_VIEW = "event9";
    /**
     * getAppStartedOrResumedEvent picks APP_STARTED_EVENT or APP_RESUMED_EVENT from the method
     * code; logAVStarted combines the AV started events with AUDIO_STARTED_EVENT.
     */
    public final static String APP_STARTED_EVENT = "event30";
    public final static String APP_RESUMED_EVENT = "event31";
    public final static String AV_STARTED_EVENT1 = "event3";
    public final static String AV_FINISHED_EVENT1 = "event7";
    public final static String AV_STARTED_EVENT2 = "event6";
    public final static String AV_FINISHED_EVENT2 = "event8";
    public final static String ARTICLE_SHARED = "event23";
    public final static String AUDIO_STARTED_EVENT = "event14";
    public final static String CATEGORY_ADDED_EVENT = "event12";
    public final static String CATEGORY_REMOVED_EVENT = "event13";
    public final static String EDIT_CLOSED_EVENT = "event11";

    // channels
	private final static String HOME_SCREEN_CHANNEL = "home";
	/**
	 * Channels for the simple pages; setChannel lower-cases them and puts a "D=s.ch" reference in
	 * prop6.
	 */
	private final static String HELP_CHANNEL = "help";
	private final static String TOS_CHANNEL = "terms";
	private final static String PRIVACY_CHANEL = "privacy";
	private final static String EDIT_CHANEL = "edit";


    /**
     * Hands the measurement object the application context instead of the caller's context,
     * because this wrapper keeps that object for its whole life.
     */
    public Omniture3(Context context) {
        mOmniture = new AppMeasurement(context.getApplicationContext());
        mOmniture.account = ACCOUNT_ID;
        mOmniture.trackingServer = TRACKING_SERVER;
    }

    /**
     * Sends the home page view with PAGE_VIEW plus an app started or resumed event chosen from the
     * method code; for codes other than 0, 1 or 4 that event is null, and setEvents drops it,
     * leaving just "event9".
     */
    public Omniture3 logHomeScreenPageView(Context context, int method, boolean bHasAdEntitlement) {
        try {
            if (isStatsEnabled()) {
            AppMeasurement stat = mOmniture;
            stat.clearVars();
            stat.pageName =  HOME_SCREEN_PAGENAME;
            stat = setEvents(stat, PAGE_VIEW, getAppStartedOrResumedEvent(method));
            stat = setPagePath(stat, "app/home");
            stat = setChannel(stat, HOME_SCREEN_CHANNEL);
            stat = setStatType(stat, INDEX_TYPE);
            // Passing true makes setGenericProps set eVar2 rather than pe, which marks this hit as
            // a page view.
            stat = setGenericProps(stat, method, context, true);
            stat = setAdvertisingEntitlement(stat, bHasAdEntitlement);

            stat.track();
            }
        } catch (Exception e) {
            // An exception while building or sending the hit is logged with the method code and
            // printed, and is not passed on to the caller.
            BBCLog.e(TAG, "logHomeScreenPageView(method:" + methodToString(method) + ")", e);
            e.printStackTrace();
        }

        return this;
    }

    /**
     * Page name is PAGENAME_BASE + " | " + category + " | " + id; for category "World" and id
     * "123" that gives "... | world | 123" and the path "app/world/world/123". getCategory and
     * getArticleId supply fallbacks, so neither piece is empty.
     */
    public Omniture3 logArticlePageView(Context context, Article article, int method,
                                       boolean bHasAdEntitlement) {
        try {
            if (isStatsEnabled()) {
            AppMeasurement stat = mOmniture;
            stat.clearVars();

            String category = getCategory(article);
            String articleId = getArticleId(article);


            stat.pageName = PAGENAME_BASE + " | " + getCategory(article) + " | " + getArticleId(article);
            // The headline and the raw id go to prop3 and prop4; a null id leaves prop4 unset
            // instead of using the "unknown-articleId" fallback that the page name uses.
            stat = setHeadline(stat, article.getTitle());
            stat = setArticleId(stat, article.getId());
            stat = setEvents(stat, PAGE_VIEW, getAppStartedOrResumedEvent(method));
            stat = setChannel(stat, category);
            stat = setStatType(stat, STORY_TYPE);
            stat = setPagePath(stat, "app/"+ category + "/" + category + "/" + articleId);
            stat = setAdvertisingEntitlement(stat, bHasAdEntitlement);
            stat = setGenericProps(stat, method, context, true);
            stat.track();
            }
        } catch (Exception e) {
            BBCLog.e(TAG, "logArticlePageView(method:" + methodToString(method) + ")", e);
            e.printStackTrace();
        }

        return this;
    }

    // Helps, TOS, Privacy, etc.
    public Omniture3 logSimplePageView(Context context, String pageName, String channel, String... extraEvents) {
        // Shared by the help, terms, privacy and edit pages: PAGE_VIEW comes first, followed by
        // any extra events, the page type is FUNCTION_TYPE, the path is "app/" plus the channel,
        // and ad entitlement is sent as "no".
        try {
            if (isStatsEnabled()) {
            AppMeasurement stat = mOmniture;
            stat.clearVars();
            stat.pageName = pageName;
            stat = setChannel(stat, channel);
            // With no extras the varargs array is empty, so appendStringToArray returns just
            // [PAGE_VIEW] and events becomes "event9".
            stat = setEvents(stat, appendStringToArray(PAGE_VIEW, extraEvents)); // extra events can be null.
            stat = setStatType(stat, FUNCTION_TYPE);
            stat = setPagePath(stat, "app/" + channel);
            stat = setAdvertisingEntitlement(stat, false);
            // Method code 8 is not -1, so setGenericProps still writes prop70 from it.
            stat = setGenericProps(stat, 8, context, true);
            stat.track();
            }
        } catch (Exception e) {
            BBCLog.e(TAG, "logSimplePageView pageName: " + pageName, e);
            e.printStackTrace();
        }

        return this;
    }

    public Omniture3 logHelpPageView(Context context) {
        return logSimplePageView(context, HELP_PAGENAME, HELP_CHANNEL);
    }

    public Omniture3 logTOSPageView(Context context) {
        return logSimplePageView(context, TOS_PAGENAME, TOS_CHANNEL);
    }

    public Omniture3 logPrivacyPageView(Context context) {
        return logSimplePageView(context, PRIVACY_PAGENAME, PRIVACY_CHANEL);
    }

    /**
     * The only one of the four simple pages that adds an extra event, EVENT10 after PAGE_VIEW.
     */
    public Omniture3 logEditPageView(Context context) {
        return logSimplePageView(context, EDIT_PAGNAME,EDIT_CHANEL, EVENT10);

    }

    /**
     * Sends a custom link hit instead of a page view: false makes setGenericProps set pe, events
     * holds only ARTICLE_SHARED, the article link is the trackLink URL and SHARED_CLICK_ACTION is
     * the link name.
     */
    public Omniture3 logArticleShared(Context context, Article article) {
        try {
            if (isStatsEnabled()) {
            AppMeasurement stat = mOmniture;
            stat.clearVars();
            stat = setGenericProps(stat, 8, context, false);
            stat = setEvents(stat, ARTICLE_SHARED);
            stat.trackLink(article.getLink(), CUSTOM_LINK, SHARED_CLICK_ACTION);
            }
        } catch (Exception e) {
            BBCLog.e(TAG, "logArticleShared()", e);
            e.printStackTrace();
        }

        return this;
    }

    /**
     * No extra events are passed, so the empty varargs array makes setEvents set events to an
     * empty string.
     */
    public Omniture3 logLiveClick(Context context) {
        return logSimpleAction(context, LIVE_CLICK_ACTION);
    }

    public Omniture3 logSendToBBCNewsClick(Context context) {
        return logSimpleAction(context, SEND_TO_BBC_ACTION);
    }

    public Omniture3 logEditClosed(Context context) {
        return logSimpleAction(context, EDIT_CLOSED_ACTION, EDIT_CLOSED_EVENT);
    }

    public Omniture3 logAudioStarted(Context context, String category, String articleTitle, String audioName, String audioID) {
        return logAVStarted(context, category, articleTitle, audioName, audioID, false);
    }

    /**
     * The name and id arguments go through to logAVStarted in the same positions as for audio;
     * only the video flag differs.
     */
    public Omniture3 logVideoStarted(Context context, String category, String articleTitle, String audioName, String articleID) {
        return logAVStarted(context, category, articleTitle, audioName, articleID, true);
    }

    /**
     * The name builds the action, e.g. "video:clip" or "audio:clip", or "unknown" when empty; the
     * title goes to prop3 and, with a prefix, to prop21, and the id goes to prop23.
     */
    public Omniture3 logAVStarted(Context context, String category, String articleTitle, String name, String id, boolean bIsVideo) {
        try {
            if (isStatsEnabled()) {
            AppMeasurement stat = mOmniture;
            stat.clearVars();
            String actionName = getAVActionName(name, bIsVideo);
            stat = setGenericProps(stat, 8, context, false);
            stat = setChannel(stat, category);
            stat = setHeadline(stat, articleTitle);
            stat = setStatType(stat, bIsVideo ? VIDEO_TYPE : AUDIO_TYPE);
            stat = setOrientation(stat, context);
            stat = setAVHeadline(stat, articleTitle, bIsVideo);
            stat = setAVId(stat, id);

            // Video sends "event3,event6"; audio appends AUDIO_STARTED_EVENT, giving
            // "event3,event6,event14".
            if (bIsVideo)
                stat = setEvents(stat, AV_STARTED_EVENT1, AV_STARTED_EVENT2);
            else
                stat = setEvents(stat, AV_STARTED_EVENT1, AV_STARTED_EVENT2, AUDIO_STARTED_EVENT);


            // The action name serves as both the link URL and the link name.
            stat.trackLink(actionName, CUSTOM_LINK, actionName);
            }
        } catch (Exception e) {
            BBCLog.e(TAG, "logAVStarted actionName:" + name + ")", e);
            e.printStackTrace();
        }

        return this;
    }

    public Omniture3 logCategoryAdded(Context context, String name) {
        return logCategoryEdited(context, name, true);
    }

    public Omniture3 logCategoryRemoved(Context context, String name) {
        return logCategoryEdited(context, name, false);
    }


    /**
     * bAdded picks the add or remove suffix for the action, prop17 or prop18 for the lower-cased
     * name, and the added or removed event; an empty name becomes "unknown" in both the action and
     * the prop.
     */
    public Omniture3 logCategoryEdited(Context context, String name, boolean bAdded) {
        try {
            if (isStatsEnabled()) {
            AppMeasurement stat = mOmniture;
            stat.clearVars();
            String actionName = getEditCategorysActionName(name, bAdded);
            stat = setGenericProps(stat, 8, context, false);
            stat = setOrientation(stat, context);
            stat = setCategoryEdited(stat, name, bAdded);

            if (bAdded)
                stat = setEvents(stat, CATEGORY_ADDED_EVENT);
            else
                stat = setEvents(stat, CATEGORY_REMOVED_EVENT);

            stat.trackLink(actionName, CUSTOM_LINK, actionName);
            }
        } catch (Exception e) {
            // Rebuilds the action name because the local declared inside the try block is out of
            // scope here.
            BBCLog.e(TAG, "logCategoryEdited actionName:" + getEditCategorysActionName(name, bAdded) + ")", e);
            e.printStackTrace();
        }

        return this;
    }

    // allow additional events
    public Omniture3 logSimpleAction(Context context, String actionName, String... extraEvents) {
        // Calling with no extras gives an empty array, not null, so setEvents still runs and sets
        // events to ""; only an explicit null array skips setEvents and leaves events as clearVars
        // left it.
        try {
            if (isStatsEnabled()) {
            AppMeasurement stat = mOmniture;
            stat.clearVars();
            stat = setGenericProps(stat, 8, context, false);
            if (extraEvents != null)
                stat = setEvents(stat, extraEvents);
            stat.trackLink(actionName, CUSTOM_LINK, actionName);
            }
        } catch (Exception e) {
            BBCLog.e(TAG, "logSimpleAction actionName:" + actionName + ")", e);
            e.printStackTrace();
        }

        return this;
    }

    /**
     * Sets the values common to every hit: orientation, device type, app version, product id, SDK
     * level, and the method code unless it is -1. Page views get eVar2 set to "D=gn", while other
     * hits get pe set to the custom link type, so exactly one of the two is written.
     */
    private AppMeasurement setGenericProps(AppMeasurement stat, int method, Context context, boolean bIsPageViewEvent) {
        stat = setOrientation(stat, context);
        stat = setDeviceType(stat, context);
        stat = setAppVersion(stat, context);
        stat = setProductId(stat);
        stat = setDeviceVersion(stat);

        if (method != -1)
            stat = setMethod(stat, method);

        if (bIsPageViewEvent)
            stat.eVar2 = ("D=gn");
        else
            stat.pe = CUSTOM_LINK;

        return stat;
    }

    /**
     * Stores the label in prop5 and sets eVar5 to "D=prop5", so the eVar reuses the prop's value;
     * a null stat is returned unchanged, as in the setters below.
     */
    private AppMeasurement setStatType(AppMeasurement stat, int type) {
        if (stat != null) {
            stat.prop5 = statTypeToString(type);
            stat.eVar5="D=prop5";
        }

        return stat;
    }

    /**
     * Lower-cases with a fixed UK locale so the result does not depend on the device locale; a
     * null channel throws, and the calling log method catches it.
     */
    private AppMeasurement setChannel(AppMeasurement stat, String channel) {
        if (stat != null) {
            stat.channel = channel.toLowerCase(Locale.UK);
            stat.prop6="D=s.ch";
        }

        return stat;
    }

    /**
     * StateHelper.methodToString turns the method code into the text stored in prop70.
     */
    private AppMeasurement setMethod(AppMeasurement stat, int type) {
        if (stat != null) {
            stat.prop70 =  methodToString(type);
            stat.eVar70="D=prop70";
        }

        return stat;
    }

    private AppMeasurement setProductId(AppMeasurement stat) {
        if (stat != null) {
            stat.prop69 = PRODUCT;
            stat.eVar69="D=prop69";
        }

        return stat;
    }

    /**
     * Lower-cases the whole path, including the article id part, which getArticleId leaves in its
     * given case.
     */
    private AppMeasurement setPagePath(AppMeasurement stat, String path) {
        if (stat != null) {
            stat.prop15 = path.toLowerCase(Locale.UK);
            stat.eVar15 = "D=prop15";
        }

        return stat;
    }

    /**
     * Written as "yes" or "no" by booleanToString.
     */
    private AppMeasurement setAdvertisingEntitlement(AppMeasurement stat, boolean bHasAdEntitlement) {
        if (stat != null) {
            stat.prop57 = booleanToString(bHasAdEntitlement);
            stat.eVar57 = "D=prop57";
        }

        return stat;
    }

    /**
     * Sets prop3, lower-cased, only when a headline is given; no eVar is paired with it.
     */
    private AppMeasurement setHeadline(AppMeasurement stat, String headline) {
        if (headline != null)
            stat.prop3 = headline.toLowerCase(Locale.UK);

        return stat;
    }

    private AppMeasurement setArticleId(AppMeasurement stat, String articleId) {
        if (articleId != null)
            stat.prop4 = articleId;

        return stat;
    }

    /**
     * Reads the isPhone boolean resource for the current configuration, giving "android:phone" or
     * "android:tablet".
     */
    private AppMeasurement setDeviceType(AppMeasurement stat, Context context) {
        boolean bIsPhone = context.getResources().getBoolean(R.bool.isPhone);

        if (bIsPhone) {
            stat.prop31 = ANDROID + PHONE;
        } else {
            stat.prop31 = ANDROID + TABLET;
        }

        stat.eVar31 = ("D=prop31");
        return stat;
    }

    /**
     * Looks up the version name of the package returned by DI; any failure leaves "unknown", so
     * prop67 becomes "news:android:unknown".
     */
    private AppMeasurement setAppVersion(AppMeasurement stat, Context context) {
        String version = UNKNOWN_STR_TYPE;

        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(DI.getApplicationPackage(),
                    PackageManager.GET_META_DATA);
            version =  packageInfo.versionName;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        stat.prop67 = NEWS + ANDROID + version;
        stat.eVar67="D=prop67";

        return stat;
    }

    private AppMeasurement setDeviceVersion(AppMeasurement stat) {
        // Uses the numeric SDK level, e.g. 28 gives "news:android:28".
        stat.prop68 = NEWS + ANDROID + Build.VERSION.SDK_INT;
        stat.eVar68 = "D=prop68";
        return stat;
    }

    /**
     * Joins events with commas and skips null entries, e.g. [event9, null] gives "event9". A
     * one-element array is copied without that null check, an empty array leaves events as "" and
     * returns before logging, and a null array leaves events untouched.
     */
    private AppMeasurement setEvents(AppMeasurement stat, String... events) {
        if (stat != null && events != null ) {
            // Reset first so that the += below does not append to an earlier list.
            stat.events = "";
            if (events.length == 1)
                stat.events = events[0]; // i.e. event8
            else if (events.length > 0) {
                for (int x = 0; x < events.length; ++x) {
                    if (events[x] != null) {
                        if (stat.events.length() > 0)
                            stat.events += ",";
                        stat.events += events[x];
                    }
                }
            } else
                return stat;

            log("Events: " + stat.events);
        }

        return stat;
    }

    /**
     * Added names go to prop17 and removed ones to prop18, lower-cased, with "unknown" for a null
     * or empty name.
     */
    private AppMeasurement setCategoryEdited(AppMeasurement stat, String categoryName, boolean bAdded) {
        if (stat != null) {
            if (TextUtils.isEmpty(categoryName))
                categoryName = UNKNOWN_STR_TYPE;

            categoryName = categoryName.toLowerCase(Locale.UK);

            if (bAdded) {
                stat.prop17 = categoryName;
                stat.eVar17 = "D=prop17";
            } else {
                stat.prop18 = categoryName;
                stat.eVar18 = "D=prop18";
            }
        }

        return stat;
    }

    /**
     * Any orientation value other than landscape, including undefined, is reported as portrait.
     */
    private AppMeasurement setOrientation(AppMeasurement stat, Context context) {
        String orientation;
        int orientationId = context.getResources().getConfiguration().orientation;

        if (orientationId == Configuration.ORIENTATION_LANDSCAPE)
            orientation = LANDSCAPE;
        else
            orientation = PORTRAIT;

        stat.prop16 = orientation;
        stat.eVar16 = "D=prop16";
        return stat;
    }

    /**
     * E.g. the video title "Match Report" gives "vid:match report"; an empty title gives
     * "vid:unknown" or "aud:unknown".
     */
    private AppMeasurement setAVHeadline(AppMeasurement stat, String articleTitle, boolean bIsVideo) {
        if (stat != null) {
            if (TextUtils.isEmpty(articleTitle))
                articleTitle = UNKNOWN_STR_TYPE;

            articleTitle = articleTitle.toLowerCase(Locale.UK);

            if (bIsVideo) {
                articleTitle = VIDEO_ID + articleTitle;
            } else
                articleTitle = AUDIO_ID + articleTitle;
            stat.prop21 = articleTitle;
            stat.eVar21 = "D=prop21";
        }

        return stat;
    }

    /**
     * Stores the id in its given case; only a null or empty id is replaced.
     */
    private AppMeasurement setAVId(AppMeasurement stat, String avId) {
        if (stat != null) {
            if (TextUtils.isEmpty(avId))
                avId = UNKNOWN_STR_TYPE;

            stat.prop23 = avId;
            stat.eVar23 = "D=prop23";
        }

        return stat;
    }


    private final static String methodToString(int method) {
        return StateHelper.methodToString(method);
    }

    private final static String statTypeToString(int type) {
        String str;

        switch (type) {
            case VIDEO_TYPE : str=VIDEO_STR_TYPE; break;
            case STORY_TYPE : str=STORY_STR_TYPE; break;
            case INDEX_TYPE : str=INDEX_STR_TYPE; break;
            case AUDIO_TYPE : str=AUDIO_STR_TYPE; break;
            case FUNCTION_TYPE : str=FUNCTION_STR_TYPE; break;
            default : str=UNKNOWN_STR_TYPE;

        }

        return str;
    }

    private final static String booleanToString(boolean bValue) {
        return (bValue ? "yes" : "no");
    }

    /**
     * Codes 4 and 0 both map to APP_STARTED_EVENT and 1 maps to APP_RESUMED_EVENT; any other code
     * returns null, which setEvents drops when it follows PAGE_VIEW.
     */
    private String getAppStartedOrResumedEvent(int method) {
        String returnedEvent;

        if (method == 4) {
            returnedEvent = APP_STARTED_EVENT;
        } else if (method == 0) {
            returnedEvent = APP_STARTED_EVENT;
        } else if (method == 1) {
            returnedEvent = APP_RESUMED_EVENT;
        } else
            returnedEvent = null;

        return returnedEvent;
    }

    /**
     * Tries the original category name first, then the category object's name, then
     * "unknown-category", and lower-cases the result; e.g. an empty original name with category
     * "Sport" gives "sport".
     */
    private String getCategory(Article article) {
        String category = article.getOriginalCategoryName();

        if (TextUtils.isEmpty(category) && article.getCategory() != null)
            category = article.getCategory().getName();

        if (TextUtils.isEmpty(category))
            category = "unknown-category";

        category = category.toLowerCase(Locale.UK);

        return category;
    }

    /**
     * Unlike getCategory, keeps the id's case; only a null or empty id is replaced.
     */
    private String getArticleId(Article article) {
        String articleId = article.getId();

        if (TextUtils.isEmpty(articleId))
            articleId = "unknown-articleId";

        return articleId;
    }

    // logging is disabled
    private void  log(String string) {
    }

    /**
     * Checked at the start of each log method, so with stats off the shared measurement object is
     * neither cleared nor changed.
     */
    private boolean isStatsEnabled() {
        return  GlobalSettings.areStatsEnabled(DI.getAsApplicationContext());
}

    /**
     * Places firstEvent ahead of the extras, e.g. (event9, [event10]) gives [event9, event10];
     * with null or empty extras it returns a one-element array holding firstEvent, so simple page
     * views still carry PAGE_VIEW.
     */
    private String[] appendStringToArray(String firstEvent, String... extraEvents) {
        String[] arrayReturned;

        if (firstEvent != null && extraEvents != null && extraEvents.length > 0) {
            arrayReturned = new String[extraEvents.length + 1];
            arrayReturned[0] = firstEvent;

            for (int x =0; x < extraEvents.length; ++x) {
                arrayReturned[x + 1] = extraEvents[x];
            }
        } else {
            arrayReturned = new String[1];
            arrayReturned[0] = firstEvent;
        }

        return arrayReturned;

     }

    /**
     * An empty name yields plain "unknown", without the audio or video prefix.
     */
    private String getAVActionName(String name, boolean bIsVideo) {
        String actionName;

        if (!TextUtils.isEmpty(name)) {
            if (bIsVideo)
                actionName = VIDEO_STARTED_ACTION + name;
            else
                actionName = AUDIO_STARTED_ACTION + name;
        } else
            actionName = UNKNOWN_STR_TYPE;

        return actionName;
    }

    /**
     * Keeps the name's original case here, while setCategoryEdited lower-cases it for the prop;
     * e.g. "Sport" added gives "edit-categories:Sport:add".
     */
    private String getEditCategorysActionName(String name, boolean bAdded) {
        String actionName;

        if (TextUtils.isEmpty(name))
            name = UNKNOWN_STR_TYPE;

        if (bAdded)
            actionName = CATEGORY_EDIT_ACTION + name + CATEGORY_ADD_ACITON;
        else
            actionName = CATEGORY_EDIT_ACTION + name + CATEGORY_REMOVE_ACTION;

        return actionName;
    }

}

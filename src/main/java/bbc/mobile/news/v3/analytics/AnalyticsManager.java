/*
 * Turns app-wide state and stored settings into fixed analytics label strings, and defines
 * AnalyticsModel, a serializable record of how a screen was reached and where the tapped item sat
 * on the page. The static helpers in AnalyticsEventsHelper read live state through
 * BBCNewsApp.get() on every call: orientation, connectivity, compact mode, follow state and
 * accessibility. They keep no state of their own apart from one shared empty map. AnalyticsModel
 * pairs a referring object and a load type with optional presenter, module name and slot
 * positions. A position that was not supplied stays -1 and a string that was not supplied stays
 * null.
 */
package bbc.mobile.news.v3.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.common.util.NetworkUtil;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Passes the context straight to BaseAnalyticsManager; its own content is the two nested classes,
 * which are both static and so need no AnalyticsManager instance.
 */
public class AnalyticsManager extends BaseAnalyticsManager {

    public AnalyticsManager(Context appContext) {
        super(appContext);
    }

    /**
     * Holds only static methods, each of which reads current app or preference state when called;
     * nothing is cached between calls, so results track rotation, network and setting changes
     * immediately.
     */
    public static final class AnalyticsEventsHelper {

        /**
         * One mutable HashMap instance is returned to every caller of emptyLabelMap, so callers
         * must treat it as read-only: anything put into it would appear in every later "empty"
         * map.
         */
        private final static HashMap<String, String> EMPTY_MAP = new HashMap<>();

        /**
         * @return a constant empty HashMap
         */
        public static HashMap<String, String> emptyLabelMap() {
            return EMPTY_MAP;
        }

        public static String getOrientationString() {

            // Reads the configuration from the application's resources at call time, so
            // BBCNewsApp.get() must already return the running app.
            final int orientation = BBCNewsApp.get().getResources().getConfiguration().orientation;
            final String orientationStr;

            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                orientationStr = "landscape";
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                orientationStr = "portrait";
            } else if (orientation == Configuration.ORIENTATION_UNDEFINED) {
                orientationStr = "undefined";
            } else {
                // Any orientation value other than the three checked constants yields null rather
                // than a label string.
                orientationStr = null;
            }

            return orientationStr;
        }



        /**
         * @return a string showing the current connection type
         */
        public static String getConnectionType() {
            // Connectivity is checked first, and getConnectionType is only asked for a type when
            // the OS reports a connection; otherwise the literal "offline" is returned.
            return NetworkUtil.androidOSIsConnected(BBCNewsApp.get()) ? NetworkUtil.getConnectionType(BBCNewsApp.get()) : "offline";
        }

        /**
         * @return a string showing the current viewing mode (standard vs. compact)
         */
        public static String getViewingMode() {
            // Reports the app's current compact flag, not the stored preference that
            // getMyNewsInterface reads.
            return BBCNewsApp.get().isCompactMode() ? "compact" : "standard";
        }

        /**
         * The carousel preference takes priority over compact mode: both true gives "carousels",
         * only compact true gives "compact", neither gives "standard". A missing key counts as
         * false because both lookups default to false.
         */
        public static String getMyNewsInterface(final SharedPreferences sharedPreferences, final Context context) {
            return sharedPreferences.getBoolean(context.getString(R.string.pref_key_my_news_by_topic_carousel), false) ? "carousels" :
                        sharedPreferences.getBoolean(context.getString(R.string.pref_key_compact_mode), false) ? "compact" : "standard";
        }

        public static String getIsFollowed(ItemContent itemContent) {
            // Follow state is only reported for ItemCollection content; a null argument or any
            // other ItemContent type returns null, and the follow manager is not consulted.
            if (itemContent != null && itemContent instanceof ItemCollection) {
                return BBCNewsApp.get().getFollowManager().isFollowed(itemContent.getId()) ? "yes" : "no";
            }

            return null;
        }

        public static String getIsAccessibilityOn() {
            final boolean isAccessibilityEnabled = BBCNewsApp.get().getAccessibilityManager().isAccessibilityEnabled();
            // The result is "on" when accessibility is enabled and null otherwise, never "off", so
            // a disabled state carries no value.
            return isAccessibilityEnabled ? "on" : null;
        }

        public static String textSizeFloatStringToAnalyticsValue(String textSizeMultiplierString) {

            // Float.valueOf throws NumberFormatException for a non-numeric string and
            // NullPointerException for null, so callers must pass a stored multiplier string.
            final float textSizeMultiplier = Float.valueOf(textSizeMultiplierString);
            final String textSizeAnalyticsValue;

            // Exact float equality is used, so only strings that parse to the same float as these
            // literals match. For example, "1.2" or "1.20" gives "large", while "1.3" or "1.25"
            // falls through to "unknown".
            if (textSizeMultiplier == 0.8f) {
                textSizeAnalyticsValue = "small";
            } else if (textSizeMultiplier == 1.0f) {
                textSizeAnalyticsValue = "normal";
            } else if (textSizeMultiplier == 1.2f) {
                textSizeAnalyticsValue = "large";
            } else if (textSizeMultiplier == 1.4f) {
                textSizeAnalyticsValue = "huge";
            } else {
                textSizeAnalyticsValue = "unknown";
            }

            return textSizeAnalyticsValue;
        }

        public static String syncPeriodFloatStringToAnalyticsValue(final String syncPeriodString) {

            // The period is parsed as a whole number of seconds; Integer.parseInt rejects a
            // decimal string such as "3600.0" or a null with NumberFormatException instead of
            // returning "unknown".
            final int syncPeriod = Integer.parseInt(syncPeriodString);
            final String syncPeriodAnalyticsValue;

            // The values are seconds: 3600 gives "1-hour", 10800 gives "3-hours", 21600 gives
            // "6-hours" and 86400 gives "daily". Any other integer, such as 7200, gives "unknown".
            if (syncPeriod == (60 * 60)) {
                syncPeriodAnalyticsValue = "1-hour";
            } else if (syncPeriod == (3 * 60 * 60)) {
                syncPeriodAnalyticsValue = "3-hours";
            } else if (syncPeriod == (6 * 60 * 60)) {
                syncPeriodAnalyticsValue = "6-hours";
            } else if (syncPeriod == (24 * 60 * 60)) {
                syncPeriodAnalyticsValue = "daily";
            } else {
                syncPeriodAnalyticsValue = "unknown";
            }

            return syncPeriodAnalyticsValue;
        }

    }

    /**
     * All instance fields are Strings or ints, so the whole object serializes without further
     * work; serialVersionUID is pinned at 1.
     */
    public static class AnalyticsModel implements Serializable {

        public static final String KEY_FROM = "from";
        public static final String KEY_MEDIA_TYPE = "media_type";
        public static final String KEY_EXTLINK_URL = "extlink_url";
        public static final String KEY_INTLINK_URL = "intlink_url";

        public static final String KEY_FOLLOWED_TOPICS = "followed_topics_number";
        public static final String KEY_FOLLOWING_TOPICS = "following_topics";
        public static final String KEY_TOPIC_NAME = "topic_name";
        public static final String KEY_TOPIC_ID = "topic_id";

        public static final String KEY_HAS_WIDGETS = "widget_installed";
        public static final String KEY_WIDGET_STYLE = "widget_style";
        public static final String KEY_NUM_WIDGETS = "installed_widgets_number";


        // from values
        public static final String FROM_STORY_LINK           = "from-story-link";
        /**
         * These values name the UI route that led to a screen or action, one string per route, and
         * are compared as plain strings.
         */
        public static final String FROM_RELATED_TOPIC_LINK   = "from-related-topic-link";
        public static final String FROM_RELATED_STORY_LINK   = "from-related-story-link";
        public static final String FROM_INLINE_LINK          = "from-inline-link";
        public static final String FROM_HOMED_TOPIC_LINK     = "from-homed-topic-link";
        public static final String FROM_TEXT_LINK            = "from-text-link";
        public static final String FROM_SIDE_NAV             = "from-side-nav";
        public static final String FROM_BACK_BUTTON          = "from-back-button";
        public static final String FROM_UP_BUTTON            = "from-up-button";
        public static final String FROM_BACK_LINK            = "from-back-link";
        public static final String FROM_TAB_SWITCHER         = "from-tab-switcher";
        public static final String FROM_RELATED_AV_LINK      = "from-related-av-link";
        public static final String FROM_SWIPE                = "from-swipe";
        public static final String FROM_TAP_TO_REFRESH       = "from-refresh-notification";
        public static final String FROM_MANUAL_REFRESH       = "from-pull-refresh";
        public static final String FROM_SECTION_HEADER       = "from-section-header";
        public static final String FROM_RIBBON               = "from-ribbon";
        public static final String FROM_ACTIONBAR_ICON       = "from-actionbar-or-overflow";
        public static final String FROM_WIDGET               = "from-widget";
        public static final String FROM_APP_RESUME           = "from-app-resume";
        public static final String FROM_APP_LOAD             = "from-app-load";
        public static final String FROM_EX_APP               = "from-ex-app";
        public static final String FROM_PUSH_IN_APP          = "from-push-in-app";
        public static final String FROM_PUSH_EX_APP          = "from-push-ex-app";
        public static final String FROM_SEARCH               = "from-search";
        public static final String FROM_FOLLOW_ICON          = "from-follow-icon";

        /**
         * LOAD_FROM_SWIPE has the same value as FROM_SWIPE, so a receiver that only sees the
         * string cannot tell which constant produced it.
         */
        public static final String LOAD_FROM_SWIPE = "from-swipe"; // load because swiped
        public static final String LOAD_FROM_TAP = "from-tap"; // load because tapped
        public static final String LOAD_FROM_AUTO = "from-auto";

        /**
         * Page type labels used alongside the counter names below.
         */
        public static final String PAGE_TYPE_PERSONALISATION = "personalisation";
        public static final String PAGE_TYPE_MYN = "my-news";
        public static final String PAGE_TYPE_SETTINGS = "settings";

        /*
        ** Counter values
        */
        public static final String COUNTER_NAME_MYN_BY_TIME   = "news.mynews.time.page";
        /**
         * These dotted names identify counted pages and screens rather than actions; each constant
         * is a distinct string.
         */
        public static final String COUNTER_NAME_MYN_BY_TOPIC  = "news.mynews.topic.page";
        public static final String COUNTER_NAME_FOLLOW_MY_TOPICS  = "news.personalisation.manage_topics.page";
        public static final String COUNTER_NAME_FOLLOW_TOPICS  = "news.personalisation.add_topics.page";
        public static final String COUNTER_NAME_FOLLOW        = "news.personalisation.page";
        public static final String COUNTER_NAME_WIDGET_CONFIGURE = "news.widget.configure";

        //Module Slot Specific
        public static final String STYLE_PHOTO_GALLERY                  = "style-photo-gallery";
        /**
         * Style labels for how a module renders an item, one string per style.
         */
        public static final String STYLE_HEADER                         = "style-header";
        public static final String STYLE_FEATURED_LARGE                 = "style-featured-large";
        public static final String STYLE_FEATURED_LARGE_SPANNING_TITLE  = "style-featured-large-spanning-title";
        public static final String STYLE_FEATURED_LARGE_LEFT_PREMIER    = "style-featured-large-left-premier";
        public static final String STYLE_FEATURED_LARGE_LEFT_CUTOUT     = "style-featured-large-left-cutout";
        public static final String STYLE_FEATURED_LARGE_RIGHT_PREMIER   = "style-featured-large-right-premier";
        public static final String STYLE_FEATURED_LARGE_RIGHT_CUTOUT    = "style-featured-large-right-cutout";
        public static final String STYLE_FEATURED_NORMAL                = "style-featured-normal";
        public static final String STYLE_NORMAL                         = "style-normal";
        public static final String STYLE_NORMAL_LARGE                   = "style-normal-large";
        public static final String STYLE_SECONDARY_TOP_STORY            = "style-secondary-top-story";
        public static final String STYLE_DIGEST                         = "style-digest";

        //Layout Slot Specific
        public static final String PRESENTER_HEADER = "presenter-header";
        /**
         * This is a format pattern, not a final label: String.format(PRESENTER_X_STORY_PER_ROW, 2)
         * gives "presenter-2-story-per-row", and formatting with 1 gives the same text as
         * PRESENTER_ONE_STORY_PER_ROW.
         */
        public static final String PRESENTER_X_STORY_PER_ROW = "presenter-%s-story-per-row";
        public static final String PRESENTER_ONE_STORY_PER_ROW = "presenter-1-story-per-row";
        public static final String PRESENTER_MOST_POPULAR = "presenter-most-popular";
        public static final String PRESENTER_TOP_STORY = "presenter-top-story";
        public static final String PRESENTER_FEATURED = "presenter-featured";
        public static final String PRESENTER_AV = "presenter-av";


        //Action Names

        public static final String ACTION_NAME_GALLERY                      = "gallery";
        /**
         * Action names identify what the user touched, while the ACTION_TYPE values below identify
         * the kind of gesture or event.
         */
        public static final String ACTION_NAME_RIBBON                       = "ribbon";
        public static final String ACTION_NAME_AV_CAROUSEL                  = "av-carousel";
        public static final String ACTION_NAME_ITEM_CAROUSEL                = "item-carousel";
        public static final String ACTION_NAME_PLAY_BUTTON                  = "play-button";
        public static final String ACTION_NAME_PAUSE_BUTTON                 = "pause-button";
        public static final String ACTION_NAME_STOP_BUTTON                  = "stop-button";
        public static final String ACTION_NAME_UP_BUTTON                    = "up-button";
        public static final String ACTION_NAME_BACK_BUTTON                  = "back-button";
        public static final String ACTION_NAME_FULLSCREEN_BUTTON            = "fullscreen-button";
        public static final String ACTION_NAME_MINIMISE_BUTTON              = "minimise-button";
        public static final String ACTION_NAME_FULLSCREEN_IMAGE             = "fullscreen-image";
        public static final String ACTION_NAME_SIDE_NAV                     = "side-nav";
        public static final String ACTION_NAME_TAB_SWITCHER                 = "tab-switcher";
        public static final String ACTION_NAME_REFRESH                      = "refresh";
        public static final String ACTION_NAME_REORDER                      = "reorder";
        public static final String ACTION_NAME_SEARCH                       = "search";
        public static final String ACTION_NAME_SEARCH_RESULT                = "search-result";
        public static final String ACTION_NAME_HOMED_TOPIC                  = "homed-topic-link";
        public static final String ACTION_NAME_RELATED_TOPIC                = "related-topic-link";
        public static final String ACTION_NAME_INDEX_TOPIC                  = "index-topic-link";
        public static final String ACTION_NAME_RELATED_STY                  = "related-story-link";
        public static final String ACTION_NAME_RELATED_AV                   = "related-av-link";
        public static final String ACTION_NAME_STY_LINK                     = "index-story-link";
        public static final String ACTION_NAME_INLINE_LINK                  = "inline-link";
        public static final String ACTION_NAME_REFRESH_NOTIF                = "refresh-notification";
        public static final String ACTION_NAME_OPEN_LINK                    = "open-link";
        public static final String ACTION_NAME_BACK_LINK                    = "back-link";
        public static final String ACTION_NAME_SIDE_NAV_LINK                = "side-nav-link";
        public static final String ACTION_NAME_COMPACT_MODE_ON              = "compact-viewing-mode-on";
        public static final String ACTION_NAME_COMPACT_MODE_CAROUSEL_ON     = "compact-viewing-carousel-mode-on";
        public static final String ACTION_NAME_COMPACT_MODE_OFF             = "compact-viewing-mode-off";
        public static final String ACTION_NAME_COMPACT_MODE_CAROUSEL_OFF    = "compact-viewing-carousel-mode-off";
        public static final String ACTION_NAME_SPORT_PROMO                  = "sport-promo";
        public static final String ACTION_NAME_SYNC_ON                      = "background-sync-on";
        public static final String ACTION_NAME_SYNC_OFF                     = "background-sync-off";

        public static final String ACTION_NAME_REMOVE_TOPIC                 = "remove-topic";
        public static final String ACTION_NAME_ADD_TOPIC                    = "add-topic";

        public static final String ACTION_NAME_PUSH_PERMISSION_YES          = "push-permission-yes";
        public static final String ACTION_NAME_PUSH_PERMISSION_NO           = "push-permission-no";
        public static final String ACTION_NAME_PUSH_IN_APP                  = "push-in-app";

        public static final String ACTION_NAME_SHOW_ALL = "show-all";
        public static final String ACTION_NAME_SHOW_MORE = "show-more";
        public static final String ACTION_NAME_SHOW_LESS = "show-less";
        public static final String ACTION_NAME_SECTION_IN_NAV = "section-in-side-nav";
        public static final String ACTION_NAME_SHARE = "share-menu-button";
        public static final String ACTION_NAME_WIDGET = "widget";

        //Action Types
        public static final String ACTION_TYPE_SWIPE = "swipe";
        /**
         * Gesture and event labels; most are lower-case single words, while multi-word ones such
         * as "double_tap" use underscores rather than hyphens.
         */
        public static final String ACTION_TYPE_CLICK = "click";
        public static final String ACTION_TYPE_LOAD = "load";
        public static final String ACTION_TYPE_SWITCH = "switch";
        public static final String ACTION_TYPE_EXT_LINK = "extlink";
        public static final String ACTION_TYPE_INT_LINK = "intlink";
        public static final String ACTION_TYPE_DOUBLE_TAP = "double_tap";
        public static final String ACTION_TYPE_EXPAND = "expand";
        public static final String ACTION_TYPE_COLLAPSE = "collapse";
        public static final String ACTION_TYPE_DRAG = "drag";

        /**
         * Setting and configuration action types, used with the setting value strings produced by
         * the helper class above.
         */
        public static final String ACTION_TYPE_RECONFIGURE = "reconfigure";
        public static final String ACTION_TYPE_INSTALL = "install";
        public static final String ACTION_TYPE_SET_SYNC_FREQ = "set_sync_freq";
        public static final String ACTION_TYPE_TEXT_RESIZE = "text_resize";
        public static final String ACTION_TYPE_SHARE_CONTENT = "share_content";
        public static final String ACTION_TYPE_SET = "set";

        public static final String ACTION_TYPE_REMOVE               = "remove";
        public static final String ACTION_TYPE_TOPIC                = "topic";

        /**
         * Keeping this fixed lets an instance written by one build of the class still be read back
         * after compatible edits to it.
         */
        private static final long serialVersionUID = 1L;
        private String mPresenterName;
        /**
         * Referring object and load type are final and set by every constructor; the remaining
         * fields are only assigned in the full constructor.
         */
        private final String mReferringObject;
        private final String mLoadType;
        private String mModuleName;
        /**
         * -1 marks a position that was not supplied, since any real slot index is zero or greater.
         */
        private int mModuleNumber = -1;
        private int mPageSlotNumber = -1;
        private int mModuleSlotNumber = -1;

        /**
         * Leaves presenter and module name null and all three positions at -1; use this form when
         * the event has no page-slot context.
         */
        public AnalyticsModel(String referringObject, String loadType) {
            this.mReferringObject = referringObject;
            this.mLoadType = loadType;
        }

        /**
         * Delegates with a null module name. The last argument, layoutableSlotNumber, becomes the
         * module slot number. For example, (ref, load, "presenter-featured", 3, 1, 0) stores page
         * slot 3, module 1 and module slot 0.
         */
        public AnalyticsModel(
                String referringObject,
                String loadType,
                String presenterName,
                int pageSlotNumber,
                int moduleNumber,
                int layoutableSlotNumber) {

            this(referringObject, loadType, presenterName, null, pageSlotNumber, moduleNumber, layoutableSlotNumber);
        }

        /**
         * The three int parameters share one type, so passing them in the wrong order compiles
         * without complaint; the order is page slot, module number, module slot.
         */
        public AnalyticsModel(
                String referringObject,
                String loadType,
                String presenterName,
                String moduleName,
                int pageSlotNumber,
                int moduleNumber,
                int moduleSlotNumber) {

            this.mPresenterName = presenterName;
            this.mModuleNumber = moduleNumber;
            this.mPageSlotNumber = pageSlotNumber;
            this.mModuleName = moduleName;
            this.mModuleSlotNumber = moduleSlotNumber;
            this.mReferringObject = referringObject;
            this.mLoadType = loadType;
        }

        /**
         * Returns -1 when the instance came from the two-argument constructor.
         */
        public int getModuleSlotNumber() {
            return mModuleSlotNumber;
        }

        public int getPageSlotNumber() {
            return mPageSlotNumber;
        }

        public int getModuleNumber() {
            return mModuleNumber;
        }

        /**
         * Null when the instance came from the two-argument constructor.
         */
        public String getPresenterName() {
            return mPresenterName;
        }

        public String getReferringObject() {
            return mReferringObject;
        }

        /**
         * Null unless the seven-argument constructor was given a module name.
         */
        public String getModuleName() {
            return mModuleName;
        }

        public String getLoadType() {
            return mLoadType;
        }

        @Override
        public String toString() {
            // Each null string field is left out along with its separator, while the three ints
            // are always printed, including -1. For example, new AnalyticsModel("from-swipe",
            // "from-tap") prints as AnalyticsModel [mReferringObject=from-swipe,
            // mLoadType=from-tap, mModuleNumber=-1, mPageSlotNumber=-1, mModuleSlotNumber=-1].
            StringBuilder builder = new StringBuilder();
            builder.append("AnalyticsModel [");
            if (mPresenterName != null) builder.append("mPresenterName=").append(mPresenterName).append(", ");
            if (mReferringObject != null) builder.append("mReferringObject=").append(mReferringObject).append(", ");
            if (mModuleName != null) builder.append("mModuleName=").append(mModuleName).append(", ");
            if (mLoadType != null) builder.append("mLoadType=").append(mLoadType).append(", ");
            // The ints come last, so the ", " left by the final string field is always followed by
            // mModuleNumber and never sits before the closing bracket.
            builder.append("mModuleNumber=").append(mModuleNumber).append(", ")
                    .append("mPageSlotNumber=").append(mPageSlotNumber).append(", ")
                    .append("mModuleSlotNumber=").append(mModuleSlotNumber).append("]");
            return builder.toString();
        }

    }

}

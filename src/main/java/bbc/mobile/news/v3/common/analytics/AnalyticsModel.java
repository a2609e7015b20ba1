/*
 * Describes where a navigation came from for analytics: the referring object, how the load was
 * triggered, and where the source sat on the page (presenter, module name, page slot, module
 * number, slot within the module). All fields are final and set only by the constructors, so an
 * instance never changes after it is built; unset positions are -1 and unset names null. The
 * static constants are the shared vocabulary of values: event keys, referrers, load types, styles,
 * presenters, action types and names, counter names and page types.
 */
package bbc.mobile.news.v3.common.analytics;

import java.io.Serializable;

/**
 * Serializable, so the fixed serialVersionUID keeps serialised instances readable as long as
 * the fields stay the same.
 */
public class AnalyticsModel implements Serializable {

    /**
     * Changing this value makes Java serialisation reject previously written instances with an
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Keys for extra event values; the constant names and their strings do not always match, e.g.
     * KEY_FOLLOWED_TOPICS sends "followed_topics_number" and KEY_HAS_WIDGETS sends
     * "widget_installed", so match on the string when reading reports.
     */
    public static final String KEY_FOLLOWED_TOPICS = "followed_topics_number";
    public static final String KEY_FOLLOWING_TOPICS = "following_topics";
    public static final String KEY_HAS_WIDGETS = "widget_installed";
    public static final String KEY_NUM_WIDGETS = "installed_widgets_number";
    public static final String KEY_INTLINK_URL = "intlink_url";
    public static final String KEY_EXTLINK_URL = "extlink_url";
    public static final String KEY_FROM = "from";
    public static final String KEY_TOPIC_NAME = "topic_name";
    public static final String KEY_TOPIC_ID = "topic_id";
    public static final String KEY_MEDIA_TYPE = "media_type";
    public static final String KEY_WIDGET_STYLE = "widget_style";

    /**
     * Referrer values, each prefixed "from-"; LOAD_FROM_SWIPE further down repeats one of them.
     */
    public static final String FROM_APP_LOAD = "from-app-load";
    public static final String FROM_APP_RESUME = "from-app-resume";
    /**
     * One value covers both the action bar icon and the overflow menu, as its string shows.
     */
    public static final String FROM_ACTIONBAR_ICON = "from-actionbar-or-overflow";
    public static final String FROM_MANUAL_REFRESH = "from-pull-refresh";
    public static final String FROM_BACK_BUTTON = "from-back-button";
    public static final String FROM_UP_BUTTON = "from-up-button";
    /**
     * Its string says refresh-notification, not tap-to-refresh.
     */
    public static final String FROM_TAP_TO_REFRESH = "from-refresh-notification";
    public static final String FROM_BACK_LINK = "from-back-link";
    public static final String FROM_EX_APP = "from-ex-app";
    public static final String FROM_TEXT_LINK = "from-text-link";
    public static final String FROM_SECTION_HEADER = "from-section-header";
    public static final String FROM_STORY_LINK = "from-story-link";
    public static final String FROM_TAB_SWITCHER = "from-tab-switcher";
    public static final String FROM_RELATED_STORY_LINK = "from-related-story-link";
    public static final String FROM_RELATED_AV_LINK = "from-related-av-link";
    public static final String FROM_INLINE_LINK = "from-inline-link";
    public static final String FROM_RIBBON = "from-ribbon";
    public static final String FROM_SWIPE = "from-swipe";
    public static final String FROM_PUSH_EX_APP = "from-push-ex-app";
    public static final String FROM_PUSH_IN_APP = "from-push-in-app";
    public static final String FROM_SIDE_NAV = "from-side-nav";
    public static final String FROM_SEARCH = "from-search";
    public static final String FROM_RELATED_TOPIC_LINK = "from-related-topic-link";
    public static final String FROM_HOMED_TOPIC_LINK = "from-homed-topic-link";
    public static final String FROM_FOLLOW_ICON = "from-follow-icon";
    public static final String FROM_WIDGET = "from-widget";
    public static final String FROM_WEAR = "from-wear";
    public static final String FROM_WEAR_PUSH = "from-wear-push";


    /**
     * Same string as FROM_SWIPE; the two differ only in which label they fill,
     * load_interaction versus object.
     */
    public static final String LOAD_FROM_SWIPE = "from-swipe";
    /**
     * The other load_interaction values besides LOAD_FROM_SWIPE, for automatic and tapped loads.
     */
    public static final String LOAD_FROM_AUTO = "from-auto";
    public static final String LOAD_FROM_TAP = "from-tap";

    /**
     * Style names, all prefixed "style-" and hyphenated in lower case.
     */
    public static final String STYLE_FEATURED_LARGE = "style-featured-large";
    public static final String STYLE_NORMAL_LARGE = "style-normal-large";
    public static final String STYLE_NORMAL = "style-normal";
    public static final String STYLE_FEATURED_LARGE_SPANNING_TITLE = "style-featured-large-spanning-title";
    public static final String STYLE_FEATURED_LARGE_RIGHT_CUTOUT = "style-featured-large-right-cutout";
    public static final String STYLE_FEATURED_LARGE_LEFT_CUTOUT = "style-featured-large-left-cutout";
    public static final String STYLE_FEATURED_LARGE_RIGHT_PREMIER = "style-featured-large-right-premier";
    public static final String STYLE_FEATURED_LARGE_LEFT_PREMIER = "style-featured-large-left-premier";
    public static final String STYLE_PHOTO_GALLERY = "style-photo-gallery";
    public static final String STYLE_HEADER = "style-header";
    public static final String STYLE_DIGEST = "style-digest";
    public static final String STYLE_FEATURED_NORMAL = "style-featured-normal";
    public static final String STYLE_SECONDARY_TOP_STORY = "style-secondary-top-story";

    /**
     * Format template: String.format with 2 gives "presenter-2-story-per-row".
     */
    public static final String PRESENTER_X_STORY_PER_ROW = "presenter-%s-story-per-row";
    /**
     * Fixed presenter names; PRESENTER_ONE_STORY_PER_ROW equals PRESENTER_X_STORY_PER_ROW
     * formatted with "1", so either produces "presenter-1-story-per-row".
     */
    public static final String PRESENTER_FEATURED = "presenter-featured";
    public static final String PRESENTER_TOP_STORY = "presenter-top-story";
    public static final String PRESENTER_HEADER = "presenter-header";
    public static final String PRESENTER_AV = "presenter-av";
    public static final String PRESENTER_ONE_STORY_PER_ROW = "presenter-1-story-per-row";
    public static final String PRESENTER_MOST_POPULAR = "presenter-most-popular";

    /**
     * Kept apart from the interaction types below, which are all snake_case.
     */
    public static final String ACTION_TYPE_LOAD = "load";

    public static final String ACTION_TYPE_EXT_LINK = "extlink";
    public static final String ACTION_TYPE_INT_LINK = "intlink";
    public static final String ACTION_TYPE_EXPAND = "expand";
    public static final String ACTION_TYPE_COLLAPSE = "collapse";
    public static final String ACTION_TYPE_CLICK = "click";
    public static final String ACTION_TYPE_DOUBLE_TAP = "double_tap";
    public static final String ACTION_TYPE_SET = "set";
    public static final String ACTION_TYPE_REMOVE = "remove";
    public static final String ACTION_TYPE_SWITCH = "switch";
    public static final String ACTION_TYPE_RECONFIGURE = "reconfigure";
    public static final String ACTION_TYPE_TOPIC = "topic";
    public static final String ACTION_TYPE_TEXT_RESIZE = "text_resize";
    public static final String ACTION_TYPE_SET_SYNC_FREQ = "set_sync_freq";
    public static final String ACTION_TYPE_SHARE_CONTENT = "share_content";
    public static final String ACTION_TYPE_INSTALL = "install";
    public static final String ACTION_TYPE_DRAG = "drag";
    public static final String ACTION_TYPE_SWIPE = "swipe";


    /**
     * Action names, hyphenated in lower case, paired with an action type above.
     */
    public static final String ACTION_NAME_BACK_BUTTON = "back-button";
    public static final String ACTION_NAME_UP_BUTTON = "up-button";
    public static final String ACTION_NAME_REFRESH = "refresh";
    public static final String ACTION_NAME_REFRESH_NOTIF = "refresh-notification";
    public static final String ACTION_NAME_BACK_LINK = "back-link";
    public static final String ACTION_NAME_SHARE = "share-menu-button";
    public static final String ACTION_NAME_OPEN_LINK = "open-link";
    public static final String ACTION_NAME_COMPACT_MODE_ON = "compact-viewing-mode-on";
    public static final String ACTION_NAME_COMPACT_MODE_OFF = "compact-viewing-mode-off";
    public static final String ACTION_NAME_COMPACT_MODE_CAROUSEL_ON = "compact-viewing-carousel-mode-on";
    public static final String ACTION_NAME_COMPACT_MODE_CAROUSEL_OFF = "compact-viewing-carousel-mode-off";
    public static final String ACTION_NAME_GALLERY = "gallery";
    /**
     * Its string is "index-story-link"; STY in the constant name stands for that story link.
     */
    public static final String ACTION_NAME_STY_LINK = "index-story-link";
    public static final String ACTION_NAME_RIBBON = "ribbon";
    public static final String ACTION_NAME_AV_CAROUSEL = "av-carousel";
    public static final String ACTION_NAME_ITEM_CAROUSEL = "item-carousel";
    public static final String ACTION_NAME_RELATED_STY = "related-story-link";
    public static final String ACTION_NAME_RELATED_TOPIC = "related-topic-link";
    public static final String ACTION_NAME_SIDE_NAV_LINK = "side-nav-link";
    public static final String ACTION_NAME_HOMED_TOPIC = "homed-topic-link";
    public static final String ACTION_NAME_INDEX_TOPIC = "index-topic-link";
    public static final String ACTION_NAME_WIDGET = "widget";

    public static final String ACTION_NAME_RELATED_AV = "related-av-link";
    public static final String ACTION_NAME_INLINE_LINK = "inline-link";
    public static final String ACTION_NAME_PLAY_BUTTON = "play-button";
    public static final String ACTION_NAME_PAUSE_BUTTON = "pause-button";
    public static final String ACTION_NAME_STOP_BUTTON = "stop-button";
    public static final String ACTION_NAME_SIDE_NAV = "side-nav";
    public static final String ACTION_NAME_MINIMISE_BUTTON = "minimise-button";
    public static final String ACTION_NAME_FULLSCREEN_BUTTON = "fullscreen-button";
    public static final String ACTION_NAME_TAB_SWITCHER = "tab-switcher";
    public static final String ACTION_NAME_SEARCH = "search";
    public static final String ACTION_NAME_SEARCH_RESULT = "search-result";
    public static final String ACTION_NAME_PUSH_IN_APP = "push-in-app";

    public static final String ACTION_NAME_SHOW_LESS = "show-less";
    public static final String ACTION_NAME_SHOW_MORE = "show-more";
    public static final String ACTION_NAME_FULLSCREEN_IMAGE = "fullscreen-image";

    public static final String ACTION_NAME_SPORT_PROMO = "sport-promo";
    public static final String ACTION_NAME_ADD_TOPIC = "add-topic";
    public static final String ACTION_NAME_REMOVE_TOPIC = "remove-topic";
    public static final String ACTION_NAME_REORDER = "reorder";
    public static final String ACTION_NAME_WEAR = "wear";
    public static final String ACTION_NAME_SYNC_OFF = "background-sync-off";
    public static final String ACTION_NAME_SYNC_ON = "background-sync-on";
    public static final String ACTION_NAME_SHOW_ALL = "show-all";
    public static final String ACTION_NAME_SECTION_IN_NAV = "section-in-side-nav";
    public static final String ACTION_NAME_PUSH_PERMISSION_YES = "push-permission-yes";
    public static final String ACTION_NAME_PUSH_PERMISSION_NO = "push-permission-no";

    /**
     * Counter names are dot-separated; the My News and personalisation ones end in ".page",
     * COUNTER_NAME_WIDGET_CONFIGURE does not.
     */
    public static final String COUNTER_NAME_MYN_BY_TIME = "news.mynews.time.page";
    public static final String COUNTER_NAME_MYN_BY_TOPIC = "news.mynews.topic.page";

    public static final String COUNTER_NAME_FOLLOW = "news.personalisation.page";
    public static final String COUNTER_NAME_FOLLOW_MY_TOPICS = "news.personalisation.manage_topics.page";
    public static final String COUNTER_NAME_FOLLOW_TOPICS = "news.personalisation.add_topics.page";

    public static final String COUNTER_NAME_WIDGET_CONFIGURE = "news.widget.configure";

    /**
     * Page type values, lowercase and hyphenated.
     */
    public static final String PAGE_TYPE_MYN = "my-news";
    public static final String PAGE_TYPE_PERSONALISATION = "personalisation";
    public static final String PAGE_TYPE_SETTINGS = "settings";

    /**
     * Null when built with the short constructor, as is mModuleName.
     */
    private final String mPresenterName;
    private final String mReferringObject;
    private final String mModuleName;
    private final String mLoadType;
    /**
     * The three int positions hold -1 when built with the short constructor.
     */
    private final int mModuleNumber;
    private final int mPageSlotNumber;
    private final int mModuleSlotNumber;

    /**
     * Parameter order differs from field order: pageSlotNumber comes before moduleNumber and
     * moduleSlotNumber, and swapped ints still compile. new AnalyticsModel("from-ribbon",
     * "from-tap", "presenter-featured", "top", 3, 1, 2) gives page slot 3, module 1, module slot
     * 2.
     */
    public AnalyticsModel(final String referringObject, final String loadType,
            final String presenterName, final String moduleName, final int pageSlotNumber,
            final int moduleNumber, final int moduleSlotNumber) {
        mPresenterName = presenterName;
        mModuleNumber = moduleNumber;
        mPageSlotNumber = pageSlotNumber;
        mModuleName = moduleName;
        mModuleSlotNumber = moduleSlotNumber;
        mReferringObject = referringObject;
        mLoadType = loadType;
    }

    /**
     * Same as the full constructor, with moduleName null.
     */
    public AnalyticsModel(final String referringObject, final String loadType,
            String presenterName, int pageSlotNumber, int moduleNumber, int layoutableSlotNumber) {
        // layoutableSlotNumber ends up in mModuleSlotNumber.
        this(referringObject, loadType, presenterName, null, pageSlotNumber, moduleNumber, layoutableSlotNumber);
    }

    /**
     * Short form for referrers with no position. Setting -1 marks the slot and module numbers
     * as unset, and analyticsModelToLabels leaves them out.
     */
    public AnalyticsModel(String referringObject, String loadType) {
        // Assigns every field directly instead of delegating, so a field added to the full
        // constructor must also be set here for the finals to compile.
        mPresenterName = null;
        mModuleNumber = -1;
        mPageSlotNumber = -1;
        mModuleName = null;
        mModuleSlotNumber = -1;
        mReferringObject = referringObject;
        mLoadType = loadType;
    }

    /**
     * Returns -1 when the model was built with the short constructor.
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
     * May return null; check before using it as a label value.
     */
    public String getPresenterName() {
        return mPresenterName;
    }

    public String getReferringObject() {
        return mReferringObject;
    }

    public String getModuleName() {
        return mModuleName;
    }

    public String getLoadType() {
        return mLoadType;
    }

    /**
     * Built by hand so the log line skips null names. new AnalyticsModel("from-search",
     * "from-tap") prints "AnalyticsModel [mReferringObject=from-search, mLoadType=from-tap,
     * mModuleNumber=-1, mPageSlotNumber=-1, mModuleSlotNumber=-1]".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("AnalyticsModel [");
        // Null string fields are omitted; numbers are always printed, with -1 meaning unset.
        if (mPresenterName != null) {
            builder.append("mPresenterName=").append(mPresenterName).append(", ");
        }
        if (mReferringObject != null) {
            builder.append("mReferringObject=").append(mReferringObject).append(", ");
        }
        if (mModuleName != null) {
            builder.append("mModuleName=").append(mModuleName).append(", ");
        }
        if (mLoadType != null) {
            builder.append("mLoadType=").append(mLoadType).append(", ");
        }
        builder.append("mModuleNumber=").append(mModuleNumber).append(", ");
        builder.append("mPageSlotNumber=").append(mPageSlotNumber).append(", ");
        // The last number closes with "]", so no trailing separator is left after the string
        // fields.
        builder.append("mModuleSlotNumber=").append(mModuleSlotNumber).append("]");
        return builder.toString();
    }
}

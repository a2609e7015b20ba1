/*
 * Holds the strings that both ends of the wear link must agree on: data and message paths, their
 * prefixes, data map keys and the content collection kinds.
 */
package bbc.mobile.news.wear.common.communication;

/**
 * Constants for the wear communication API layer.
 */
public class WearCommunicationConstants {

    public static final String PATH_REQUEST_ALL = "/request/all_data";
    public static final String PATH_RESPONSE_ALL = "/response/all_data";
    public static final String PATH_REQUEST_OPEN_APP = "/request/open_app";
    public static final String PATH_REQUEST_OPEN_PUSH_APP = "/request/open_push_app";
    public static final String PATH_REQUEST_DISMISS_NOTIFICATION = "/request/dismiss_notification";
    public static final String PATH_REQUEST_UPDATE_PREFERENCES = "/request/update_preferences";

    /**
     * Each request and response path above begins with REQUEST_PREFIX or RESPONSE_PREFIX, and the
     * push path "/push" equals PUSH_PREFIX.
     */
    public static final String PUSH_PREFIX = "/push";
    public static final String REQUEST_PREFIX = "/request";
    public static final String RESPONSE_PREFIX = "/response";

    public static final String WEAR_DATA_COLLECTION = "wear_data_collection";
    /**
     * Key for the serialised preferences Asset in the data map sent on
     * PATH_REQUEST_UPDATE_PREFERENCES.
     */
    public static final String WEAR_USER_PREFERENCES = "wear_user_preferences";

    /**
     * The private constructor keeps the class from being instantiated.
     */
    private WearCommunicationConstants() {
    }

    // Push Notification Constants
    public static final String PUSH_ASSET_ID = "ASSET_ID";
    public static final String PUSH_ID = "PUSH_ID";
    public static final String PUSH_DATE_TIME = "DATE_TIME";
    public static final String PUSH_ASSET_TITLE = "ASSET_TITLE";
    public static final String PUSH_ASSET_IMAGE = "ASSET_IMAGE";

    /**
     * Supported content collection types
     */
    public enum WearContentCollectionType {
        TOP_STORIES, MOST_READ, MY_NEWS
    }

}

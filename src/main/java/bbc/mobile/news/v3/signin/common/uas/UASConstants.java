/*
 * Holds the header name for the UAS API key and the metadata key under which a topic's name is
 * stored.
 */
package bbc.mobile.news.v3.signin.common.uas;

class UASConstants {
    public static final String API_KEY_HEADER = "X-API-Key";
    public static final String META_DATA_KEY_NAME = "topic_name";
}

package bbc.mobile.news.model;

import bbc.mobile.news.helper.BBCLog;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Titles are stored upper-case, and two feeds are equal when their ids match.
 */
public class Feed {

	public static final int POLICY_FEED_ID = -8;
	public static final int TEXT_FEED_ID = -7;
	public static final int AV_DIALOG_FEED_ID = -9;
	public static final int CONFIG_NEWS_FEED_ID = -11;
	public static final int WATCH_AND_LISTEN_FEED_ID = 18;
	public static final int BREAKING_NEWS_FEED_ID = -12;
	public static final int TICKER_NEWS_FEED_ID = -10;
	public static final String DEFAULT = "default";

	public static final String FEED_URI = "feed_url";
	public static final String FEED_ID = "id";
	public static final String TITLE = "title";
	public static final String LOGO_URI = "logo_url";
	public static final String VISIBLE = "visible";
	public static final String MOVABLE = "movable";

	protected static final int MOVEABLE_FALSE = 0;
	protected static final int MOVEABLE_TRUE = 1;

	protected String mTitle;
	protected int mId;
	protected String mFeedUrl;

	protected boolean mIsInternational = false;

	protected int mMoveable = MOVEABLE_TRUE;

	protected Boolean mVisible;

	protected boolean mDefault = false;

	protected String mLogoUrl = null;

	/**
	 * Feeds built in code are default, not movable and visible.
	 */
	public Feed(String title, int id, String feedUrl) {
		initValues(title, feedUrl, id);
		initDefaultOtherValues();
	}

	/**
	 * If title, url or id is missing, the error is printed and the optional JSON values are not
	 * read.
	 */
	public Feed(JSONObject feedItem, boolean isInternational) {
		try {
			initValues(feedItem.getString(TITLE), feedItem.getString(FEED_URI),
					feedItem.getInt(FEED_ID));
			initOtherJsonValues(feedItem, isInternational);
		} catch (JSONException jsonException) {
			jsonException.printStackTrace();
		}
	}

	/**
	 * Creates a Feed from a JSONObject - if the JSON given represents a special type of Feed (e.g. BreakingNewsFeed) - it
	 * will create that - otherwise just a plain Feed is created
	 * 
	 * @param feedItem
	 *            The JSONObject containing all the Feed details for a feed
	 * 
	 * */
	public final static Feed createFeedFromJSON(JSONObject feedItem,
			boolean international)
	throws JSONException {
		int feedID = feedItem.getInt(FEED_ID);
		Feed feed;
		// Only BREAKING_NEWS_FEED_ID gets a subclass; every other id builds a plain Feed.
		switch (feedID) {
		case Feed.BREAKING_NEWS_FEED_ID:
			feed = new BreakingNewsFeed(feedItem, international);
			break;
		default:
			feed = new Feed(feedItem, international);
			break;
		}
		return feed;
	}

	/**
	 * Absent or JSON-null keys keep the field defaults: not default, movable, visibility unset.
	 */
	protected void initOtherJsonValues(JSONObject feedItem, boolean international)
	throws JSONException {
		if (!feedItem.isNull(LOGO_URI)) {
			mLogoUrl = feedItem.getString(LOGO_URI);
			BBCLog.d(LOGO_URI, "getting logo from JSON: " + mLogoUrl);
		}
		if (!feedItem.isNull(DEFAULT)) {
			mDefault = feedItem.getBoolean(DEFAULT);
		}

		if (!feedItem.isNull(MOVABLE)) {
			mMoveable = feedItem.getInt(MOVABLE);
		}

		if (!feedItem.isNull(VISIBLE)) {
			mVisible = feedItem.getBoolean(VISIBLE);
		}

		this.setInternational(international);
	}

	protected void initDefaultOtherValues() {
		this.mDefault = true;
		this.mMoveable = MOVEABLE_FALSE;
		this.mVisible = true;
	}

	public void setInternational(boolean international) {
		this.mIsInternational = international;
	}

	/**
	 * Initalises the basic attributes of the Feed - it's name, id and url
	 * 
	 * @param name
	 *            The name of the Feed
	 * @param feedUrl
	 *            The RESTful url used to access the Feed
	 * @param id
	 *            The id of the Feed
	 * 
	 * */
	public void initValues(String name, String feedUrl, int id) {
		// A fixed locale keeps upper-casing independent of the device locale, e.g. the Turkish
		// dotted i.
		mTitle = name.toUpperCase(Locale.UK);
		mFeedUrl = feedUrl;
		mId = id;
	}

	public void setTitle(String title) {
		this.mTitle = title.toUpperCase(Locale.UK);
	}

	public int getId() {
		return mId;
	}

	public String getFeedUrl() {
		return mFeedUrl;
	}

	public String getLogoUrl() {
		return mLogoUrl;
	}

	public String getTitle() {
		return mTitle;
	}

	public boolean isDefault() {
		return mDefault;
	}

	public boolean isMoveable() {
		return this.mMoveable == MOVEABLE_TRUE;
	}

	public void setMoveable(boolean movable) {
		if (movable) {
			this.mMoveable = MOVEABLE_TRUE;
		} else {
			this.mMoveable = MOVEABLE_FALSE;
		}
	}

	/**
	 * if the Visibility of the feed has been set then returns true - default val != null
	 */
	public boolean isVisibilitySet() {
		return this.mVisible != null;
	}

	/**
	 * Unset visibility counts as visible.
	 */
	public boolean isVisible() {
		return isVisibilitySet()? this.mVisible.booleanValue() : true;
	}

	public void setVisible(boolean visible) {
		this.mVisible = Boolean.valueOf(visible);
	}

	public boolean isInternational() {
		return mIsInternational;
	}

	/**
	 * Compares the id's of two feeds, returns true if they're identical
	 * 
	 * @param o
	 *            The 'other' feed to compare with
	 * 
	 * */
	public boolean equals(Object o) {
		boolean equals = true;
		if (o != this) {
			if (o instanceof Feed) {
				if (((Feed) o).getId() != this.getId()) {
					equals = false;
				}
			} else {
				equals = false;
			}
		}

		return equals;
	}

	public int hashCode() {
		return mId;
	}

	public void setVisibility(boolean visibility) {
		this.mVisible = visibility;
	}

	public boolean isBreakingNewsFeed() {
		return false;
	}

	public boolean isWatchAndListen() {
		return this.mId == WATCH_AND_LISTEN_FEED_ID;
	}

	public String toString() {
		return "ID: " + this.mId + " Title : " + this.getTitle();
	}

	/**
	 * Returns the raw JSON integer. isMoveable is true only for 1.
	 */
	public int getMoveable() {
		return mMoveable;
	}

}

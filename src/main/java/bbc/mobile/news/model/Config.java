package bbc.mobile.news.model;

import android.content.Context;
import android.text.TextUtils;

import bbc.mobile.news.cache.FeedCache;
import bbc.mobile.news.helper.BBCLog;
import bbc.mobile.news.helper.LinkGenerator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parsed app configuration: service URLs, ad and user-contribution settings, and a flat list of
 * feeds built from the grouped "feeds" JSON.
 */
public class Config extends BaseModel {
    private static final String TAG = Config.class.getSimpleName();

    public static final String DEFAULT = "default";
    public static final String MOVABLE = "movable";
    public static final String ID = "id";
    public static final String TYPE = "type";
    public static final String ORDER_INDEX = "order_index";
    public static final String TITLE = "title";
    public static final String FEED_TYPE = "group";

    public static final String FEEDS = "feeds";
    public static final String FEED_URL = "feed_url";
    public static final String PUBLISHED = "published";
    public static final String TICKER_URI = "ticker_url";
    public static final String LIVE_FEED_TEMPLATE_URI = "live_feed_uri_template";
    public static final String FEEDBACK_URI = "feedback_url";
    public static final String FAQ_URI = "faq_url";
    public static final String CONDITIONS_URI = "conditions_url";
    public static final String PRIVACY_URI = "privacy_url";
    public static final String AV_DIALOG_URI = "avod_dialog_url";
    public static final String TICKER_POLLING_RATE = "ticker_polling_rate";
    public static final String AV_CAROUSEL_URI = "av_carousel_url";
    public static final String COPYRIGHT = "copyright";
    public static final String AD_EXPOSURE = "comexpo";
    public static final String UGC_IMAGES_EMAIL = "ugc_images_email";
	public static final String UGC_EMAIL =  "ugc_email";
    public static final String UGC_SMS_NUMBER = "ugc_sms_number";
    public static final String AD_UNIT_ID = "ad_unit_id";
    public static final String DEFAULT_EMAIL_ADDRESS = "feedback@newsdesk.example";
	public static final String DEFAULT_SMS_ADDRESS = "+440000000000";
    public static final String MORE_FEED_TITLE = "More";
    public static final String INTER_FEED_TITLE = "News in Other Languages";
    public static final int DEFAULT_AD_EXPOSURE = 0;
    public static final String DEFAULT_AD_UNIT_ID = "4817";

    /**
     * Static comparator shared by all configs
     */
    private static final PersoComparator<Feed> mComparator = new PersoComparator<Feed>();
    private String mName;
    private String mVersion;
    private String mTickerUrl, mLiveFeedTemplateUrl;
    private String mFeedbackUrl;
    /**
     * Feed Items
     */
    private ArrayList<Feed> mFeeds = new ArrayList<Feed>();
    private ArrayList<Category> mCategorys = null;
    private String mConditionsUrl;
    private String mPrivacyUrl;
    private String mFaqUrl;
    private String mAvDialogUrl;
    private String mAvCarouselUrl;
    private int mTickerPollingRate;
    private String mCopyright;
    private Calendar mPublishedDate;
    private int mAdExposure;
    private String mUgcEmail;

    private String mUgcImagesEmail;

    private String mUgcSmsNumber;
    private String mAdUnitId;


    /**
     * Returns null when parsing throws. A missing or non-array top-level "feeds" fails here, as
     * does a group element without its own "feeds" array. After parsing, every feed is put into
     * FeedCache.
     */
    public static Config fromJSONObject(Context context, JSONObject jsonObject) {
        Config config = new Config();
        try {
            config.mTickerUrl = jsonObject.optString(TICKER_URI);
            config.mLiveFeedTemplateUrl = jsonObject.optString(LIVE_FEED_TEMPLATE_URI);
            config.mFeedbackUrl = jsonObject.optString(FEEDBACK_URI);
            config.mConditionsUrl = jsonObject.optString(CONDITIONS_URI);
            config.mPrivacyUrl = jsonObject.optString(PRIVACY_URI);
            config.setAvDialogUrl(jsonObject.optString(AV_DIALOG_URI));
            // Falls back to 300 when the key is absent or not numeric.
            config.mTickerPollingRate = jsonObject.optInt(TICKER_POLLING_RATE, 300);
            config.mCopyright = jsonObject.optString(COPYRIGHT);
            config.setAvCarouselUrl(jsonObject.optString(AV_CAROUSEL_URI));
            config.mAdExposure = jsonObject.optInt(AD_EXPOSURE, DEFAULT_AD_EXPOSURE);
            config.setUgcImagesEmail(jsonObject.optString(UGC_IMAGES_EMAIL));

            config.setUgcEmail(jsonObject.optString(UGC_EMAIL));

            config.setUgcSmsNumber(jsonObject.optString(UGC_SMS_NUMBER));

            config.setAdExposure(jsonObject.optInt(AD_EXPOSURE, DEFAULT_AD_EXPOSURE));
            // An empty id is kept as is; getAdUnitId substitutes DEFAULT_AD_UNIT_ID when reading
            // it.
            config.setAdUnitId(jsonObject.optString(AD_UNIT_ID, ""));

            JSONArray globalFeeds = jsonObject.getJSONArray(FEEDS);
            if (globalFeeds != null)
            {
                for (int i = 0; i < globalFeeds.length(); i++)
                {
                    JSONObject subfeeds = (JSONObject)globalFeeds.getJSONObject(i);
                    if (subfeeds != null)
                    {
                        JSONArray feedjson = subfeeds.getJSONArray(FEEDS);
                        // Each top-level group starts at order index 0, so its plain feeds are
                        // added until it meets a nested group, whose feeds are added last.
                        addFeeds(context, config, feedjson, false, 0);
                    }
                }
                config.populateFeedCache(false);
            }
            else
            {
                return null;
            }
        } catch (JSONException jex) {
            jex.printStackTrace();
            return null;
        }
        return config;
    }

    /**
     * Convert a Config into JSON
     *
     * @param config . The Config to convert to JSON
     * @return . A JSONObject containing the Config converted in JSON
     */
    public static final JSONObject toJSONObject(Config config) {
        // Output shape: one "More" group holding the non-international feeds. Its last entry is a
        // "News in Other Languages" group holding the international ones. Logo URL and visibility
        // are not written.
        JSONObject configObject = new JSONObject();
        JSONArray feedItemArray = new JSONArray();
        JSONArray internationalFeedItemArray = new JSONArray();
        JSONObject moreObject = new JSONObject();
        JSONObject interObject = new JSONObject();

        try {
            configObject.put(TICKER_URI, config.getTickerUrl());
            configObject.put(LIVE_FEED_TEMPLATE_URI, config.getLiveFeedTemplateUrl());
            configObject.put(FEEDBACK_URI, config.getFeedbackUrl());
            configObject.put(CONDITIONS_URI, config.getConditionsUrl());
            configObject.put(PRIVACY_URI, config.getPrivacyUrl());
            configObject.put(AV_DIALOG_URI, config.getAvDialogUrl());
            configObject.put(TICKER_POLLING_RATE, config.getTickerPollingRate());
            configObject.put(COPYRIGHT, config.getCopyright());
            configObject.put(AV_CAROUSEL_URI, config.getAvCarouselUrl());
            configObject.put(UGC_IMAGES_EMAIL, config.getUgcImagesEmail());
            configObject.put(UGC_EMAIL, config.getUgcEmail());
            configObject.put(UGC_SMS_NUMBER, config.getUgcSmsNumber());
            configObject.put(AD_EXPOSURE, config.getAdExposure());
            configObject.put(AD_UNIT_ID, config.getAdUnitId());

            for (Feed feedItem : config.getFeeds()) {
                JSONObject feedItemObject = new JSONObject();
                feedItemObject.put(ID, feedItem.getId());
                feedItemObject.put(TITLE, feedItem.getTitle());
                feedItemObject.put(FEED_URL, feedItem.getFeedUrl());
                feedItemObject.put(DEFAULT, feedItem.isDefault());
                feedItemObject.put(MOVABLE, feedItem.getMoveable());
                if (feedItem.isInternational()) {
                    internationalFeedItemArray.put(feedItemObject);
                } else {
                    feedItemArray.put(feedItemObject);
                }
            }
            interObject.put(TITLE, INTER_FEED_TITLE);
            interObject.put(TYPE, FEED_TYPE);
            interObject.put(FEEDS, internationalFeedItemArray);

            feedItemArray.put(interObject);

            moreObject.put(TITLE, MORE_FEED_TITLE);
            moreObject.put(TYPE, FEED_TYPE);
            moreObject.put(FEEDS, feedItemArray);

            JSONArray moreArray = new JSONArray();
            moreArray.put(moreObject);
            configObject.put(FEEDS, moreArray);

            return configObject;
        } catch (JSONException jsonException) {
            BBCLog.e(TAG,
                    "JSON Exceptiong caught when creating JSON object from Config",
                    jsonException);
            jsonException.printStackTrace();
        }
        // Reached only after a JSONException, so callers get null rather than a partial object.
        return null;
    }

    /**
     * Convert a Config into JSON
     *
     * @return . A JSONObject containing the current Config converted in JSON
     */
    public JSONObject toJSONObject() {
        return toJSONObject(this);
    }

    /**
     * Feeds are added only while order_index is 0 or less. The first entry with a "type" has its
     * nested feeds added and then raises the index, so every later plain feed in the list and any
     * later group's feeds are skipped. A bad entry is logged and skipped rather than aborting the
     * loop. A typed entry without "feeds" throws before the increment, so it does not stop later
     * feeds.
     */
    private static int addFeeds(Context context, Config config, JSONArray jsonArray, boolean international, int order_index)
 {
        for (int i = 0; i < jsonArray.length(); i++) {

            try {
                JSONObject feedJson = jsonArray.getJSONObject(i);

                if (feedJson.isNull(TYPE)) {
                    if (order_index <= 0) {
                                Feed feed = Feed.createFeedFromJSON(feedJson, international);

                        config.mFeeds.add(feed);
                    }
                } else {
                            JSONArray sfeed = feedJson.getJSONArray(FEEDS);
                            order_index = addFeeds(context, config, sfeed, true, order_index);
                            order_index++;
                }
            } catch (JSONException jsonException) {
                BBCLog.e(TAG, "JSON Exception when creating Config from JSON", jsonException);
            }
        }
        return order_index;
    }



    /**
     * An index outside the list throws IndexOutOfBoundsException.
     */
    public void removeFeed(int index) {
        mFeeds.remove(index);
    }

    /**
     * Returns the live list, so callers that add, remove or sort change this Config.
     */
    public ArrayList<Feed> getFeeds() {
        return mFeeds;
    }

    public void setPublishedDate(Calendar date) {
        mPublishedDate = date;
    }

    public Calendar getPublishedDate() {
        return mPublishedDate;
    }

    public void setUgcImagesEmail(String email) {
        mUgcImagesEmail = email;
    }

    public String getUgcImagesEmail() {
        return mUgcImagesEmail;
    }

    public void setUgcSmsNumber(String number){
    	 mUgcSmsNumber = number;
    }

    public String getUgcSmsNumber(){
    	return mUgcSmsNumber;
    }

    public String getCopyright() {
        return mCopyright;
    }

    /**
     * Keeps only the last four characters after a fixed prefix, e.g. "abcd1234" gives "Newsdesk ©
     * 1234". A value shorter than four characters, including "", is returned unchanged.
     */
    public String getDisplayCopyright() {
        String startingCopyright = mCopyright;

        int startIndex = mCopyright.length() - 4;

        if (startIndex >= 0) {
            startingCopyright = "Newsdesk \u00A9 " + mCopyright.substring(startIndex);
        }

        return startingCopyright;
    }

    public void setUgcEmail(String email) {
        mUgcEmail = email;
    }

    public String getUgcEmail() {
        return mUgcEmail;
    }

    /**
     * Sets the version
     *
     * @param v the v
     */
    public void setVersion(String v) {
        mVersion = v;
    }

    /**
     * Gets the version
     *
     * @return the global version
     */
    public String getVersion() {
        return mVersion;
    }

    /**
     * Sets the name
     *
     * @param n the name
     */
    public void setName(String n) {
        mName = n;
    }

    /**
     * Gets the name
     *
     * @return the name
     */
    public String getName() {
        return mName;
    }

    /**
     * Sets the Live Feed Template Url
     *
     * @param liveFeedTemplateUrl the liveFeedTemplateUrl
     */
    public void setLiveFeedTemplateUrl(String liveFeedTemplateUrl) {
        mLiveFeedTemplateUrl = liveFeedTemplateUrl;
    }

    /**
     * Gets the liveFeedTemplateUrl
     *
     * @return the global liveFeedTemplateUrl
     */
    public String getLiveFeedTemplateUrl() {
        return mLiveFeedTemplateUrl;
    }

    /**
     * Sets the conditions url
     *
     * @param conditionsUrl
     */
    public void setConditionsUrl(String conditionsUrl) {
        mConditionsUrl = conditionsUrl;
    }

    /**
     * Gets the conditions url
     */
    public String getConditionsUrl() {
        return mConditionsUrl;
    }

    /**
     * Sets the feedback url
     *
     * @param feedbackUrl
     */
    public void setFeedbackUrl(String feedbackUrl) {
        mFeedbackUrl = feedbackUrl;
    }

    /**
     * Gets the feedback url
     *
     * @return the global feedbackUrl
     */
    public String getFeedbackUrl() {
        return mFeedbackUrl;
    }

    /**
     * Sets the privacy url
     *
     * @param privacyUrl
     */
    public void setPrivacyUrl(String privacyUrl) {
        mPrivacyUrl = privacyUrl;
    }

    /**
     * Gets the privacy url
     *
     * @return the global privacy url
     */
    public String getPrivacyUrl() {
        return mPrivacyUrl;
    }

    /**
     * Sets the ticker url
     *
     * @param tickerUrl the url
     */
    public void setTickerUrl(String tickerUrl) {
        mTickerUrl = tickerUrl;
    }

    /**
     * Gets the Ticker url
     *
     * @return the global ticker url
     */
    public String getTickerUrl() {
        return mTickerUrl;
    }

    /**
     * Sets the faq url
     *
     * @param faqUrl
     */
    public void setFaqUrl(String faqUrl) {
        mFaqUrl = faqUrl;
    }

    /**
     * Gets the faq url
     *
     * @return the global faqUrl
     */
    public String getFaqUrl() {
        return mFaqUrl;
    }



    /**
     * Gets the list of visible feeds to show on the feeds page
     *
     * @param topFeed             Ensures that this feed is at position 0 - left of the sliding view pager
     * @param forcedVisibleFeed a feed that isn't visible in the current personalisation but should be shown
     * @return Feeds that are forced visible, set visible, or (when visibility is unset) default
     */
    public ArrayList<Feed> getVisibleFeeds(String topFeed, String forcedVisibleFeed) {

        ArrayList<Feed> visibleFeeds = new ArrayList<Feed>();
        for (Feed feed : getFeeds()) {
            boolean addFeed = false;
            if (!TextUtils.isEmpty(forcedVisibleFeed) && forcedVisibleFeed.equalsIgnoreCase(feed.getTitle())) {
                addFeed = true;
            } else if (feed.isVisibilitySet()) {
                addFeed = feed.isVisible();
            } else {
                addFeed = feed.isDefault();
            }
            if (addFeed) {
                visibleFeeds.add(feed);
            }
        }

        if (topFeed != null) {
            TopComparator<Feed> topComparator = new TopComparator<Feed>();
            topComparator.setTopFeed(topFeed);
            Collections.sort(visibleFeeds, topComparator);
        }
        return visibleFeeds;
    }

    /**
     * Creates the category list
     *
     * @param topFeed
     * @param forcedVisibleFeed
     */
    public ArrayList<Category> getCategorys(String topFeed, String forcedVisibleFeed, boolean forceRefresh) {

        // The cached list is rebuilt only when absent, on forceRefresh, or when a forced feed is
        // given. Otherwise topFeed is ignored and the previous list is returned.
        if ((mCategorys == null) || (forceRefresh || forcedVisibleFeed != null)) {

            ArrayList<Category> categorys = new ArrayList<Category>();
            ArrayList<Feed> feeds = getVisibleFeeds(topFeed, forcedVisibleFeed);
            for (Feed feed : feeds) {
                categorys.add(createBlankCategory(feed));
            }
            mCategorys = categorys;

        }

        return mCategorys;
    }

    /*
	 * Creates a Category from the Feed whose title matches the given name
	 * (ignoring case) - returns null if no Feed matches
	 */
    public Category getCategory(String CategoryName) {
        Category category = null;

        for (Feed tempFeed : mFeeds) {
            if (tempFeed.getTitle().equalsIgnoreCase(CategoryName)) {
                category = createBlankCategory(tempFeed);
                break;
            }
        }
        return category;
    }

    /**
     * Creates a blank category for a feed
     *
     * @param feedItem - the feed to convert to a category
     */
    private Category createBlankCategory(Feed feedItem) {
        Category category = new Category();
        category.setName(feedItem.getTitle());
        category.setId(feedItem.getId());
        category.setFeed_New(feedItem);

        category.setLogoUrl(feedItem.getLogoUrl());

        return category;
    }

    /**
     * Sets the avDialogUrl
     *
     * @param avDialogUrl
     */
    public void setAvDialogUrl(String avDialogUrl) {
        // Stored after LinkGenerator.transform_device, so getAvDialogUrl returns the transformed
        // value, not the one passed in.
        mAvDialogUrl = LinkGenerator.transform_device(avDialogUrl);
    }

    /**
     * Gets the avDialogUrl
     *
     * @return the avDialogUrl
     */
    public String getAvDialogUrl() {
        return mAvDialogUrl;
    }

    /**
     * Sets the avCarouselUrl
     *
     * @param avCarouselUrl
     */
    public void setAvCarouselUrl(String avCarouselUrl) {
        mAvCarouselUrl = avCarouselUrl;
    }

    public void setAdUnitId(String id){
     mAdUnitId = id;
    }

    /**
     * Null or empty falls back to DEFAULT_AD_UNIT_ID, so toJSONObject writes the default too.
     */
    public String getAdUnitId(){
     if(TextUtils.isEmpty(mAdUnitId)){
      return DEFAULT_AD_UNIT_ID;
     }
     else{
      return mAdUnitId;
     }
    }

    /**
     * Gets the avCarouselUrl
     *
     * @return the global avCarouselUrl
     */
    public String getAvCarouselUrl() {
        return mAvCarouselUrl;
    }

    public void setTickerPollingRate(int rate) {
        mTickerPollingRate = rate;
    }

    public int getTickerPollingRate() {
        return mTickerPollingRate;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }


    public void setAdExposure(int adExposure) {
        mAdExposure = adExposure;
    }


    public int getAdExposure() {
        return mAdExposure;
    }


    /**
     * Ad exposure is a percentage chance per call, e.g. 25 is true on about a quarter of calls.
     * Zero or less never shows an ad, and 100 or more always does.
     */
    public boolean showAd() {
        return Math.random() < getAdExposure() / 100D;
    }


    /**
     * Returns false without touching the cache when there are no feeds. When omitFeedWithAVContent
     * is set, only the feed with WATCH_AND_LISTEN_FEED_ID is skipped.
     */
    public boolean populateFeedCache(boolean omitFeedWithAVContent) {

        if ((mFeeds != null) && (mFeeds.size() > 0)) {
            // Populate the feed cache with the newly retrieved feeds
            for (Feed feed : mFeeds) {
                // Skip the watch and listen feed when AV content is omitted
                if ((omitFeedWithAVContent && (feed.getId() != Feed.WATCH_AND_LISTEN_FEED_ID)) || !omitFeedWithAVContent) {
                    FeedCache.getInstance().put(feed);
                }
            }
            return true;
        } else {
            return false;
        }

    }

    /**
     * Apply the personalisation to feed list Add 'new' feed to the list Set isVisible based on personalisation Order
     * feeds based on personalisation list
     */
    public void applyPersonalisation(Personalisation perso) {

        mComparator.setPersonalisation(perso);
        for (int i = 0; i < mFeeds.size(); i++) {
            Feed feed = mFeeds.get(i);
            if (feed != null) {
                perso.checkForNewFeed(feed, i);
                feed.setVisibility(perso.getFeedVisibility(feed));
            }
        }
        Collections.sort(mFeeds, mComparator);
    }

    /**
     * Sorts ascending by the personalisation's order index. With no personalisation, or the same
     * id, it returns 0, and the sort keeps the existing order.
     */
    private static class PersoComparator<T> implements Comparator<Feed> {

        private Personalisation mPersonalisation;

        private void setPersonalisation(Personalisation perso) {
            this.mPersonalisation = perso;
        }

        // compare based on the order index
        public int compare(Feed feed1, Feed feed2) {
            int order = 0;
            if ((mPersonalisation != null) && !feed1.equals(feed2)) {
                int feed1Index = mPersonalisation.getFeedOrderIndex(feed1);
                int feed2Index = mPersonalisation.getFeedOrderIndex(feed2);
                if (feed1Index > feed2Index) {
                    order = 1;
                } else if (feed1Index < feed2Index) {
                    order = -1;
                }
            }
            return order;
        }

    }

    /**
     * Moves the feed whose title matches mTopFeed (ignoring case) ahead of the others. Titles are
     * stored upper-case, so a name in any case matches.
     */
    private static class TopComparator<T> implements Comparator<Feed> {

        private String mTopFeed;

        private void setTopFeed(String topFeedTitle) {
            this.mTopFeed = topFeedTitle;
        }

        // moves the feed whose title matches the top feed first
        public int compare(Feed feed1, Feed feed2) {
            int order = 0;
            // top feed is at position 0
            if (mTopFeed != null && !feed1.equals(feed2)) {
                if (mTopFeed.equalsIgnoreCase(feed1.getTitle())) {
                    order = -1;
                } else if (mTopFeed.equalsIgnoreCase(feed2.getTitle())) {
                    order = 1;
                }
            }
            return order;
        }

    }
}

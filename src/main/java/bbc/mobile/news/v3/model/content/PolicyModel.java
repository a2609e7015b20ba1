package bbc.mobile.news.v3.model.content;

import bbc.mobile.news.v3.ads.AdvertConfiguration;
import bbc.mobile.news.v3.ads.AdvertConfigurationInterface;
import bbc.mobile.news.v3.endpoints.EndpointsConfigurationInterface;
import bbc.mobile.news.v3.endpoints.ProductionEndpointsConfiguration;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Configuration read from the policy: endpoints, default content, user message, sync limits and ad
 * settings. Most getters return raw fields, which may be null when the policy omits them; the
 * sync-limit, id and ad getters supply defaults instead.
 */
public class PolicyModel extends TrevorItem {

    /**
     * Kept at 1L. Java serialization then reads stored copies only while field names and types
     * stay compatible, so changing a field's type breaks loading existing data.
     */
    private static final long serialVersionUID = 1L;
    private static final String TAG = PolicyModel.class.getSimpleName();

    private float mVersion;
    private String mFlavour;
    private String mServerVariant; // "stage" | "live"
    private boolean mKillSwitch;  // true | false
    private Map<String, EndPointParams> mEndpoints;
    private List<DefaultContent> mDefaultContent;
    private String mStartingContent;
    private UserMessage mUserMessage;
    private boolean mShowGNLAds;
    private String mContactEmail;
    private String mTermsAndConditionsUrl;
    private String mPrivacyPolicyUrl;
    private String mStoreUrl;
    private String mHelpUrl;
    private String mFeedbackId;
    private String mAnalyticsApiKey;
    private String mTrendingTopicsId;
    private String mHandrailId;
    private String mTopStoriesId;
    private String mMostPopularId;
    private Integer[] mImageChefRecipes;
    private String mAnalyticsEnv;
    private String mCopyright;
    private Integer mMaxIndexesToSync;
    private Integer mMaxIndexesToSync3G;
    private Integer mMaxStoriesToSync;
    private Integer mMaxStoriesToSync3G;
    private Integer mMaxTopicsFollowed;
    private Integer mLocalNewsCachingRadius;
    private Boolean mBetaSurvey;
    private String mSurveyUrl;
    private String mSearchId;
    private String mFollowTopicsId;

    /**
     * Keys for looking up endpoint parameters through getEndpoint.
     */
    public static enum EndPoint{
        POLICY,
        CONTENT,
        LAYOUT,
        MEDIA,
        ICHEF,
        COMMENTARY,
        LOCATOR,
        LOCATOR_NEWSREGION,
        BASE,
        RESOLVER,
        FLAGPOLE,
        ADUNITS,
        FOLLOWTOPICS
    }

    /**
     * Transient so it is not persisted to storage.
     *
     * Created lazily when it's needed.
     */
    private transient EndpointsConfigurationInterface mEndpointsConfiguration;

    /**
     * Endpoints
     ----------

     This is what we take from the policy endpoints section:

     Feeds
     - Href
     - Ttl
     - Flagpole (null/green)
     */
    public static class EndPointParams implements Serializable{
        private static final long serialVersionUID = 1L;

        private String mFlag; // "green" | "null"
        private int mTtl;
        private String mHref;

        /**
         * Create an endpoint object.
         *
         * @param flagpole
         * @param ttl
         * @param link
         */
        public EndPointParams( String flagpole, int ttl, String link ){
            // Values are stored as given, with no null or range checks.
            mFlag = flagpole;
            mTtl = ttl;
            mHref = link;
        }

        /**
         * Get the flagpole value.
         *
         * @return
         */
        public String getFlagpole(){
            return mFlag;
        }

        /**
         * Check the flagpole is green.
         *
         * @return
         */
        public boolean isFlagpoleGreen(){
            // Case-insensitive, so "GREEN" and "Green" both pass, while a null flag or the text
            // "null" gives false.
            return mFlag != null && "green".equals( mFlag.toLowerCase() ); // Might be null
        }

        /**
         * Get ttl in seconds.
         *
         * @return
         */
        public int getTtl(){
            return mTtl;
        }

        /**
         * Get ttl in milliseconds.
         *
         * @return
         */
        public int getTtlMillis(){
            // Int arithmetic: a ttl of 60 gives 60000, but any ttl above 2147483 seconds overflows
            // int and comes back negative or wrapped.
            return mTtl * 1000;
        }

        /**
         * Get the link.
         *
         * @return
         */
        public String getHref(){
            return mHref;
        }

        @Override
        public String toString() {
            return "EndPointParams{" +
                    "mFlag='" + mFlag + '\'' +
                    ",\n mTtl=" + mTtl +
                    ",\n mHref='" + mHref + '\'' +
                    '}';
        }
    }

    /**
     * Get the version.
     *
     * @return
     */
    public float getVersion(){
        return mVersion;
    }

    /**
     * Get the flavour
     *
     * @return
     */
    public String getFlavour(){
        return mFlavour;
    }

    /**
     * Get the server variant. e.g. "stage" | "live"
     *
     * @return
     */
    public String getServerVariant(){
        return mServerVariant;
    }

    /**
     * Is the killswitch flipped.
     *
     * @return
     */
    public boolean isKillSwitchFlipped(){
        return mKillSwitch;
    }

    /**
     * Get the contact email.
     *
     * @return
     */
    public String getContactEmail(){
        return mContactEmail;
    }

    /**
     * Get t's and c's link.
     *
     * @return
     */
    public String getTermsAndConditionsUrl(){
        return mTermsAndConditionsUrl;
    }

    /**
     * Get the privacy policy link.
     *
     * @return
     */
    public String getPrivacyPolicyUrl(){
        return mPrivacyPolicyUrl;
    }

    /**
     * Get the store uri.
     *
     * @return
     */
    public String getMediaATStoreUri(){
        return mStoreUrl;
    }

    /**
     * Get the help link.
     *
     * @return
     */
    public String getHelpId(){
        return mHelpUrl;
    }

    /**
     * Get the feedback id.
     *
     * @return
     */
    public String getFeedbackId(){
        return mFeedbackId;
    }

    /**
     * Get an endpoint.
     *
     * e.g. getEndpoint(EndPoint.CONTENT);
     *
     * For details of endpoints {@link EndPoint}
     * @param endpoint
     * @return
     */
    public EndPointParams getEndpoint(EndPoint endpoint){
        // The configuration is built once and cached in a transient field, so after
        // deserialization it is rebuilt on the first call. Later calls reuse it and never re-read
        // mEndpoints.
        if(mEndpointsConfiguration==null){
            mEndpointsConfiguration = getEndpointsConfiguration();
        }
        return mEndpointsConfiguration.getEndpoint(endpoint);
    }

    /**
     * Return the default content ids.
     *
     * @return
     */
    public List<DefaultContent> getDefaultContent(){
        return mDefaultContent;
    }

    /**
     * Get the starting content id.
     *
     * @return
     */
    public String getStartingContent(){
        return mStartingContent;
    }

    /**
     * Get a user message.
     *
     * @return
     */
    public UserMessage getUserMessage(){
        return mUserMessage;
    }

    /**
     * Should we show GNL ads.
     *
     * @return
     */
    public boolean showGNLAds(){
        return mShowGNLAds;
    }

    /**
     * Get the analytics api key.
     *
     * @return
     */
    public String getAnalyticsApiKey(){
        return mAnalyticsApiKey;
    }

    /**
     * Return the handrail id.
     *
     * @return
     */
    public String getHandrailId(){
        return mHandrailId;
    }

    /**
     * Get the most popular id.
     *
     * @return
     */
    public String getMostPopularId(){
        return mMostPopularId;
    }

    /**
     * Get the trending topics id.
     *
     * @return
     */
    public String getTrendingTopicsId(){
        return mTrendingTopicsId;
    }

    /**
     * Get the top stories id.
     *
     * @return
     */
    public String getTopStoriesId(){
        return mTopStoriesId;
    }

    /**
     * Get the image chef recipes.
     *
     * @return
     */
    public Integer[] getImageChefRecipes(){
        return mImageChefRecipes;
    }

    /**
     * Get the analytics env.
     *
     * @return
     */
    public String getAnalyticsEnv(){
        return mAnalyticsEnv;
    }

    /**
     * Get the copy right message.
     *
     * @return
     */
    public String getCopyright(){

        String copyright;

        // Without a policy value, this returns only the current year as digits, with no symbol or
        // owner text.
        if(mCopyright==null){
            Calendar cal = Calendar.getInstance();
            cal.setTime(new Date());
            copyright = String.valueOf(cal.get(Calendar.YEAR));
        }else{
            copyright = mCopyright;
        }

        return copyright;
    }

    public Integer getMaxIndexesToSync() {

        // The default applies only when the policy omits the field; an explicit value, including 0
        // or a negative number, is returned unchanged. The same rule holds for the sync, topic and
        // radius getters below.
        return mMaxIndexesToSync==null ? 25 : mMaxIndexesToSync;
    }

    public Integer getMaxIndexesToSync3G() {

        return mMaxIndexesToSync3G==null ? 25 : mMaxIndexesToSync3G;
    }

    public Integer getMaxStoriesToSync() {

        // Defaults to -1 when absent, which differs from the 3G variant's default of 10.
        return mMaxStoriesToSync==null ? -1 : mMaxStoriesToSync;
    }

    public Integer getMaxStoriesToSync3G() {

        return mMaxStoriesToSync3G==null ? 10 : mMaxStoriesToSync3G;
    }

    public Integer getMaxTopicsFollowed() {

        return mMaxTopicsFollowed==null ? -1 : mMaxTopicsFollowed;
    }

    public Integer getLocalNewsCachingRadius() {

        return mLocalNewsCachingRadius==null ? 1 : mLocalNewsCachingRadius;
    }

    /**
     * Should we show a beta survery
     * @return whether to show a beta survey or not
     */
    public boolean showBetaSurvey() {

        // Compares by value, so any Boolean instance holding true counts, including one read back
        // by deserialization. Any missing value yields false.
        return mBetaSurvey != null && Boolean.TRUE.equals(mBetaSurvey);
    }

    /**
     * Return the survey url for a beta survey.
     * @return a valid url is possible.
     */
    public String getSurveyUrl() {

        // Falls back to a fixed URL, so this never returns null.
        return mSurveyUrl != null ? mSurveyUrl : "http://survey.example";
    }

    /**
     * Return the search id
     * @return search id.
     */
    public String getSearchId(){
        // Never returns null, so callers can use the result without a null check.
        return mSearchId!=null ? mSearchId : "";
    }

    /**
     * Return the follow topics id.
     *
     * @return
     */
    public String getFollowTopicsId(){
        // Never returns null, the same as getSearchId.
        return mFollowTopicsId!=null ? mFollowTopicsId : "";
    }

    /**
     * A user message.
     */
    public static class UserMessage implements Serializable{

        private static final long serialVersionUID = 1L;

        private String mText;
        private String mUrl;
        private String mTitle;
        private String mUrlButtonText;
        private boolean mCanContinue;

        /**
         * Get the message text.
         *
         * @return
         */
        public String getText(){
            return mText;
        }

        /**
         * Get the url that can be shown.
         *
         * @return
         */
        public String getUrl(){
            return mUrl;
        }

        /**
         * If this is true then the user can continue on to the app.
         *
         * @return
         */
        public boolean canContinue(){
            return mCanContinue;
        }

        /**
         * Return the title of the message.
         *
         * @return
         */
        public String getTitle(){
            return mTitle;
        }

        /**
         * Get the value used for the button label.
         *
         * @return
         */
        public String getUrlButtonText(){
            return mUrlButtonText;
        }

        @Override
        public String toString() {
            return "UserMessage{" +
                    "mText='" + mText + '\'' +
                    ",\n mUrl='" + mUrl + '\'' +
                    ",\n mTitle='" + mTitle + '\'' +
                    ",\n mUrlButtonText='" + mUrlButtonText + '\'' +
                    ",\n mCanContinue=" + mCanContinue +
                    '}';
        }
    }

    /**
     * Default content ids.
     */
    public static class DefaultContent implements Serializable{

        private static final long serialVersionUID = 1L;

        private String mId;
        private String mName;
        /**
         * Read as given from the policy, with no check against a fixed set of types.
         */
        private String mType;

        public String getId() {
            return mId;
        }
        public String getName() {
            return mName;
        }
        public String getType() {
            return mType;
        }

        @Override
        public String toString() {
            return "DefaultContent{" +
                    "mId='" + mId + '\'' +
                    ",\n mName='" + mName + '\'' +
                    ",\n mType='" + mType + '\'' +
                    '}';
        }
    }


    @Override
    public String toString() {
        return "PolicyModel{" +
                "mVersion=" + mVersion +
                ",\n mFlavour='" + mFlavour + '\'' +
                ",\n mServerVariant='" + mServerVariant + '\'' +
                ",\n mKillSwitch=" + mKillSwitch +
                ",\n mEndpoints=" + mEndpoints +
                ",\n mDefaultContent=" + mDefaultContent +
                ",\n mStartingContent='" + mStartingContent + '\'' +
                ",\n mUserMessage=" + mUserMessage +
                ",\n mShowGNLAds=" + mShowGNLAds +
                ",\n mContactEmail='" + mContactEmail + '\'' +
                ",\n mTermsAndConditionsUrl='" + mTermsAndConditionsUrl + '\'' +
                ",\n mPrivacyPolicyUrl='" + mPrivacyPolicyUrl + '\'' +
                ",\n mStoreUrl='" + mStoreUrl + '\'' +
                ",\n mHelpUrl='" + mHelpUrl + '\'' +
                ",\n mFeedbackId='" + mFeedbackId + '\'' +
                ",\n mAnalyticsApiKey='" + mAnalyticsApiKey + '\'' +
                ",\n mTrendingTopicsId='" + mTrendingTopicsId + '\'' +
                ",\n mHandrailId='" + mHandrailId + '\'' +
                ",\n mTopStoriesId='" + mTopStoriesId + '\'' +
                ",\n mMostPopularId='" + mMostPopularId + '\'' +
                ",\n mImageChefRecipes=" + Arrays.toString(mImageChefRecipes) +
                ",\n mAnalyticsEnv='" + mAnalyticsEnv + '\'' +
                ",\n mCopyright='" + mCopyright + '\'' +
                ",\n mMaxIndexesToSync=" + mMaxIndexesToSync +
                ",\n mMaxIndexesToSync3G=" + mMaxIndexesToSync3G +
                ",\n mMaxStoriesToSync=" + mMaxStoriesToSync +
                ",\n mMaxStoriesToSync3G=" + mMaxStoriesToSync3G +
                ",\n mMaxTopicsFollowed=" + mMaxTopicsFollowed +
                ",\n mLocalNewsCachingRadius=" + mLocalNewsCachingRadius +
                ",\n mSearchId='" + mSearchId + '\'' +
                ",\n mFollowTopicsId='" + mFollowTopicsId + '\'' +
                '}';
    }

    /**
     * Each call wraps the current ad settings in a new object, and mAd_settings may be null if the
     * policy had no "ad_settings" section.
     */
    public AdvertConfigurationInterface getAdvertConfiguration(){
        return new AdvertConfiguration(mAd_settings);
    }

    /**
     * Each call builds a new configuration from mEndpoints. Callers that need the cached one
     * should go through getEndpoint.
     */
    public EndpointsConfigurationInterface getEndpointsConfiguration(){
        return new ProductionEndpointsConfiguration(mEndpoints);
    }







    //Minimum on the glass Ad stuff

    /**
     * Defines the properties of our adverts, read from the "ad_settings" section of the policy.
     */
    public static class AdvertParams implements AdvertConfigurationInterface, Serializable {

        private static final long serialVersionUID = 1L;

        private Boolean mAd_enabled;
        private Integer mAd_commercialExposure;
        private String mAd_adUnitID;
        private Long mAd_freqOfInterstitialSeconds;
        private Boolean mAd_interstitialEnabled;
        private Integer mAd_maxInterstitialAdsPerSession;
        private String mAd_bannerUnitId;
        private Boolean mAd_inlineDisplayAds;
        private Boolean mAd_bannerDisplayAds;
        private int mAd_articleBannerPosition;
        private int mAd_articleMpuPosition;
        private int mAd_myNewsByTimeCompactBannerPosition;
        private int mAd_myNewsByTimeCompactMpuPosition;
        private int mAd_myNewsByTimeStandardBannerPosition;
        private int mAd_myNewsByTimeStandardMpuPosition;
        private int mAd_myNewsByTopicCompactBannerPosition;
        private int mAd_myNewsByTopicCompactMpuPosition;
        private int mAd_myNewsByTopicStandardBannerPosition;
        private int mAd_myNewsByTopicStandardMpuPosition;
        private int mAd_myNewsByTopicCarouselBannerPosition;
        private int mAd_myNewsByTopicCarouselMpuPosition;
        private Boolean mAd_prerollEnabled;
        private String mAd_prerollAdURLFormat;
        private String mAd_prerollCustomParams;

        @Override
        public boolean getAdsEnabled() {
            // Auto-unboxing: if the policy omits this field, this throws NullPointerException. The
            // same holds for every Boolean, Integer and Long getter in this class; the
            // null-checked wrappers on PolicyModel avoid it.
            return mAd_enabled;
        }

        @Override
        public int getCommercialExposure() {
            return mAd_commercialExposure;
        }

        @Override
        public String getAdUnitSuffix() {
            // Always null, whatever the policy contains.
            return null;
        }

        @Override
        public boolean getVideoPreRollAdsEnabled() {
            return mAd_prerollEnabled;
        }

        @Override
        public String getVideoPreRollURLFormat() {
            return mAd_prerollAdURLFormat;
        }

        @Override
        public String getVideoPreRollCustomParameters() {
            return mAd_prerollCustomParams;
        }

        @Override
        public boolean getInterstitialAdsEnabled() {
            return mAd_interstitialEnabled;
        }

        @Override
        public String getAdsUnitID() {
            return mAd_adUnitID;
        }

        @Override
        public long getInterstitialAdsFrequencySeconds() {
            return mAd_freqOfInterstitialSeconds;
        }

        @Override
        public int getMaxInterstitialAdsPerSession() {
            return mAd_maxInterstitialAdsPerSession;
        }

        @Override
        public boolean getInlineArticleAdsEnabled() {
            return mAd_inlineDisplayAds;
        }

        @Override
        public boolean getBannerAdsEnabled() {
            return mAd_bannerDisplayAds;
        }

        @Override
        public String getBannerAdsUnitID() {
            return mAd_bannerUnitId;
        }

        @Override
        public int getArticleBannerPosition() {
            return mAd_articleBannerPosition;
        }

        @Override
        public int getArticleMpuPosition() {
            return mAd_articleMpuPosition;
        }

        /**
         * Chooses the compact position when compact mode is on, and the standard one otherwise.
         */
        @Override
        public int getAdsMyNewsByTimeBannerPosition(boolean compactModeEnabled) {
            return compactModeEnabled ? mAd_myNewsByTimeCompactBannerPosition : mAd_myNewsByTimeStandardBannerPosition;
        }

        @Override
        public int getAdsMyNewsByTimeMpuPosition(boolean compactModeEnabled) {
            return compactModeEnabled ? mAd_myNewsByTimeCompactMpuPosition : mAd_myNewsByTimeStandardMpuPosition;
        }

        @Override
        public int getAdsMyNewsByTopicBannerPosition(boolean compactModeEnabled, boolean carouselModeEnabled) {
            // Carousel mode takes precedence over compact mode.
            return carouselModeEnabled ? mAd_myNewsByTopicCarouselBannerPosition
                    : compactModeEnabled ? mAd_myNewsByTopicCompactBannerPosition : mAd_myNewsByTopicStandardBannerPosition;
        }

        @Override
        public int getAdsMyNewsByTopicMpuPosition(boolean compactModeEnabled, boolean carouselModeEnabled) {
            // Carousel mode takes precedence over compact mode.
            return carouselModeEnabled ? mAd_myNewsByTopicCarouselMpuPosition
                    : compactModeEnabled ? mAd_myNewsByTopicCompactMpuPosition : mAd_myNewsByTopicStandardMpuPosition;
        }
    }

    /**
     * The "ad_settings" section of the policy.
     */
    private AdvertParams mAd_settings;

    /**
     * Null-safe: this returns false when either the "ad_settings" section or the field is absent,
     * unlike AdvertParams.getInterstitialAdsEnabled, which throws.
     */
    public boolean getAdInterstitialEnabled(){
        return mAd_settings!=null && mAd_settings.mAd_interstitialEnabled!=null ? mAd_settings.mAd_interstitialEnabled : false;
    }

    public long getAdFreqOfInterstitialSeconds(){
        // Defaults to 3 seconds when the section or field is missing.
        return mAd_settings!=null && mAd_settings.mAd_freqOfInterstitialSeconds!=null ? mAd_settings.mAd_freqOfInterstitialSeconds : 3;
    }

    public long getMaxInterstitialAdsPerSession(){
        // Defaults to 3 when missing. The int value is widened to long here, whereas AdvertParams
        // returns int.
        return mAd_settings!=null && mAd_settings.mAd_maxInterstitialAdsPerSession!=null ? mAd_settings.mAd_maxInterstitialAdsPerSession : 3;
    }

    public String getAdUnitId(){
        // Never returns null; it falls back to an empty string when the section or field is
        // missing.
        return mAd_settings!=null && mAd_settings.mAd_adUnitID!=null  ? mAd_settings.mAd_adUnitID  : "";
    }

}

/*
 * Carries the app's remote policy settings: feature flags, content ids, URLs, sync limits, ad
 * settings and a map of named endpoint parameters, plus small nested types for user messages,
 * default content and endpoint entries. Most getters return fields as stored, but several
 * substitute fixed defaults when a field is null, so callers get a value even when the policy
 * omits it. Endpoint lookups go through a pluggable configuration object that receives the stored
 * endpoint map and an EndPoint key; if none has been set, a production configuration is created on
 * first use.
 */
package bbc.mobile.news.v3.common.model.content;

import bbc.mobile.news.v3.model.content.AdvertParams;
import bbc.mobile.news.v3.common.endpoints.EndpointsConfigurationInterface;
import bbc.mobile.news.v3.common.endpoints.ProductionEndpointsConfiguration;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class PolicyModel extends TrevorItem {

    /**
     * Version of this class serialized.
     */
    private static final long serialVersionUID = 1L;

    private static final String TAG = PolicyModel.class.getSimpleName();

    private float mVersion;
    private String mFlavour;
    private String mServerVariant;
    private boolean mKillSwitch;
    private String mFeedbackId;
    private String mHelpUrl;
    private String mHandrailId;
    private String mMostPopularId;
    private String mTopStoriesId;
    private String mTrendingTopicsId;
    /**
     * getEndpoint never reads this map itself but hands the whole map to the configuration object,
     * which decides how an EndPoint key is matched against it.
     */
    private Map<String, EndPointParams> mEndpoints;
    /**
     * Transient, so serialization does not write it; a deserialized instance starts with null here
     * and getEndpoint fills it in lazily.
     */
    private transient EndpointsConfigurationInterface mEndpointsConfiguration;
    private String mContactEmail;
    private String mTermsAndConditionsUrl;
    private String mPrivacyPolicyUrl;
    private List<DefaultContent> mDefaultContent;
    private String mStartingContent;
    private UserMessage mUserMessage;
    private boolean mShowGNLAds;
    private String mAnalyticsApiKey;
    private AdvertParams mAd_settings;
    private Integer[] mImageChefRecipes;
    private String mAnalyticsEnv;
    private String mCopyright;
    /**
     * These limits are boxed so a missing value stays null and the matching getter can substitute
     * its own default.
     */
    private Integer mMaxIndexesToSync;
    private Integer mMaxIndexesToSync3G;
    private Integer mMaxStoriesToSync;
    private Integer mMaxStoriesToSync3G;
    private Integer mMaxTopicsFollowed;
    private Integer mLocalNewsCachingRadius;
    private Boolean mBetaSurvey;
    private String mSurveyUrl;
    private String mSearchId;
    private Boolean mUASEnabled;
    private String mFollowTopicsId;
    private String mStoreUrl;


    public PolicyModel() {
    }

    public float getVersion() {
        return mVersion;
    }

    public String getFlavour() {
        return mFlavour;
    }

    public String getServerVariant() {
        return mServerVariant;
    }

    public boolean isKillSwitchFlipped() {
        return mKillSwitch;
    }

    public String getContactEmail() {
        return mContactEmail;
    }

    public String getTermsAndConditionsUrl() {
        return mTermsAndConditionsUrl;
    }

    public String getPrivacyPolicyUrl() {
        return mPrivacyPolicyUrl;
    }
    
    public String getMediaATStoreUri() {
        return mStoreUrl;
    }

    public String getHelpId() {
        return mHelpUrl;
    }

    public String getFeedbackId() {
        return mFeedbackId;
    }

    /**
     * Installs a ProductionEndpointsConfiguration only when no configuration is present, then
     * delegates; call setEndpointsConfiguration before the first lookup to use another one, as the
     * production default otherwise stays until replaced.
     */
    public EndPointParams getEndpoint(final EndPoint endpointName) {

        if (mEndpointsConfiguration == null) {
            mEndpointsConfiguration = new ProductionEndpointsConfiguration();
        }
        return mEndpointsConfiguration.getEndpoint(mEndpoints, endpointName);
    }

    /**
     * Affects every later getEndpoint call on this instance; setting null makes the next lookup
     * fall back to the production configuration again.
     */
    public void setEndpointsConfiguration(EndpointsConfigurationInterface endpointsConfiguration) {
        this.mEndpointsConfiguration = endpointsConfiguration;
    }

    public EndpointsConfigurationInterface getEndpointsConfiguration() {
        return this.mEndpointsConfiguration;
    }

    public List<DefaultContent> getDefaultContent() {
        return mDefaultContent;
    }

    public String getStartingContent() {
        return mStartingContent;
    }

    public UserMessage getUserMessage() {
        return mUserMessage;
    }

    public boolean showGNLAds() {
        return mShowGNLAds;
    }

    public String getAnalyticsApiKey() {
        return mAnalyticsApiKey;
    }

    public String getHandrailId() {
        return mHandrailId;
    }

    public String getMostPopularId() {
        return mMostPopularId;
    }

    public String getTrendingTopicsId() {
        return mTrendingTopicsId;
    }

    public String getTopStoriesId() {
        return mTopStoriesId;
    }

    public Integer[] getImageChefRecipes() {
        return mImageChefRecipes;
    }

    public String getAnalyticsEnv() {
        return mAnalyticsEnv;
    }

    public String getCopyright() {
        if (mCopyright == null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            return String.valueOf(calendar.get(Calendar.YEAR));
        } else {
            return mCopyright;
        }
    }

    /**
     * Missing index limits default to 25 on both connection kinds, while the story limits below
     * differ: -1 normally and 10 on 3G.
     */
    public Integer getMaxIndexesToSync() {
        return mMaxIndexesToSync == null ? Integer.valueOf(25) : mMaxIndexesToSync;
    }

    public Integer getMaxIndexesToSync3G() {
        return mMaxIndexesToSync3G == null ? Integer.valueOf(25) : mMaxIndexesToSync3G;
    }

    public Integer getMaxStoriesToSync() {
        return mMaxStoriesToSync == null ? Integer.valueOf(-1) : mMaxStoriesToSync;
    }

    public Integer getMaxStoriesToSync3G() {
        return mMaxStoriesToSync3G == null ? Integer.valueOf(10) : mMaxStoriesToSync3G;
    }

    /**
     * A missing topics limit yields -1, as the normal story limit does; the value is returned
     * as-is, so callers decide how to treat it.
     */
    public Integer getMaxTopicsFollowed() {
        return mMaxTopicsFollowed == null ? Integer.valueOf(-1) : mMaxTopicsFollowed;
    }

    public Integer getLocalNewsCachingRadius() {
        return mLocalNewsCachingRadius == null ? Integer.valueOf(1) : mLocalNewsCachingRadius;
    }

    public boolean showBetaSurvey() {

        // Compares by value, so any Boolean holding true counts, including one read back by
        // deserialization. Null reads as false.
        return (mBetaSurvey != null && Boolean.TRUE.equals(mBetaSurvey));
    }

    /**
     * Falls back to a fixed URL when the policy omits one, so callers never receive null.
     */
    public String getSurveyUrl() {
        return (mSurveyUrl != null) ? mSurveyUrl : "http://www.newsportal.example";
    }

    /**
     * An empty string, not null, is returned for a missing search id, and likewise for the
     * follow-topics id below.
     */
    public String getSearchId() {
        return (mSearchId != null) ? mSearchId : "";
    }

    public String getFollowTopicsId() {
        return (mFollowTopicsId != null) ? mFollowTopicsId : "";
    }

    /**
     * A null flag reads as false.
     */
    public boolean isUASEnabled() {
        return (mUASEnabled != null && Boolean.TRUE == mUASEnabled);
    }

    /**
     * Puts each field on its own line for logging; the ad settings, endpoint configuration, survey
     * fields and UAS flag are left out, and the nullable limits are shown as stored, not with the
     * getter defaults.
     */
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
                ",\n mAnalyticsApiKey='" + (mAnalyticsApiKey) + '\'' +
                ",\n mTrendingTopicsId='" + mTrendingTopicsId + '\'' +
                ",\n mHandrailId='" + (mHandrailId) + '\'' +
                ",\n mTopStoriesId='" + (mTopStoriesId) + '\'' +
                ",\n mMostPopularId='" + (mMostPopularId) + '\'' +
                ",\n mImageChefRecipes=" + Arrays.toString(mImageChefRecipes) +
                ",\n mAnalyticsEnv='" + mAnalyticsEnv + '\'' +
                ",\n mCopyright='" + mCopyright + '\'' +
                ",\n mMaxIndexesToSync=" + mMaxIndexesToSync +
                ",\n mMaxIndexesToSync3G=" + mMaxIndexesToSync3G +
                ",\n mMaxStoriesToSync=" + mMaxStoriesToSync +
                ",\n mMaxStoriesToSync3G=" + mMaxStoriesToSync3G +
                ",\n mMaxTopicsFollowed=" + mMaxTopicsFollowed +
                ",\n mLocalNewsCachingRadius=" + mLocalNewsCachingRadius +
                ",\n mSearchId='" + (mSearchId) + '\'' +
                ",\n mFollowTopicsId='" + (mFollowTopicsId) + '\'' +
                '}';
    }

    public AdvertParams getAdSettings() {
        return this.mAd_settings;
    }


    /**
     * Read-only message data carried in the policy; with no setters, its fields are filled only by
     * deserialization, and canContinue is false when absent.
     */
    public static class UserMessage implements Serializable {

        /**
         * Version of this class serialized.
         */
        private static final long serialVersionUID = 1L;

        private String mText;
        private String mUrl;
        private String mTitle;
        private String mUrlButtonText;
        private boolean mCanContinue;


        public UserMessage() {
        }

        public String getText() {
            return mText;
        }

        public String getUrl() {
            return mUrl;
        }

        public boolean canContinue() {
            return mCanContinue;
        }

        public String getTitle() {
            return mTitle;
        }

        public String getUrlButtonText() {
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
     * One default content entry described by id, name and type; like UserMessage it has no
     * setters, so its values come from deserialization.
     */
    public static class DefaultContent implements Serializable {

        /**
         * Version of this class serialized.
         */
        private static final long serialVersionUID = 1L;

        private String mId;

        private String mName;

        private String mType;

        public DefaultContent() {
        }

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

    /**
     * Parameters for one endpoint: a flag string, a time-to-live and an href.
     */
    public static class EndPointParams implements Serializable {

        /**
         * Version of this class serialized.
         */
        private static final long serialVersionUID = 1L;

        private String mFlag;
        private int mTtl;
        private String mHref;

        public EndPointParams(final String flag, final int ttl, final String href) {
            this.mFlag = flag;
            this.mTtl = ttl;
            this.mHref = href;
        }

        public String getFlagpole() {
            return mFlag;
        }

        /**
         * The flag is lower-cased before the comparison, so "GREEN", "Green" and "green" all count
         * as green.
         */
        public boolean isFlagpoleGreen() {
            return "green".equals(mFlag.toLowerCase());
        }

        public int getTtl() {
            return mTtl;
        }

        /**
         * Treats the stored TTL as seconds and scales it by 1000, so a TTL of 300 gives 300000
         * milliseconds.
         */
        public int getTtlMillis() {
            return mTtl * 1000;
        }

        public String getHref() {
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
     * Keys passed, together with the endpoint map, to the configuration's getEndpoint; how each
     * key is matched to a map entry is up to that configuration.
     */
    public static enum EndPoint {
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
        FOLLOWTOPICS,
    }

}

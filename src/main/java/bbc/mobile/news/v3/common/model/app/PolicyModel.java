/*
 * Holds the remotely supplied app policy. It covers feature flags, URLs, content ids, sync limits
 * and an endpoint map, with nested types for default content, a user message, sign-in and UAS
 * settings. There are no constructors or setters for the policy values, so they arrive with
 * however the instance is populated. Most getters return the raw field, and several substitute
 * defaults when a value is absent. Endpoint lookups go through an EndpointsConfigurationInterface.
 * It defaults to the production configuration on first use and can be replaced with
 * setEndpointsConfiguration.
 */
package bbc.mobile.news.v3.common.model.app;

import bbc.mobile.news.v3.model.app.EndPointParams;
import bbc.mobile.news.v3.common.endpoints.EndpointsConfigurationInterface;
import bbc.mobile.news.v3.common.endpoints.ProductionEndpointsConfiguration;
import bbc.mobile.news.v3.model.content.AdvertParams;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class PolicyModel
{
    private static final String TAG = PolicyModel.class.getSimpleName();
    private static final long serialVersionUID = 1L;

    private float mVersion;
    private String mFlavour;
    private String mServerVariant;
    /**
     * Reported by isKillSwitchFlipped; a missing value reads as false.
     */
    private boolean mKillSwitch;
    private String mContactEmail;
    private String mTermsAndConditionsUrl;
    private String mPrivacyPolicyUrl;
    private String mStoreUrl;
    private String mHelpUrl;
    private String mFeedbackId;
    private String mAnalyticsApiKey;
    private String mStartingContent;
    private String mTrendingTopicsId;
    private String mHandrailId;
    private String mTopStoriesId;
    private String mAnalyticsEnv;
    private String mCopyright;
    private String mMostPopularId;

    /**
     *  Maximum number of index pages to load on WiFi
     */
    private Integer mMaxIndexesToSync;
    
    /**
     * Maximum number of index pages to load on 3G
     */
    private Integer mMaxIndexesToSync3G;

    /**
     * Maximum number of stories per index pages to load on WiFi
     */
    private Integer mMaxStoriesToSync;

    /**
     * Maximum number of stories per index pages to load on 3g
     */
    private Integer mMaxStoriesToSync3G;

    /**
     * Boxed so an absent value stays null; getMaxTopicsFollowed then returns -1.
     */
    private Integer mMaxTopicsFollowed;

    /**
     * Radius around locations to cache local news articles for
     */
    private Integer mLocalNewsCachingRadius;
    /**
     * Boxed Boolean so an absent value stays null; showBetaSurvey treats null as false.
     */
    private Boolean mBetaSurvey;
    private String mSurveyUrl;
    private String mSearchId;
    private String mFollowTopicsId;

    /**
     * Declared transient so it is not treated as policy data when the object is serialized. While
     * null, getEndpoint installs the production configuration on its first call.
     */
    private transient EndpointsConfigurationInterface mEndpointsConfiguration;

    /**
     * Returned as the same array by getImageChefRecipes, so changes made by callers show up here.
     */
    private Integer[] mImageChefRecipes;

    /**
     * Endpoint descriptions keyed by string id. Each lookup passes the whole map to the endpoints
     * configuration together with the requested EndPoint.
     */
    private Map<String, EndPointParams> mEndpoints;

    private List<DefaultContent> mDefaultContent;
    private UserMessage mUserMessage;

    private SignInConfig mSignIn;
    private UASConfig mUas;
    /**
     * Exposed through getAdSettings at the end of the class.
     */
    private AdvertParams mAd_settings;
    /**
     * Returned as-is by getVisualJournalism, with no default when absent.
     */
    private Map<String, Integer> mVisualJournalism;

    /**
     * Whether to show GNL ads or not
     */
    private boolean mShowGNLAds;

    public float getVersion()
    {
        return mVersion;
    }

    public String getFlavour()
    {
        return mFlavour;
    }

    public String getServerVariant()
    {
        return mServerVariant;
    }

    public boolean isKillSwitchFlipped()
    {
        return mKillSwitch;
    }

    public String getContactEmail()
    {
        return mContactEmail;
    }

    public String getTermsAndConditionsUrl()
    {
        return mTermsAndConditionsUrl;
    }

    public Map<String, Integer> getVisualJournalism() { return mVisualJournalism; }

    public String getPrivacyPolicyUrl()
    {
        return mPrivacyPolicyUrl;
    }

    /**
     * Returns the mStoreUrl field; the getter name differs from the field name.
     */
    public String getMediaATStoreUri()
    {
        return mStoreUrl;
    }

    /**
     * Returns the mHelpUrl field despite the getter's name.
     */
    public String getHelpId()
    {
        return mHelpUrl;
    }

    public String getFeedbackId()
    {
        return mFeedbackId;
    }

    public EndPointParams getEndpoint(EndPointParams.EndPoint endpoint)
    {
        // Lazy default, so lookups work without any prior setup. If an override is set later, the
        // override replaces the production configuration.
        if(mEndpointsConfiguration == null)
        {
            // Fall back to the production endpoints
            mEndpointsConfiguration = new ProductionEndpointsConfiguration();
        }
        // The configuration receives the policy's own map and decides how to resolve the key
        // against it.
        return mEndpointsConfiguration.getEndpoint(mEndpoints, endpoint);
    }

    /**
     * Allows the app to override the endpoints returned by policy via external config
     */
    public void setEndpointsConfiguration(EndpointsConfigurationInterface endpointsConfiguration)
    {
        mEndpointsConfiguration = endpointsConfiguration;
    }

    public EndpointsConfigurationInterface getEndpointsConfiguration()
    {
        // Returns null until either setEndpointsConfiguration or getEndpoint has run.
        return mEndpointsConfiguration;
    }

    public List<DefaultContent> getDefaultContent()
    {
        return mDefaultContent;
    }

    public String getStartingContent()
    {
        return mStartingContent;
    }

    public PolicyModel.UserMessage getUserMessage()
    {
        return mUserMessage;
    }

    public boolean showGNLAds()
    {
        return mShowGNLAds;
    }

    public String getAnalyticsApiKey()
    {
        return mAnalyticsApiKey;
    }

    public String getHandrailId()
    {
        return mHandrailId;
    }

    public String getMostPopularId()
    {
        return mMostPopularId;
    }

    public String getTrendingTopicsId()
    {
        return mTrendingTopicsId;
    }

    public String getTopStoriesId()
    {
        return mTopStoriesId;
    }

    public Integer[] getImageChefRecipes()
    {
        return mImageChefRecipes;
    }

    public String getAnalyticsEnv()
    {
        return mAnalyticsEnv;
    }

    public String getCopyright()
    {
        // Fallback to the current year
        String result;
        if(mCopyright == null)
        {
            Calendar cal = Calendar.getInstance();
            cal.setTime(new Date());
            result = String.valueOf(cal.get(Calendar.YEAR));
        }
        else
        {
            result = mCopyright;
        }
        return result;
    }

    /**
     *  Maximum number of index pages to load on WiFi
     */
    public Integer getMaxIndexesToSync()
    {
        // An absent WiFi index limit falls back to 25.
        if (mMaxIndexesToSync == null) {
            return 25;
        }
        return mMaxIndexesToSync;
    }

    /**
     *  Maximum number of index pages to load on 3G
     */
    public Integer getMaxIndexesToSync3G()
    {
        // An absent 3G index limit also falls back to 25, the same as WiFi.
        if (mMaxIndexesToSync3G == null) {
            return 25;
        }
        return mMaxIndexesToSync3G;
    }

    /**
     * Maximum number of stories per index pages to load
     */
    public Integer getMaxStoriesToSync()
    {
        // Unlike the 3G variant, which defaults to 10, an absent WiFi story limit yields -1, so
        // callers must handle a negative value.
        if(mMaxStoriesToSync == null)
        {
            return -1;
        }
        return mMaxStoriesToSync;
    }

    /**
     * Maximum number of stories per index pages to load on 3g
     */
    public Integer getMaxStoriesToSync3G()
    {
        // An absent 3G story limit defaults to 10.
        if(mMaxStoriesToSync3G == null)
        {
            return 10;
        }
        return mMaxStoriesToSync3G;
    }

    public Integer getMaxTopicsFollowed()
    {
        // An absent limit yields -1, so callers must handle a negative value rather than treat it
        // as a count.
        if(mMaxTopicsFollowed == null)
        {
            return -1;
        }
        return mMaxTopicsFollowed;
    }

    /**
     * Radius around locations to cache local news articles for
     */
    public Integer getLocalNewsCachingRadius()
    {
        // An absent radius defaults to 1. No unit is defined here.
        if(mLocalNewsCachingRadius == null) return 1;
        return mLocalNewsCachingRadius;
    }

    public boolean showBetaSurvey()
    {
        // A null field gives false rather than an unboxing exception.
        return mBetaSurvey != null && Boolean.TRUE == mBetaSurvey;
    }

    public String getSurveyUrl()
    {
        // Falls back to a built-in address when the policy gives none, so the result is never
        // null.
        return mSurveyUrl != null ? mSurveyUrl : "http://www.quarator.co.uk";
    }

    public String getSearchId()
    {
        // Returns an empty string rather than null when absent.
        return mSearchId != null ? mSearchId : "";
    }

    public String getFollowTopicsId()
    {
        // Returns an empty string rather than null when absent.
        return mFollowTopicsId != null ? mFollowTopicsId : "";
    }

    public SignInConfig getSignInConfig() {
        return mSignIn;
    }

    public UASConfig getUasConfig() {
        return mUas;
    }

    @Override
    public String toString()
    {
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
     * One entry in the policy's default content list: an id, display name and type string,
     * read-only with no constructor arguments.
     */
    public static class DefaultContent implements Serializable
    {
        private static final long serialVersionUID = 1L;
        
        private String mId;
        private String mName;
        private String mType;

        public String getId()
        {
            return mId;
        }

        public String getName()
        {
            return mName;
        }
        
        public String getType()
        {
        	return mType;
        }

        @Override
        public String toString()
        {
            // Multi-line text used when the policy's toString prints the list.
            return "DefaultContent{" +
                    "mId='" + mId + '\'' +
                    ",\n mName='" + mName + '\'' +
                    ",\n mType='" + mType + '\'' +
                    '}';
        }
    }

    /**
     * Message the policy can show the user: body text, title, a link with its button label, and
     * whether the user may continue past it.
     */
    public static class UserMessage implements Serializable
   {
       private static final long serialVersionUID = 1L;

       private String mText;
       private String mUrl;
       private String mTitle;
       private String mUrlButtonText;
       /**
        * Read by canContinue; a missing value reads as false.
        */
       private boolean mCanContinue;

       public String getText()
       {
           return mText;
       }

       public String getUrl()
       {
           return mUrl;
       }

       public boolean canContinue()
       {
           return mCanContinue;
       }

       public String getTitle() { return mTitle; }

       public String getUrlButtonText() { return mUrlButtonText; }

       @Override
       public String toString()
       {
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
     * Sign-in settings: an enabled flag, client id, URL and redirect URL, fixed by the constructor
     * since there are no setters.
     */
    public static class SignInConfig {
        private boolean mEnabled;
        private String mClientId;
        private String mUrl;
        private String mRedirectUrl;

        public SignInConfig(boolean enabled, String clientId, String url, String redirectUrl) {
            mEnabled = enabled;
            mClientId = clientId;
            mUrl = url;
            mRedirectUrl = redirectUrl;
        }

        public boolean isEnabled() {
            return mEnabled;
        }

        public String getClientId() {
            return mClientId;
        }

        public String getUrl() {
            return mUrl;
        }

        public String getRedirectUrl() {
            return mRedirectUrl;
        }
    }

    /**
     * UAS settings with the same shape as SignInConfig, minus the redirect URL, also fixed at
     * construction.
     */
    public static class UASConfig {
        private boolean mEnabled;
        private String mClientId;
        private String mUrl;

        public UASConfig(boolean enabled, String clientId, String url) {
            mEnabled = enabled;
            mClientId = clientId;
            mUrl = url;
        }

        public boolean isEnabled() {
            return mEnabled;
        }

        public String getClientId() {
            return mClientId;
        }

        public String getUrl() {
            return mUrl;
        }
    }

    /**
     * Returns the ad parameters as-is, or null when the policy has none.
     */
    public AdvertParams getAdSettings() {
        return mAd_settings;
    }
}

/*
 * Holds a policy of app settings as one object, with a nested static type for each group: sign-in,
 * endpoints, default content, newstream instances, features, surveys, ratings and user messages.
 * The @SerializedName marks show the values are bound by Gson, and callers read them back through
 * getters. Sync limits and the caching radius are boxed, so a missing value reads as null and its
 * getter substitutes a fixed default. Two answers also depend on state outside the object: the
 * tablet check in DeviceUtils and a test flag in SharedPreferencesManager. Setters exist only for
 * the sign-in pieces and are marked @TestOnly.
 */
package bbc.mobile.news.v3.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bbc.mobile.news.v3.common.util.DeviceUtils;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.model.content.AdvertParams;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.TestOnly;

public class PolicyModel {
    private static final long serialVersionUID = 1;
    private static final String TAG = "PolicyModel";
    private AdvertParams mAd_settings;
    private AppRatingModel mAppRatingPrompt;
    private String mContactEmail;
    private DefaultContent mDefaultContent;
    /**
     * Keyed by the id string of an EndPointParams.EndPoint, which is how getEndpoint looks entries
     * up; the map stays null when the policy has no endpoints.
     */
    private Map<String, EndPointParams> mEndpoints;
    /**
     * Starts as an immutable empty map, so getFeatureSet has a map to return even when no feature
     * set is ever assigned.
     */
    @NonNull
    private Map<String, Feature> mFeatureSet = Collections.emptyMap();
    private String mFlavour;
    private String mAnalyticsEnv;
    private String mCopyright;
    private String mHandrailId;
    private String mHelpUrl;
    private Integer[] mImageChefRecipes;
    private List<InContextNotification> mInContextNotifications;
    private boolean mKillSwitch;
    private String mLicensesId;
    /**
     * These limits are boxed Integers so that an absent value stays null and the matching getter
     * can tell it apart from a real zero and supply its own default.
     */
    private Integer mLocalNewsCachingRadius;
    private Integer mMaxIndexesToSync;
    private Integer mMaxIndexesToSync3G;
    private Integer mMaxStoriesToSync;
    private Integer mMaxStoriesToSync3G;
    private Integer mMaxTopicsFollowed;
    /**
     * The explicit name pins the JSON key to "mandatorySignIn", so the binding does not depend on
     * the field name or on any naming policy.
     */
    @SerializedName("mandatorySignIn")
    private MandatorySignIn mandatorySignIn;
    private String mMostPopularId;
    private NewstreamModel mNewstream;
    private String[] mPassportBrowserPresentationModes;
    private String mPrivacyPolicyUrl;
    private SignInConfig mSignIn;
    private String mStartingContent;
    private String mStoreUrl;
    private SurveyingModel mSurveying;
    private String mTermsAndConditionsUrl;
    private String mTopStoriesId;
    private String mTrendingTopicsId;
    private UASConfig mUas;
    private UserMessage mUserMessage;
    private VariantTestingModel mVariantTesting;
    /**
     * Kept as a float, and only read back through getVersion and toString.
     */
    private float mVersion;
    private Map<String, Integer> mVisualJournalism;

    /**
     * Rules for when to prompt for an app rating; the counts are plain ints, while the enabled
     * flag is a boxed Boolean that can be null.
     */
    public static class AppRatingModel {
        private int mDaysUntilPrompt;
        private Boolean mEnabled;
        private int mRemindLaunches;
        private int mRemindPeriod;
        private int mUsesUntilPrompt;

        public AppRatingModel(Boolean enabled, int daysUntilPrompt, int usesUntilPrompt, int remindPeriod, int remindLaunches) {
            this.mEnabled = enabled;
            this.mDaysUntilPrompt = daysUntilPrompt;
            this.mUsesUntilPrompt = usesUntilPrompt;
            this.mRemindPeriod = remindPeriod;
            this.mRemindLaunches = remindLaunches;
        }

        public int getDaysUntilPrompt() {
            return this.mDaysUntilPrompt;
        }

        /**
         * Returns the boxed flag, which can be null, so a caller that unboxes it into a boolean
         * throws NullPointerException in that case.
         */
        public Boolean getIsEnabled() {
            return this.mEnabled;
        }

        public int getRemindLaunches() {
            return this.mRemindLaunches;
        }

        public int getRemindPeriod() {
            return this.mRemindPeriod;
        }

        public int getUsesUntilPrompt() {
            return this.mUsesUntilPrompt;
        }
    }

    /**
     * One entry of the feature set: an on/off flag plus an optional map of string settings.
     */
    public static class Feature {
        /**
         * A feature whose policy entry gives no flag reads as disabled.
         */
        private boolean mEnabled = false;
        /**
         * Starts as an immutable empty map, so the config queries have a map to work on while
         * nothing else is assigned.
         */
        @Nullable
        private Map<String, String> mConfig = Collections.emptyMap();

        /**
         * Tests the key and not the value, so a key mapped to null still returns true; this is the
         * way to tell "absent" from "present but null", since getConfigValue returns null in both
         * cases.
         */
        public boolean hasConfigValue(String key) {
            return this.mConfig.containsKey(key);
        }

        /**
         * True when the config holds at least one entry, whatever the keys are.
         */
        public boolean hasConfigValue() {
            return !this.mConfig.isEmpty();
        }

        @Nullable
        public String getConfigValue(String key) {
            return this.mConfig.get(key);
        }

        @Nullable
        public Map<String, String> getConfig() {
            // Returns the held map itself and not a copy; the default empty map rejects any
            // change.
            return this.mConfig;
        }

        public boolean isEnabled() {
            return this.mEnabled;
        }
    }

    /**
     * Survey switch plus the ids of the active surveys; getActiveSurveys returns the array itself,
     * which may be null.
     */
    public static class SurveyingModel {
        private String[] mActiveSurveys;
        private boolean mEnabled;

        public String[] getActiveSurveys() {
            return this.mActiveSurveys;
        }

        public boolean isEnabled() {
            return this.mEnabled;
        }
    }

    /**
     * Serializable with a fixed serialVersionUID, so instances can go through Java serialization.
     */
    public static class UserMessage implements Serializable {
        private static final long serialVersionUID = 1;
        private boolean mCanContinue;
        private String mText;
        private String mTitle;
        private String mUrl;
        private String mUrlButtonText;

        /**
         * Reports whether the user may carry on past the message; it is false unless the policy
         * sets it.
         */
        public boolean canContinue() {
            return this.mCanContinue;
        }

        public String getText() {
            return this.mText;
        }

        public String getTitle() {
            return this.mTitle;
        }

        public String getUrl() {
            return this.mUrl;
        }

        public String getUrlButtonText() {
            return this.mUrlButtonText;
        }

        /**
         * Lists the five fields one per line with strings in single quotes, for example
         * UserMessage{mText='Hi',\n mUrl='null', ...}; a null field shows as the word null.
         */
        @NonNull
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("UserMessage{");
            stringBuilder.append("mText='");
            stringBuilder.append(this.mText);
            stringBuilder.append("',\n");
            stringBuilder.append(" mUrl='");
            stringBuilder.append(this.mUrl);
            stringBuilder.append("',\n");
            stringBuilder.append(" mTitle='");
            stringBuilder.append(this.mTitle);
            stringBuilder.append("',\n");
            stringBuilder.append(" mUrlButtonText='");
            stringBuilder.append(this.mUrlButtonText);
            stringBuilder.append("',\n");
            stringBuilder.append(" mCanContinue=");
            stringBuilder.append(this.mCanContinue);
            stringBuilder.append('}');
            return stringBuilder.toString();
        }
    }

    /**
     * Experiment switch plus the names of the active experiments; the list is returned as held and
     * may be null.
     */
    public static class VariantTestingModel {
        private List<String> mActiveExperiments;
        private boolean mEnabled;

        public List<String> getActiveExperiments() {
            return this.mActiveExperiments;
        }

        public boolean isEnabled() {
            return this.mEnabled;
        }
    }

    public static class InContextNotification {
        private String mActionName;
        private String mAlreadyOptedInCopy;
        private String mEnableNotificationsCopy;
        private String mOptInCopy;
        private String mTag;
        private String mUrl;

        /**
         * The parameter order (url, tag, optInCopy, actionName, alreadyOptedInCopy,
         * enableNotificationsCopy) differs from the field order, so positional callers must follow
         * this signature.
         */
        public InContextNotification(String url, String tag, String optInCopy, String actionName, String alreadyOptedInCopy, String enableNotificationsCopy) {
            this.mUrl = url;
            this.mTag = tag;
            this.mOptInCopy = optInCopy;
            this.mActionName = actionName;
            this.mAlreadyOptedInCopy = alreadyOptedInCopy;
            this.mEnableNotificationsCopy = enableNotificationsCopy;
        }

        public String getActionName() {
            return this.mActionName;
        }

        public String getAlreadyOptedInCopy() {
            return this.mAlreadyOptedInCopy;
        }

        public String getEnableNotificationsCopy() {
            return this.mEnableNotificationsCopy;
        }

        public String getOptInCopy() {
            return this.mOptInCopy;
        }

        public String getTag() {
            return this.mTag;
        }

        public String getUrl() {
            return this.mUrl;
        }
    }

    /**
     * Two candidate content lists, one general and one for tablets; getDefaultContentForDevice
     * picks between them at call time.
     */
    public static class DefaultContent implements Serializable {
        private static final long serialVersionUID = 1;
        private List<Content> mDefault;
        private List<Content> mTablet;

        public static class MediaContent implements Parcelable {
            /**
             * Parcelable requires this public static CREATOR; it rebuilds instances through the
             * protected Parcel constructor.
             */
            public static final Creator<MediaContent> CREATOR = new Creator<MediaContent>() {
                public MediaContent createFromParcel(Parcel parcel) {
                    return new MediaContent(parcel);
                }

                // Gives a sized array of nulls, as Parcel needs when it reads arrays of this type.
                public MediaContent[] newArray(int size) {
                    return new MediaContent[size];
                }
            };
            private String mGuidanceMessage;
            private String mHeader;
            private String mImageId;
            private boolean mIsVideo;
            private boolean misLive;
            private String mSummary;
            private String mThumbnail;
            private String mVpid;

            /**
             * The two booleans come in the order isLive, then isVideo, and the guidance message is
             * last.
             */
            public MediaContent(String header, String summary, String vpid, String imageId, String thumbnail, boolean isLive, boolean isVideo, String guidanceMessage) {
                this.mHeader = header;
                this.mSummary = summary;
                this.mVpid = vpid;
                this.mImageId = imageId;
                this.mThumbnail = thumbnail;
                this.misLive = isLive;
                this.mIsVideo = isVideo;
                this.mGuidanceMessage = guidanceMessage;
            }

            /**
             * Reads in exactly the order writeToParcel writes: five strings, two flag bytes, then
             * the guidance message; changing either side alone would shift every later value.
             */
            protected MediaContent(Parcel parcel) {
                this.mHeader = parcel.readString();
                this.mSummary = parcel.readString();
                this.mVpid = parcel.readString();
                this.mImageId = parcel.readString();
                this.mThumbnail = parcel.readString();
                // Each flag travels as one byte, and any non-zero byte reads back as true.
                this.misLive = parcel.readByte() != (byte) 0;
                this.mIsVideo = parcel.readByte() != (byte) 0;
                this.mGuidanceMessage = parcel.readString();
            }

            /**
             * Zero tells Parcelable that the written data carries no file descriptors or other
             * special objects.
             */
            public int describeContents() {
                return 0;
            }

            public String getGuidanceMessage() {
                return this.mGuidanceMessage;
            }

            public String getHeader() {
                return this.mHeader;
            }

            public String getImageId() {
                return this.mImageId;
            }

            public String getSummary() {
                return this.mSummary;
            }

            public String getThumbnail() {
                return this.mThumbnail;
            }

            public String getVpid() {
                return this.mVpid;
            }

            public boolean isLive() {
                return this.misLive;
            }

            public boolean isVideo() {
                return this.mIsVideo;
            }

            /**
             * The write order must match the Parcel constructor; booleans are stored as the bytes
             * 1 or 0.
             */
            public void writeToParcel(Parcel parcel, int flags) {
                parcel.writeString(this.mHeader);
                parcel.writeString(this.mSummary);
                parcel.writeString(this.mVpid);
                parcel.writeString(this.mImageId);
                parcel.writeString(this.mThumbnail);
                parcel.writeByte((byte) (this.misLive ? 1 : 0));
                parcel.writeByte((byte) (this.mIsVideo ? 1 : 0));
                parcel.writeString(this.mGuidanceMessage);
            }
        }

        /**
         * One default content entry; it is Serializable, and its media list is nullable.
         */
        public static class Content implements Serializable {
            @Nullable
            private List<MediaContent> mMediaContent;
            private String mId;
            private boolean mHideFromWidget;
            private String mName;
            private String mType;

            /**
             * Only id, name and type are set here; the media list stays null and hideFromWidget
             * stays false.
             */
            public Content(String id, String name, String type) {
                this.mId = id;
                this.mName = name;
                this.mType = type;
            }

            public String getId() {
                return this.mId;
            }

            @Nullable
            public List<MediaContent> getMediaContent() {
                return this.mMediaContent;
            }

            public String getName() {
                return this.mName;
            }

            public String getType() {
                return this.mType;
            }

            public boolean hideFromWidget() {
                return this.mHideFromWidget;
            }

            /**
             * Prints only id, name and type; the media list and the widget flag are left out.
             */
            @NonNull
            public String toString() {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Content{");
                stringBuilder.append("mId='");
                stringBuilder.append(this.mId);
                stringBuilder.append("',\n");
                stringBuilder.append(" mName='");
                stringBuilder.append(this.mName);
                stringBuilder.append("',\n");
                stringBuilder.append(" mType='");
                stringBuilder.append(this.mType);
                stringBuilder.append('\'');
                stringBuilder.append('}');
                return stringBuilder.toString();
            }
        }

        /**
         * Shows both raw lists and then the list the current device would get, so its output
         * changes between phone and tablet.
         */
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("DefaultContent{");
            stringBuilder.append("default=");
            List<Content> list = this.mDefault;
            // The text variable is reused: it holds "null" for the default list and is replaced
            // only if the tablet list exists, so with mTablet null the output reads tablet=null.
            String text = "null";
            stringBuilder.append(list == null ? text : list.toString());
            stringBuilder.append("tablet=");
            list = this.mTablet;
            if (list != null) {
                text = list.toString();
            }
            stringBuilder.append(text);
            // Calls the device check, so building this string queries DeviceUtils.
            stringBuilder.append("getDefaultContentForDevice()=");
            stringBuilder.append(String.valueOf(getDefaultContentForDevice()));
            stringBuilder.append('}');
            return stringBuilder.toString();
        }

        /**
         * A tablet gets mTablet when that list exists and falls back to mDefault otherwise, while
         * any other device always gets mDefault; for example, a tablet with mTablet null receives
         * mDefault, which may itself be null.
         */
        public List<Content> getDefaultContentForDevice() {
            if (DeviceUtils.isTablet()) {
                List<Content> list = this.mTablet;
                if (list != null) {
                    return list;
                }
            }
            return this.mDefault;
        }
    }

    /**
     * Settings for one newstream instance; its CPS id can be swapped for a fixed test id by a
     * stored preference.
     */
    public static class NewstreamInstanceModel {
        private static final String TEST_NEWSTREAM_ID = "/cps/news/video_and_audio/video_experience_newstream/";
        private String mCpsId;
        /**
         * Starts false, but both the constructor and the Gson binding can replace it.
         */
        private boolean mEnabled = false;
        private boolean mHideSummary;
        private String mNewstreamId;
        private boolean mWelcomeEnabled;

        /**
         * Sets only the flag and the CPS id; the newstream id stays null and the summary and
         * welcome flags stay false.
         */
        public NewstreamInstanceModel(boolean enabled, String cpsId) {
            this.mEnabled = enabled;
            this.mCpsId = cpsId;
        }

        /**
         * While SharedPreferencesManager reports test newstream content, every instance returns
         * the same test id and the configured mCpsId is ignored.
         */
        public String getCpsId() {
            return SharedPreferencesManager.hasTestNewstreamContent() ? TEST_NEWSTREAM_ID : this.mCpsId;
        }

        public String getNewstreamId() {
            return this.mNewstreamId;
        }

        /**
         * Always returns the constant, whatever the preference says.
         */
        public String getTestId() {
            return TEST_NEWSTREAM_ID;
        }

        public boolean isEnabled() {
            return this.mEnabled;
        }

        public boolean isSummaryHidden() {
            return this.mHideSummary;
        }

        public boolean isWelcomeEnabled() {
            return this.mWelcomeEnabled;
        }
    }

    /**
     * Wraps the newstream instances; the array is returned as held and may be null.
     */
    public static class NewstreamModel {
        private NewstreamInstanceModel[] mInstances;

        public NewstreamInstanceModel[] getInstances() {
            return this.mInstances;
        }
    }

    /**
     * Switch, client id and URL for the UAS service, all set together by the constructor or the
     * Gson binding.
     */
    public static class UASConfig {
        private String mClientId;
        private boolean mEnabled;
        private String mUrl;

        public UASConfig(boolean enabled, String clientId, String url) {
            this.mEnabled = enabled;
            this.mClientId = clientId;
            this.mUrl = url;
        }

        public String getClientId() {
            return this.mClientId;
        }

        public String getUrl() {
            return this.mUrl;
        }

        public boolean isEnabled() {
            return this.mEnabled;
        }
    }

    /**
     * Popup settings nested inside the sign-in config, read through PolicyModel.getPopupConfig.
     */
    public static class SignInPopupConfig {
        private boolean mEnabled;
        private String mMode;
        private String mWhyRegisterURL;

        public String getMode() {
            return this.mMode;
        }

        public String getWhyRegisterURL() {
            return this.mWhyRegisterURL;
        }

        public boolean isEnabled() {
            return this.mEnabled;
        }

        /**
         * Compares after lowercasing with Locale.ROOT, so "MSI" or "Msi" both match and the device
         * language cannot change the result; a null mode gives false.
         */
        public boolean isMsiEnabled() {
            String mode = this.mMode;
            return mode != null && mode.toLowerCase(Locale.ROOT).equals("msi");
        }

        /**
         * Uses the same case-insensitive check as isMsiEnabled against "vsi"; because a mode holds
         * one value, at most one of the two checks is true.
         */
        public boolean isVsiEnabled() {
            String mode = this.mMode;
            return mode != null && mode.toLowerCase(Locale.ROOT).equals("vsi");
        }
    }

    /**
     * Sign-in settings: client and redirect details, an optional flagpole URL, a user origin, a
     * force-sign-out flag and the nested popup config.
     */
    public static class SignInConfig {
        private String mClientID;
        @NonNull
        private String mContext;
        private boolean mEnabled;
        @Nullable
        private String mFlagpoleURL;
        private boolean mForceSignOut;
        private SignInPopupConfig mPopupConfig;
        private String mRedirectURL;
        private String mUserOrigin;

        /**
         * Sets only the flag, client id and redirect URL; context, flagpole URL, user origin and
         * popup config stay null, and force sign-out stays false.
         */
        public SignInConfig(boolean enabled, String clientId, String redirectUrl) {
            this.mEnabled = enabled;
            this.mClientID = clientId;
            this.mRedirectURL = redirectUrl;
        }

        public String getClientId() {
            return this.mClientID;
        }

        @NonNull
        public String getContext() {
            return this.mContext;
        }

        @Nullable
        public String getFlagpoleUrl() {
            return this.mFlagpoleURL;
        }

        public String getRedirectURL() {
            return this.mRedirectURL;
        }

        @Nullable
        public String getUserOrigin() {
            return this.mUserOrigin;
        }

        public boolean isEnabled() {
            return this.mEnabled;
        }

        public boolean isForceSignOut() {
            return this.mForceSignOut;
        }

        @TestOnly
        public void setContext(@Nullable String context) {
            this.mContext = context;
        }

        @TestOnly
        public void setFlagpoleUrl(@Nullable String flagpoleUrl) {
            this.mFlagpoleURL = flagpoleUrl;
        }

        @TestOnly
        public void setUserOrigin(String userOrigin) {
            this.mUserOrigin = userOrigin;
        }
    }

    /**
     * Mandatory sign-in prompt settings; every field is a nullable box, so "not given" stays
     * distinct from false or zero.
     */
    public static class MandatorySignIn {
        @Nullable
        @SerializedName("enabled")
        private Boolean enabled;
        @Nullable
        @SerializedName("minimumPromptTimeInSeconds")
        private Integer minimumPromptTimeInSeconds;
        @Nullable
        @SerializedName("title")
        private String title;
        @Nullable
        @SerializedName("subtitle")
        private String subtitle;
        @Nullable
        @SerializedName("canDismiss")
        private Boolean canDismiss;
        @Nullable
        @SerializedName("dismissMessage")
        private String dismissMessage;

        /**
         * Takes each value as given, nulls included, in the same order as the fields.
         */
        public MandatorySignIn(@Nullable Boolean enabled, @Nullable Integer minimumPromptTimeInSeconds, @Nullable String title, @Nullable String subtitle, @Nullable Boolean canDismiss, @Nullable String dismissMessage) {
            this.enabled = enabled;
            this.minimumPromptTimeInSeconds = minimumPromptTimeInSeconds;
            this.title = title;
            this.subtitle = subtitle;
            this.canDismiss = canDismiss;
            this.dismissMessage = dismissMessage;
        }

        @Nullable
        public Boolean getCanDismiss() {
            return canDismiss;
        }

        @Nullable
        public String getDismissMessage() {
            return dismissMessage;
        }

        @Nullable
        public Boolean getEnabled() {
            return enabled;
        }

        @Nullable
        public Integer getMinimumPromptTimeInSeconds() {
            return minimumPromptTimeInSeconds;
        }

        @Nullable
        public String getSubtitle() {
            return subtitle;
        }

        @Nullable
        public String getTitle() {
            return title;
        }

        /**
         * Reads the same field as getEnabled, so the two always agree, null included.
         */
        @Nullable
        public Boolean isEnabled() {
            return enabled;
        }

        /**
         * Two prompts are equal when all six fields match by Objects.equals, which treats two
         * nulls as equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            MandatorySignIn that = (MandatorySignIn) o;
            return Objects.equals(enabled, that.enabled)
                    && Objects.equals(minimumPromptTimeInSeconds, that.minimumPromptTimeInSeconds)
                    && Objects.equals(title, that.title)
                    && Objects.equals(subtitle, that.subtitle)
                    && Objects.equals(canDismiss, that.canDismiss)
                    && Objects.equals(dismissMessage, that.dismissMessage);
        }

        /**
         * Hashes the same six fields that equals compares, so equal instances get equal hash
         * codes.
         */
        @Override
        public int hashCode() {
            return Objects.hash(
                    enabled,
                    minimumPromptTimeInSeconds,
                    title,
                    subtitle,
                    canDismiss,
                    dismissMessage
            );
        }

        /**
         * Quotes the three strings and leaves the boxed values bare; nulls print as the word null.
         */
        @NonNull
        @Override
        public String toString() {
            return "MandatorySignIn{"
                    + "enabled=" + enabled
                    + ", minimumPromptTimeInSeconds=" + minimumPromptTimeInSeconds
                    + ", title='" + title + '\''
                    + ", subtitle='" + subtitle + '\''
                    + ", canDismiss=" + canDismiss
                    + ", dismissMessage='" + dismissMessage + '\''
                    + '}';
        }
    }

    /**
     * With no value in the policy this returns 0.
     */
    public Integer getMaxTopicsFollowed() {
        Integer maxTopicsFollowed = this.mMaxTopicsFollowed;
        return maxTopicsFollowed == null ? Integer.valueOf(0) : maxTopicsFollowed;
    }

    /**
     * With no value in the policy this returns 25.
     */
    public Integer getMaxIndexesToSync() {
        Integer maxIndexesToSync = this.mMaxIndexesToSync;
        return maxIndexesToSync == null ? Integer.valueOf(25) : maxIndexesToSync;
    }

    /**
     * With no value in the policy this also returns 25, the same default as getMaxIndexesToSync.
     */
    public Integer getMaxIndexesToSync3G() {
        Integer maxIndexesToSync3G = this.mMaxIndexesToSync3G;
        return maxIndexesToSync3G == null ? Integer.valueOf(25) : maxIndexesToSync3G;
    }

    /**
     * With no value in the policy this returns -1, unlike the 10 used by getMaxStoriesToSync3G.
     */
    public Integer getMaxStoriesToSync() {
        Integer maxStoriesToSync = this.mMaxStoriesToSync;
        return maxStoriesToSync == null ? Integer.valueOf(-1) : maxStoriesToSync;
    }

    /**
     * With no value in the policy this returns 10.
     */
    public Integer getMaxStoriesToSync3G() {
        Integer maxStoriesToSync3G = this.mMaxStoriesToSync3G;
        return maxStoriesToSync3G == null ? Integer.valueOf(10) : maxStoriesToSync3G;
    }

    /**
     * With no value in the policy this returns 1.
     */
    public Integer getLocalNewsCachingRadius() {
        Integer localNewsCachingRadius = this.mLocalNewsCachingRadius;
        return localNewsCachingRadius == null ? Integer.valueOf(1) : localNewsCachingRadius;
    }

    @TestOnly
    public void setSignInConfig(SignInConfig signInConfig) {
        this.mSignIn = signInConfig;
    }

    /**
     * Prints a subset of fields one per line, using the nested types' own toString and
     * Arrays.toString for the recipe array; it prints the raw limit fields, so absent values show
     * as null rather than the getters' defaults.
     */
    @NonNull
    public String toString() {
        return "PolicyModel{"
                + "mVersion=" + this.mVersion
                + ",\n mFlavour='" + this.mFlavour + '\''
                + ",\n mKillSwitch=" + this.mKillSwitch
                + ",\n mEndpoints=" + this.mEndpoints
                + ",\n mDefaultContent=" + this.mDefaultContent
                + ",\n mStartingContent='" + this.mStartingContent + '\''
                + ",\n mUserMessage=" + this.mUserMessage
                + ",\n mContactEmail='" + this.mContactEmail + '\''
                + ",\n mTermsAndConditionsUrl='" + this.mTermsAndConditionsUrl + '\''
                + ",\n mPrivacyPolicyUrl='" + this.mPrivacyPolicyUrl + '\''
                + ",\n mStoreUrl='" + this.mStoreUrl + '\''
                + ",\n mHelpUrl='" + this.mHelpUrl + '\''
                + ",\n mTrendingTopicsId='" + this.mTrendingTopicsId + '\''
                + ",\n mHandrailId='" + this.mHandrailId + '\''
                + ",\n mTopStoriesId='" + this.mTopStoriesId + '\''
                + ",\n mMostPopularId='" + this.mMostPopularId + '\''
                + ",\n mImageChefRecipes=" + Arrays.toString(this.mImageChefRecipes)
                + ",\n mMaxIndexesToSync=" + this.mMaxIndexesToSync
                + ",\n mMaxIndexesToSync3G=" + this.mMaxIndexesToSync3G
                + ",\n mMaxStoriesToSync=" + this.mMaxStoriesToSync
                + ",\n mMaxStoriesToSync3G=" + this.mMaxStoriesToSync3G
                + ",\n mMaxTopicsFollowed=" + this.mMaxTopicsFollowed
                + ",\n mandatorySignIn=" + mandatorySignIn
                + ",\n mLocalNewsCachingRadius=" + this.mLocalNewsCachingRadius
                + '}';
    }

    public UASConfig getUasConfig() {
        return this.mUas;
    }

    public float getVersion() {
        return this.mVersion;
    }

    public String getFlavour() {
        return this.mFlavour;
    }

    /**
     * The analytics environment; "test" sends the app's statistics to the test site.
     */
    public String getAnalyticsEnv() {
        return this.mAnalyticsEnv;
    }

    /**
     * The copyright holder's text; without one in the policy, the current four-digit year.
     */
    public String getCopyright() {
        return mCopyright != null ? mCopyright : String.valueOf(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR));
    }

    public boolean isKillSwitchFlipped() {
        return this.mKillSwitch;
    }

    /**
     * Returns the map itself, which may be null; getEndpoint is the null-tolerant way to read one
     * entry.
     */
    public Map<String, EndPointParams> getEndpoints() {
        return this.mEndpoints;
    }

    /**
     * The endpoint stored under the given endpoint's id, or null when the policy lacks it.
     */
    public EndPointParams getEndpoint(EndPointParams.EndPoint endpoint) {
        // endpoint.getId() is called only when the map exists, so a null endpoint argument throws
        // only when the policy has endpoints.
        return this.mEndpoints != null ? this.mEndpoints.get(endpoint.getId()) : null;
    }

    /**
     * Delegates the device choice to DefaultContent, so it needs a policy with default content
     * present, and it can still return null when the chosen list is absent.
     */
    public List<DefaultContent.Content> getDefaultContent() {
        return this.mDefaultContent.getDefaultContentForDevice();
    }

    public String getStartingContent() {
        return this.mStartingContent;
    }

    @Nullable
    public UserMessage getUserMessage() {
        return this.mUserMessage;
    }

    public String getContactEmail() {
        return this.mContactEmail;
    }

    public String getTermsAndConditionsUrl() {
        return this.mTermsAndConditionsUrl;
    }

    public String getPrivacyPolicyUrl() {
        return this.mPrivacyPolicyUrl;
    }

    /**
     * Returns the value held in mHelpUrl.
     */
    public String getHelpId() {
        return this.mHelpUrl;
    }

    public String getLicensesId() {
        return this.mLicensesId;
    }

    public String getTrendingTopicsId() {
        return this.mTrendingTopicsId;
    }

    public String getTopStoriesId() {
        return this.mTopStoriesId;
    }

    public String getMostPopularId() {
        return this.mMostPopularId;
    }

    public AdvertParams getAdSettings() {
        return this.mAd_settings;
    }

    @Nullable
    public NewstreamModel getNewstream() {
        return this.mNewstream;
    }

    public Map<String, Integer> getVisualJournalism() {
        return this.mVisualJournalism;
    }

    /**
     * Non-null as long as the field keeps its initial empty map or receives a real map.
     */
    @NonNull
    public Map<String, Feature> getFeatureSet() {
        return this.mFeatureSet;
    }

    public Integer[] getImageChefRecipes() {
        return this.mImageChefRecipes;
    }

    /**
     * Returns the value held in mStoreUrl.
     */
    public String getMediaATStoreUri() {
        return this.mStoreUrl;
    }

    @Nullable
    public String[] getPassportBrowserPresentationModes() {
        return this.mPassportBrowserPresentationModes;
    }

    public SignInConfig getSignInConfig() {
        return this.mSignIn;
    }

    /**
     * Reads the private popup field of the nested SignInConfig directly, so it needs a policy with
     * sign-in settings present, and the popup config itself may be null.
     */
    public SignInPopupConfig getPopupConfig() {
        return this.mSignIn.mPopupConfig;
    }

    public AppRatingModel getAppRatingModel() {
        return this.mAppRatingPrompt;
    }

    @Nullable
    public SurveyingModel getSurveyingModel() {
        return this.mSurveying;
    }

    public List<InContextNotification> getInContextNotifications() {
        return this.mInContextNotifications;
    }

    public VariantTestingModel getVariantTesting() {
        return this.mVariantTesting;
    }

    /**
     * Null when the policy gives no mandatory sign-in block.
     */
    @Nullable
    public MandatorySignIn getMandatorySignIn() {
        return this.mandatorySignIn;
    }
}

/*
 * Holds one process-wide instance that gives the rest of the app its shared managers, a Gson
 * instance and two pieces of app state. Builder collects lazy holders for each dependency, and
 * build() installs a new instance in the static field that get() then returns, so build() must run
 * before any get() call. onCreate() reads the stored version code once, and isUpgrade() compares
 * it with the current build's code.
 */
package bbc.mobile.news.v3.common;

import bbc.mobile.news.v3.common.analytics.AnalyticsManager;
import bbc.mobile.news.v3.common.managers.AdUnitManagerInterface;
import bbc.mobile.news.v3.common.managers.AdvertManagerInterface;
import bbc.mobile.news.v3.common.managers.FlagpoleManagerInterface;
import bbc.mobile.news.v3.managers.FollowManager;
import bbc.mobile.news.v3.common.managers.SignInManagerInterface;
import bbc.mobile.news.v3.common.managers.UASManagerInterface;
import bbc.mobile.news.v3.common.provider.SyncEventIntents;
import bbc.mobile.news.v3.common.util.BuildConfigHelper;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;

import com.google.gson.Gson;

public class BBCNews {
    /**
     * Set only by Builder.build(); each later build() replaces it, while callers that kept the old
     * instance keep using its holders.
     */
    private static BBCNews sInstance;

    private LazySingleton<AnalyticsManager> mAnalyticsManager;
    private Lazy<AdvertManagerInterface> mAdvertManager;
    private Lazy<AdUnitManagerInterface> mAdUnitManager;
    private Lazy<FlagpoleManagerInterface> mFlagpoleManager;
    private LazySingleton<SyncEventIntents> mSyncEventIntents;
    private Lazy<SignInManagerInterface> mSignInManager;
    private Lazy<UASManagerInterface> mUASManager;
    private LazySingleton<Gson> mGson;
    private LazySingleton<FollowManager> mFollowManager;
    /**
     * Version code stored before this launch, read in onCreate(). It stays 0, the int default,
     * until onCreate() runs, and it is not updated when the new code is written, so isUpgrade()
     * keeps answering for this launch.
     */
    private int mPreviousVersionCode;
    private boolean mIsVideoActivityStarted = false;

    private BBCNews(LazySingleton<AnalyticsManager> analyticsManager,
                    Lazy<AdvertManagerInterface> advertManager,
                    Lazy<AdUnitManagerInterface> adUnitManager,
                    Lazy<FlagpoleManagerInterface> flagpoleManager,
                    LazySingleton<SyncEventIntents> syncEventIntents,
                    Lazy<SignInManagerInterface> signInManagerInterface,
                    Lazy<UASManagerInterface> uasManagerInterface,
                    LazySingleton<Gson> gson) {
        this.mAnalyticsManager = analyticsManager;
        this.mAdvertManager = advertManager;
        this.mAdUnitManager = adUnitManager;
        this.mFlagpoleManager = flagpoleManager;
        this.mSyncEventIntents = syncEventIntents;
        this.mSignInManager = signInManagerInterface;
        this.mUASManager = uasManagerInterface;
        this.mGson = gson;

        // The only dependency not supplied through the builder: its provider constructs a
        // FollowManager with no arguments whenever the holder asks for one.
        this.mFollowManager = new LazySingleton<FollowManager>() {
            @Override
            public FollowManager provider() {
                return new FollowManager();
            }
        };
    }

    /**
     * Throws rather than returning null, so any use before Builder.build() fails at the call site.
     */
    public static BBCNews get() {
        if (sInstance == null) {
            throw new RuntimeException("CommonManager must be built before used.");
        }

        return sInstance;
    }

    /**
     * If the stored code is 40 and the build's code is 42, mPreviousVersionCode becomes 40,
     * isUpgrade() is true and 42 is stored, so the next launch reads 42 and sees no upgrade. A
     * stored code equal to or above the build's code is left as it is.
     */
    public void onCreate() {
        mPreviousVersionCode = SharedPreferencesManager.getAppVersionCode();
        if (isUpgrade()) {
            SharedPreferencesManager.setAppVersionCode(BuildConfigHelper.VERSION_CODE);
        }
    }

    public boolean isUpgrade() {
        return mPreviousVersionCode < BuildConfigHelper.VERSION_CODE;
    }

    public void setVideoActivityStarted(boolean videoActivityStarted) {
        mIsVideoActivityStarted = videoActivityStarted;
    }

    public boolean isVideoActivityStarted() {
        return mIsVideoActivityStarted;
    }

    /**
     * Each getter delegates to its holder's get(); a holder the builder never received is null
     * here, so its getter throws NullPointerException.
     */
    public AdvertManagerInterface getAdvertManager() {
        return mAdvertManager.get();
    }

    public AdUnitManagerInterface getAdUnitManager() {
        return mAdUnitManager.get();
    }

    public FlagpoleManagerInterface getFlagpoleManager() {
        return mFlagpoleManager.get();
    }

    public FollowManager getFollowManager() {
        return mFollowManager.get();
    }

    public AnalyticsManager getAnalyticsManager() {
        return mAnalyticsManager.get();
    }

    public SyncEventIntents getSyncEventIntents() {
        return mSyncEventIntents.get();
    }

    public Gson getGson() {
        return mGson.get();
    }

    public SignInManagerInterface getSignInManager() {
        return mSignInManager.get();
    }

    public UASManagerInterface getUASManager() {
        return mUASManager.get();
    }

    /**
     * Setters return the builder for chaining; none is required, but any left unset passes null to
     * the constructor.
     */
    public static class Builder {
        private LazySingleton<AnalyticsManager> mAnalyticsManager;
        private Lazy<AdvertManagerInterface> mAdvertManager;
        private Lazy<AdUnitManagerInterface> mAdUnitManager;
        private Lazy<FlagpoleManagerInterface> mFlagpoleManager;
        private LazySingleton<SyncEventIntents> mSyncEventIntents;
        private Lazy<SignInManagerInterface> mSignInManager;
        private Lazy<UASManagerInterface> mUASManager;
        private LazySingleton<Gson> mGson;

        public Builder setAnalyticsManager(LazySingleton<AnalyticsManager> analyticsManager) {
            this.mAnalyticsManager = analyticsManager;
            return this;
        }

        public Builder setAdvertManager(Lazy<AdvertManagerInterface> advertManager) {
            this.mAdvertManager = advertManager;
            return this;
        }

        public Builder setAdUnitManager(Lazy<AdUnitManagerInterface> adUnitManager) {
            this.mAdUnitManager = adUnitManager;
            return this;
        }

        public Builder setFlagpoleManager(Lazy<FlagpoleManagerInterface> flagpoleManager) {
            this.mFlagpoleManager = flagpoleManager;
            return this;
        }

        public Builder setSyncEventIntents(LazySingleton<SyncEventIntents> syncEventIntents) {
            this.mSyncEventIntents = syncEventIntents;
            return this;
        }

        public Builder setSignInManager(Lazy<SignInManagerInterface> signInManagerInterface) {
            this.mSignInManager = signInManagerInterface;
            return this;
        }

        public Builder setUASManager(Lazy<UASManagerInterface> uasManagerInterface) {
            this.mUASManager = uasManagerInterface;
            return this;
        }

        public Builder setGson(LazySingleton<Gson> gson) {
            this.mGson = gson;
            return this;
        }

        /**
         * Returns nothing: the new instance is published only through the static field, which
         * BBCNews.get() reads.
         */
        public void build() {
            BBCNews.sInstance = new BBCNews(mAnalyticsManager, mAdvertManager, mAdUnitManager,
                    mFlagpoleManager, mSyncEventIntents, mSignInManager,
                    mUASManager, mGson);
        }
    }
}

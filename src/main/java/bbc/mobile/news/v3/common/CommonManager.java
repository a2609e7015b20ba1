/*
 * Gives access to a fixed set of services through one process-wide instance, which is made with
 * the nested Builder and then read with the static get(). Callers give the Builder one
 * LazySingleton or DeferredProvider per service and call build(), which stores a new CommonManager
 * in the static field. After that, each getter on the instance returns its wrapper's get() result.
 * build() resolves nothing: each service is taken from its wrapper only when its getter is called.
 */
package bbc.mobile.news.v3.common;

import bbc.mobile.news.v3.common.analytics.AnalyticsManager;
import bbc.mobile.news.v3.common.endpoints.BaseEndpointsConfiguration;
import bbc.mobile.news.v3.managers.FollowManager;
import bbc.mobile.news.v3.common.managers.AdvertManagerInterface;
import bbc.mobile.news.v3.common.managers.SignInManagerInterface;
import bbc.mobile.news.v3.common.managers.UASManagerInterface;
import bbc.mobile.news.v3.common.provider.SyncEventIntents;
import bbc.mobile.news.v3.common.wear.WearCommunicationManager;

import com.google.gson.Gson;

public class CommonManager {
	
	/**
	 * Only Builder.build() sets this, and each build call replaces it, so code holding an earlier
	 * reference keeps using the earlier set of providers.
	 */
	private static CommonManager instance;
	private final LazySingleton<AnalyticsManager> analyticsManager;
	private final LazySingleton<SyncEventIntents> syncEventIntents;
	private final DeferredProvider<SignInManagerInterface> signInManager;
	private final DeferredProvider<UASManagerInterface> uasManager;
    private final LazySingleton<Gson> gson;
    private final LazySingleton<BaseEndpointsConfiguration> endpointConfiguration;
	private final DeferredProvider<WearCommunicationManager> wearCommunicationManager;
	private final LazySingleton<FollowManager> followManager;
	private final DeferredProvider<AdvertManagerInterface> advertManager;
	
	/**
	 * Throws a RuntimeException until Builder.build() has run at least once; after that it returns
	 * the instance from the most recent build.
	 */
	public synchronized static CommonManager get() {
		if (instance == null) {
			throw new RuntimeException("CommonManager must be built before used.");
		}
		return instance;
	}

	/**
	 * Private, so instances come only from Builder.build(); it stores the wrappers exactly as
	 * given, nulls included, without calling any of them.
	 */
	private CommonManager(LazySingleton<AnalyticsManager> analyticsManager,
						  LazySingleton<SyncEventIntents> syncEventIntents,
						  DeferredProvider<SignInManagerInterface> signInManager,
						  DeferredProvider<UASManagerInterface> uasManager,
						  LazySingleton<Gson> gson,
                          LazySingleton<BaseEndpointsConfiguration> endpointConfiguration,
						  DeferredProvider<WearCommunicationManager> wearCommunicationManager,
						  LazySingleton<FollowManager> followManager,
						  DeferredProvider<AdvertManagerInterface> advertManager)
	{
		this.analyticsManager = analyticsManager;
		this.syncEventIntents = syncEventIntents;
		this.signInManager = signInManager;
		this.uasManager = uasManager;
		this.gson = gson;
        this.endpointConfiguration = endpointConfiguration;
		this.wearCommunicationManager = wearCommunicationManager;
		this.followManager = followManager;
		this.advertManager = advertManager;
	}

	/**
	 * Every getter calls its wrapper's get() at call time; a wrapper never set on the Builder is
	 * null here, so that getter throws NullPointerException.
	 */
	public AdvertManagerInterface getAdvertManager() {
		return advertManager.get();
	}

	public FollowManager getFollowManager() {
		return followManager.get();
	}

	public AnalyticsManager getAnalyticsManager() {
		return analyticsManager.get();
	}
	
	public SyncEventIntents getSyncEventIntents() {
		return syncEventIntents.get();
	}

	public Gson getGson() {
		return gson.get();
	}
	
	public SignInManagerInterface getSignInManager() {
		return signInManager.get();
	}
	
	public UASManagerInterface getUASManager() {
		return uasManager.get();
	}

    public BaseEndpointsConfiguration getEndpointConfiguration() {
        return endpointConfiguration.get();
    }

	public WearCommunicationManager getWearCommunicationManager() {
		return wearCommunicationManager.get();
	}

	/**
	 * Each setter overwrites any earlier value; a field that is never set stays null and is passed
	 * to the constructor as null.
	 */
	public static class Builder {	
		private LazySingleton<AnalyticsManager> analyticsManager;
		private LazySingleton<SyncEventIntents> syncEventIntents;
	    private DeferredProvider<SignInManagerInterface> signInManager;
	    private DeferredProvider<UASManagerInterface> uasManager;
		private LazySingleton<Gson> gson;
        private LazySingleton<BaseEndpointsConfiguration> endpointConfiguration;
		private DeferredProvider<WearCommunicationManager> wearCommunicationManager;
		private LazySingleton<FollowManager> followManager;
		private DeferredProvider<AdvertManagerInterface> advertManager;

		public Builder setAnalyticsManager(
				LazySingleton<AnalyticsManager> mAnalyticsManager) {
			this.analyticsManager = mAnalyticsManager;
            
            return this;
		}
		
		public Builder setSyncEventIntents(LazySingleton<SyncEventIntents> mSyncEventIntents) {
			this.syncEventIntents = mSyncEventIntents;
            
            return this;
		}
	
		public Builder setSignInManager(
				DeferredProvider<SignInManagerInterface> mSignInManager) {
			this.signInManager = mSignInManager;
            return this;
		}

		/**
		 * Sets the builder's UAS Manager...
		 * @param mUASManager the specific UAS manager implementation.
		 * @return the builder for further chained modifications.
		 */
		public Builder setUASManager(
				DeferredProvider<UASManagerInterface> mUASManager) {
			this.uasManager = mUASManager;
			return this;
		}
		
		public Builder setGson(
				LazySingleton<Gson> mGson) {
			this.gson = mGson;
            return this;
		}

		public Builder setAdvertManager(DeferredProvider<AdvertManagerInterface> advertManager) {
			this.advertManager = advertManager;
			return this;
		}

		public Builder setFollowManager(LazySingleton<FollowManager> followManager) {
			this.followManager = followManager;
			return this;
		}

        /**
         * Returns void, unlike most setters here, so it cannot sit in the middle of a chain and
         * must be called as its own statement.
         */
        public void setInternalEndpointConfiguration(LazySingleton<BaseEndpointsConfiguration> mEndpointConfiguration) {
            this.endpointConfiguration = mEndpointConfiguration;
        }

		/**
		 * Also returns void, so it cannot be chained either.
		 */
		public void setWearCommunicationManager(DeferredProvider<WearCommunicationManager> wearCommunicationManager) {
			this.wearCommunicationManager = wearCommunicationManager;
		}


		/**
		 * Stores the new CommonManager instead of returning it, so read it back with
		 * CommonManager.get(). The Builder keeps its fields, and calling build again makes another
		 * instance with the same wrappers.
		 */
		public void build() {
			instance = new CommonManager(this.analyticsManager, this.syncEventIntents, this.signInManager,
					this.uasManager, this.gson, this.endpointConfiguration, this.wearCommunicationManager, this.followManager,
					this.advertManager);
		}
	}
}

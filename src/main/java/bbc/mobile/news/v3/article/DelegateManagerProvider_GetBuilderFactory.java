/*
 * Dagger factory for the module's delegate-manager builder. It holds one Provider per dependency.
 * On each get() it resolves all seven, passes them to
 * DelegateManagerProvider.provideNewsDelegateManagerBuilder and rejects a null result. That method
 * creates a new builder every time, so each call here returns a fresh builder that callers may
 * mutate freely. The static provideBuilder does the same work for callers that already hold the
 * instances.
 */
package bbc.mobile.news.v3.article;

import bbc.mobile.news.Actions;
import bbc.mobile.news.AnalyticsHook;
import bbc.mobile.news.MediaPlayerProvider;
import bbc.mobile.news.NewsDelegateManager;
import bbc.mobile.news.TimestampProvider;
import bbc.mobile.news.UIConfig;
import bbc.mobile.news.v3.common.ads.AdDataHelper;
import bbc.mobile.news.v3.common.ads.widget.AdViewProviderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DelegateManagerProvider_GetBuilderFactory implements Factory<NewsDelegateManager.Builder> {
  private Provider<TimestampProvider> timestampProvider;
  private Provider<Actions> actions;
  private Provider<AnalyticsHook> analyticsHook;
  private Provider<UIConfig> uiConfig;
  private Provider<MediaPlayerProvider> mediaPlayerProvider;
  private Provider<AdDataHelper> adDataHelper;
  private Provider<AdViewProviderFactory> adViewProviderFactory;

  public DelegateManagerProvider_GetBuilderFactory(Provider<TimestampProvider> timestampProvider, Provider<Actions> actions, Provider<AnalyticsHook> analyticsHook, Provider<UIConfig> uiConfig, Provider<MediaPlayerProvider> mediaPlayerProvider, Provider<AdDataHelper> adDataHelper, Provider<AdViewProviderFactory> adViewProviderFactory) {
    this.timestampProvider = timestampProvider;
    this.actions = actions;
    this.analyticsHook = analyticsHook;
    this.uiConfig = uiConfig;
    this.mediaPlayerProvider = mediaPlayerProvider;
    this.adDataHelper = adDataHelper;
    this.adViewProviderFactory = adViewProviderFactory;
  }

  @Override
  public NewsDelegateManager.Builder get() {  
    // get() only delegates, so both entry points share the same null check.
    return getBuilder();
  }

  public  NewsDelegateManager.Builder getBuilder() {  
    // The providers are resolved in parameter order on every call, and each one decides for itself
    // whether it hands back a new or a shared instance. If the module returns null, checkNotNull
    // throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        DelegateManagerProvider.provideNewsDelegateManagerBuilder(timestampProvider.get(), actions.get(), analyticsHook.get(), uiConfig.get(), mediaPlayerProvider.get(), adDataHelper.get(), adViewProviderFactory.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Skips the Provider layer: the arguments go straight to the module method and pass the same
   * null check.
   */
  public static  NewsDelegateManager.Builder provideBuilder( TimestampProvider timestampProvider,  Actions actions,  AnalyticsHook analyticsHook,  UIConfig uiConfig,  MediaPlayerProvider mediaPlayerProvider,  AdDataHelper adDataHelper,  AdViewProviderFactory adViewProviderFactory) {
        return Preconditions.checkNotNull(
        DelegateManagerProvider.provideNewsDelegateManagerBuilder(timestampProvider, actions, analyticsHook, uiConfig, mediaPlayerProvider, adDataHelper, adViewProviderFactory), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
  }

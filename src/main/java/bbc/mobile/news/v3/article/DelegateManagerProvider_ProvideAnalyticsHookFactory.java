/*
 * Dagger factory that produces a new BBCAnalyticsHook on each get(), wrapping the AnalyticsManager
 * its provider returns. The module's result is null-checked. The static variant takes the manager
 * directly.
 */
package bbc.mobile.news.v3.article;

import bbc.mobile.news.AnalyticsHook;
import bbc.mobile.news.v3.common.analytics.AnalyticsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DelegateManagerProvider_ProvideAnalyticsHookFactory implements Factory<AnalyticsHook> {
  private Provider<AnalyticsManager> analyticsManager;

  public DelegateManagerProvider_ProvideAnalyticsHookFactory(
      Provider<AnalyticsManager> analyticsManager) {
    this.analyticsManager = analyticsManager;
  }

  @Override
  public AnalyticsHook get() {  
    return getAnalyticsHook();
  }

  public  AnalyticsHook getAnalyticsHook() {  
    // The manager provider is queried on every call, so each hook wraps whatever instance that
    // provider gives at the time.
    return Preconditions.checkNotNull(
        DelegateManagerProvider.provideAnalyticsHook(analyticsManager.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static  AnalyticsHook provideAnalyticsHook( AnalyticsManager analyticsManager) {
        return Preconditions.checkNotNull(
        DelegateManagerProvider.provideAnalyticsHook(analyticsManager), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
  }

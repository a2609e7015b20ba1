/*
 * Dagger factory that creates a new AnalyticsManagerPushAdapter on each get(), resolving
 * AnalyticsManager from its Provider at that time.
 */
package bbc.mobile.news.v3.push;

import bbc.mobile.news.v3.common.analytics.AnalyticsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsManagerPushAdapter_Factory implements Factory<AnalyticsManagerPushAdapter> {
  private Provider<AnalyticsManager> analyticsManagerProvider;

  public AnalyticsManagerPushAdapter_Factory(Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static AnalyticsManagerPushAdapter_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new AnalyticsManagerPushAdapter_Factory(analyticsManagerProvider);
  }

  @SuppressWarnings("unchecked")
  @Override
  public AnalyticsManagerPushAdapter get() {
    // Nothing is cached, so each call returns a separate adapter, and whether the AnalyticsManager
    // is shared rests on how its Provider is bound.
    return new AnalyticsManagerPushAdapter(analyticsManagerProvider.get());
  }

}

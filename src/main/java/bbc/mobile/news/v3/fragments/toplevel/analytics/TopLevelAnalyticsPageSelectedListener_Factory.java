/*
 * Builds TopLevelAnalyticsPageSelectedListener objects for Dagger from one stored Provider of
 * AnalyticsServiceNotifier. get() fetches a notifier and passes it through newInstance to the
 * listener's constructor, so each call yields a fresh listener because nothing is cached here.
 */
package bbc.mobile.news.v3.fragments.toplevel.analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TopLevelAnalyticsPageSelectedListener_Factory implements Factory<TopLevelAnalyticsPageSelectedListener> {
  private final Provider<AnalyticsServiceNotifier> analyticsServiceNotifierProvider;

  public TopLevelAnalyticsPageSelectedListener_Factory(
      Provider<AnalyticsServiceNotifier> analyticsServiceNotifierProvider) {
    this.analyticsServiceNotifierProvider = analyticsServiceNotifierProvider;
  }

  @Override
  public TopLevelAnalyticsPageSelectedListener get() {
    // The notifier is fetched at get() time, not at construction, so this factory can be built
    // before its provider is ready to supply values.
    return newInstance(analyticsServiceNotifierProvider.get());
  }

  public static TopLevelAnalyticsPageSelectedListener_Factory create(
      Provider<AnalyticsServiceNotifier> analyticsServiceNotifierProvider) {
    return new TopLevelAnalyticsPageSelectedListener_Factory(analyticsServiceNotifierProvider);
  }

  public static TopLevelAnalyticsPageSelectedListener newInstance(
      AnalyticsServiceNotifier analyticsServiceNotifier) {
    return new TopLevelAnalyticsPageSelectedListener(analyticsServiceNotifier);
  }
}

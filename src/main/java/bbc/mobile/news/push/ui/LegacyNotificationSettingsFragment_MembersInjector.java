/*
 * Dagger members injector that fills the pushService and analytics fields of
 * LegacyNotificationSettingsFragment from two providers. injectMembers pulls a value from each
 * provider on every call. The static inject methods set one field directly, which works because
 * both fields are package-private in this same package.
 */
package bbc.mobile.news.push.ui;

import bbc.mobile.news.push.PushService;
import bbc.mobile.news.push.analytics.Analytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LegacyNotificationSettingsFragment_MembersInjector implements
    MembersInjector<LegacyNotificationSettingsFragment> {
  private final Provider<PushService> mPushServiceProvider;

  private final Provider<Analytics> mAnalyticsProvider;

  public LegacyNotificationSettingsFragment_MembersInjector(
      Provider<PushService> mPushServiceProvider, Provider<Analytics> mAnalyticsProvider) {
    this.mPushServiceProvider = mPushServiceProvider;
    this.mAnalyticsProvider = mAnalyticsProvider;
  }

  public static MembersInjector<LegacyNotificationSettingsFragment> create(
      Provider<PushService> mPushServiceProvider, Provider<Analytics> mAnalyticsProvider) {
    return new LegacyNotificationSettingsFragment_MembersInjector(mPushServiceProvider, mAnalyticsProvider);
  }

  @Override
  public void injectMembers(LegacyNotificationSettingsFragment instance) {
    // Whether each get returns a new or a shared instance depends on how the provider is bound.
    injectPushService(instance, mPushServiceProvider.get());
    injectAnalytics(instance, mAnalyticsProvider.get());
  }

  public static void injectPushService(
      LegacyNotificationSettingsFragment instance, PushService mPushService) {
    instance.pushService = mPushService;
  }

  public static void injectAnalytics(
      LegacyNotificationSettingsFragment instance, Analytics mAnalytics) {
    instance.analytics = mAnalytics;
  }
}

package bbc.mobile.news.push.ui;

import bbc.mobile.news.push.PushService;
import bbc.mobile.news.push.analytics.Analytics;

import dagger.MembersInjector;

/**
 * Assigns the fields directly, so pushService and analytics in the fragment must stay non-private.
 */
public final class LegacyNotificationSettingsFragment_MembersInjector implements
    MembersInjector<LegacyNotificationSettingsFragment> {

  public static void injectPushService(
      LegacyNotificationSettingsFragment instance, PushService mPushService) {
    instance.pushService = mPushService;
  }

  public static void injectAnalytics(
      LegacyNotificationSettingsFragment instance, Analytics mAnalytics) {
    instance.analytics = mAnalytics;
  }
}

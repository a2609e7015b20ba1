/*
 * Builds AnalyticsServiceNotifier objects for Dagger. get() pulls a TrackingService and a
 * FollowManager from the two stored providers and passes them, in that order, to the notifier's
 * constructor through newInstance. The factory keeps no built instance, so every get() call
 * constructs a new notifier, while create and the constructor only store the providers.
 */
package bbc.mobile.news.v3.fragments.toplevel.analytics;

import bbc.mobile.news.v3.common.managers.FollowManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.analytics.TrackingService;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AnalyticsServiceNotifier_Factory implements Factory<AnalyticsServiceNotifier> {
  private final Provider<TrackingService> trackingServiceProvider;

  private final Provider<FollowManager> followManagerProvider;

  public AnalyticsServiceNotifier_Factory(Provider<TrackingService> trackingServiceProvider,
      Provider<FollowManager> followManagerProvider) {
    this.trackingServiceProvider = trackingServiceProvider;
    this.followManagerProvider = followManagerProvider;
  }

  @Override
  public AnalyticsServiceNotifier get() {
    return newInstance(trackingServiceProvider.get(), followManagerProvider.get());
  }

  public static AnalyticsServiceNotifier_Factory create(
      Provider<TrackingService> trackingServiceProvider,
      Provider<FollowManager> followManagerProvider) {
    return new AnalyticsServiceNotifier_Factory(trackingServiceProvider, followManagerProvider);
  }

  /**
   * Static so that callers already holding both dependencies can build a notifier without any
   * providers. The argument order mirrors the notifier's constructor: tracking service first,
   * follow manager second.
   */
  public static AnalyticsServiceNotifier newInstance(TrackingService trackingService,
      FollowManager followManager) {
    return new AnalyticsServiceNotifier(trackingService, followManager);
  }
}

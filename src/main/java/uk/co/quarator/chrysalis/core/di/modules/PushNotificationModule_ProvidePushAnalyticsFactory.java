/*
 * Supplies the push Analytics object by passing a TrackingService to
 * PushNotificationModule.providePushAnalytics. The constructor and create() only store the
 * provider. Each get() resolves the service and sends it through the static method, which checks
 * for null.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import uk.co.quarator.analytics.core.TrackingService;
import uk.co.quarator.analytics.push_notifications.analytics.Analytics;

/**
 * Unscoped: each get() asks the module for a new instance; nothing in this factory caches.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PushNotificationModule_ProvidePushAnalyticsFactory implements Factory<Analytics> {
  // Resolved on every get(). Each Analytics object keeps the TrackingService it was built with and
  // tracks every received and opened notification through it.
  private final Provider<TrackingService> trackingServiceProvider;

  public PushNotificationModule_ProvidePushAnalyticsFactory(Provider<TrackingService> trackingServiceProvider) {
    this.trackingServiceProvider = trackingServiceProvider;
  }

  @Override
  public Analytics get() {
    return providePushAnalytics(trackingServiceProvider.get());
  }

  public static PushNotificationModule_ProvidePushAnalyticsFactory create(Provider<TrackingService> trackingServiceProvider) {
    return new PushNotificationModule_ProvidePushAnalyticsFactory(trackingServiceProvider);
  }

  // A null from the module throws NullPointerException via checkNotNullFromProvides.
  public static Analytics providePushAnalytics(TrackingService trackingService) {
    return Preconditions.checkNotNullFromProvides(PushNotificationModule.INSTANCE.providePushAnalytics(trackingService));
  }
}

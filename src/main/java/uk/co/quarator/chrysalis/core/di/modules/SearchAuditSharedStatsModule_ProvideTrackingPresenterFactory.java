/*
 * Dagger factory for the search audit's tracking presenter. It keeps a provider of the tracking
 * service and, on each get(), takes a service from it and passes it to the static
 * provideTrackingPresenter. That method asks the module object for the presenter and throws a
 * NullPointerException if the module returns null.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.quarator.analytics.core.TrackingService;
import uk.co.quarator.chrysalis.core.stats.searchauditshared.SearchTrackingPresenter;

/**
 * Unscoped: every get() builds a new presenter on the tracking service its provider gives then.
 */
public final class SearchAuditSharedStatsModule_ProvideTrackingPresenterFactory implements Factory<SearchTrackingPresenter> {
  /**
   * Read only inside get(), so a service is obtained when a presenter is requested, not when the
   * factory is built.
   */
  private final Provider<TrackingService> trackingServiceProvider;

  public SearchAuditSharedStatsModule_ProvideTrackingPresenterFactory(
      Provider<TrackingService> trackingServiceProvider) {
    this.trackingServiceProvider = trackingServiceProvider;
  }

  @Override
  public SearchTrackingPresenter get() {
    return provideTrackingPresenter(trackingServiceProvider.get());
  }

  public static SearchAuditSharedStatsModule_ProvideTrackingPresenterFactory create(
      Provider<TrackingService> trackingServiceProvider) {
    return new SearchAuditSharedStatsModule_ProvideTrackingPresenterFactory(trackingServiceProvider);
  }

  /**
   * Can be called without a factory instance when the caller already holds a service; the same
   * null check applies.
   */
  public static SearchTrackingPresenter provideTrackingPresenter(TrackingService trackingService) {
    return Preconditions.checkNotNull(SearchAuditSharedStatsModule.INSTANCE.provideTrackingPresenter(trackingService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

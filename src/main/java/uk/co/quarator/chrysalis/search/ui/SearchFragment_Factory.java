/*
 * Builds SearchFragment instances through constructor injection. The eight providers given to the
 * constructor or to create are kept in fields. Each get() call resolves every provider and passes
 * the results by position to newInstance, which calls the fragment's constructor. newInstance can
 * also be called directly with ready-made dependencies, with no providers involved. Nothing is
 * cached here, so each get() gives a new fragment.
 */
package uk.co.quarator.chrysalis.search.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.analytics.core.TrackingService;
import uk.co.quarator.analytics.telemetry.service.MonitoringService;
import uk.co.quarator.chrysalis.core.network.DispatcherProvider;
import uk.co.quarator.chrysalis.core.stats.searchauditshared.SearchAuditFlagService;
import uk.co.quarator.chrysalis.core.stats.searchauditshared.SearchTrackingPresenter;
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory;
import uk.co.quarator.chrysalis.navigation.mapper.DirectionsMapper;
import uk.co.quarator.chrysalis.search.di.SearchModule;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class SearchFragment_Factory implements Factory<SearchFragment> {
  /**
   * Providers are kept unresolved and nothing is fetched until get(), so creating the factory
   * builds no dependency.
   */
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  private final Provider<SearchTrackingPresenter> searchTrackingPresenterProvider;

  private final Provider<DirectionsMapper> directionsMapperProvider;

  private final Provider<SearchModule.SearchIsTablet> searchIsTabletProvider;

  private final Provider<SearchAuditFlagService> searchAuditFlagServiceProvider;

  private final Provider<MonitoringService> monitoringServiceProvider;

  /**
   * Despite its name, this holds a Provider of DispatcherProvider, and get() unwraps one level to
   * reach the DispatcherProvider object itself.
   */
  private final Provider<DispatcherProvider> dispatcherProvider;

  public SearchFragment_Factory(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<SearchTrackingPresenter> searchTrackingPresenterProvider,
      Provider<DirectionsMapper> directionsMapperProvider,
      Provider<SearchModule.SearchIsTablet> searchIsTabletProvider,
      Provider<SearchAuditFlagService> searchAuditFlagServiceProvider,
      Provider<MonitoringService> monitoringServiceProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.searchTrackingPresenterProvider = searchTrackingPresenterProvider;
    this.directionsMapperProvider = directionsMapperProvider;
    this.searchIsTabletProvider = searchIsTabletProvider;
    this.searchAuditFlagServiceProvider = searchAuditFlagServiceProvider;
    this.monitoringServiceProvider = monitoringServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SearchFragment get() {
    // Each provider is resolved once per call, left to right, in the same order as newInstance's
    // parameters, and that order must stay aligned with them.
    return newInstance(viewModelFactoryProvider.get(), trackingServiceProvider.get(), searchTrackingPresenterProvider.get(), directionsMapperProvider.get(), searchIsTabletProvider.get(), searchAuditFlagServiceProvider.get(), monitoringServiceProvider.get(), dispatcherProvider.get());
  }

  /**
   * Works like the constructor and only forwards the eight providers in the same order.
   */
  public static SearchFragment_Factory create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<SearchTrackingPresenter> searchTrackingPresenterProvider,
      Provider<DirectionsMapper> directionsMapperProvider,
      Provider<SearchModule.SearchIsTablet> searchIsTabletProvider,
      Provider<SearchAuditFlagService> searchAuditFlagServiceProvider,
      Provider<MonitoringService> monitoringServiceProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new SearchFragment_Factory(viewModelFactoryProvider, trackingServiceProvider, searchTrackingPresenterProvider, directionsMapperProvider, searchIsTabletProvider, searchAuditFlagServiceProvider, monitoringServiceProvider, dispatcherProvider);
  }

  /**
   * Passes its arguments unchanged to the SearchFragment constructor. Any change to that
   * constructor's signature must be made here, in get(), in create and in the constructor of this
   * factory.
   */
  public static SearchFragment newInstance(ViewModelFactory viewModelFactory,
      TrackingService trackingService, SearchTrackingPresenter searchTrackingPresenter,
      DirectionsMapper directionsMapper, SearchModule.SearchIsTablet searchIsTablet,
      SearchAuditFlagService searchAuditFlagService, MonitoringService monitoringService,
      DispatcherProvider dispatcherProvider) {
    return new SearchFragment(viewModelFactory, trackingService, searchTrackingPresenter, directionsMapper, searchIsTablet, searchAuditFlagService, monitoringService, dispatcherProvider);
  }
}

/*
 * Dagger-generated factory for the handrail ModelFetcher: get() resolves the endpoint provider and
 * repository from their providers and hands both to HandrailFetcherModule.provideFetcher through
 * the provideHandrailFetcher proxy, which rejects a null result.
 */
package bbc.mobile.news.v3.common.fetchers;

import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.model.app.HandrailModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.colca.Repository;
import uk.co.quarator.colca.source.okhttp.FetchOptions;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class HandrailFetcherModule_ProvideHandrailFetcherFactory implements Factory<ModelFetcher<HandrailModel>> {
  private final Provider<EndpointProvider> endpointProvider;
  /**
   * Whether each get() sees the same repository depends on the provider supplied here, not on this
   * class.
   */
  private final Provider<uk.co.quarator.colca.Repository<String, FetchOptions, HandrailModel>> fetcherProvider;

  public HandrailFetcherModule_ProvideHandrailFetcherFactory(Provider<EndpointProvider> endpointProvider, Provider<uk.co.quarator.colca.Repository<String, FetchOptions, HandrailModel>> fetcherProvider) {
    this.endpointProvider = endpointProvider;
    this.fetcherProvider = fetcherProvider;
  }

  @Override
  public ModelFetcher<HandrailModel> get() {
    // Dependencies are resolved on every call, and each call returns a new ModelFetcher since the
    // binding is unscoped.
    return provideHandrailFetcher(endpointProvider.get(), fetcherProvider.get());
  }

  /**
   * Same as the constructor; the providers are not resolved until get() runs.
   */
  public static HandrailFetcherModule_ProvideHandrailFetcherFactory create(
      Provider<EndpointProvider> endpointProvider, Provider<uk.co.quarator.colca.Repository<String, FetchOptions, HandrailModel>> fetcherProvider) {
    return new HandrailFetcherModule_ProvideHandrailFetcherFactory(endpointProvider, fetcherProvider);
  }

  /** Proxies {@link HandrailFetcherModule#provideFetcher(EndpointProvider, Repository)}. */
  public static ModelFetcher<HandrailModel> provideHandrailFetcher(
      EndpointProvider endpointProvider, Repository<String, FetchOptions, HandrailModel> fetcher) {
    // A null from the module method becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(
        HandrailFetcherModule.provideFetcher(endpointProvider, fetcher));
  }
}
